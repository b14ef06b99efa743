/*
 * Sits between the campaign fragment and CampaignManager. Each request first shows the view's
 * loader, then hides it in the manager's callback before acting on the response. Fetched
 * categories go back to the view through loadCampaigns, and manageCampaignCategories groups them
 * by name before calling showCampaigns.
 */
package com.normevo.foxland.fragments.compaign;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.campaign.CampaignCategory;
import com.normevo.foxland.dao.campaign.CampaignManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CampaignPresenterImp implements CampaignPresenterOperations {

    CampaignViewOperations viewOperations;
    CampaignManager campaignManager;

    Context context;

    public CampaignPresenterImp(Context context, CampaignViewOperations viewOperations, CampaignManager campaignManager) {
        this.context=context;
        this.campaignManager=campaignManager;
        this.viewOperations=viewOperations;
    }


    @Override
    public void getCampaignCategories(int memberId) {
        viewOperations.showLoaders();
        campaignManager.getCampaignCategories(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                viewOperations.hideLoaders();
                if(response.isValid()){
                    // The payload of a valid response is cast to a category list without a check;
                    // an invalid response calls resetCampaigns instead.
                    viewOperations.loadCampaigns((ArrayList<CampaignCategory>) response.getResponse());
                }
                else{
                    viewOperations.resetCampaigns();
                }


            }
        });   }

    @Override
    public void updateCampaignCategory(CampaignCategory campaignCategory) {
        viewOperations.showLoaders();
        campaignManager.updateCampaignCategory(campaignCategory, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                viewOperations.hideLoaders();
                // Only a valid response produces a message; on an invalid one the loader is hidden
                // and nothing else happens.
                if(response.isValid()){
                    viewOperations.showMessage(response.getResponseMessage());
                }


            }
        });
    }

    @Override
    public void manageCampaignCategories(ArrayList<CampaignCategory> campaignCategories) {
        // The LinkedHashMap keeps groups in the order their names first appear. For example,
        // categories named News, Offers, News give {News=[1st, 3rd], Offers=[2nd]}, and each group
        // keeps input order.
        LinkedHashMap<String,ArrayList<CampaignCategory>> categoriesByName =new LinkedHashMap<>();
        // Empty input yields an empty map, which showCampaigns skips.
        for(CampaignCategory campaignCategory:campaignCategories) {
            if(categoriesByName.containsKey(campaignCategory.getCategoryName())){
                ArrayList<CampaignCategory> categories=categoriesByName.get(campaignCategory.getCategoryName());
                categories.add(campaignCategory);
            }
            else{
                ArrayList<CampaignCategory> categories=new ArrayList<>();
                categories.add(campaignCategory);
                categoriesByName.put(campaignCategory.getCategoryName(),categories);
            }
        }
        viewOperations.showCampaigns(categoriesByName);
    }
}
