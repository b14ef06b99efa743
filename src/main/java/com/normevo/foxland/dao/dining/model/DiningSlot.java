package com.normevo.foxland.dao.dining.model;

/**
 * A free dining slot. The location id is text, as the slots are grouped by it.
 */
public class DiningSlot {

    private String locationId;
    private String locationName;
    private String date;
    private String startTime;

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
