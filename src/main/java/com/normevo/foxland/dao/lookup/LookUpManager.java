/*
 * Forwards each look-up request unchanged to the LookUpOperations that Operations supplies at
 * construction. Replies arrive later through the OnFetchData callback that the caller passes in.
 * getEmployers is the only method that takes an argument, the member id. The Context is stored,
 * but no method here reads it.
 */
package com.normevo.foxland.dao.lookup;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the look-up lists of the club server
public class LookUpManager {
    private final Context context;
    LookUpOperations lookUpOperations;

    public LookUpManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        lookUpOperations = Operations.getLookUpOperations();
    }

    public void getCountries(OnFetchData callBack) {
        lookUpOperations.getCountries(callBack);
    }

    public void getGenders(OnFetchData callBack) {
        lookUpOperations.getGenders(callBack);
    }

    /**
     * This name ends in the web service call getMeritalStatus inside LookUpOperationsImpl. The
     * manager, the interface and the implementation must keep matching names for the chain to
     * compile.
     */
    public void getMarialStatuses(OnFetchData callBack) {
        lookUpOperations.getMarialStatuses(callBack);
    }

    public void getOccupations(OnFetchData callBack) {
        lookUpOperations.getOccupations(callBack);
    }

    public void getPrefixes(OnFetchData callBack) {
        lookUpOperations.getPrefixes(callBack);
    }

    public void getSuffixes(OnFetchData callBack) {
        lookUpOperations.getSuffixes(callBack);
    }

    public void getEmployers(int memberId, OnFetchData callBack) {
        lookUpOperations.getEmployers(memberId, callBack);
    }
}
