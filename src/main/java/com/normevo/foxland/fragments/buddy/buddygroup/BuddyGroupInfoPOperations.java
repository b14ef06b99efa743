/*
 * Presenter contract for the group info screen: fetching a group's participants for a member, and
 * fetching a group's info.
 */
package com.normevo.foxland.fragments.buddy.buddygroup;

import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.fragments.abstracts.BasePresenterOperations;

public interface BuddyGroupInfoPOperations extends BasePresenterOperations {


    void getParticipants(int memberId, BuddyGroup buddyGroup);

    void getGroupInfo(BuddyGroup buddyGroup);

}
