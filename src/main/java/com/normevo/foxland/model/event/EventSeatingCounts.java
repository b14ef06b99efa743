package com.normevo.foxland.model.event;

/**
 * The places still free in one seating on one day of an event.
 */
public class EventSeatingCounts {

    private int seatingId;
    private int eventScheduleId;
    private int available;

    public int getSeatingId() {
        return seatingId;
    }

    public int getEventScheduleId() {
        return eventScheduleId;
    }

    public int getAvailable() {
        return available;
    }
}
