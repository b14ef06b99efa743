/*
 * Each method gets WebServices from RestClient, which rebuilds it when the base URL changes, and
 * enqueues a CallbackAdapter. The adapter turns the payload into the model named here before the
 * callback runs.
 */
package com.normevo.foxland.dao.calendar;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.model.calendar.CalendarProperties;

import java.util.ArrayList;

/**
 * Calls the club server (WebServices) for the calendar; each reply is converted to the type its
 * caller reads from getResponse().
 */
public class CalendarOperationsImpl implements CalendarOperations {

    @Override
    public void loadCalendarProperties(OnFetchData callBack) {
        // The caller can cast getResponse() to CalendarProperties when the response is valid.
        RestClient.getWebServices().getCalendarProperties().enqueue(new CallbackAdapter(CalendarProperties.class, callBack));
    }

    @Override
    public void loadCalendarEventTypes(int memberId, OnFetchData callBack) {
        // The TypeToken keeps the element type, so the list holds PublishableType objects and not
        // maps.
        RestClient.getWebServices().getCalendarEventsType(memberId).enqueue(new CallbackAdapter(new TypeToken<ArrayList<PublishableType>>() {}.getType(), callBack));
    }

    //the dates ("MM/dd/yyyy") that have items
    @Override
    public void loadCalendarEventDatesWith(PublishableSearchCriteriaRequest publishableSearchCriteriaRequest, OnFetchData callBack) {
        // The payload is converted to a list of strings, one for each date.
        RestClient.getWebServices().loadCalendarEventsDates(publishableSearchCriteriaRequest).enqueue(new CallbackAdapter(new TypeToken<ArrayList<String>>() {}.getType(), callBack));
    }

    @Override
    public void loadCalendarEventsWith(PublishableSearchCriteriaRequest publishableSearchCriteriaRequest, OnFetchData callBack) {
        // A valid response is one page of days, and its PagingDetail tells the caller whether more
        // pages exist.
        RestClient.getWebServices().loadCalendarEventsWith(publishableSearchCriteriaRequest).enqueue(new CallbackAdapter(CalendarPublishableWrapper.class, callBack));
    }
}
