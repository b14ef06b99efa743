/*
 * Sends the sheet request header to the server's update endpoint without blocking and hands the
 * reply, converted to a list of PushedData, to the caller's callback.
 */
package com.normevo.foxland.dao.sports;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.dao.teetime.PushedData;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;

import java.util.ArrayList;

/**
 * Calls the club server (WebServices, sports/*) for the live updates of activity sheets.
 */
public class SportsOperationsImpl implements SportsOperations {

    @Override
    public void requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData callBack) {
        // The type token is created on each call so Gson knows the list's element type.
        RestClient.getWebServices().requestForUpdates(sheetRequestHeader).enqueue(new CallbackAdapter(new TypeToken<ArrayList<PushedData>>() {}.getType(), callBack));
    }
}
