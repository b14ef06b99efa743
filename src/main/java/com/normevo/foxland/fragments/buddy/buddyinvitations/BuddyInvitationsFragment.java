/*
 * Fragment that lists pending buddy invitations and lets the user accept or reject them.
 * onCreateView inflates the layout and binds the RecyclerView. onViewCreated then builds the
 * adapter over the invitations list before creating the presenter, which requests the current
 * member's invitations. The presenter reports back through the view callbacks, chiefly
 * showAllInvitations, which appends to the adapter. Accept and Reject clicks arrive in onClick,
 * where each button's tag carries the Invitation to remove from the list.
 */
package com.normevo.foxland.fragments.buddy.buddyinvitations;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.adapters.BuddiesInvitationsAdapter;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.buddy.Buddy;
import com.normevo.foxland.dao.buddy.Invitation;
import com.normevo.foxland.fragments.abstracts.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BuddyInvitationsFragment extends BaseFragment implements BuddyInvitationsVOperations, View.OnClickListener {

    View view;
    SwipeRefreshLayout swipeToRefresh;
    BuddyInvitationsPImpl presenter;
    @Bind(R.id.recyclerBuddiesInviatations)
    RecyclerView recyclerBuddiesInviatations;
    private ArrayList<Buddy> buddies;
    /**
     * Created eagerly so the adapter built in iniViews gets a non-null list. The click handlers
     * remove entries from this list and notify the adapter by index.
     */
    private ArrayList<Invitation> invitations = new ArrayList<Invitation>();
    private BuddiesInvitationsAdapter buddiesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.buddy_invitations_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // iniViews must run before initPresenters. Presenter callbacks such as showAllInvitations
        // use buddiesAdapter, which iniViews creates.
        iniViews();
        initPresenters();
    }

    private void iniViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerBuddiesInviatations.setLayoutManager(layoutManager);
        // The fragment itself is the adapter's third argument. This is how btnAccept and btnReject
        // clicks from rows can reach onClick.
        buddiesAdapter = new BuddiesInvitationsAdapter(getActivity(), getInvitations(), this);
        recyclerBuddiesInviatations.setAdapter(buddiesAdapter);
        // Declares that item changes never resize the RecyclerView itself, so adding or removing
        // rows skips a full relayout of its size.
        recyclerBuddiesInviatations.setHasFixedSize(true);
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
        return new BuddyInvitationsFragment();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind, which nulls recyclerBuddiesInviatations once the view is
        // gone.
        ButterKnife.unbind(this);
    }


    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        topBar.setTitle("Buddy Invitations");
        topBar.hideRightIcons();
    }

    @Override
    public void onClick(final View v) {
        // The button's tag holds its Invitation. For example, a tag at index 2 gives
        // notifyItemRemoved(2) and then removal of that object. A tag not in the list gives
        // indexOf of -1.
        switch (v.getId()) {
            case R.id.btnAccept:
                buddiesAdapter.notifyItemRemoved(getInvitations().indexOf(v.getTag()));
                getInvitations().remove(v.getTag());
                break;
            case R.id.btnReject:
                // Reject asks for confirmation first. Only the first callback, tied to "Okay",
                // removes the invitation, while the "Cancel" callback does nothing. v is final so
                // the inner callback can read its tag later.
                showInfoDialog("", "Do you want to reject buddy request?", "Okay", "Cancel",
                        new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                buddiesAdapter.notifyItemRemoved(getInvitations().indexOf(v.getTag()));
                                getInvitations().remove(v.getTag());
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                            }
                        });

                break;
        }
    }

    @Override
    public void getArgumentsData() {

    }

    @Override
    public void initPresenters() {
        presenter = new BuddyInvitationsPImpl(getActivity(), this);
        // getMemberId comes from BaseFragment. Results come back asynchronously through the view
        // callbacks below.
        presenter.getAllInvitations(getMemberId());
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    public ArrayList<Buddy> getBuddies() {
        return buddies;
    }

    public void setBuddies(ArrayList<Buddy> buddies) {
        this.buddies = buddies;
    }

    @Override
    public void showAllInvitations(@NotNull List<Invitation> invitations) {
        // A null list is ignored. The cast requires the presenter to pass an ArrayList; any other
        // List type throws ClassCastException.
        if(invitations != null) buddiesAdapter.addAll((ArrayList<Invitation>) invitations);
    }

    @Override
    public void removeInvitation(@NotNull Buddy buddy) {

    }

    @Override
    public void feedNotFound() {

    }

    public ArrayList<Invitation> getInvitations() {
        return invitations;
    }

    public void setInvitations(ArrayList<Invitation> invitations) {
        this.invitations = invitations;
    }
}
