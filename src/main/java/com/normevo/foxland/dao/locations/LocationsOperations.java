package com.normevo.foxland.dao.locations;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * The location calls that LocationsManager hands on; each reports through the OnFetchData callback.
 */
public interface LocationsOperations {

    void loadEventLocations(OnFetchData callBack);
}
