/*
 * Receives calendar notifications; CalendarView reports tapped days and the displayed month
 * through it as Dates.
 */
package com.normevo.foxland.customviews.calendar;

import com.normevo.foxland.model.event.Event;

import java.util.ArrayList;
import java.util.Date;

public interface CalendarCallBack {

    void onDateSelected(Date pDate);

    void onMonthChanged(Date pDate);

    void onRangeSelection(ArrayList<Date> pArrayList);

    void onEventSelected(Event event);
}
