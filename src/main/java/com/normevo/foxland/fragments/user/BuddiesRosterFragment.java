/*
 * Shows a paged, searchable roster of buddies and lets the user tick buddies to collect them for a
 * new buddy group. After the view is bound, onViewCreated fetches the roster display settings;
 * only a valid settings response builds the adapters in initViews and requests page 1.
 * getMemberRoasters advances pageNo and sends the query, and loadRoasterMembers either replaces
 * the rows (page 1) or appends them, keeping the members field in step with the list adapter.
 * Ticked rows go into participants, which the horizontal MembersAdapter strip shows directly, and
 * the Create Group button passes them on as JSON.
 */
package com.normevo.foxland.fragments.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnDetectScrollListener;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.coredata.MemberBuddy;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.MemberRosterQuery;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.buddy.buddygroup.creategroup.CreateBuddyGroupFragment;
import com.normevo.foxland.model.Alphabets;
import com.normevo.foxland.model.ImageInfo;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.model.User;
import com.normevo.foxland.viewbinders.BuddiesMemberBinder;

import java.util.ArrayList;
import java.util.List;

public class BuddiesRosterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Passed to BuddiesMemberBinder when the roster adapter is built in initViews.
     */
    private static final int SHOW_CHECK_BOX = 1;
    private static final String KEY_MEMBER = "member";
    public static final String KEY_EDIT = "key_edit";
    public static final String KEY_MEMBER_PROPERTIES = "key_member_properties";
    /**
     * Null until the settings request returns. The row binder, the profile screen arguments and
     * loadRosterPicture all read it, so those paths rely on the settings having arrived.
     */
    private MemberProfileProperties memberRoasterProperties;
    private MemberManager memberManager;
    /**
     * One query object, created in onCreate and reused by every roster request; getMemberRoasters
     * overwrites its text and page number before each send.
     */
    MemberRosterQuery memberRoasterQuery = null;
    View view;
    @Bind(R.id.edtSearch)
    AnyEditTextView edtSearch;
    @Bind(R.id.imgSearch)
    ImageView imgSearch;
    @Bind(R.id.listSearch)
    ScrollListenerListView listSearch;
    @Bind(R.id.listMenu)
    ScrollListenerListView listMembers;
    @Bind(R.id.viewScroll)
    ImageView viewScroll;
    @Bind(R.id.linSearch)
    LinearLayout linSearch;
    @Bind(R.id.recyclerMembers)
    RecyclerView recyclerMembers;
    @Bind(R.id.linHorizontal)
    LinearLayout linHorizontal;
    @Bind(R.id.btnAddFriends)
    AnyButtonView btnAddFriends;
    @Bind(R.id.btnCreateGroup)
    AnyButtonView btnCreateGroup;
    @Bind(R.id.viewScroll2)
    ImageView viewScroll2;
    private MembersAdapter membersAdapter;

    private ArrayListAdapter<Alphabets> adapter;
    private ArrayListAdapter<MemberBuddy> adapterRosterMembers;

    private ArrayList<User> listData;
    /**
     * Mirror of the rows held by adapterRosterMembers, kept in step by loadRoasterMembers;
     * manageBuddiesGroups searches it to untick a row.
     */
    ArrayList<MemberBuddy> members = new ArrayList<>();
    /**
     * Page number of the last request sent. 0 means the next request is page 1, because
     * getMemberRoasters increments before sending.
     */
    int pageNo = 0;

    /**
     * True while a roster request is waiting for its response.
     */
    private boolean loadingRoster = false;

    /**
     * @return the participants
     */
    public ArrayList<MemberBuddy> getParticipants() {
        // Returns the field itself, and MembersAdapter reads its rows through this getter.
        return participants;
    }

    /**
     * @param participants the participants to set
     */
    public void setParticipants(ArrayList<MemberBuddy> participants) {
        this.participants = participants;
    }

    /**
     * Buddies ticked in the roster. The same list object is handed to MembersAdapter in initViews,
     * so adding or removing here changes the strip; callers then notify that adapter themselves.
     */
    private ArrayList<MemberBuddy> participants = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so both exist before onViewCreated sends the first request.
        memberRoasterQuery = new MemberRosterQuery();
        memberManager = new MemberManager(getActivity());
    }

    public static BaseFragment newInstance() {
        return new BuddiesRosterFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; ButterKnife.bind then fills the @Bind
        // fields through the ViewBinder, and onDestroyView undoes it.
        view = inflater.inflate(R.layout.fragment_member_roaster_buddies, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set before any data arrives, and the text watcher skips its reload while
        // adapterRosterMembers is still null.
        setEventListeners();
        resetPageIndex();
        // Starts the load chain: settings first, then page 1 of the roster from the settings
        // callback.
        getMemberRoasterProperties(getMemberId());
    }

    private void getMemberRoasterProperties(int memberId) {
        // The loader is hidden at the start of the callback, whatever the response.
        showLoader();
        memberManager.getMemberSettings(memberId, Constants.MEMBER_ROASTER_LIST, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // If the response is invalid or has no properties, initViews never runs, and the
                // roster adapter and the strip adapter stay unset; nor does it for a screen already
                // gone (its views are unbound).
                if (response.isValid() && isAdded()) {
                    memberRoasterProperties = (MemberProfileProperties) response.getResponse();
                    if (memberRoasterProperties != null) {
                        initViews();
                        // An empty search text loads the full roster. With pageNo at 0 from
                        // onViewCreated, this request becomes page 1, which clears and fills the
                        // list.
                        getMemberRoasters("");
                    }
                }
            }
        });
    }

    /*
    Loads the next page of roster members from the server for the given
    search text, using the Member Roster Query.
	 */
    private void getMemberRoasters(final String search) {
        // Both branches set the query text and move pageNo forward by one; they differ only in the
        // text sent. Example: after a reset pageNo is 0, so a search for "ann" sends page 1 with
        // query "ann", and each bottom scroll then sends pages 2, 3 and so on with the same text.
        showLoader();
        // Cleared in the callback whether or not the response is valid, so a failed request does
        // not block later bottom-scroll loads.
        loadingRoster = true;
        if (search != null && !search.isEmpty()) {
            memberRoasterQuery.setQuery(search);
            pageNo++;
            memberRoasterQuery.setPageNumber(pageNo);
        } else {
            memberRoasterQuery.setQuery("");
            pageNo++;
            memberRoasterQuery.setPageNumber(pageNo);

        }
        memberManager.loadMemberRosterItemsBuddies(memberRoasterQuery, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                loadingRoster = false;
                // An invalid response changes nothing except pageNo, which has already moved on.
                if (response.isValid()) {

                    // This local list shadows the members field; loadRoasterMembers adds it to
                    // this.members.
                    ArrayList<MemberBuddy> members = (ArrayList<MemberBuddy>) response.getResponse();
                    loadRoasterMembers(members);

                }
            }

        });
    }

    /*
    load roaster member after api callback
     */
    private void loadRoasterMembers(ArrayList<MemberBuddy> members) {
        // A null page, or an empty page after page 1, leaves the list as it is, but pageNo has
        // already been advanced for that request.
        if (members != null && (members.size() > 0 || pageNo == 1)) {

            // Page 1 replaces everything, since both the field and the adapter are emptied first.
            // Example: page 1 with 20 rows, then page 2 with 20, leaves 40 rows; a new search
            // resets to page 1 and leaves only its own rows.
            if (pageNo == 1) {
                this.members.clear();
                if (adapterRosterMembers != null) {
                    adapterRosterMembers.clearList();
                    adapterRosterMembers.notifyDataSetChanged();
                }
            }
            // Both lists get the same rows in the same order, so positions in members match
            // positions in the adapter.
            this.members.addAll(members);
            adapterRosterMembers.addAll(members);

        }
    }

    /**
     * Runs once per valid settings response. It builds the roster adapter with the loaded
     * properties and connects the strip to the participants list.
     */
    private void initViews() {
        listSearch.setAdapter(adapter);

        adapterRosterMembers = new ArrayListAdapter<>(getActivity(), new ArrayList<MemberBuddy>(),
                new BuddiesMemberBinder(getActivity(), this, false, memberRoasterProperties, SHOW_CHECK_BOX));
        listMembers.setAdapter(adapterRosterMembers);

        // Horizontal and not reversed, so the strip shows participants left to right in the order
        // they were ticked.
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerMembers.setLayoutManager(horizontalLayoutManagaer);

        membersAdapter = new MembersAdapter(getParticipants());
        recyclerMembers.setAdapter(membersAdapter);

        // Lets the RecyclerView skip remeasuring itself when strip items are inserted or removed.
        recyclerMembers.setHasFixedSize(true);
    }

    private void setList(ArrayList<User> list) {
        this.listData = list;
    }

    @Override
    protected void setEventListeners() {
        // Finds the first user whose name starts with the tapped letter and scrolls the member
        // list to it.
        listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Alphabets alphabet = adapter.getItem(position);
                handleSearch(alphabet.getLabel());
            }
        });

        listMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap is acted on only when clickedAgain() returns false, and only then is
                // mLastClickTime stamped with the elapsed-realtime clock.
                if (!clickedAgain()) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Member member = adapterRosterMembers.getItem(position);
                    // The member and the settings travel as JSON strings, with KEY_EDIT false and
                    // the from-roster flag set for the profile screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_MEMBER", new Gson().toJson(member));
                    bundle.putBoolean(KEY_EDIT, false);
                    bundle.putBoolean("KEY_FROM_ROASTER", true);
                    bundle.putString(KEY_MEMBER_PROPERTIES, new Gson().toJson(memberRoasterProperties));
                    MyProfileFragment memberProfileFragment = new MyProfileFragment();
                    memberProfileFragment.setArguments(bundle);
                    replaceFragment(memberProfileFragment);
                }
            }
        });

        listMembers.setOnDetectScrollListener(new OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                // Scrolling up hides the viewScroll image, and scrolling down shows it again.
                viewScroll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDownScrolling() {
                viewScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBottomScrollReached() {
                // Scrolling to the bottom loads the next page for the current search text without
                // resetting pageNo, so the new rows are appended. Nothing is requested while
                // another roster request is pending.
                if (!loadingRoster) {
                    getMemberRoasters(edtSearch.getText().toString().trim());
                }
            }
        });

        imgSearch.setOnClickListener(this);

        // The Done action lets setEditDoneListener run the search from the keyboard.
        edtSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        setEditDoneListener();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the field becomes empty and the roster adapter exists. pageNo
                // goes to 0 and the roster reloads as page 1 with no query, bringing back the full
                // list after a search is erased. Unlike bottom scrolling, it does not wait for a
                // pending request.
                if (s.toString() != null && s.toString().equalsIgnoreCase("") && adapterRosterMembers != null) {
                    pageNo = 0;
                    if (members != null && !members.isEmpty()) {
                        members.clear();
                    }
                    getMemberRoasters("");
                }
            }
        });
        btnAddFriends.setOnClickListener(this);
        btnCreateGroup.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
        // Tints the underline drawable behind the search row, and the search icon, with the
        // theme's font background colour.
        linSearch.setBackground((themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode())));
        themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    private void setEditDoneListener() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either an Enter key or the Done action, and with a key event only its
                // key-down, so one press does not search twice. Returning false leaves the event
                // unconsumed for the editor's default handling.
                if (((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE))
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    hideKeyboard();
                    if (validateSearch()) {
                        // A search from the keyboard restarts at page 1, so results replace the
                        // current rows instead of being appended.
                        resetPageIndex();
                        getMemberRoasters(edtSearch.getText().toString().trim());
                    }
                }
                return false;
            }
        });

    }

    private void handleSearch(String alphabet) {
        // Linear scan in which i counts the users before the match. Example: for names "Ann",
        // "Bob", "Cid" and letter "b", the loop stops at i = 1 and the list scrolls to position 1.
        // No match leaves the list where it is.
        boolean found = false;
        int i = 0;
        for (User user : getListData()) {
            if (user.getName().substring(0, 1).equalsIgnoreCase(alphabet)) {
                found = true;
                break;
            }
            i++;
        }
        if (found) {
            listMembers.smoothScrollToPosition(i);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view. Callbacks that arrive later must not touch those views, which is
        // why the settings callback checks isAdded.
        ButterKnife.unbind(this);
    }


    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        // The top bar shows a fixed title with its right-hand icons hidden.
        topBar.setTitle("Buddies Roster");
        topBar.hideRightIcons();
    }


    @Override
    public void onClick(View v) {
        // Besides the search icon and the two buttons, this handles clicks from roster rows,
        // because initViews passes this fragment to BuddiesMemberBinder; each of those row views
        // carries its member as the tag.
        switch (v.getId()) {
            case R.id.profilePicture:
                Member member = (Member) v.getTag();
                loadRosterPicture(member);
                break;
            case R.id.imgSearch:
                if (validateSearch()) {
                    resetPageIndex();
                    getMemberRoasters(edtSearch.getText().toString().trim());
                }
                break;
            case R.id.txtPhone:
                member = (Member) v.getTag();
                // Dashes are stripped before dialing, e.g. "12-34" becomes "1234".
                dialPhone(member.getPhone().replaceAll("-", "").trim());
                break;
            case R.id.btnCreateGroup:

                // Each participant's member id is copied into its participant id before the list
                // is wrapped in a BuddyGroup and sent to the group screen as JSON under
                // "buddy_group". With no participants, only a dialog is shown.
                if (participants != null && !participants.isEmpty()) {
                    for (MemberBuddy memberBuddy : participants) {
                        memberBuddy.setParticipantId(memberBuddy.getMemberId());
                    }
                    Bundle bundle = new Bundle();
                    BuddyGroup buddyGroup = new BuddyGroup();
                    buddyGroup.setParticipants(participants);
                    bundle.putString("buddy_group", new Gson().toJson(buddyGroup));
                    BaseFragment baseFragment = CreateBuddyGroupFragment.newInstance();
                    baseFragment.setArguments(bundle);
                    replaceFragment(baseFragment);
                } else {
                    showInfoDialog("Please select Members");
                }

                break;
            case R.id.checkBox:
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    // The duplicate check is by member id, so ticking the same buddy from a
                    // reloaded page does not add a second entry. The new entry goes at the end,
                    // which is the position notified and scrolled to.
                    MemberBuddy buddy = (MemberBuddy) checkBox.getTag();
                    buddy.setChecked(true);
                    if (participantIndex(buddy) < 0) {
                        participants.add(buddy);
                        membersAdapter.notifyItemInserted(participants.size() - 1);
                        recyclerMembers.smoothScrollToPosition(participants.size() - 1);
                    }
                    // Redraws the roster so the row reflects its new checked flag.
                    adapterRosterMembers.notifyDataSetChanged();
                } else {
                    MemberBuddy buddy = (MemberBuddy) checkBox.getTag();
                    buddy.setChecked(false);
                    // Found by member id, as on the add: a reloaded row holds a new object for the
                    // same buddy. The index is taken before removal for notifyItemRemoved.
                    int index = participantIndex(buddy);
                    if (index >= 0) {
                        participants.remove(index);
                        membersAdapter.notifyItemRemoved(index);
                    }
                }
                // Runs after both a tick and an untick, so the strip appears with the first
                // participant and hides after the last.
                checkSize();
                break;
            case R.id.txtFamilyMemberEmail:
                member = (Member) v.getTag();
                openEmailApp(member.getEmail());
                break;
            default:
                break;
        }
    }

    private void checkSize() {
        // Changes visibility only when it differs: VISIBLE for one or more participants, GONE for
        // none.
        if (participants.size() > 0) {
            if (linHorizontal.getVisibility() != View.VISIBLE) {
                linHorizontal.setVisibility(View.VISIBLE);
            }
        } else {
            if (linHorizontal.getVisibility() != View.GONE) {
                linHorizontal.setVisibility(View.GONE);
            }
        }
    }

    private boolean validateSearch() {
        // Always true, so every search request goes through.
        return true;
    }

    private int participantIndex(MemberBuddy buddy) {
        // Compares member ids with equals, not object identity, and returns the first match or -1.
        for (int i = 0; i < participants.size(); i++) {
            if (participants.get(i).getMemberId().equals(buddy.getMemberId())) {
                return i;
            }
        }
        return -1;
    }

    public ArrayList<User> getListData() {
        return listData;
    }

    public void setListData(ArrayList<User> listData) {
        this.listData = listData;
    }


    private void resetPageIndex() {
        // The next getMemberRoasters call then requests page 1, which replaces the list.
        this.pageNo = 0;

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    public void loadRosterPicture(Member member) {
        ImageInfo info = new ImageInfo();
        String imageUrl = "";
        if (memberRoasterProperties.isShowPicture()) {
            imageUrl = member.getPictureImage().getImageInfo();
        } else {
            imageUrl = "drawable://" + R.drawable.ic_user_placeholder;
        }
        info.setImageUrl(imageUrl);
        info.setTitle(member.getOnlineName());
        info.setImageDescription("");
        getMainActivity().showImageView(info);
    }

    private void manageBuddiesGroups(MemberBuddy member) {
        // Unticks the first roster row with the same member id and redraws the list. No match,
        // e.g. after a search that dropped that buddy, changes nothing.
        for (MemberBuddy rosterMember : members) {
            if (rosterMember.getMemberId().equals(member.getMemberId())) {
                rosterMember.setChecked(false);
                adapterRosterMembers.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Horizontal strip of ticked buddies, each with a delete icon. It holds the fragment's
     * participants list itself, so it never copies rows and sees every change made through
     * onClick.
     */
    public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MyViewHolder> {

        private List<MemberBuddy> participants;

        public MembersAdapter(List<MemberBuddy> participants) {
            this.participants = participants;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_buddy_member, parent, false);
            return new MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Reads through the fragment's getter, which returns the same list this adapter was
            // built with.
            MemberBuddy buddy = getParticipants().get(position);
            holder.txtName.setText(buddy.getFullName());
            // Without a picture, any pending load for this recycled holder is cancelled and its
            // image cleared, so it never shows the previous buddy's photo.
            if (buddy.getPictureImage() != null && buddy.getPictureImage().getImageInfo() != null) {
                ImageLoader.getInstance().displayImage(buddy.getPictureImage().getImageInfo(), holder.imgViewBuddies);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.imgViewBuddies);
                holder.imgViewBuddies.setImageDrawable(null);
            }
            // The tag lets the click handler below know which buddy this icon belongs to.
            holder.imgDelete.setTag(buddy);
            themeManager.applyIconsColorFilter(holder.imgViewBuddies, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unticks the roster row first, then removes the buddy from participants and
                    // refreshes the whole strip; checkSize hides the strip if this was the last
                    // participant.
                    manageBuddiesGroups((MemberBuddy) v.getTag());
                    participants.remove(v.getTag());
                    notifyDataSetChanged();
                    checkSize();
                }
            });
        }


        @Override
        public int getItemCount() {
            return participants.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView txtName;
            public ImageView imgDelete;
            public ImageView imgViewBuddies;


            /**
             * Looks up the three child views once per holder, so binding does not search the
             * layout again.
             */
            public MyViewHolder(View view) {
                super(view);

                txtName = (TextView) view.findViewById(R.id.txtName);
                imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
                imgViewBuddies = (ImageView) view.findViewById(R.id.imgViewBuddies);

            }
        }

    }

}
