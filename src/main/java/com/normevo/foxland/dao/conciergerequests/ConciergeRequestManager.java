/*
 * Routes concierge request work to the ConciergeRequestOperations fetched once from Operations
 * when the manager is built: listing areas and types, listing requests and creating one. Every
 * method forwards its arguments unchanged and reports only through the OnFetchData callback.
 */
package com.normevo.foxland.dao.conciergerequests;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the concierge request operations
public class ConciergeRequestManager {
    private final Context context;
    ConciergeRequestOperations conciergeRequestOperations;

    public ConciergeRequestManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        conciergeRequestOperations = Operations.getConciergeRequestOperations();
    }

    public void getRequestAreas(OnFetchData callBack) {
        this.conciergeRequestOperations.getRequestAreas(callBack);
    }

    /**
     * The criteria carry both a member id and a menu item id to the operation.
     */
    public void getRequestTypes(RequestTypeCriteria requestTypeCriteria, OnFetchData callBack) {
        this.conciergeRequestOperations.getRequestTypes(requestTypeCriteria, callBack);
    }

    /**
     * The query is a whole ConciergeRequest rather than a bare member id.
     */
    public void getRequests(ConciergeRequest conciergeRequest, OnFetchData callBack) {
        this.conciergeRequestOperations.getRequests(conciergeRequest, callBack);
    }

    public void createServiceRequest(ConciergeRequest conciergeRequest, OnFetchData callBack) {
        this.conciergeRequestOperations.createServiceRequest(conciergeRequest, callBack);
    }
}
