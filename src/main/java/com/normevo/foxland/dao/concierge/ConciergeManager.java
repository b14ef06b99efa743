/*
 * Gives screens one entry point for concierge reservations: three reads keyed by member id and a
 * cancellation. Each is handed unchanged to the ConciergeOperations that
 * Operations.getConciergeOperations() returns in the constructor, and results come back only
 * through the OnFetchData callback.
 */
package com.normevo.foxland.dao.concierge;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;
import com.normevo.foxland.model.concierge.ConciergeReservation;

//class behaves as a gateway to the concierge operations
public class ConciergeManager {
    private final Context context;
    ConciergeOperations conciergeOperations;

    public ConciergeManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        conciergeOperations = Operations.getConciergeOperations();
    }

    /**
     * Each read below goes to its own operation; nothing here filters or merges their results.
     */
    public void loadTodaysMemberReservations(int memberId, OnFetchData callBack) {
        this.conciergeOperations.loadTodaysMemberReservations(memberId, callBack);
    }

    public void loadMemberReservations(int memberId, OnFetchData callBack) {
        this.conciergeOperations.loadMemberReservations(memberId, callBack);
    }

    public void getClubActivityReservations(int memberId, OnFetchData callBack) {
        this.conciergeOperations.getClubActivityReservations(memberId, callBack);
    }

    /**
     * The whole reservation object is passed, not just an id, so every field it holds reaches the
     * operation.
     */
    public void cancelReservation(ConciergeReservation conciergeReservation, OnFetchData callBack) {
        this.conciergeOperations.cancelReservation(conciergeReservation, callBack);
    }
}
