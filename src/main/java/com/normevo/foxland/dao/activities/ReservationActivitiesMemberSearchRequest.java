package com.normevo.foxland.dao.activities;

import java.io.Serializable;

/**
 * The member search of an activity reservation: the reservation and the search text.
 */
public class ReservationActivitiesMemberSearchRequest implements Serializable {

    private ReservationActivitiesMemberSearch resActivitiesMemberSearch = new ReservationActivitiesMemberSearch();

    public ReservationActivitiesMemberSearch getResActivitiesMemberSearch() {
        return resActivitiesMemberSearch;
    }
}
