/*
 * Carries a dining reservation both ways: DiningOperations sends it to reserveDiningLocations and
 * reads it back from getDiningReservation. It names the owner, the location, the date and start
 * time, the party size and guest count and the comments, with a list of DiningReservationDetail
 * rows, one per person.
 */
package com.normevo.foxland.dao.dining.model;

import java.util.ArrayList;

/**
 * A dining reservation: the owner, where and when, the party and the guests, the owner first.
 */
public class DiningReservation {

    /**
     * Together with memberId, this id is what getDiningReservation looks a reservation up by.
     */
    private int reservationId;
    private int memberId;
    /**
     * userId and userType have setters only; no code here reads them.
     */
    private int userId;
    private int userType;
    private String memberName;
    /**
     * siteId and editable have getters only, so no method of this class changes them.
     */
    private int siteId;
    private int locationId;
    private String locationName;
    /**
     * date and startTime are plain strings with no format check here, so they are sent exactly as
     * the caller set them.
     */
    private String date;
    private String startTime;
    private int partySize;
    /**
     * Set separately from partySize; nothing here derives one from the other, so callers must keep
     * the two consistent.
     */
    private int guestCount;
    private String sequenceNumber;
    private String memberComments;
    private boolean editable;
    private ArrayList<DiningReservationDetail> diningReservationDetails;

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getSiteId() {
        return siteId;
    }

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getPartySize() {
        return partySize;
    }

    public void setPartySize(int partySize) {
        this.partySize = partySize;
    }

    public void setGuestCount(int guestCount) {
        this.guestCount = guestCount;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getMemberComments() {
        return memberComments;
    }

    public void setMemberComments(String memberComments) {
        this.memberComments = memberComments;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Returns the stored list itself, so adding or removing details through it changes this
     * reservation.
     */
    public ArrayList<DiningReservationDetail> getDiningReservationDetails() {
        return diningReservationDetails;
    }

    /**
     * Stores the given list, not a copy; later edits to that list show up here.
     */
    public void setDiningReservationDetails(ArrayList<DiningReservationDetail> diningReservationDetails) {
        this.diningReservationDetails = diningReservationDetails;
    }
}
