/*
 * Makes the current day bold and draws it in one colour parsed once from a colour code.
 */
package com.normevo.foxland.customviews.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Shows today in bold, in the colour given (a colour code such as "#FF8800").
 */
public class NsDayViewDecorator implements DayViewDecorator {

    private final int color;

    public NsDayViewDecorator(Context context, String colorCode) {
        // Color.parseColor throws IllegalArgumentException for a code it cannot read, so a bad
        // code fails when the decorator is built, not when the calendar draws.
        this.color = Color.parseColor(colorCode);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Today is read on each call, so after midnight the next redraw moves the highlight to the
        // new day.
        return CalendarDay.today().equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Both spans go on the same day, giving bold text in the given colour.
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new ForegroundColorSpan(color));
    }
}
