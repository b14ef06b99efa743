package com.normevo.foxland.dao.campaign;

/**
 * A campaign category the member can subscribe to at an email address; status 1 subscribed, 0
 * not.
 */
public class CampaignCategory {
    private int campaignCategoryId;
    private int memberId;
    private String categoryName;
    private String emailAddress;
    private int status;

    public String getCategoryName() {
        return categoryName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
