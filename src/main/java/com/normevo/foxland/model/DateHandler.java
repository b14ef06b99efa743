package com.normevo.foxland.model;

/**
 * One month or year in the card expiry picker, and whether it is the chosen one.
 */
public class DateHandler {
    private boolean selected;
    private String text;

    public DateHandler(boolean selected, String text) {
        this.selected = selected;
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getText() {
        return text;
    }
}
