package com.normevo.foxland.coredata;

import java.io.Serializable;

/**
 * A club as the server describes it (client/get-client-by-unique-id), kept on the device with the
 * site in use and whether it is the default club.
 */
public class Client implements Serializable {

    private int clientId;
    private String uniqueId;
    private String clientName;
    private int companyId;
    private int siteId;
    private String applicationRootURL;
    private String clientAdminEmail;
    private String noBannerImageURL;
    private String unit;
    private int isDefault;

    public int getClientId() {
        return clientId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getApplicationRootURL() {
        return applicationRootURL;
    }

    public String getClientAdminEmail() {
        return clientAdminEmail;
    }

    public String getNoBannerImageURL() {
        return noBannerImageURL;
    }

    // the currency sign amounts are shown with
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
