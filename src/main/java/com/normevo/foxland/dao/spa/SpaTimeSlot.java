package com.normevo.foxland.dao.spa;

/**
 * A free spa time slot: its start time and the provider who has it.
 */
public class SpaTimeSlot {

    private int providerId;
    private String providerName;
    private String startTime;

    public int getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getStartTime() {
        return startTime;
    }
}
