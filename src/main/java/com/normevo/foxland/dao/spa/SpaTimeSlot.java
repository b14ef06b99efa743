package com.normevo.foxland.dao.spa;

/**
 * A free spa time slot and the provider who has it.
 */
public class SpaTimeSlot {

    private int providerId;
    private String providerName;

    public int getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }
}
