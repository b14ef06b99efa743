package com.normevo.foxland.dao.dining.model;

/**
 * Dining settings from the club; the default time is the one the time picker starts on.
 */
public class DiningProperties {

    private String defaultSelectedTime;

    public String getDefaultSelectedTime() {
        return defaultSelectedTime;
    }
}
