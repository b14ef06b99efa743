/*
 * Sends each shuttle operation as one asynchronous Retrofit call through
 * RestClient.getWebServices() and returns at once. The two lookups name a list type for the reply,
 * while the three driver actions name none.
 */
package com.normevo.foxland.dao.shuttledriver;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;

import java.util.ArrayList;

/**
 * Calls the club server's shuttle endpoints and hands each reply on as the model its caller reads.
 */
public class ShuttleDriverOperationsImpl implements ShuttleDriverOperations {

    @Override
    public void getShuttles(int memberId, OnFetchData callBack) {
        // Unlike the parking and payment lookups, memberId is passed as an int, not converted to a
        // string.
        RestClient.getWebServices().getShuttles(memberId)
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<Shuttle>>() {
                }.getType(), callBack));
    }

    @Override
    public void getShuttleLocations(int memberId, OnFetchData callBack) {
        // The TypeToken subclass keeps ArrayList<ShuttleLocation> intact, so the elements come
        // back as ShuttleLocation objects.
        RestClient.getWebServices().getShuttleLocations(memberId)
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<ShuttleLocation>>() {
                }.getType(), callBack));
    }

    @Override
    public void acquireShuttle(ShuttleRequest shuttleRequest, OnFetchData callBack) {
        // acquireShuttle and leaveShuttle send the same ShuttleRequest type; the endpoint called
        // decides between taking and leaving a shuttle.
        RestClient.getWebServices().acquireShuttle(shuttleRequest).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void leaveShuttle(ShuttleRequest shuttleRequest, OnFetchData callBack) {
        RestClient.getWebServices().leaveShuttle(shuttleRequest).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void updateShuttleLocation(ShuttleLocationRequest shuttleLocationRequest, OnFetchData callBack) {
        RestClient.getWebServices().updateShuttleLocation(shuttleLocationRequest).enqueue(new CallbackAdapter(null, callBack));
    }
}
