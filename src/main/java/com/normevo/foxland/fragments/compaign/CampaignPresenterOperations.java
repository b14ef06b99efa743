/*
 * Declares the presenter calls the campaign screen uses: fetching a member's categories, saving a
 * change to one category, and grouping a fetched list by category name for display.
 */
package com.normevo.foxland.fragments.compaign;

import com.normevo.foxland.dao.campaign.CampaignCategory;
import com.normevo.foxland.fragments.abstracts.BasePresenterOperations;

import java.util.ArrayList;

public interface CampaignPresenterOperations extends BasePresenterOperations{
    void getCampaignCategories(int memberId);
    void updateCampaignCategory(CampaignCategory campaignCategory);
    void manageCampaignCategories(ArrayList<CampaignCategory> campaignCategories);
}
