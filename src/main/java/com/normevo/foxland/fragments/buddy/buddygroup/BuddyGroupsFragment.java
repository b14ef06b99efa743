/*
 * Shows a member's buddy groups in a vertical list and routes taps on the list, its header and an
 * options panel to other screens. After the view is inflated and bound, a presenter is created,
 * the adapter is attached and page 1 is requested; results come back through showGroups. Tapping a
 * row's info icon stores that group in selectedGroup and expands the panel. The panel's mute,
 * contact-info, delete and cancel actions then act on that group and collapse the panel. Row taps
 * open a chat screen, passing the row's tag as JSON.
 */
package com.normevo.foxland.fragments.buddy.buddygroup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.BuddyGroupsAdapter;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.apiai.ApiAiChatFragment;
import com.normevo.foxland.fragments.user.BuddiesRosterFragment;

import java.util.ArrayList;

public class BuddyGroupsFragment extends BaseFragment implements BuddyGroupVOperations, View.OnClickListener {

    /**
     * Stored under "KEY_TYPE" for the chat screen: 1 when the tapped row's tag is a BuddyGroup, 2
     * for any other tag.
     */
    public final static int BUDDY_GROUP=1;
    public final static int BUDDY=2;

    @Bind(R.id.rootView)
    RelativeLayout rootView;
    @Bind(R.id.addBuddies)
    ImageView addBuddies;
    @Bind(R.id.txtAddGuests)
    AnyTextView txtAddGuests;
    @Bind(R.id.linHeader)
    LinearLayout linHeader;
    @Bind(R.id.recyclerViewBuddies)
    RecyclerView recyclerViewBuddies;
    @Bind(R.id.txtMute)
    AnyTextView txtMute;
    @Bind(R.id.txtContactInfo)
    AnyTextView txtContactInfo;
    @Bind(R.id.txtDeleteChat)
    AnyTextView txtDeleteChat;
    @Bind(R.id.txtCancel)
    AnyTextView txtCancel;
    @Bind(R.id.linGroupInfo)
    LinearLayout linGroupInfo;

    /**
     * Created in initPresenters. It must exist before initViews runs, because initViews calls
     * getGroups on it.
     */
    BuddyGroupPImpl presenter;

    View view;


    private BuddyGroupsAdapter adapter;
    /**
     * Holds Object rather than BuddyGroup because a row's tag may be something other than a
     * BuddyGroup. The same list is passed to the adapter and cleared by showGroups.
     */
    private ArrayList<Object> buddyGroups = new ArrayList<>();
    /**
     * Set only by an imgInfo tap. The mute and contact-info actions read it, so they assume the
     * info panel was opened first.
     */
    private BuddyGroup selectedGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last argument is false, so the layout is not attached to the container here; the
        // fragment manager adds the returned view itself.
        view = inflater.inflate(R.layout.buddy_groups_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initPresenters must run before initViews. Swapping them would call getGroups on a null
        // presenter.
        initPresenters();
        initViews();
    }

    @Override
    protected void setEventListeners() {
        // Only these five views are registered here. linParent and imgInfo taps reach onClick
        // through the adapter, which is given this fragment in initViews.
        linHeader.setOnClickListener(this);
        txtMute.setOnClickListener(this);
        txtContactInfo.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtDeleteChat.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(linHeader);
        themeManager.applyBoldStyle(txtAddGuests);
        // The add icon is tinted with the theme's secondary font color code.
        themeManager.applyIconsColorFilter(addBuddies,theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.applyPrimaryFontColor(txtAddGuests);
        themeManager.applySecondaryColor(linGroupInfo);
        themeManager.applySecondaryFontColor(txtContactInfo);
        // The delete action uses the palette's accent color, setting it apart from the other panel
        // actions.
        themeManager.applyCustomFontColor(txtDeleteChat,theme.getPalette().getAccentColor().getColorCode());
        themeManager.applySecondaryFontColor(txtCancel);
        themeManager.applySecondaryFontColor(txtMute);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        return new BuddyGroupsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields after the view is torn down, so stale views are not kept
        // past onDestroyView.
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        // Existing right icons are hidden first, then a single add icon is set. It leads to the
        // same roster screen as a header tap.
        topBar.hideRightIcons();
        topBar.setTitle("Group Info");
        topBar.setRightMenuClickListener(R.drawable.ic_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuddyGroupsFragment.this.replaceFragment(BuddiesRosterFragment.newInstance());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.linHeader:
                replaceFragment(BuddiesRosterFragment.newInstance());
                break;
            case R.id.txtMute:
                // Mute status toggles between 1 and 2: a 1 becomes 2, and any other value, such as
                // 0 or 2, becomes 1. The adapter is then told to redraw so the row shows the new
                // state.
                if(selectedGroup.getMuteStatus()==1){
                    selectedGroup.setMuteStatus(2);
                }
                else{
                    selectedGroup.setMuteStatus(1);
                }
                collapse(linGroupInfo);
                adapter.notifyDataSetChanged();
                break;
            case R.id.txtContactInfo:
                // Without a selected group nothing is opened, but the panel still collapses.
                if(selectedGroup!=null){
                    Bundle arguments=new Bundle();
                    BaseFragment groupInfoFragment=BuddyGroupInfoFragment.newInstance();
                    // The group goes to the info screen as a JSON string under "KEY_GROUP", not as
                    // a parcel.
                    arguments.putString("KEY_GROUP",new Gson().toJson(selectedGroup));
                    groupInfoFragment.setArguments(arguments);
                    replaceFragment(groupInfoFragment);
                }
                collapse(linGroupInfo);
                break;
            case R.id.txtDeleteChat:
                // Only the "Okay" callback collapses the panel and shows the deleted message.
                // "Cancel" does nothing, so the panel stays open.
                showInfoDialog("", "Do you want to delete the chat?", "Okay", "Cancel", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        collapse(linGroupInfo);
                        BuddyGroupsFragment.this.showInfoDialog("Group Chat Deleted");
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {

                    }
                });
                break;
            case R.id.txtCancel:
                collapse(linGroupInfo);
                break;
            case R.id.linParent:
                // The row tag is either a whole group or a single buddy
                Bundle pageBundle = new Bundle();
                if(view.getTag() instanceof BuddyGroup){
                    pageBundle.putInt("KEY_TYPE",BUDDY_GROUP);
                }
                else{
                    pageBundle.putInt("KEY_TYPE",BUDDY);
                }
                BaseFragment apiAiChatFragment = ApiAiChatFragment.newInstance();
                // The tag is serialized with Gson whatever its type. The receiver tells a group
                // from a buddy by "KEY_TYPE".
                pageBundle.putString("KEY_GROUP", new Gson().toJson(view.getTag()));
                apiAiChatFragment.setArguments(pageBundle);
                replaceFragment(apiAiChatFragment);
                break;
            case R.id.imgInfo:
                // The cast assumes every imgInfo tag is a BuddyGroup. The label reflects the
                // current status: 1 shows "Un Mute", and anything else shows "Mute".
                selectedGroup=(BuddyGroup)view.getTag();
                if(selectedGroup.getMuteStatus()==1){
                    txtMute.setText("Un Mute");
                }
                else{
                    txtMute.setText("Mute");
                }
                expand(linGroupInfo);
                break;
        }

    }

    /**
     * The list-loading callbacks below are empty. Results only reach the screen through
     * showGroups.
     */
    @Override
    public void loadGroups(ArrayList<BuddyGroup> groups) {

    }

    @Override
    public void loadBuddies(ArrayList<BuddyGroup> groups) {

    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewBuddies.setLayoutManager(layoutManager);
        // The adapter receives the fragment's list and this fragment as its click target, which is
        // how row taps reach onClick.
        adapter=new BuddyGroupsAdapter(getActivity(), getBuddyGroups(),this);
        recyclerViewBuddies.setAdapter(adapter);
        recyclerViewBuddies.setHasFixedSize(true);
        // Requests page 1 for the current member. The list starts empty and fills when showGroups
        // is called.
        presenter.getGroups(getMemberId(),1);
    }

    @Override
    public void showGroups(ArrayList<Object> groups) {
        // A null or empty result leaves the list as it is; otherwise page 1 replaces what the
        // list kept from an earlier view.
        if(groups!=null && !groups.isEmpty()){
            // Clears the list returned by getBuddyGroups before the adapter adds the new items.
            getBuddyGroups().clear();
            adapter.addAll(groups);
        }
    }

    @Override
    public void showBuddies(ArrayList<BuddyGroup> groups) {

    }

    @Override
    public void showGroupDetails(BuddyGroup group) {

    }

    @Override
    public void getArgumentsData() {

    }

    @Override
    public void initPresenters() {
        // Built with the activity and this fragment as its view, so presenter results come back
        // through the methods below.
        presenter=new BuddyGroupPImpl(getActivity(),this);
    }

    @Override
    public void showLoaders() {
        // Delegates to the base fragment's loader, so presenter calls need no knowledge of the
        // base class.
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as an info dialog.
        showInfoDialog(message);
    }

    public ArrayList<Object> getBuddyGroups() {
        return buddyGroups;
    }

    /**
     * Only replaces the field. showGroups later clears whichever list this field then holds.
     */
    public void setBuddyGroups(ArrayList<Object> buddyGroups) {
        this.buddyGroups = buddyGroups;
    }
}
