package com.normevo.foxland.dao.parking;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the parking operations
public class ParkingManager {
    private final Context context;
    ParkingOperations parkingOperations;

    public ParkingManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        parkingOperations = Operations.getParkingOperations();
    }

    //load the parking sites to watch
    public void getParkingsForFencing(int memberId, OnFetchData callBack) {
        this.parkingOperations.getParkingsForFencing(memberId, callBack);
    }

    //report that the member entered a parking region
    public void memberEneteredParkingRegion(ParkingRequest parkingRequest, OnFetchData callBack) {
        this.parkingOperations.memberEneteredParkingRegion(parkingRequest, callBack);
    }
}
