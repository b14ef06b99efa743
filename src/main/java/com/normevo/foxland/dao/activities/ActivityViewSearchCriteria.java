/*
 * Request body for an area's sheet. It has only setters, and nothing here reads the values back.
 */
package com.normevo.foxland.dao.activities;

import com.normevo.foxland.dao.teetime.SheetRequestHeader;

/**
 * Asks for an area's sheet on a date. timePeriod: 0 all, 1 morning, 4 midday, 5 evening.
 */
public class ActivityViewSearchCriteria {

    /**
     * The area is an Integer, so it can stay null. timePeriod is an int, so if it is never set it
     * stays 0, which means all periods.
     */
    private Integer activityAreaId;
    private String date;
    private SheetRequestHeader sheetRequestHeader;
    private int timePeriod;

    public void setActivityAreaId(Integer activityAreaId) {
        this.activityAreaId = activityAreaId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
    }
}
