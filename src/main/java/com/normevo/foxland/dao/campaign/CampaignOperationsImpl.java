package com.normevo.foxland.dao.campaign;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;

import java.util.ArrayList;

/**
 * Calls the club server (WebServices) for the campaign operations; each reply is converted to the
 * type its
 * caller reads from getResponse().
 */
public class CampaignOperationsImpl implements CampaignOperations {

    @Override
    public void getCampaignCategories(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getCampaignsCategories(memberId)
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<CampaignCategory>>() {}.getType(), callBack));
    }

    @Override
    public void updateCampaignCategory(CampaignCategory campaignCategory, OnFetchData callBack) {
        RestClient.getWebServices().updateCampaignCategory(campaignCategory)
                .enqueue(new CallbackAdapter(null, callBack));
    }
}
