package com.normevo.foxland.model.event;

/**
 * A waiver that attendees of an event or activity agree to; note is its HTML text.
 */
public class Waiver {

    private String waiverName;
    private String note;

    public String getWaiverName() {
        return waiverName;
    }

    public String getNote() {
        return note;
    }
}
