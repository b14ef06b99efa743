/*
 * Holds one dining location: its id and name, the largest party it takes, its slot length and a
 * selected flag.
 */
package com.normevo.foxland.dao.dining.model;

/**
 * A dining location with its party capacity and slot length in minutes.
 */
public class DiningLocation {

    private int locationId;
    private String locationName;
    /**
     * Read-only in this class: it has a getter and no setter.
     */
    private int maxCapacity;
    private int reservationSlotDuration;
    /**
     * Write-only here: it has a setter and no getter.
     */
    private boolean selected;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public int getReservationSlotDuration() {
        return reservationSlotDuration;
    }

    public void setReservationSlotDuration(int reservationSlotDuration) {
        this.reservationSlotDuration = reservationSlotDuration;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
