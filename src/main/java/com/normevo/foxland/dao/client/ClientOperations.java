package com.normevo.foxland.dao.client;

import com.normevo.foxland.callbacks.OnFetchData;

//the club (client) calls to the club server
public interface ClientOperations {

    void loadClientByUniqueId(String uniqueId, OnFetchData callBack);

    void loadAppTheme(OnFetchData callBack);

    void loadFontFamily(OnFetchData callBack);
}
