/*
 * Draws a dot of one colour under each calendar day in a fixed set of dates, for the calendar view
 * to apply to matching days.
 */
package com.normevo.foxland.customviews.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * Marks the days that have events with a dot in the colour.
 */
public class EventDecorator implements DayViewDecorator {

    private static final float DOT_RADIUS = 5;
    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // Copied into a HashSet so later changes to the caller's collection do not alter which
        // days get a dot, and so each lookup is a hash check. Duplicate days collapse into one.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Relies on CalendarDay equality, so a day matches only if its date equals one in the set.
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(DOT_RADIUS, color));
    }
}
