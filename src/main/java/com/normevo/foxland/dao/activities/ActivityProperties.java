package com.normevo.foxland.dao.activities;

/**
 * An activity's settings for a member: which sheets it offers (area, trainer), what a slot shows,
 * and the hold time and number of extensions of a reservation.
 */
public class ActivityProperties {

    private boolean showOtherMembersOnReservation;
    private boolean showLookingForPartner;
    private boolean showResourcesCount;
    private boolean showResources;
    private int extendTime;
    private int holdTime;
    private boolean showTrainers;
    private boolean showAreaSheet;
    private boolean areaSheetDefault;

    public boolean isShowOtherMembersOnReservation() {
        return showOtherMembersOnReservation;
    }

    public boolean isShowLookingForPartner() {
        return showLookingForPartner;
    }

    public boolean isShowResourcesCount() {
        return showResourcesCount;
    }

    public boolean isShowResources() {
        return showResources;
    }

    public int getExtendTime() {
        return extendTime;
    }

    public void setExtendTime(int extendTime) {
        this.extendTime = extendTime;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public boolean isShowTrainers() {
        return showTrainers;
    }

    public boolean isShowAreaSheet() {
        return showAreaSheet;
    }

    public boolean isAreaSheetDefault() {
        return areaSheetDefault;
    }
}
