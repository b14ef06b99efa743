/*
 * Settings contract that CalendarView implements: selection-mode flags, date display requests and
 * the callback receiver.
 */
package com.normevo.foxland.customviews.calendar;

public interface CalendarConfigurations
{

    void setSingleDay(boolean pBool);

    void setRangeSelection(boolean pBool);

    void showCurrentDate();

    void showDate(String dateString);

    void setCallBack(CalendarCallBack pCallBack);
}
