package com.normevo.foxland.dao.calendar;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * The calendar calls that CalendarManager hands on; each reports through the OnFetchData callback.
 */
public interface CalendarOperations {

    void loadCalendarProperties(OnFetchData callBack);

    void loadCalendarEventTypes(int memberId, OnFetchData callBack);

    void loadCalendarEventDatesWith(PublishableSearchCriteriaRequest publishableSearchCriteriaRequest, OnFetchData callBack);

    void loadCalendarEventsWith(PublishableSearchCriteriaRequest publishableSearchCriteriaRequest, OnFetchData callBack);
}
