package com.normevo.foxland.dao.locations;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.model.Location;

import java.util.ArrayList;

/**
 * Calls the club server (WebServices) for the club's locations; the reply is converted to the type
 * its caller reads from getResponse().
 */
public class LocationsOperationsImpl implements LocationsOperations {

    @Override
    public void loadEventLocations(OnFetchData callBack) {
        RestClient.getWebServices().getEventLocations().enqueue(new CallbackAdapter(new TypeToken<ArrayList<Location>>() {}.getType(), callBack));
    }
}
