package com.normevo.foxland.dao.dining.model;

/**
 * Member search for dining guests: the typed text and how many members to return.
 */
public class DiningReservationMemberSearch {

    private String query;
    private int numberOfRecords;

    public DiningReservationMemberSearch(String query, int numberOfRecords) {
        this.query = query;
        this.numberOfRecords = numberOfRecords;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
