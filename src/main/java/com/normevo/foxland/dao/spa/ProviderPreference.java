package com.normevo.foxland.dao.spa;

/**
 * The provider gender a member asks for: "Male", "Female" or "Any".
 */
public class ProviderPreference {

    private String providerGender;

    public void setProviderGender(String providerGender) {
        this.providerGender = providerGender;
    }
}
