package com.normevo.foxland.model;

/**
 * An entry of the roster's name list.
 */
public class User {

    private String name;

    public String getName() {
        return name;
    }
}
