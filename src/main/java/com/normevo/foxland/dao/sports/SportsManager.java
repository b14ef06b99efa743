package com.normevo.foxland.dao.sports;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;

//class behaves as a gateway to the sports operations
public class SportsManager {
    private final Context context;
    SportsOperations sportsOperations;

    public SportsManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        sportsOperations = Operations.getSportsOperations();
    }

    //api for sheet sync
    public void requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData callBack) {
        this.sportsOperations.requestForUpdates(sheetRequestHeader, callBack);
    }
}
