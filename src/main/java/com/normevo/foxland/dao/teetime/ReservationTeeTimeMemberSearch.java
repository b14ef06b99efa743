/*
 * Wraps a reservation together with a member search text and a limit on the number of results. The
 * reservation's fields are taken through the ReservationTeeTime copy constructor.
 */
package com.normevo.foxland.dao.teetime;

import java.io.Serializable;

/**
 * ReservationTeeTime is not Serializable, so Java serialization stores only query and
 * numberOfRecords. On deserialization, the inherited fields come from ReservationTeeTime's no-arg
 * constructor.
 */
public class ReservationTeeTimeMemberSearch extends ReservationTeeTime implements Serializable {
    private String query;
    /**
     * The only constructor overwrites this initial 3 with its argument.
     */
    private int numberOfRecords = 3;

    public ReservationTeeTimeMemberSearch(ReservationTeeTime reservationTeeTime, String query, int numberOfRecords) {
        super(reservationTeeTime);
        this.query = query;
        this.numberOfRecords = numberOfRecords;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getNumberOfRecords() {
        return numberOfRecords;
    }

    public void setNumberOfRecords(int numberOfRecords) {
        this.numberOfRecords = numberOfRecords;
    }
}
