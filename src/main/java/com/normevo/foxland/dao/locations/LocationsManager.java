package com.normevo.foxland.dao.locations;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the location operations
public class LocationsManager {
    private final Context context;
    LocationsOperations locationsOperations;

    public LocationsManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        locationsOperations = Operations.getLocationsOperations();
    }

    //locations that events take place at
    public void loadEventLocations(OnFetchData callBack) {
        this.locationsOperations.loadEventLocations(callBack);
    }
}
