package com.normevo.foxland.dao.announcements;

import android.content.Context;

import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the announcement operations
public class AnnouncementsManager {
    private final Context context;
    AnnouncementsOperations announcementsOperations;

    public AnnouncementsManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        announcementsOperations = Operations.getAnnouncementsOperations();
    }
}
