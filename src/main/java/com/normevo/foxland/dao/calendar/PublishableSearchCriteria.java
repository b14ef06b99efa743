/*
 * Request body for calendar items and dates. It has only setters, and nothing here reads them
 * back.
 */
package com.normevo.foxland.dao.calendar;

import java.util.ArrayList;

/**
 * What the calendar asks for: the kinds of items, a date range, a location and title, a page.
 */
public class PublishableSearchCriteria {

    /**
     * This stays null until it is set. It lists which kinds of item to ask for.
     */
    private ArrayList<PublishableType> publishableTypes;
    private String startDate;
    private String endDate;
    private String locationName;
    private String title;
    /**
     * This defaults to 0 if it is never set. Each further page is a new request with this changed.
     */
    private int pageNumber;

    public void setPublishableTypes(ArrayList<PublishableType> publishableTypes) {
        this.publishableTypes = publishableTypes;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
