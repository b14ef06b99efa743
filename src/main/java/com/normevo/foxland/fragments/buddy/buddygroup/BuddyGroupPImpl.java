/*
 * Presenter for the buddy and group list screen, reporting to a BuddyGroupVOperations view.
 * getGroups shows the view's loader and asks BuddyManager for the member's buddies and groups.
 * When the callback fires, it hides the loader and, for a valid response, hands the raw list to
 * showGroups.
 */
package com.normevo.foxland.fragments.buddy.buddygroup;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.buddy.Buddy;
import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.dao.buddy.BuddyManager;
import com.normevo.foxland.dao.buddy.Participant;

import java.util.ArrayList;

public class BuddyGroupPImpl implements BuddyGroupPOperations {

    private final Context context;
    private final BuddyGroupVOperations viewOperations;
    /**
     * Built once in the constructor from the same context and used for each fetch.
     */
    BuddyManager buddyGroupManager;

    public BuddyGroupPImpl(final Context context, final BuddyGroupVOperations viewOperations) {
        this.context = context;
        this.viewOperations = viewOperations;
        buddyGroupManager = new BuddyManager(context);
    }

    @Override
    public void getBuddies(int memberId) {

    }

    @Override
    public void getGroups(int memberId, int role) {
        viewOperations.showLoaders();
        buddyGroupManager.getBuddyAndGroups(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The loader is hidden before the validity check, so it also closes on an invalid
                // response. An invalid response is then dropped without a message to the view.
                viewOperations.hideLoaders();
                if (response.isValid()) {
                    // Unchecked cast of the response payload to a list. Its items stay untyped
                    // Objects when passed to showGroups.
                    ArrayList<Object> responseObject =(ArrayList<Object>)response.getResponse();
                    viewOperations.showGroups(responseObject);

                }
            }
        });
    }

    @Override
    public void addBuddies(int memberId, ArrayList<Buddy> buddies) {

    }

    @Override
    public void addBuddiesInGroups(ArrayList<BuddyGroup> buddyGroups, ArrayList<Buddy> buddies) {

    }

    @Override
    public void getGroupDetails(int memberId, int groupId) {

    }

    /**
     * Builds a participant from i alone; memberId and buddyGroup are not read. Example: i = 4
     * gives name "Participant 4", id 4, admin and buddy both true, while i = 3 gives both false.
     */
    private Participant getParticipant(int i, int memberId, BuddyGroup buddyGroup) {
        Participant participant = new Participant();
        participant.setName("Participant " + i);
        participant.setId(i);
        participant.setAdmin(i % 2 == 0);
        participant.setBuddy(i % 2 == 0);
        participant.setImage(null);
        return participant;
    }

    @Override
    public void updateGroup(BuddyGroup buddyGroup) {

    }

    @Override
    public void createGroup(int memberId, BuddyGroup buddyGroup) {

    }



}
