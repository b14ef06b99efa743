package com.normevo.foxland.dao.spa;

/**
 * The member a spa appointment is for.
 */
public class SpaReservee {

    private int referenceId;
    private String displayName;

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
