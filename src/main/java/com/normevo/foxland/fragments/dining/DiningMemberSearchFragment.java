/*
 * Runs the member search for dining reservations. A DiningReservationMemberSearch is built once in
 * the constructor with an empty query and the parent's MAX_RECORDS, and each search request reuses
 * it with the current search text.
 */
package com.normevo.foxland.fragments.dining;

import android.os.Bundle;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.foxland.fragments.MemberSearchFragment;

import java.util.ArrayList;

public class DiningMemberSearchFragment extends MemberSearchFragment {

    private DiningReservationMemberSearch diningReservationMemberSearch;

    public DiningMemberSearchFragment() {
        diningReservationMemberSearch = new DiningReservationMemberSearch("", MAX_RECORDS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchType = SearchType.DINNING;
    }


    /**
     * on request search query
     */
    @Override
    protected void onRequestSearchQuery() {
        diningReservationMemberSearch.setQuery(getSearchText());
        memberManager.loadMembersForDiningReservation(diningReservationMemberSearch, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // A valid response replaces members, passes the list through removeSelf and
                // redraws the adapter; an invalid one leaves the current list on screen.
                if (response.isValid()) {
                    members = (ArrayList) response.getResponse();
                    removeSelf(members);
                    recyclerAdapter2.setMembers(members);
                    recyclerAdapter2.notifyDataSetChanged();
                }
            }
        });
    }
}
