package com.normevo.foxland.model.calendar;

/**
 * The club's settings for the calendar.
 */
public class CalendarProperties {

    private boolean upcomingEventImages;

    public boolean isUpcomingEventImages() {
        return upcomingEventImages;
    }
}
