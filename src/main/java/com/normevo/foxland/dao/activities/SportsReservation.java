package com.normevo.foxland.dao.activities;

/**
 * An activity reservation as the sports lock calls take it.
 */
public class SportsReservation {

    private ActivityReservation reservationActivities;

    public SportsReservation(ActivityReservation reservationActivities) {
        this.reservationActivities = reservationActivities;
    }
}
