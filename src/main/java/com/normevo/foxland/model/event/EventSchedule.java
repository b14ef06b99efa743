package com.normevo.foxland.model.event;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One day of an event (scheduleDate is "MM/dd/yyyy"); selected marks the days the member picked.
 */
public class EventSchedule implements Serializable {

    private int scheduleId;
    private String scheduleDate;
    private boolean selected;

    public int getScheduleId() {
        return scheduleId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * True when the day lies before today. A missing or unreadable date counts as not passed.
     */
    public boolean isDatePassed() {
        if (scheduleDate == null) {
            return false;
        }
        try {
            Date day = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(scheduleDate);
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return day.before(today.getTime());
        } catch (ParseException e) {
            return false;
        }
    }
}
