package com.normevo.foxland.dao.activities;

import com.normevo.foxland.dao.teetime.SheetRequestHeader;

/**
 * A reservation together with the header of the sheet it was made from.
 */
public class ActivitiesReservationRequest {

    private ActivityReservation reservationActivities;
    private SheetRequestHeader sheetRequestHeader;

    public void setReservationActivities(ActivityReservation reservationActivities) {
        this.reservationActivities = reservationActivities;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }
}
