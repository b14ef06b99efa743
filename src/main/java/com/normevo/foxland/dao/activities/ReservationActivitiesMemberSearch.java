package com.normevo.foxland.dao.activities;

/**
 * The reservation members are searched for, with the search text.
 */
public class ReservationActivitiesMemberSearch extends ActivityReservation {

    private String query;

    public void setQuery(String query) {
        this.query = query;
    }
}
