/*
 * Shows a paged, searchable roster of members along with an A to Z letter list. When the view is
 * created it first requests the member settings, and only when they arrive does it build both
 * adapters and load page 1 through MemberManager. Every load reuses one MemberRosterQuery and
 * bumps pageNo first. Reaching the bottom of the list asks for the next page with the current
 * search text. The search icon or the Done key resets paging, and clearing the text reloads the
 * unfiltered list. Tapping a member opens MyProfileFragment with the member and settings passed as
 * JSON.
 */
package com.normevo.foxland.fragments.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnDetectScrollListener;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.MemberRosterQuery;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.Alphabets;
import com.normevo.foxland.model.ImageInfo;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.model.User;
import com.normevo.foxland.viewbinders.MembersRoastersSearchListBinder;
import com.normevo.foxland.viewbinders.MyProfileFamilyBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that one onClick serves the search icon and also the row views
 * handled by the binders that receive this fragment.
 */
public class MembersRoastersFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key for the settings JSON handed to MyProfileFragment.
     */
    public static final String KEY_MEMBER_PROPERTIES = "key_member_properties";
    public static final String KEY_EDIT = "key_edit";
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
    /**
     * Users scanned by handleSearch for the first-letter jump. The field stays null until
     * setListData is called, and while it is null letter taps do nothing.
     */
    private ArrayList<User> listData;
    private ArrayListAdapter<Alphabets> adapter;
    private ArrayListAdapter<Member> adapterRosterMembers;
    private MemberManager memberManager;
    /**
     * Settings from getMemberSettings, null until that response arrives. They go to the member row
     * binder, into the profile bundle, and to loadRosterPicture, which reads them without a null
     * check.
     */
    private MemberProfileProperties memberRoasterProperties;

    /**
     * A single query object is shared by every roster request, and its text and page number are
     * overwritten before each load.
     */
    MemberRosterQuery memberRoasterQuery = null;

    /**
     * Mirrors the rows added to adapterRosterMembers. pageNo is the last page requested and
     * loadedPageNo the last page whose response arrived, so after a reset to 0 the next request
     * sends page 1.
     */
    ArrayList<Member> members = new ArrayList<>();
    int pageNo = 0;
    private int loadedPageNo = 0;
    private static final String KEY_MEMBER = "member";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both objects are created here, before onViewCreated starts the first request with them.
        memberRoasterQuery = new MemberRosterQuery();
        memberManager = new MemberManager(getActivity());
    }

    public static BaseFragment newInstance() {
        return new MembersRoastersFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_roaster, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEventListeners();

        // The roster is not loaded directly. Loading waits for the settings response, because the
        // member adapter needs the settings.
        getMemberRoasterProperties(getMemberId());

    }

    private void getMemberRoasterProperties(int memberId) {
        showLoader();
        memberManager.getMemberSettings(memberId, Constants.MEMBER_ROASTER_LIST, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    memberRoasterProperties = (MemberProfileProperties) response.getResponse();

                    // The null checks skip setup when the response arrives after onDestroyView has
                    // unbound the views.
                    if (memberRoasterProperties != null && listSearch != null && listMembers != null) {
                        initViews();
                        // The list is new and empty, so paging starts again from page 1.
                        resetPageIndex();
                        getMemberRoasters("");
                    }
                }
            }
        });
    }

    // Requests the next page of roster members for the given query
    private void getMemberRoasters(String query) {

        showLoader();
        // Both branches advance the page the same way and differ only in the query text, with null
        // sent as an empty query.
        if (query == null || query.isEmpty()) {
            memberRoasterQuery.setQuery("");
            pageNo = pageNo + 1;
            memberRoasterQuery.setPageNumber(pageNo);
        } else {
            memberRoasterQuery.setQuery(query);
            pageNo = pageNo + 1;
            memberRoasterQuery.setPageNumber(pageNo);
        }
        // Captured so each response records the page it asked for. With pages 2 and 3 in flight,
        // each callback sets loadedPageNo to its own number, not to the current pageNo.
        final int requestedPage = pageNo;
        memberManager.loadMemberRosterItems(memberRoasterQuery, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    ArrayList<Member> page = (ArrayList<Member>) response.getResponse();
                    loadedPageNo = requestedPage;
                    loadRoasterMembers(page);
                }
            }
        });
    }

    /**
     * Page 1 replaces both members and the adapter's list, and later pages append to them. A null
     * response, or an empty page after page 1, leaves both unchanged. Needs initViews to have run
     * first, because adapterRosterMembers is used without a null check.
     */
    private void loadRoasterMembers(ArrayList<Member> page) {


        if (page != null && (page.size() > 0 || loadedPageNo == 1)) {
            if (loadedPageNo == 1) {
                members.clear();
                if (adapterRosterMembers != null) {
                    adapterRosterMembers.clearList();
                    adapterRosterMembers.notifyDataSetChanged();
                }

            }
            members.addAll(page);
            adapterRosterMembers.addAll(page);
        }
    }

    /**
     * Must run before any roster page is loaded, because loadRoasterMembers adds to
     * adapterRosterMembers without checking it.
     */
    private void initViews() {

        adapter = new ArrayListAdapter<Alphabets>(getActivity(), loadSearchInfo(),
                new MembersRoastersSearchListBinder(getActivity(), this));
        listSearch.setAdapter(adapter);
        // The member adapter starts empty, and its binder gets the settings and this fragment.
        adapterRosterMembers = new ArrayListAdapter<Member>(getActivity(), new ArrayList<Member>(), new MyProfileFamilyBinder(getActivity(), this, false, memberRoasterProperties));
        listMembers.setAdapter(adapterRosterMembers);
    }

    private void setList(ArrayList<User> list) {
        listData = list;
    }

    /**
     * Builds the 26 entries A to Z in order. The letter click handler reads only each entry's
     * label.
     */
    private List<Alphabets> loadSearchInfo() {
        List<Alphabets> list = new ArrayList<Alphabets>();
        list.add(new Alphabets("1", "A"));
        list.add(new Alphabets("2", "B"));
        list.add(new Alphabets("3", "C"));
        list.add(new Alphabets("4", "D"));
        list.add(new Alphabets("5", "E"));
        list.add(new Alphabets("6", "F"));
        list.add(new Alphabets("7", "G"));
        list.add(new Alphabets("8", "H"));
        list.add(new Alphabets("1", "I"));
        list.add(new Alphabets("1", "J"));
        list.add(new Alphabets("1", "K"));
        list.add(new Alphabets("1", "L"));
        list.add(new Alphabets("1", "M"));
        list.add(new Alphabets("1", "N"));
        list.add(new Alphabets("1", "O"));
        list.add(new Alphabets("1", "P"));
        list.add(new Alphabets("1", "Q"));
        list.add(new Alphabets("1", "R"));
        list.add(new Alphabets("1", "S"));
        list.add(new Alphabets("1", "T"));
        list.add(new Alphabets("1", "U"));
        list.add(new Alphabets("1", "V"));
        list.add(new Alphabets("1", "W"));
        list.add(new Alphabets("1", "X"));
        list.add(new Alphabets("1", "Y"));
        list.add(new Alphabets("1", "Z"));
        return list;
    }

    private void bindViews() {

    }

    @Override
    protected void setEventListeners() {
        listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped letter's label becomes the first-letter search in handleSearch.
                Alphabets alphabet = adapter.getItem(position);

                handleSearch(alphabet.getLabel());
            }
        });

        listMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is handled only when clickedAgain returns false, and the time of a
                // handled tap is stored in mLastClickTime.
                if (!clickedAgain()) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Member member = adapterRosterMembers.getItem(position);
                    Bundle bundle = new Bundle();
                    // Bundles carry the member and the settings as Gson JSON strings, with edit
                    // mode off and the from-roster flag on.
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
                // The scroll indicator is hidden while scrolling up and shown while scrolling
                // down.
                viewScroll.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onDownScrolling() {
                viewScroll.setVisibility(View.VISIBLE);

            }

            @Override
            public void onBottomScrollReached() {
                // Paging is not reset here, so the next page is requested with the same trimmed
                // search text and appended by loadRoasterMembers.
                getMemberRoasters(edtSearch.getText().toString().trim());
            }
        });

        imgSearch.setOnClickListener(this);

        // Done is set as the keyboard action so that setEditDoneListener receives IME_ACTION_DONE.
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

                // Runs only when the text is empty and initViews has created the member adapter.
                // With pageNo at 0 the request is for page 1, and the adapter itself is cleared
                // when that page arrives.
                if(s.toString()!=null && s.toString().equalsIgnoreCase("") && adapterRosterMembers != null){
                    pageNo = 0;
                    if(members !=null && !members.isEmpty()){
                        members.clear();
                    }

                    getMemberRoasters("");
                }

            }
        });

    }

    @Override
    protected void applyFragmentTheme() {
        Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
        // Both the underline background and the search icon are tinted with the theme's font
        // background color.
        linSearch.setBackground(themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
        themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

    }

    private void setEditDoneListener() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the Enter key on key-down only, or the Done action with no event, so a
                // key's down and up do not search twice. Returning false leaves the editor's own
                // action handling in place.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
                        (actionId == EditorInfo.IME_ACTION_DONE))
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    hideKeyboard();
                    if (validateSearch()) {
                        // Resetting to 0 makes this search request page 1, which replaces the
                        // current list.
                        resetPageIndex();
                        getMemberRoasters(edtSearch.getText().toString().trim());
                    }
                }
                return false;
            }
        });
    }

    /**
     * Counts the users before the first one whose name starts with the letter, ignoring case, and
     * scrolls listMembers to that count. For names Adam, Bea and Carl, the letter C gives a count
     * of 2. Each name needs at least one character for substring(0, 1).
     */
    private void handleSearch(String alphabet) {
        if (getListData() == null) {
            return;
        }
        int count = 0;
        boolean contains = false;
        for (User user : getListData()) {
            if (user.getName().substring(0, 1).equalsIgnoreCase(alphabet)) {
                contains = true;
                break;
            } else {
                count++;
            }
        }

        if (contains == true) {
            listMembers.smoothScrollToPosition(count);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(MembersRoastersFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which the settings callback checks before
        // building the views.
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        // The top bar title is replaced only when the main activity has a title.
        if (getMainActivity().getTitleText() != null) {
            customTopBar.setTitle(getMainActivity().getTitleText());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Apart from imgSearch, these ids belong to views outside this fragment's bound
            // fields. Each case expects the clicked view's tag to hold its Member.
            case R.id.profilePicture: {
                Member member = (Member) v.getTag();
                loadRosterPicture(member);
                break;
            }
            case R.id.imgSearch: {
                if (validateSearch()) {
                    resetPageIndex();
                    getMemberRoasters(edtSearch.getText().toString().trim());
                }
                break;
            }
            case R.id.txtPhone: {
                Member member = (Member) v.getTag();
                // Dashes are stripped before dialing, so "12-34-56" becomes "123456".
                dialPhone(member.getPhone().replaceAll("-", "").trim());
                break;
            }
            case R.id.txtFamilyMemberEmail: {
                Member member = (Member) v.getTag();
                openEmailApp(member.getEmail());
                break;
            }
        }
    }

    private boolean validateSearch() {
        return true;
    }

    public ArrayList<User> getListData() {
        return listData;
    }

    public void setListData(ArrayList<User> listData) {
        this.listData = listData;
    }

    /**
     * With pageNo at 0, the next getMemberRoasters call requests page 1.
     */
    private void resetPageIndex() {
        pageNo = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When the settings hide pictures, or the member has none, a bundled drawable URI is shown
     * instead of the member's own image.
     */
    public void loadRosterPicture(Member member) {

        ImageInfo imageInfo = new ImageInfo();
        String url = "";
        // The member's own image is used only when the settings allow pictures and the member has
        // one. Otherwise the URL names the placeholder drawable by its resource id.
        if (memberRoasterProperties.isShowPicture() && member.getPictureImage() != null) {
            url = member.getPictureImage().getImageInfo();
        } else {
            url = "drawable://" + R.drawable.ic_user_placeholder;
        }
        imageInfo.setImageUrl(url);
        imageInfo.setTitle(member.getOnlineName());
        imageInfo.setImageDescription("");

        // The picture, titled with the member's online name, opens in the main activity's image
        // view.
        getMainActivity().showImageView(imageInfo);
    }

}
