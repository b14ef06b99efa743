/*
 * Holds a spa provider's id, names and gender, with setters for the id and names so that a
 * provider can also be built on the device.
 */
package com.normevo.foxland.dao.spa;

/**
 * A spa provider (therapist). Id 0 stands for any provider.
 */
public class Provider {

    private int providerId;
    private String firstName;
    private String lastName;
    private String gender;

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Gender has a getter only and cannot be set from this class.
     */
    public String getGender() {
        return gender;
    }
}
