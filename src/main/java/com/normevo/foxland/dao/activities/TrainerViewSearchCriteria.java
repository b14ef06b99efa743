/*
 * Request body for a trainer's sheet of one activity. It has only setters, and nothing here reads
 * them back.
 */
package com.normevo.foxland.dao.activities;

import com.normevo.foxland.dao.teetime.SheetRequestHeader;

/**
 * Asks for a trainer's sheet of an activity on a date. timePeriod as in ActivityViewSearchCriteria.
 */
public class TrainerViewSearchCriteria {

    /**
     * The activity is an Integer and can stay null. trainerId is an int and defaults to 0 if never
     * set.
     */
    private Integer activityId;
    private int trainerId;
    private String date;
    private SheetRequestHeader sheetRequestHeader;
    /**
     * If this is never set it stays 0, so the request asks for all periods.
     */
    private int timePeriod;

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public void setTrainerId(int trainerId) {
        this.trainerId = trainerId;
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
