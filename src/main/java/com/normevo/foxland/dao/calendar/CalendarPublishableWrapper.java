/*
 * This is what loadCalendarEventsWith delivers: the items of a page, grouped by day, plus which
 * page this is.
 */
package com.normevo.foxland.dao.calendar;

import java.util.ArrayList;

/**
 * One page of calendar items, by day.
 */
public class CalendarPublishableWrapper {

    private ArrayList<CalendarPublishable> calendarEvents;
    /**
     * This is null if the payload carries no paging.
     */
    private PagingDetail pagingDetail;

    public ArrayList<CalendarPublishable> getCalendarEvents() {
        return calendarEvents;
    }

    public PagingDetail getPagingDetail() {
        return pagingDetail;
    }
}
