/*
 * Disables the calendar days that come before a reference day. shouldDecorate compares each day's
 * Date with currentDay's, and decorate marks the matching days as disabled. Days with equal dates
 * stay enabled, and a null day is not decorated.
 */
package com.normevo.foxland.customviews.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class DisableDayViewDecorator implements DayViewDecorator {
    CalendarDay currentDay;

    public DisableDayViewDecorator(CalendarDay currentDay) {
        this.currentDay = currentDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        if (day != null && day.getDate().compareTo(currentDay.getDate()) < 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
