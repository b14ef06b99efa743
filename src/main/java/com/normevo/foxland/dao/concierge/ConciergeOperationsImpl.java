/*
 * Sends concierge reservation calls to the club server through RestClient.getWebServices() and
 * enqueues each one, so the outcome reaches the OnFetchData callback through a CallbackAdapter.
 * The three reads share one reply shape, a list of ConciergeReservation, and differ only in
 * endpoint; the cancel sends the reservation itself.
 */
package com.normevo.foxland.dao.concierge;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.model.concierge.ConciergeReservation;

import java.util.ArrayList;

/**
 * Calls the club server (WebServices) for the concierge operations; each reply is converted to the
 * type its
 * caller reads from getResponse().
 */
public class ConciergeOperationsImpl implements ConciergeOperations {

    @Override
    public void loadTodaysMemberReservations(int memberId, OnFetchData callBack) {
        // The member id goes out as text because these endpoints take a String; 1207 is sent as
        // "1207".
        RestClient.getWebServices().getTodaysConciergeReservations(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<ConciergeReservation>>() {}.getType(), callBack));
    }

    @Override
    public void loadMemberReservations(int memberId, OnFetchData callBack) {
        // An anonymous TypeToken subclass keeps the list's element type, which a plain class
        // literal would lose to erasure; that is why lists use TypeToken here and single objects
        // use .class.
        RestClient.getWebServices().getConciergeReservations(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<ConciergeReservation>>() {}.getType(), callBack));
    }

    @Override
    public void getClubActivityReservations(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getClubActivityReservations(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<ConciergeReservation>>() {}.getType(), callBack));
    }

    @Override
    public void cancelReservation(ConciergeReservation conciergeReservation, OnFetchData callBack) {
        RestClient.getWebServices().cancelConciergeReservation(conciergeReservation)
                .enqueue(new CallbackAdapter(null, callBack));
    }
}
