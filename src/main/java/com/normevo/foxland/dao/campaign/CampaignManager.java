/*
 * Forwards campaign category reads and updates to the CampaignOperations that
 * Operations.getCampaignOperations() supplies when the manager is built; results reach callers
 * only through the OnFetchData callback, never as return values.
 */
package com.normevo.foxland.dao.campaign;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the campaign operations
public class CampaignManager {
    private final Context context;
    /**
     * Chosen once in the constructor; both forwarding methods use this same instance.
     */
    CampaignOperations campaignOperations;

    public CampaignManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        campaignOperations = Operations.getCampaignOperations();
    }

    public void getCampaignCategories(int memberId, OnFetchData callBack) {
        this.campaignOperations.getCampaignCategories(memberId, callBack);
    }

    public void updateCampaignCategory(CampaignCategory campaignCategory, OnFetchData callBack) {
        this.campaignOperations.updateCampaignCategory(campaignCategory, callBack);
    }
}
