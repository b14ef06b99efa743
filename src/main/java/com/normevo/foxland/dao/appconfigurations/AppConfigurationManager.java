package com.normevo.foxland.dao.appconfigurations;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the app configuration operations
public class AppConfigurationManager {
    private final Context context;
    AppConfigurationOperations appConfigurationOperations;

    public AppConfigurationManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        appConfigurationOperations = Operations.getAppConfigurationOperations();
    }

    public void getStatementProperties(int contextId, OnFetchData callBack) {
        this.appConfigurationOperations.getStatementProperties(contextId, callBack);
    }
}
