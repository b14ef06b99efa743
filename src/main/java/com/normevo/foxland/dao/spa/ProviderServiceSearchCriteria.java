package com.normevo.foxland.dao.spa;

/**
 * Search for the providers of a service, or the services of a provider, on a date.
 */
public class ProviderServiceSearchCriteria {

    private int memberId;
    private int serviceId;
    private int spaActivityId;
    private String scheduleDate;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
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
}
