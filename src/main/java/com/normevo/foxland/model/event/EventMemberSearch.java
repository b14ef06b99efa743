package com.normevo.foxland.model.event;

/**
 * A search for members to add to an event reservation: the event and its site, the text searched
 * for and how many members to return at most.
 */
public class EventMemberSearch {

    private Integer eventId;
    private Integer siteId;
    private String query;
    private int maxRecords;

    public EventMemberSearch(Event event, String query, int maxRecords) {
        this.eventId = event.getEventId();
        this.siteId = event.getSiteId();
        this.query = query;
        this.maxRecords = maxRecords;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
