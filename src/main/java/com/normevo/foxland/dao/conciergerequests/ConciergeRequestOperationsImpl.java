/*
 * Calls the club server's concierge request endpoints through RestClient.getWebServices() and
 * enqueues each call, so the outcome reaches the OnFetchData callback through CallbackAdapter.
 */
package com.normevo.foxland.dao.conciergerequests;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;

import java.util.ArrayList;

/**
 * Calls the club server (WebServices) for the concierge request operations; each reply is converted
 * to the type its
 * caller reads from getResponse().
 */
public class ConciergeRequestOperationsImpl implements ConciergeRequestOperations {

    @Override
    public void getRequestAreas(OnFetchData callBack) {
        // Takes no arguments; the reply is read as a list of RequestArea, captured by a TypeToken
        // because a generic list type has no class literal.
        RestClient.getWebServices().getRequestAreas()
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<RequestArea>>() {}.getType(), callBack));
    }

    @Override
    public void getRequestTypes(RequestTypeCriteria requestTypeCriteria, OnFetchData callBack) {
        RestClient.getWebServices().getRequestTypes(requestTypeCriteria)
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<RequestType>>() {}.getType(), callBack));
    }

    @Override
    public void getRequests(ConciergeRequest conciergeRequest, OnFetchData callBack) {
        // The same ConciergeRequest model is both the query sent and the element type of the list
        // read back.
        RestClient.getWebServices().getRequests(conciergeRequest)
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<ConciergeRequest>>() {}.getType(), callBack));
    }

    @Override
    public void createServiceRequest(ConciergeRequest conciergeRequest, OnFetchData callBack) {
        // Creation reads its reply as a single String, not as a ConciergeRequest.
        RestClient.getWebServices().createConciergeRequest(conciergeRequest)
                .enqueue(new CallbackAdapter(String.class, callBack));
    }
}
