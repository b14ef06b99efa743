/*
 * Holds one row of a reservations list, read through getters. A row is either a reservation or a
 * section heading. setSection and setSectionName turn an instance into a heading, whose other
 * fields keep their defaults (0, false or null).
 */
package com.normevo.foxland.model.concierge;

/**
 * One reservation of the member or a dependant (dependent type 0 member, 7 spouse, 8 child) in
 * any module (activityType); a section row of the reservations list carries only its heading.
 */
public class ConciergeReservation {
    private int reservationId;
    private int memberId;
    private String memberName;
    private int dependentType;
    private int activityType;
    private String displayMessage;
    private String displayMessageForHomeScreen;
    private String clubActivityText;
    private boolean cancelReasonMandatory;
    private boolean editableReservation;
    private String cancelReservationText;
    /**
     * False unless the data or setSection(true) turns it on, so rows read from data are
     * reservations by default.
     */
    private boolean section;
    private String sectionName;

    public int getReservationId() {
        return reservationId;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getDependentType() {
        return dependentType;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getDisplayMessageForHomeScreen() {
        return displayMessageForHomeScreen;
    }

    public String getClubActivityText() {
        return clubActivityText;
    }

    public boolean isCancelReasonMandatory() {
        return cancelReasonMandatory;
    }

    public boolean isEditableReservation() {
        return editableReservation;
    }

    /**
     * The cancel text is written through this setter, and no getter for it is defined here.
     */
    public void setCancelReservationText(String cancelReservationText) {
        this.cancelReservationText = cancelReservationText;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
