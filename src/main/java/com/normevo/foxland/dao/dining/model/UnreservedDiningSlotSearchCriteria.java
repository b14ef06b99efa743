package com.normevo.foxland.dao.dining.model;

/**
 * Search for free dining slots. A location id of 0 searches every location of the site.
 */
public class UnreservedDiningSlotSearchCriteria {

    private int locationId;
    private int partySize;
    private String date;
    private String time;
    private int siteId;

    public UnreservedDiningSlotSearchCriteria(int locationId, int partySize, String date, String time) {
        this.locationId = locationId;
        this.partySize = partySize;
        this.date = date;
        this.time = time;
    }

    public UnreservedDiningSlotSearchCriteria(int locationId, int partySize, String date, String time, int siteId) {
        this(locationId, partySize, date, time);
        this.siteId = siteId;
    }
}
