package com.normevo.foxland.dao.calendar;

/**
 * A kind of calendar item the member can filter by; position is its row in the filter list.
 */
public class PublishableType {

    private String typeName;
    private boolean selected;
    private int position;

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
