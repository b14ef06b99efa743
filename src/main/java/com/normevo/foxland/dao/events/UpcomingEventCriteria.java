/*
 * Built by setters only and handed whole to WebServices.getFilteredEvents through EventManager and
 * EventOperationsImpl. It has no getters, so its fields are read only on serialization.
 */
package com.normevo.foxland.dao.events;

/**
 * The filter of the upcoming events search; a null field does not filter.
 */
public class UpcomingEventCriteria {

    /**
     * Unlike the boxed filters, memberId is a primitive and is never null. It is 0 when
     * setMemberId is never called.
     */
    private int memberId;
    private Integer eventLocationId;
    private String eventTitle;
    private String fromDate;
    private String toDate;
    private Integer eventType;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setEventLocationId(Integer eventLocationId) {
        this.eventLocationId = eventLocationId;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }
}
