/*
 * Callbacks the group info presenter uses to update its screen: list setup, participants to
 * append, count text, exit label visibility and HTML creation info.
 */
package com.normevo.foxland.fragments.buddy.buddygroup;

import com.normevo.foxland.coredata.MemberBuddy;
import com.normevo.foxland.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface BuddyGroupInfoVOperations extends BaseViewOperations {

    void initViews();

    void showParticipants(ArrayList<MemberBuddy> buddyList);

    void removeBuddy();

    void showGroupCount(String count);

    void showExitLabel(boolean showExitLabel);

    void showGroupInfo(String creationInfoHtml);
}
