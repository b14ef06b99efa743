package com.normevo.foxland.dao.parking;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * ParkingManager uses whatever Operations.getParkingOperations() supplies. Every method reports
 * its outcome through the OnFetchData callback.
 */
public interface ParkingOperations {

    //parking sites watched for the member
    void getParkingsForFencing(int memberId, OnFetchData callBack);

    //the member came within a parking site's radius
    void memberEneteredParkingRegion(ParkingRequest parkingRequest, OnFetchData callBack);
}
