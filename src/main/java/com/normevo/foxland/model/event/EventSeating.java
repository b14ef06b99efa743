package com.normevo.foxland.model.event;

import java.io.Serializable;

/**
 * One seating (time slot) of an event; selected marks the one the member picked.
 */
public class EventSeating implements Serializable {

    private int seatingId;
    private String startTime;
    private String endTime;
    private boolean selected;

    public int getSeatingId() {
        return seatingId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
