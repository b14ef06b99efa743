/*
 * Requests the club record, the app theme and the font family from the club server through
 * RestClient's WebServices. Each call is enqueued, and its outcome goes to the OnFetchData
 * callback through a CallbackAdapter that is given the class the reply is read as.
 */
package com.normevo.foxland.dao.client;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.theme.Theme;

//calls the club server's client and theme endpoints
public class ClientOperationsImpl implements ClientOperations {

    @Override
    public void loadClientByUniqueId(String uniqueId, OnFetchData callBack) {
        RestClient.getWebServices().getClientbyUniqueID(uniqueId).enqueue(new CallbackAdapter(Client.class, callBack));
    }

    @Override
    public void loadAppTheme(OnFetchData callBack) {
        RestClient.getWebServices().getAppTheme().enqueue(new CallbackAdapter(Theme.class, callBack));
    }

    @Override
    public void loadFontFamily(OnFetchData callBack) {
        // FontFamily is nested in Theme, yet it has its own endpoint apart from loadAppTheme.
        RestClient.getWebServices().getClientFontFamily().enqueue(new CallbackAdapter(Theme.FontFamily.class, callBack));
    }
}
