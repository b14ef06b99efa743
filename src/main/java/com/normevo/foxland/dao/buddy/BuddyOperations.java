package com.normevo.foxland.dao.buddy;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * BuddyManager uses whatever Operations.getBuddyOperations() supplies. Every method reports its
 * outcome through the OnFetchData callback.
 */
public interface BuddyOperations {

    //the member's buddy groups and buddies, in one list
    void getBuddyAndGroups(int memberId, OnFetchData callBack);

    //create a buddy group
    void createBuddyGroup(BuddyGroup buddyGroup, OnFetchData callBack);

    //events shared with the member in a chat
    void getEventShareable(Socializable socializable, OnFetchData callBack);

    //mark the chat's shared events as seen
    void markUnShared(Socializable socializable, OnFetchData callBack);
}
