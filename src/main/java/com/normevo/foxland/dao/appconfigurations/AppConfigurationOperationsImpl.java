package com.normevo.foxland.dao.appconfigurations;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.model.payment.StatementProperties;

/**
 * Calls the club server (WebServices) for the app configuration operations; each reply is converted
 * to the type its
 * caller reads from getResponse().
 */
public class AppConfigurationOperationsImpl implements AppConfigurationOperations {

    @Override
    public void getStatementProperties(int contextId, OnFetchData callBack) {
        RestClient.getWebServices().getStatemenetProperties(String.valueOf(contextId))
                .enqueue(new CallbackAdapter(StatementProperties.class, callBack));
    }
}
