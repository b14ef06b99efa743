/*
 * Holds, through plain getters and setters, the booking screen's inputs about one slot: its row
 * time, the slot, the tee time properties, the sheet request header, the course view and the
 * reservation. There is no constructor that sets fields, so any field a caller leaves unset stays
 * null.
 */
package com.normevo.foxland.model;

import com.normevo.foxland.dao.teetime.CourseViewTeeTime;
import com.normevo.foxland.dao.teetime.ReservationTeeTime;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;
import com.normevo.foxland.dao.teetime.TeeTimeProperties;
import com.normevo.foxland.dao.teetime.TimeSlotTeeTime;

/**
 * What the booking screen needs about the chosen slot, handed to it as one JSON string. An edit
 * also carries the reservation.
 */
public class BookTeeTimeDataHolder {

    /**
     * Kept as text. Nothing here parses or checks its format.
     */
    private String parentRowTime;
    private TimeSlotTeeTime timeSlotTeeTime;
    private TeeTimeProperties teeTimeProperties;
    private SheetRequestHeader sheetRequestHeader;
    private CourseViewTeeTime courseViewTeeTime;
    /**
     * Stays null unless a caller sets it, as for a new booking.
     */
    private ReservationTeeTime reservationTeeTime;

    public String getParentRowTime() {
        return parentRowTime;
    }

    public void setParentRowTime(String parentRowTime) {
        this.parentRowTime = parentRowTime;
    }

    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }

    public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }

    public TeeTimeProperties getTeeTimeProperties() {
        return teeTimeProperties;
    }

    public void setTeeTimeProperties(TeeTimeProperties teeTimeProperties) {
        this.teeTimeProperties = teeTimeProperties;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }

    public void setCourseViewTeeTime(CourseViewTeeTime courseViewTeeTime) {
        this.courseViewTeeTime = courseViewTeeTime;
    }

    public ReservationTeeTime getReservationTeeTime() {
        return reservationTeeTime;
    }

    public void setReservationTeeTime(ReservationTeeTime reservationTeeTime) {
        this.reservationTeeTime = reservationTeeTime;
    }
}
