/*
 * Builds one row of a free dining slot list for a single location. The row holds up to three start
 * times, each paired with its own selected flag, plus a row id that exists only on the device.
 * Every field is filled one at a time through setters. The location id can be written but has no
 * getter here.
 */
package com.normevo.foxland.dao.dining.model;

/**
 * One row of the free slot list: a location with up to three start times and which is chosen.
 */
public class UnReservedDiningLocal {

    /**
     * Nothing in this class derives tempId. Whether it is unique across rows depends entirely on
     * the code that calls setTempId.
     */
    private int tempId;
    private String locationId;
    private String locationName;
    /**
     * The three time fields pair by number with the three selected flags below. The flags are
     * independent booleans, so nothing here stops two or three of them from being true at once.
     */
    private String time1;
    private String time2;
    private String time3;
    private boolean time1Selected;
    private boolean time2Selected;
    private boolean time3Selected;

    public int getTempId() {
        return tempId;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getTime3() {
        return time3;
    }

    public void setTime3(String time3) {
        this.time3 = time3;
    }

    public boolean isTime1Selected() {
        return time1Selected;
    }

    public void setTime1Selected(boolean time1Selected) {
        this.time1Selected = time1Selected;
    }

    public boolean isTime2Selected() {
        return time2Selected;
    }

    public void setTime2Selected(boolean time2Selected) {
        this.time2Selected = time2Selected;
    }

    public boolean isTime3Selected() {
        return time3Selected;
    }

    public void setTime3Selected(boolean time3Selected) {
        this.time3Selected = time3Selected;
    }
}
