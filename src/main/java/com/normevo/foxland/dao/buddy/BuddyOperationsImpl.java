/*
 * Each call gets WebServices from RestClient and enqueues a CallbackAdapter that converts the
 * reply to the model the caller reads. getBuddyAndGroups adds one more step: it wraps the caller's
 * callback so the converted GroupsAndBuddies is flattened into one list before the caller sees it.
 */
package com.normevo.foxland.dao.buddy;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.MemberBuddy;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.dao.calendar.Publishable;

import java.util.ArrayList;

/**
 * Calls the club server's buddy endpoints and hands each reply on as the model its caller reads.
 */
public class BuddyOperationsImpl implements BuddyOperations {

    /**
     * The groups and buddies payload: {"buddyGroups": [...], "buddies": [...]}. The list screen
     * takes both kinds of row in one list, groups first.
     */
    static class GroupsAndBuddies {
        /**
         * Either list is null when the payload leaves it out, so toList checks both.
         */
        private ArrayList<BuddyGroup> buddyGroups;
        private ArrayList<MemberBuddy> buddies;

        //groups first, then buddies, as the list shows them
        ArrayList<Object> toList() {
            // The list is typed as Object because it holds both BuddyGroup and MemberBuddy rows.
            // Readers must tell them apart with instanceof. For example, 2 groups and 3 buddies
            // give 5 rows, with the groups at indices 0 and 1.
            ArrayList<Object> list = new ArrayList<>();
            if (buddyGroups != null) {
                list.addAll(buddyGroups);
            }
            if (buddies != null) {
                list.addAll(buddies);
            }
            return list;
        }
    }

    @Override
    public void getBuddyAndGroups(int memberId, final OnFetchData callBack) {
        // The service is fetched on every call, so a change of the club's base URL is picked up.
        RestClient.getWebServices().getBuddiesGroups(memberId)
                .enqueue(new CallbackAdapter(GroupsAndBuddies.class, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        // A failed call, or a payload that does not convert, comes back with a
                        // null payload. The instanceof test is then false, and the invalid
                        // response is passed on unchanged.
                        if (response.getResponse() instanceof GroupsAndBuddies) {
                            response.setResponse(((GroupsAndBuddies) response.getResponse()).toList());
                        }
                        callBack.receivedData(response);
                    }
                }));
    }

    @Override
    public void createBuddyGroup(BuddyGroup buddyGroup, OnFetchData callBack) {
        // A null type leaves the reply's payload as it was parsed, with no conversion to a model.
        RestClient.getWebServices().createBuddyGroup(buddyGroup).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void getEventShareable(Socializable socializable, OnFetchData callBack) {
        // The anonymous TypeToken keeps the generic element type, so each element is converted to
        // Publishable and not left as a plain map.
        RestClient.getWebServices().getSocialEvents(socializable)
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<Publishable>>() {
                }.getType(), callBack));
    }

    @Override
    public void markUnShared(Socializable socializable, OnFetchData callBack) {
        RestClient.getWebServices().markUnshared(socializable).enqueue(new CallbackAdapter(null, callBack));
    }
}
