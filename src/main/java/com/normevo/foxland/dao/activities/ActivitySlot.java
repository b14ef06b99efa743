/*
 * Holds one slot of an activity sheet: its times, its kind and its state. Times, availability, the
 * reservation and the screen position have setters. Kind, kind text, event id and default
 * selection have only getters, so code here only reads them.
 */
package com.normevo.foxland.dao.activities;

/**
 * One time slot of an activity sheet. slotType 1 is reservable, 8 is an event (eventId); a
 * reserved slot holds its reservation. position is screen state.
 */
public class ActivitySlot {

    private String startTime;
    private String endTime;
    /**
     * There is no setter, so code here can read the kind but not change it.
     */
    private int slotType;
    private String slotTypeText;
    /**
     * This starts as an empty string instead of null, so a slot whose payload leaves it out still
     * returns a non-null value unless something sets it to null.
     */
    private String availability = "";
    private int eventId;
    private boolean defaultSelection;
    /**
     * This stays null until a reservation is set, so callers must check it before reading through
     * it.
     */
    private ActivityReservation reservationActivities;
    private int position;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getSlotType() {
        return slotType;
    }

    public String getSlotTypeText() {
        return slotTypeText;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public int getEventId() {
        return eventId;
    }

    public boolean isDefaultSelection() {
        return defaultSelection;
    }

    public ActivityReservation getReservationActivities() {
        return reservationActivities;
    }

    public void setReservationActivities(ActivityReservation reservationActivities) {
        this.reservationActivities = reservationActivities;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
