/*
 * Declares the callbacks the campaign presenter makes on its view: clearing after a failed fetch,
 * receiving the raw category list, and showing categories grouped under their names.
 */
package com.normevo.foxland.fragments.compaign;

import com.normevo.foxland.dao.campaign.CampaignCategory;
import com.normevo.foxland.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface CampaignViewOperations extends BaseViewOperations{
    void resetCampaigns();
    void loadCampaigns(ArrayList<CampaignCategory> campaignCategories);
    void showCampaigns(LinkedHashMap<String, ArrayList<CampaignCategory>> campaignCategories);
}
