/*
 * Collects search values through setters; providerId is the only field that a caller can read
 * back.
 */
package com.normevo.foxland.dao.spa;

/**
 * Search for the free time slots of a service between two times of a day. Provider id 0 means
 * any provider.
 */
public class SlotSearchCriteria {

    private int memberId;
    private int providerId;
    private int serviceId;
    private int spaActivityId;
    private String scheduleDate;
    /**
     * The three times and scheduleDate are plain strings; this class checks neither their format
     * nor that fromTime comes before toTime.
     */
    private String time;
    private String fromTime;
    private String toTime;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setSpaActivityId(int spaActivityId) {
        this.spaActivityId = spaActivityId;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
