package com.normevo.foxland.dao.activities;

/**
 * The member and date the activities are asked for.
 */
public class ActivityAreaCriteria {

    private int memberId;
    private String date;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
