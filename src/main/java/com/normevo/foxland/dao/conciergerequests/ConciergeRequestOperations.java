package com.normevo.foxland.dao.conciergerequests;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * The concierge request operations that ConciergeRequestManager hands on; each reports through the
 * OnFetchData callback.
 */
public interface ConciergeRequestOperations {

    void getRequestAreas(OnFetchData callBack);

    void getRequestTypes(RequestTypeCriteria requestTypeCriteria, OnFetchData callBack);

    void getRequests(ConciergeRequest conciergeRequest, OnFetchData callBack);

    void createServiceRequest(ConciergeRequest conciergeRequest, OnFetchData callBack);
}
