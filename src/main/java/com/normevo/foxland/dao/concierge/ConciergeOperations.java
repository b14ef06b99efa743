package com.normevo.foxland.dao.concierge;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.model.concierge.ConciergeReservation;

/**
 * The concierge operations that ConciergeManager hands on; each reports through the OnFetchData
 * callback.
 */
public interface ConciergeOperations {

    void loadTodaysMemberReservations(int memberId, OnFetchData callBack);

    void loadMemberReservations(int memberId, OnFetchData callBack);

    void getClubActivityReservations(int memberId, OnFetchData callBack);

    void cancelReservation(ConciergeReservation conciergeReservation, OnFetchData callBack);
}
