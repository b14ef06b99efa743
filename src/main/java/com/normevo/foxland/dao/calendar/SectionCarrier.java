package com.normevo.foxland.dao.calendar;

/**
 * A day header of the calendar list: the date it shows and its position in the list.
 */
public class SectionCarrier {

    private int position;
    private String date;

    public SectionCarrier(int position, String date) {
        this.position = position;
        this.date = date;
    }

    public int getPosition() {
        return position;
    }

    public String getDate() {
        return date;
    }
}
