/*
 * Presenter that turns a BuddyGroup into display text and pushes it to the view through
 * BuddyGroupInfoVOperations. It keeps no group state, so each call works only on the group passed
 * in. Nothing reaches the view when the group is null.
 */
package com.normevo.foxland.fragments.buddy.buddygroup.groupinfo;

import android.content.Context;

import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.fragments.buddy.buddygroup.BuddyGroupInfoPOperations;
import com.normevo.foxland.fragments.buddy.buddygroup.BuddyGroupInfoVOperations;

public class BuddyGroupInfoPImpl implements BuddyGroupInfoPOperations {

    Context context;
    private final BuddyGroupInfoVOperations viewOperations;

    public BuddyGroupInfoPImpl(Context context, BuddyGroupInfoVOperations viewOperations) {
        this.context = context;
        this.viewOperations = viewOperations;
    }

    @Override
    public void getParticipants(int memberID,BuddyGroup buddyGroup){
        // A null group or a null participant list means the view receives no call at all.
        if(buddyGroup!=null&&buddyGroup.getParticipants()!=null) {
            viewOperations.showParticipants(buddyGroup.getParticipants());
        }
    }

    @Override
    public void getGroupInfo(BuddyGroup buddyGroup){
        if(buddyGroup!=null){
            // A null or empty list both take the else branch. For example, three participants give
            // "3 Participants", and zero give " No Participant".
            if(buddyGroup.getParticipants()!=null&&!buddyGroup.getParticipants().isEmpty()){
                viewOperations.showGroupCount(buddyGroup.getParticipants().size()+" Participants");
            }else{
                viewOperations.showGroupCount(" No Participant");
            }
            // The exit label is shown for every non-null group, whatever its participant count.
            viewOperations.showExitLabel(true);
            String createdOn="Created on "+buddyGroup.getCreatedDate();
            // The creator line and the creation date are joined with an HTML <br/> tag rather than
            // a newline.
            viewOperations.showGroupInfo("Group Created By You"+"<br/>"+createdOn);
        }
    }
}
