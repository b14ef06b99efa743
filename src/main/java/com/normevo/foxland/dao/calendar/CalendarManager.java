/*
 * Hands each calendar request on to the CalendarOperations that Operations supplies once, when the
 * manager is built. Each method passes its arguments and callback on unchanged, and the result
 * reaches the caller only through OnFetchData.
 */
package com.normevo.foxland.dao.calendar;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the calendar operations
public class CalendarManager {
    private final Context context;
    /**
     * This is package-private and not final, so code in this package can swap the implementation
     * after construction.
     */
    CalendarOperations calendarOperations;

    public CalendarManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        calendarOperations = Operations.getCalendarOperations();
    }

    public void loadCalendarProperties(OnFetchData callBack) {
        this.calendarOperations.loadCalendarProperties(callBack);
    }

    public void loadCalendarEventTypes(int memberId, OnFetchData callBack) {
        this.calendarOperations.loadCalendarEventTypes(memberId, callBack);
    }

    /**
     * This uses the same kind of criteria as loadCalendarEventsWith but asks only for the dates
     * that have items.
     */
    public void loadCalendarEventDatesWith(PublishableSearchCriteriaRequest publishableSearchCriteriaRequest, OnFetchData callBack) {
        this.calendarOperations.loadCalendarEventDatesWith(publishableSearchCriteriaRequest, callBack);
    }

    public void loadCalendarEventsWith(PublishableSearchCriteriaRequest publishableSearchCriteriaRequest, OnFetchData callBack) {
        this.calendarOperations.loadCalendarEventsWith(publishableSearchCriteriaRequest, callBack);
    }
}
