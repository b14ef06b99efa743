package com.normevo.foxland.model.event;

/**
 * A kind of event, to filter upcoming events by.
 */
public class EventType {

    private int eventTypeId;
    private String eventTypeName;

    public int getEventTypeId() {
        return eventTypeId;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }
}
