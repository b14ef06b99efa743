package com.normevo.foxland.dao.bugreport;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * The bug report operations that BugReportManager hands on; each reports through the OnFetchData
 * callback.
 */
public interface BugReportOperations {

    void fileBugReport(Context context, BugReport bugReport, OnFetchData callBack);
}
