package com.normevo.foxland.model.event;

/**
 * The club's settings for the upcoming events list.
 */
public class UpComingEventsProperties {

    private boolean showUpcomingEventImages;

    public boolean isShowUpcomingEventImages() {
        return showUpcomingEventImages;
    }
}
