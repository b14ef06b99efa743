package com.normevo.foxland.dao.campaign;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * The campaign operations that CampaignManager hands on; each reports through the OnFetchData
 * callback.
 */
public interface CampaignOperations {

    void getCampaignCategories(int memberId, OnFetchData callBack);

    void updateCampaignCategory(CampaignCategory campaignCategory, OnFetchData callBack);
}
