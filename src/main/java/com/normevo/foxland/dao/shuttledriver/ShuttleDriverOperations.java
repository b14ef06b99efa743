package com.normevo.foxland.dao.shuttledriver;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * ShuttleDriverManager uses whatever Operations.getShuttleDriverOperations() supplies. Every
 * method reports its outcome through the OnFetchData callback.
 */
public interface ShuttleDriverOperations {

    //the club's shuttles
    void getShuttles(int memberId, OnFetchData callBack);

    //where the shuttles are
    void getShuttleLocations(int memberId, OnFetchData callBack);

    //a driver takes a shuttle
    void acquireShuttle(ShuttleRequest shuttleRequest, OnFetchData callBack);

    //a driver leaves a shuttle
    void leaveShuttle(ShuttleRequest shuttleRequest, OnFetchData callBack);

    //a driver sends the shuttle's location
    void updateShuttleLocation(ShuttleLocationRequest shuttleLocationRequest, OnFetchData callBack);
}
