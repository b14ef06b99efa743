package com.normevo.foxland.dao.shuttledriver;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the shuttle driver operations
public class ShuttleDriverManager {
    private final Context context;
    ShuttleDriverOperations shuttleDriverOperations;

    public ShuttleDriverManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        shuttleDriverOperations = Operations.getShuttleDriverOperations();
    }

    //load shuttles
    public void getShuttles(int memberId, OnFetchData callBack) {
        this.shuttleDriverOperations.getShuttles(memberId, callBack);
    }

    //load shuttle locations
    public void getShuttleLocations(int memberId, OnFetchData callBack) {
        this.shuttleDriverOperations.getShuttleLocations(memberId, callBack);
    }

    //take a shuttle
    public void acquireShuttle(ShuttleRequest shuttleRequest, OnFetchData callBack) {
        this.shuttleDriverOperations.acquireShuttle(shuttleRequest, callBack);
    }

    //leave a shuttle
    public void leaveShuttle(ShuttleRequest shuttleRequest, OnFetchData callBack) {
        this.shuttleDriverOperations.leaveShuttle(shuttleRequest, callBack);
    }

    //send the shuttle's location
    public void updateShuttleLocation(ShuttleLocationRequest shuttleLocationRequest, OnFetchData callBack) {
        this.shuttleDriverOperations.updateShuttleLocation(shuttleLocationRequest, callBack);
    }
}
