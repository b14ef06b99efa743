/*
 * Specialises the shared member search for tee-time reservations: it takes a
 * ReservationTeeTimeMemberSearch from the fragment arguments, fills in the typed query on each
 * search request, and shows the members the manager returns. A goBack flag defers back navigation
 * until the fragment is next paused.
 */
package com.normevo.foxland.fragments.teetime;

import android.os.Bundle;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.foxland.fragments.MemberSearchFragment;

import java.util.ArrayList;

public class TeeTimeMemberSearchFragment extends MemberSearchFragment {

    private ReservationTeeTimeMemberSearch teetimeReservationMemberSearch;

    private boolean goBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType=SearchType.TEETIME;

        if (getArguments()!=null){
            teetimeReservationMemberSearch=(ReservationTeeTimeMemberSearch) getArguments().getSerializable("teetime_reservation");
        }
    }

    @Override
    protected void onRequestSearchQuery() {
    teetimeReservationMemberSearch.setQuery(getSearchText());
    memberManager.loadMembersForTeeTimeReservation(teetimeReservationMemberSearch, new OnFetchData(){

        @Override
        public void receivedData(Response response) {
            // An invalid response leaves the adapter's current member list untouched.
            if(response.isValid()){
                members=(ArrayList)(response.getResponse());
                recyclerAdapter2.setMembers(members);
                recyclerAdapter2.notifyDataSetChanged();
            }
        }
    });
}


    public boolean isGoBack() {
        return goBack;
    }

    public void setGoBack(boolean goBack) {
        this.goBack = goBack;
    }

    public void goBack(){
        setGoBack(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // goBack only sets the flag; onBackPressed runs here, after the superclass has handled the
        // pause.
        if (isGoBack()){
            onBackPressed();
        }
    }
}
