package com.normevo.foxland.model;

/**
 * A club location that events take place at.
 */
public class Location {

    private Integer locationId;
    private String locationName;

    public Integer getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }
}
