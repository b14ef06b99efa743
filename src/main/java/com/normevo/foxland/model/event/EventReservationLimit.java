package com.normevo.foxland.model.event;

/**
 * How many reservations one member type may hold for an event, and how many it holds.
 */
public class EventReservationLimit {

    private int memberTypeId;
    private String memberTypeName;
    private int maximumReservationsAllowed;
    private int reservedCount;

    public int getMemberTypeId() {
        return memberTypeId;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public int getMaximumReservationsAllowed() {
        return maximumReservationsAllowed;
    }

    public int getReservedCount() {
        return reservedCount;
    }

    public void setReservedCount(int reservedCount) {
        this.reservedCount = reservedCount;
    }
}
