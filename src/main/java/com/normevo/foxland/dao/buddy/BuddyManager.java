package com.normevo.foxland.dao.buddy;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the buddy operations
public class BuddyManager {
    private final Context context;
    BuddyOperations buddyOperations;

    public BuddyManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        buddyOperations = Operations.getBuddyOperations();
    }

    //load buddy groups and buddies of a member
    public void getBuddyAndGroups(int memberId, OnFetchData callBack) {
        this.buddyOperations.getBuddyAndGroups(memberId, callBack);
    }

    //create a buddy group
    public void createBuddyGroup(BuddyGroup buddyGroup, OnFetchData callBack) {
        this.buddyOperations.createBuddyGroup(buddyGroup, callBack);
    }

    //load events shared in a chat
    public void getEventShareable(Socializable socializable, OnFetchData callBack) {
        this.buddyOperations.getEventShareable(socializable, callBack);
    }

    //mark shared events as seen
    public void markUnShared(Socializable socializable, OnFetchData callBack) {
        this.buddyOperations.markUnShared(socializable, callBack);
    }
}
