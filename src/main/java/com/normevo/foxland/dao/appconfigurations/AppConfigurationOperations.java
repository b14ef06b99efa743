package com.normevo.foxland.dao.appconfigurations;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * The app configuration operations that AppConfigurationManager hands on; each reports through the
 * OnFetchData callback.
 */
public interface AppConfigurationOperations {

    void getStatementProperties(int contextId, OnFetchData callBack);
}
