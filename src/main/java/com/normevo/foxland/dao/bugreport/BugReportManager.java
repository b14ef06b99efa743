package com.normevo.foxland.dao.bugreport;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the bug report operations
public class BugReportManager {
    private final Context context;
    BugReportOperations bugReportOperations;

    public BugReportManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        bugReportOperations = Operations.getBugReportOperations();
    }

    public void fileBugReport(BugReport bugReport, OnFetchData callBack) {
        this.bugReportOperations.fileBugReport(context, bugReport, callBack);
    }
}
