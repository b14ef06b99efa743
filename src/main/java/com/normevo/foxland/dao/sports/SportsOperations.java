package com.normevo.foxland.dao.sports;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;

/**
 * SportsManager uses whatever Operations.getSportsOperations() supplies. Every method reports its
 * outcome through the OnFetchData callback.
 */
public interface SportsOperations {

    //changes of a sheet since the header's last request
    void requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData callBack);
}
