/*
 * Links a player, given by reference id and display name, to the resource the player takes in a
 * reservation.
 */
package com.normevo.foxland.dao.activities;

import java.io.Serializable;

/**
 * A player of an activity reservation and the resource the player takes.
 */
public class PlayerActivity implements Serializable {

    private int referenceId;
    private String displayName;
    /**
     * The class is Serializable, so Java serialization of a player with a non-null resource
     * succeeds only if ActivityResource is serializable too.
     */
    private ActivityResource resource;

    public int getReferenceId() {
        return referenceId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ActivityResource getResource() {
        return resource;
    }

    public void setResource(ActivityResource resource) {
        this.resource = resource;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
