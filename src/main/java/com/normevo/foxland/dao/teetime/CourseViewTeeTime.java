package com.normevo.foxland.dao.teetime;

import java.util.ArrayList;

/**
 * A course's tee sheet for one date: its time slots, the header for live updates and the
 * online booking rules (start time of booking, advance booking message).
 */
public class CourseViewTeeTime {

    private Course course;
    private String date;
    private SheetRequestHeader requestHeader;
    private ArrayList<TimeSlotTeeTime> timeSlotsTeeTime;
    private String onlineBookingStartTime;
    private boolean hideBookingStartTimer;
    private String advanceBookingMessage;

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public SheetRequestHeader getRequestHeader() {
        return requestHeader;
    }

    public ArrayList<TimeSlotTeeTime> getTimeSlotsTeeTime() {
        return timeSlotsTeeTime;
    }

    public String getOnlineBookingStartTime() {
        return onlineBookingStartTime;
    }

    public void setOnlineBookingStartTime(String onlineBookingStartTime) {
        this.onlineBookingStartTime = onlineBookingStartTime;
    }

    public boolean isHideBookingStartTimer() {
        return hideBookingStartTimer;
    }

    public String getAdvanceBookingMessage() {
        return advanceBookingMessage;
    }

    /**
     * Marks as "dirty" each tee that a pushed change names (same slot time and tee), so the sheet
     * shows that it must be reloaded.
     */
    public void markDirty(ArrayList<PushedData> pushedDatas) {
        if (pushedDatas == null || timeSlotsTeeTime == null) {
            return;
        }
        for (PushedData pushedData : pushedDatas) {
            for (TimeSlotTeeTime timeSlotTeeTime : timeSlotsTeeTime) {
                if (timeSlotTeeTime.getTime() != null && timeSlotTeeTime.getTime().equalsIgnoreCase(pushedData.getTime())
                        && timeSlotTeeTime.getTees() != null) {
                    for (TeeSlot teeSlot : timeSlotTeeTime.getTees()) {
                        if (teeSlot.getTeeOff() == pushedData.getTeeOff()) {
                            teeSlot.setAvailability("dirty");
                        }
                    }
                }
            }
        }
    }
}
