/*
 * Callbacks the buddy and group list presenter uses to update its screen. BuddyGroupPImpl calls
 * showGroups with an untyped list, alongside the inherited loader methods.
 */
package com.normevo.foxland.fragments.buddy.buddygroup;

import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface BuddyGroupVOperations extends BaseViewOperations{

    void initViews();

    void showBuddies(ArrayList<BuddyGroup> buddyList);

    void loadBuddies(ArrayList<BuddyGroup> buddies);

    void loadGroups(ArrayList<BuddyGroup> groups);

    void showGroups(ArrayList<Object> groups);

    void showGroupDetails(BuddyGroup buddyGroup);
}
