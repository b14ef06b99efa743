/*
 * Each method starts one asynchronous Retrofit call on RestClient.getWebServices() and returns at
 * once; the result reaches callBack later through a CallbackAdapter.
 */
package com.normevo.foxland.dao.parking;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;

import java.util.ArrayList;

/**
 * Calls the club server's parking endpoints and hands each reply on as the model its caller reads.
 */
public class ParkingOperationsImpl implements ParkingOperations {

    @Override
    public void getParkingsForFencing(int memberId, OnFetchData callBack) {
        // The id is sent as text (42 becomes "42"); the anonymous TypeToken keeps the full
        // ArrayList<Parking> type that erasure would drop.
        RestClient.getWebServices().getParkingsForFencing(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<Parking>>() {
                }.getType(), callBack));
    }

    @Override
    public void memberEneteredParkingRegion(ParkingRequest parkingRequest, OnFetchData callBack) {
        // No reply type is given here, unlike the site lookup above.
        RestClient.getWebServices().memberEnteredInParkingRegion(parkingRequest).enqueue(new CallbackAdapter(null, callBack));
    }
}
