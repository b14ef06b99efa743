/*
 * Each method returns nothing and answers asynchronously through the OnFetchData it is given.
 * LookUpOperationsImpl is the implementation, and LookUpManager is the caller.
 */
package com.normevo.foxland.dao.lookup;

import com.normevo.foxland.callbacks.OnFetchData;

//the look-up lists of the club server
public interface LookUpOperations {

    void getCountries(OnFetchData callBack);

    void getGenders(OnFetchData callBack);

    void getMarialStatuses(OnFetchData callBack);

    void getOccupations(OnFetchData callBack);

    void getPrefixes(OnFetchData callBack);

    void getSuffixes(OnFetchData callBack);

    void getEmployers(int memberId, OnFetchData callBack);
}
