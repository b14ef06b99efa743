/*
 * Presenter contract for the buddy and group list screen: reading buddies, groups and group
 * details for a member, adding buddies directly or into groups, and creating or updating a group.
 */
package com.normevo.foxland.fragments.buddy.buddygroup;

import com.normevo.foxland.dao.buddy.Buddy;
import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.fragments.abstracts.BasePresenterOperations;

import java.util.ArrayList;

public interface BuddyGroupPOperations extends BasePresenterOperations {

    void getBuddies(int memberId);

    /**
     * BuddyGroupPImpl's getGroups does not read role.
     */
    void getGroups(int memberId, int role);

    void addBuddies(int memberId, ArrayList<Buddy> buddies);

    void addBuddiesInGroups(ArrayList<BuddyGroup> groups, ArrayList<Buddy> buddies);


    void getGroupDetails(int memberId, int groupId);

    void updateGroup(BuddyGroup buddyGroup);

    void createGroup(int memberId, BuddyGroup buddyGroup);
}
