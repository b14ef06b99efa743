/*
 * Wraps a MaterialCalendarView in a themed bar. The constructor inflates the layout, binds the
 * views, sets listeners, selects today, hides the arrows, sets one-letter weekday labels and
 * limits the selectable range, then applies the primary color. Taps on dates and month changes are
 * passed to the CalendarCallBack. setCallBack reports the month on display straight away.
 * addEvents parses date strings and adds decorators: dots in the accent color on those days, and
 * disabled days before today.
 */
package com.normevo.foxland.customviews.calendar;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.utils.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarView extends LinearLayout implements CalendarConfigurations, OnDateSelectedListener, OnMonthChangedListener {

    private LinearLayout linRootTopBar;
    /**
     * Defaults to true; onDateSelected passes taps on only while this is true. rangeSelection is
     * only stored and read back through isRangeSelection.
     */
    private boolean singleDay = true;
    private boolean rangeSelection = false;
    private CalendarCallBack calendarCallBack;
    private MaterialCalendarView materialCalendarView;
    private NsDayViewDecorator dayViewDecorator;
    private Context context;
    DisableDayViewDecorator disableDayViewDecorator;

    public CalendarView(Context context) {
        super(context);
        // Built from the theme's accent color code before the layout is inflated.
        dayViewDecorator = new NsDayViewDecorator(context, BaseApplication.theme.getPalette().getAccentColor().getColorCode());
        initCalendar(context);
        this.context = context;
    }

    /**
     * bindViews runs first, so that initViews and applyTheme find the views already set.
     */
    private void initCalendar(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_custom_calendar, this, true);
        bindViews();
        initViews();

        applyTheme();
    }

    private void applyTheme() {
        BaseApplication.themeManager.applyPrimaryColor(linRootTopBar);
    }

    private void initViews() {
        materialCalendarView.setOnDateChangedListener(this);
        materialCalendarView.setOnMonthChangedListener(this);
        // Today is preselected. Any callback this triggers finds calendarCallBack still null
        // during construction.
        materialCalendarView.setSelectedDate(Calendar.getInstance().getTime());

        // The color has alpha zero, so the arrows are drawn fully transparent.
        materialCalendarView.setArrowColor(Color.parseColor("#00000000"));
        materialCalendarView.setWeekDayLabels(new CharSequence[]{"S", "M", "T", "W", "T", "F", "S"});

        // Selectable range: start of the current year to the end of the year after next
        Calendar minCalendar = Calendar.getInstance();
        // Calendar months count from zero: 0 is January and 11 is December. In year Y the range
        // runs from January 1 of Y to December 31 of Y+2, keeping the current time of day.
        minCalendar.set(minCalendar.get(Calendar.YEAR), 0, 1);

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(maxCalendar.get(Calendar.YEAR) + 2, 11, 31);
        // Both bounds are written in one edit and applied together by commit.
        materialCalendarView.state().edit().setMinimumDate(minCalendar.getTime()).setMaximumDate(maxCalendar.getTime()).commit();
    }

    private void bindViews() {
        linRootTopBar = (LinearLayout) findViewById(R.id.linRootTopBar);
        materialCalendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
        disableDayViewDecorator = new DisableDayViewDecorator(materialCalendarView.getCurrentDate());
    }

    public void setSingleDay(boolean b) {
        this.singleDay = b;
    }

    @Override
    public void setRangeSelection(boolean b) {
        this.rangeSelection = b;

    }

    @Override
    public void showCurrentDate() {

    }

    @Override
    public void showDate(String dateString) {

    }

    @Override
    public void setCallBack(CalendarCallBack pCallBack) {
        this.calendarCallBack = pCallBack;
        // Reports the month on display right away, so the new receiver can load it without waiting
        // for a swipe.
        sendCurrentDate();
    }

    private void sendCurrentDate() {
        if (calendarCallBack != null) {
            calendarCallBack.onMonthChanged(materialCalendarView.getCurrentDate().getDate());
        }
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The selected flag is ignored, so a deselection is also reported as a date; taps are
        // dropped outside single-day mode or when no callback is set.
        if (calendarCallBack != null && isSingleDay()) {
            calendarCallBack.onDateSelected(date.getDate());
        }
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Logs every month change at error level.
        Log.e(CalendarView.class.getSimpleName(), date.getDate().toString());
        if (calendarCallBack != null) {
            calendarCallBack.onMonthChanged(date.getDate());
        }


    }

    public boolean isSingleDay() {
        return singleDay;
    }

    public boolean isRangeSelection() {
        return rangeSelection;
    }

    /**
     * A null or empty list leaves the decorators unchanged. Each string is read as
     * month/day/four-digit-year and turned into a CalendarDay.
     */
    public void addEvents(ArrayList<String> list) {
        if (list != null && !list.isEmpty()) {
            ArrayList<CalendarDay> calendarEvents = new ArrayList<>();
            for (String string : list) {
                Date date = Utilities.getFormattedDateInDate(string, "MM/dd/yyyy", "MM/dd/yyyy");
                calendarEvents.add(CalendarDay.from(date));
            }
            showEvents(calendarEvents);
        }

    }

    /**
     * Each call adds both decorators to the calendar; earlier ones are not removed here.
     */
    private void showEvents(ArrayList<CalendarDay> arrayList) {
        materialCalendarView.addDecorator(new EventDecorator(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()), arrayList));
        // The reference day is the moment of the call, so the days before it are disabled.
        materialCalendarView.addDecorator(new DisableDayViewDecorator(new CalendarDay(Calendar.getInstance().getTime())));
    }

    public Date getCurrentDate() {
        return materialCalendarView.getCurrentDate().getDate();
    }

    public void removeAllEvents() {
    }
}
