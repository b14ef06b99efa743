package com.normevo.foxland.dao.activities;

/**
 * A place an activity is played in (a court ...). advanceBookingDays 0 means no limit set.
 */
public class ActivityArea {

    private Integer areaId;
    private String areaName;
    private int advanceBookingDays;
    private int defaultNoOfPlayers;

    public Integer getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getAdvanceBookingDays() {
        return advanceBookingDays;
    }

    public int getDefaultNoOfPlayers() {
        return defaultNoOfPlayers;
    }
}
