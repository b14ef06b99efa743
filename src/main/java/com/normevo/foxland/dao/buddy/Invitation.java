package com.normevo.foxland.dao.buddy;

/**
 * A buddy invitation: who invites and its text.
 */
public class Invitation {

    private Buddy buddy;
    private String description;

    public Buddy getBuddy() {
        return buddy;
    }

    public String getDescription() {
        return description;
    }
}
