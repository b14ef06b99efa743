/*
 * Holds one date's calendar items as filled from the payload. It has only getters.
 */
package com.normevo.foxland.dao.calendar;

import java.util.ArrayList;

/**
 * The calendar items of one day.
 */
public class CalendarPublishable {

    private String date;
    /**
     * This is null if the payload leaves it out.
     */
    private ArrayList<Publishable> publishables;

    public String getDate() {
        return date;
    }

    public ArrayList<Publishable> getPublishables() {
        return publishables;
    }
}
