/*
 * Member search screen used while building an activity reservation. It reuses the shared member
 * search UI with the ACTIVITY search type, hides the additional-guests section, and runs each
 * query through a reservation search request passed in the fragment arguments. Results that arrive
 * valid replace the adapter's list after removeSelf filters them. A goBack() call only sets a
 * flag; the actual back navigation happens on the next onPause.
 */
package com.normevo.foxland.fragments.activities;

import android.os.Bundle;
import android.view.View;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.foxland.fragments.MemberSearchFragment;

import java.util.ArrayList;

/**
 * Activity member search fragment.
 */
public class ActivityMemberSearchFragment extends MemberSearchFragment {

    /**
     * This field is used for determining whether we need to get back.
     */
    private boolean goBack;

    /**
     * This reservationActivitiesMemberSearchRequest is reference member search request.
     */
    private ReservationActivitiesMemberSearchRequest reservationActivitiesMemberSearchRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the superclass onCreate so the base fragment's setup cannot overwrite it.
        searchType = SearchType.ACTIVITY;
        // The request is only read when arguments exist, yet onRequestSearchQuery dereferences it,
        // so callers must pass it under this key.
        if (getArguments() != null) {
            reservationActivitiesMemberSearchRequest = (ReservationActivitiesMemberSearchRequest) getArguments().getSerializable(
                    "activities_member_search_request");
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linAdditionalGuests.setVisibility(View.GONE);
    }

    @Override
    protected void onRequestSearchQuery() {
        // Writes the current text into the shared request object before sending it, so the loader
        // sees the latest query.
        reservationActivitiesMemberSearchRequest.getResActivitiesMemberSearch().setQuery(getSearchText());
        memberManager.loadMembersForActivityReservation(reservationActivitiesMemberSearchRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // An invalid response changes nothing, so the previously shown members stay on
                // screen.
                if (response.isValid()) {
                    members = (ArrayList) response.getResponse();
                    removeSelf(members);
                    recyclerAdapter2.setMembers(members);
                    recyclerAdapter2.notifyDataSetChanged();
                }
            }
        });
    }


    public void goBack() {
        setGoBack(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Back navigation runs here only if goBack() was called earlier. A plain pause leaves the
        // fragment in place.
        if (isGoBack()) {
            onBackPressed();
        }
    }

    public boolean isGoBack() {
        return goBack;
    }

    public void setGoBack(boolean goBack) {
        this.goBack = goBack;
    }
}
