/*
 * Receives the Response produced by a finished data fetch.
 */
package com.normevo.foxland.callbacks;

import com.normevo.foxland.dao.Response;

public interface OnFetchData {
    void receivedData(Response response);
}
