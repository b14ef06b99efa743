/*
 * Shows a buddy group's details: a vertical list of its participants, a participant count,
 * creation info rendered from HTML, and an exit label that asks for confirmation. The group
 * arrives as a JSON string under the argument key KEY_GROUP and is parsed with Gson in
 * onViewCreated. A BuddyGroupInfoPImpl presenter is then created and asked for the group's info.
 * The fragment implements BuddyGroupInfoVOperations, whose methods update these views and show
 * loaders and messages. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package com.normevo.foxland.fragments.buddy.buddygroup;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.BuddyGroupParticipantsAdapter;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.coredata.MemberBuddy;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.dao.buddy.Participant;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.buddy.buddygroup.groupinfo.BuddyGroupInfoPImpl;

import java.util.ArrayList;

public class BuddyGroupInfoFragment extends BaseFragment implements BuddyGroupInfoVOperations , View.OnClickListener{

    View view;
    @Bind(R.id.txtParticipantsCount)
    AnyTextView txtParticipantsCount;
    @Bind(R.id.linParticipantsCount)
    LinearLayout linParticipantsCount;
    @Bind(R.id.recyclerViewBuddies)
    RecyclerView recyclerViewBuddies;
    @Bind(R.id.txtExit)
    AnyTextView txtExit;
    @Bind(R.id.txtCreationDate)
    AnyTextView txtCreationDate;
    @Bind(R.id.linExit)
    LinearLayout linExit;
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    private BuddyGroupParticipantsAdapter adapter;
    private BuddyGroupInfoPImpl presenter;
    private ArrayList<Participant> participants = new ArrayList<>();
    private BuddyGroup buddyGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.buddy_group_info_fragment, container, false);
        // Must run before any bound field is touched, since the steps in onViewCreated read these
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews reads buddyGroup, which getArgumentsData sets, and calls
        // presenter, which initPresenters sets, so both must run first.
        getArgumentsData();
        initPresenters();
        initViews();
    }

    @Override
    protected void setEventListeners() {
        // Only txtExit gets a click listener here, so onClick only ever sees that id.
        txtExit.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        // The count label takes the primary pair of theme colours and the exit label the accent
        // pair.
        themeManager.applyPrimaryColor(txtParticipantsCount);
        themeManager.applyPrimaryFontColor(txtParticipantsCount);
        themeManager.applyAccentColor(txtExit);
        themeManager.applyAccentFontColor(txtExit);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        return new BuddyGroupInfoFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        topBar.setTitle("Group Info");
        topBar.hideRightIcons();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtExit:
                // The dialog has an empty title. The first callback goes with Okay and calls the
                // fragment's onBackPressed. The second goes with Cancel and does nothing, so the
                // dialog just closes.
                showInfoDialog("", "Do you want to leave this group?", "Okay", "Cancel", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        BuddyGroupInfoFragment.this.onBackPressed();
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
    public void initViews() {
        // The list is set up only when the parsed group has at least one participant. Otherwise
        // adapter stays null and recyclerViewBuddies gets no layout manager or adapter.
        if(buddyGroup.getParticipants()!=null && !buddyGroup.getParticipants().isEmpty()) {
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerViewBuddies.setLayoutManager(layoutManager);
            // The adapter starts from the group's own participant list and is handed this fragment
            // as its third argument.
            adapter = new BuddyGroupParticipantsAdapter(getActivity(), buddyGroup.getParticipants(), this);
            recyclerViewBuddies.setAdapter(adapter);
            // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
            // re-measuring itself on updates.
            recyclerViewBuddies.setHasFixedSize(true);
        }
        // Runs whether or not the list was built, passing the group parsed from the arguments.
        presenter.getGroupInfo(getBuddyGroup());
    }

    @Override
    public void showParticipants(ArrayList<MemberBuddy> participants) {
        // Null or empty lists are ignored. Otherwise the buddies are appended to the adapter
        // created in initViews.
        if(participants!=null && !participants.isEmpty()){
            adapter.addAll(participants);
        }
    }

    @Override
    public void removeBuddy() {

    }

    @Override
    public void showGroupCount(String count) {
        txtParticipantsCount.setText(count);
    }

    @Override
    public void showExitLabel(boolean showExitLabel) {
        // GONE rather than INVISIBLE, so the hidden label takes no space in the layout.
        if(showExitLabel){
            txtExit.setVisibility(View.VISIBLE);
        }else{
            txtExit.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGroupInfo(String creationInfoHtml) {
        // FROM_HTML_MODE_LEGACY exists only from API 24 (N). Older versions need the one-argument
        // form, which is deprecated from N on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtCreationDate.setText(Html.fromHtml(creationInfoHtml, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtCreationDate.setText(Html.fromHtml(creationInfoHtml));
        }
    }

    @Override
    public void getArgumentsData() {
        // Gson returns null for a null string, so an absent KEY_GROUP leaves buddyGroup null.
        String buddyGroup =getArguments().getString("KEY_GROUP");
        setBuddyGroup(new Gson().fromJson(buddyGroup, BuddyGroup.class));
    }

    @Override
    public void initPresenters() {
        // The presenter gets the hosting activity as its context and this fragment as the view it
        // reports to.
        presenter = new BuddyGroupInfoPImpl(getActivity(),this);
    }

    @Override
    public void showLoaders() {
        // Maps the interface's loader methods onto BaseFragment's showLoader and hideLoader.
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

    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(ArrayList<Participant> participants) {
        this.participants = participants;
    }

    public BuddyGroup getBuddyGroup() {
        return buddyGroup;
    }

    public void setBuddyGroup(BuddyGroup buddyGroup) {
        this.buddyGroup = buddyGroup;
    }
}
