/*
 * Lists the concierge requests for the current member id and offers a top-bar button that opens
 * the new-request screen. onCreate creates the ConciergeRequestManager, and onCreateView inflates
 * the layout and binds the RecyclerView. onViewCreated then configures the RecyclerView and starts
 * an asynchronous fetch. The fetch callback hands a valid result to loadData, which installs a
 * fresh adapter over the returned list.
 */
package com.normevo.foxland.fragments.myrequests;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.adapters.ConciergeRequestsAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.conciergerequests.ConciergeRequest;
import com.normevo.foxland.dao.conciergerequests.ConciergeRequestManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

public class MyRequestsFragment extends BaseFragment implements View.OnClickListener {

    View view;

    @Bind(R.id.listRecyclerRequests)
    RecyclerView listRecyclerRequests;

    private ConciergeRequestsAdapter adapterConciergeRequests;
    ConciergeRequestManager conciergeRequestManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is created in onCreate so it exists before onViewCreated starts the fetch.
        conciergeRequestManager = new ConciergeRequestManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_requests, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        getRequests();
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerRequests.setLayoutManager(linearLayoutManager);
        listRecyclerRequests.addItemDecoration(new VerticalSpaceItemDecoration(1));
    }

    /**
     * A null or empty result returns early. This leaves any earlier adapter in place, or none on
     * the first load, so the list is not cleared.
     */
    private void loadData(ArrayList<ConciergeRequest> conciergeRequests) {
        if (conciergeRequests == null || conciergeRequests.isEmpty()) {
            return;
        }
        // Each load replaces any previous adapter with a new one built over this list and given
        // the fragment itself.
        adapterConciergeRequests = new ConciergeRequestsAdapter(getActivity(), conciergeRequests, this);
        listRecyclerRequests.setAdapter(adapterConciergeRequests);
        adapterConciergeRequests.notifyDataSetChanged();
    }

    private void getRequests() {
        ConciergeRequest conciergeRequest = new ConciergeRequest();
        conciergeRequest.setMemberId(getMemberId());

        // The loader stays up until the callback runs. The callback hides it before any other
        // check, so it is dismissed even when the view is gone or the response is invalid.
        showLoader();
        conciergeRequestManager.getRequests(conciergeRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // onDestroyView's unbind nulls this field, so a response arriving after the view
                // is destroyed is dropped here instead of touching a released RecyclerView.
                if (listRecyclerRequests == null) {
                    return;
                }
                if (response.isValid()) {
                    // response.getResponse() must hold an ArrayList, otherwise this cast throws
                    // ClassCastException.
                    loadData((ArrayList<ConciergeRequest>) response.getResponse());
                }
            }
        });
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        return new MyRequestsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.setRightMenuClickListener(R.drawable.ic_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(CreateNewRequestFragment.newInstance());
            }
        });
        // The title is set only when the main activity supplies one; otherwise the top bar keeps
        // its current title.
        if (getMainActivity().getTitleText() != null) {
            topBar.setTitle(getMainActivity().getTitleText());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
