package com.normevo.foxland.dao.teetime;

/**
 * One date of a sheet's date strip, in its shown and its server form, and whether it is the
 * highlighted one.
 */
public class DatesHolder {

    private String date;
    private String appDateFormat;
    private boolean selected;

    /**
     * @param date          the date as shown, "MMM EEE dd"
     * @param appDateFormat the same date as sent to the server, "MM/dd/yyyy"
     */
    public DatesHolder(String date, String appDateFormat) {
        this.date = date;
        this.appDateFormat = appDateFormat;
    }

    public String getDate() {
        return date;
    }

    public String getAppDateFormat() {
        return appDateFormat;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
