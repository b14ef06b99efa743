/*
 * Holds the club's tee time settings in the form loadProperties asks for when it reads the
 * server's reply. It has no setters, so its values come from that converted reply.
 * allowedMemberTypeIds starts as an empty list, while timeGroups, resourceLabel and notesLabel
 * start as null until a value is filled in.
 */
package com.normevo.foxland.dao.teetime;

import java.util.ArrayList;

/**
 * The club's tee time settings. reservationDeadline is in hours, onlineTeeSheetTimeout and
 * holdTime in minutes.
 */
public class TeeTimeProperties {

    /**
     * Pre-filled with an empty list, so getAllowedMemberTypeIds returns a list rather than null
     * unless a value replaces it.
     */
    private ArrayList<Integer> allowedMemberTypeIds = new ArrayList<>();
    private boolean activityAllowed;
    private String resourceLabel;
    private int reservationDeadline;
    private int onlineTeeSheetTimeout;
    private int defaultCourseId;
    /**
     * Has no initial list, so it stays null until filled and code reading it has to allow for
     * null.
     */
    private ArrayList<TimeGroup> timeGroups;
    private int advanceBookingDays;
    private String notesLabel;
    private int holdTime;
    private boolean holdReservation;
    private boolean showPlayersResource;
    private boolean lastBillToReservee;
    private boolean removeUnselectedPlayersFromRequest;
    private boolean removeUnselectedPlayersFromReservation;
    private boolean allowReservationWithoutOwner;

    public ArrayList<Integer> getAllowedMemberTypeIds() {
        return allowedMemberTypeIds;
    }

    public boolean isActivityAllowed() {
        return activityAllowed;
    }

    public String getResourceLabel() {
        return resourceLabel;
    }

    public int getReservationDeadline() {
        return reservationDeadline;
    }

    public int getOnlineTeeSheetTimeout() {
        return onlineTeeSheetTimeout;
    }

    public int getDefaultCourseId() {
        return defaultCourseId;
    }

    public ArrayList<TimeGroup> getTimeGroups() {
        return timeGroups;
    }

    public int getAdvanceBookingDays() {
        return advanceBookingDays;
    }

    public String getNotesLabel() {
        return notesLabel;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public boolean isHoldReservation() {
        return holdReservation;
    }

    public boolean isShowPlayersResource() {
        return showPlayersResource;
    }

    public boolean isLastBillToReservee() {
        return lastBillToReservee;
    }

    public boolean isRemoveUnselectedPlayersFromRequest() {
        return removeUnselectedPlayersFromRequest;
    }

    public boolean isRemoveUnselectedPlayersFromReservation() {
        return removeUnselectedPlayersFromReservation;
    }

    public boolean isAllowReservationWithoutOwner() {
        return allowReservationWithoutOwner;
    }
}
