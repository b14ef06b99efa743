/*
 * Shows a pull-to-refresh list of member locations and lets the user filter it by venue and by a
 * from/to time before searching again. onCreate builds the MemberManager and the slide animations,
 * onCreateView inflates and binds the views, and onViewCreated sets up the list adapter, requests
 * venues and fills the time picker. Once a non-empty venue list arrives, the first location fetch
 * runs. The chosen venue ids, the two time indices and the fromPicker flag are shared by the click
 * handler, the single picker used for both From and To, and getMemberLocations. Tapping a row
 * opens ClubActivityDetailFragment with that location passed as JSON.
 */
package com.normevo.foxland.fragments.clubactivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.MemberLocation;
import com.normevo.foxland.dao.member.model.MemberTrackerCriteria;
import com.normevo.foxland.dao.tracker.model.Venue;
import com.normevo.foxland.dialogs.ClubActivityLocationsDialog;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.ClubActivityBinder;

import java.util.ArrayList;
import java.util.Timer;

public class ClubActivityFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These are the placeholder labels for the time fields, and resetting or clearing a time
     * writes them back. getMemberLocations sends whatever the labels show, so with no time chosen
     * these strings go out as the starting and ending times.
     */
    private static final String FROM = "From";
    private static final String TO = "To";
    /**
     * Bundle key under which a tapped MemberLocation is passed, as JSON, to the detail fragment.
     */
    public static final String KEY_MEMBER_LOCATION = "member_location";
    @Bind(R.id.txtInfo)
    TextView txtInfo;
    /**
     * Bound to the layout id listMenu, not to an id with the field's name.
     */
    @Bind(R.id.listMenu)
    ScrollListenerListView listMembers;
    @Bind(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    private ArrayListAdapter<MemberLocation> adapterMemberLocations;
    /**
     * Cancelled in onDestroyView when non-null.
     */
    private Timer timer;
    @Bind(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;
    @Bind(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @Bind(R.id.txtSearchQuery)
    AnyTextView txtSearchQuery;
    @Bind(R.id.linSeach)
    LinearLayout linSeach;
    @Bind(R.id.btnRemoveFilter)
    AnyButtonView btnRemoveFilter;
    @Bind(R.id.txtEventLocation)
    AnyTextView txtLocation;
    @Bind(R.id.imgCrossLocation)
    ImageView imgCrossLocation;
    @Bind(R.id.linEventLocations)
    RelativeLayout linEventLocations;
    @Bind(R.id.txtFrom)
    AnyTextView txtFrom;
    @Bind(R.id.imgCrossFrom)
    ImageView imgCrossFrom;
    @Bind(R.id.linFrom)
    RelativeLayout linFrom;
    @Bind(R.id.txtTo)
    AnyTextView txtTo;
    @Bind(R.id.imgCrossTo)
    ImageView imgCrossTo;
    @Bind(R.id.linTo)
    RelativeLayout linTo;
    @Bind(R.id.txtSearch)
    AnyButtonView txtSearch;
    @Bind(R.id.linH2Dialog)
    LinearLayout linH2Dialog;
    /**
     * Picker positions last chosen for each end of the range. Each is 0 after a reset or a tap on
     * its cross icon.
     */
    private int selectedFromTimeIndex;
    private int selectedToTimeIndex;
    /**
     * Labels returned by Utilities.getTimeLapses. Picker value n displays and selects time[n].
     */
    private String[] time;
    private String timeSelected;
    /**
     * Set by the locations dialog callback. resetFilters clears the three ids but leaves this
     * reference as it is.
     */
    Venue selectedVenue = null;
    @Bind(R.id.linUpComingEventsSearch)
    LinearLayout linUpComingEventsSearch;
    @Bind(R.id.linSearchBar)
    LinearLayout linSearchBar;
    View view;
    private ArrayList<MemberLocation> memberLocations = new ArrayList<MemberLocation>();
    private MemberManager memberManager;
    /**
     * Filter ids copied from the chosen venue. A value of 0 in all three is what resetFilters
     * restores, together with the All Venues label.
     */
    private int moduleId = 0;
    private int venueTypeId = 0;
    private int venueId = 0;
    /**
     * Starts empty so the size checks work before loadVenues answers. It is replaced only by a
     * non-empty list.
     */
    private ArrayList<Venue> venuesList = new ArrayList<Venue>();
    /**
     * Which label the shared picker currently edits: true for From, false for To.
     */
    private boolean fromPicker = true;
    private Animation animSlideIn, animSlideInBottom, animSlideOutBottom, animSlideOut;
    private boolean searchBarVisible = false;
    private static final String ALL_VENS = "All Venues";
    /**
     * Blocks a second locations dialog from opening. It is reset only when the dialog reports a
     * null item.
     */
    private boolean showingDialog = false;

    /**
     * The manager and the animations are created before the view exists, so onViewCreated and the
     * click handlers can use them straight away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
        animSlideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        animSlideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_club_activity, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The order of these calls matters. initViews creates the adapter that loadMemberLocations
     * writes into, and the answer to getVenues can trigger that write, so the adapter must exist
     * first.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        getVenues();
        populateTimePicker();
    }

    /**
     * This fragment is the single click listener for all eight clickable views, and onClick routes
     * on the view id.
     */
    @Override
    protected void setEventListeners() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because getMemberLocations shows the
                // fragment's own loader instead. The refresh reuses whichever venue and times are
                // currently selected.
                swipeToRefresh.setRefreshing(false);
                getMemberLocations(moduleId, venueTypeId, venueId);
            }
        });

        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        txtTo.setOnClickListener(this);
        txtFrom.setOnClickListener(this);
        imgCrossFrom.setOnClickListener(this);
        imgCrossTo.setOnClickListener(this);
        txtLocation.setOnClickListener(this);
        txtSearchQuery.setOnClickListener(this);
        btnRemoveFilter.setOnClickListener(this);
        txtSearch.setOnClickListener(this);
    }

    /**
     * The null check covers calls that arrive after onDestroyView, when unbind has cleared the
     * field.
     */
    private void hidePullToRefresh() {
        if (swipeToRefresh != null) {
            swipeToRefresh.setRefreshing(false);
        }
    }

    /**
     * Identifies this screen to handleBottomMenu by its simple class name.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ClubActivityFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new ClubActivityFragment();
    }

    /**
     * ButterKnife.unbind sets every bound view field to null here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Hides the right icon and sets the title only when the main activity has one; a null title
     * leaves the bar's current title unchanged.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        if (getMainActivity().getTitleText() != null)
            topBar.setTitle(getMainActivity().getTitleText());
    }

    /**
     * Opens the venue picker only when venues are loaded and no dialog is already open. In every
     * other case, including when a dialog is already open, it shows "Locations not found". The
     * venues reach the dialog as JSON under key_venues_list.
     */
    private void showLocationsDialog() {
        if (getVenuesList() != null && getVenuesList().size() > 0 && !isShowingDialog()) {
            setShowingDialog(true);
            ClubActivityLocationsDialog clubLocationsDialog = new ClubActivityLocationsDialog();
            Bundle args = new Bundle();
            args.putString("key_venues_list", new Gson().toJson(getVenuesList()));
            clubLocationsDialog.setArguments(args);
            clubLocationsDialog.setCallback(new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    // When a venue is picked, its index is stored on the first list element, and
                    // its name and three ids become the current filter. Nothing is fetched until
                    // Search is tapped. A null item clears the open flag so the dialog can be
                    // opened again.
                    if (object != null) {
                        selectedVenue = (Venue) object;
                        getVenuesList().get(0).setIndex(selectedVenue.getIndex());
                        txtLocation.setText(selectedVenue.getName());
                        venueId = selectedVenue.getVenueId();
                        moduleId = selectedVenue.getModuleId();
                        venueTypeId = selectedVenue.getVenueType();
                    } else
                        setShowingDialog(false);
                }
            });
            clubLocationsDialog.show(getActivity().getSupportFragmentManager(), clubLocationsDialog.getClass().getSimpleName());
        } else {
            showInfoDialog("Locations not found");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtSearchQuery:
                showHideSearchBar();
                break;
            case R.id.txtEventLocation:
                showLocationsDialog();
                break;
            case R.id.btnRemoveFilter:
                resetFilters();
                break;
            case R.id.txtFrom:
                showHideTimePicker(true);
                break;
            // Clearing a time puts the placeholder back, resets the index to 0 and hides the
            // shared picker, even if the picker was editing the other field.
            case R.id.imgCrossFrom:
                txtFrom.setText(FROM);
                selectedFromTimeIndex = 0;
                imgCrossFrom.setVisibility(View.GONE);
                hidePicker(genericSinglePicker, animSlideOutBottom);
                break;
            case R.id.txtTo:
                showHideTimePicker(false);
                break;
            case R.id.imgCrossTo:
                txtTo.setText(TO);
                selectedToTimeIndex = 0;
                imgCrossTo.setVisibility(View.GONE);
                hidePicker(genericSinglePicker, animSlideOutBottom);
                break;
            // Search closes an open picker, toggles the search bar (so it closes the bar if it was
            // open) and fetches with the current filters.
            case R.id.txtSearch:
                if (genericSinglePicker.getVisibility() == View.VISIBLE) {
                    hidePicker(genericSinglePicker, animSlideOutBottom);
                }
                showHideSearchBar();
                getMemberLocations(moduleId, venueTypeId, venueId);
                break;
        }
    }

    /**
     * Restores every filter to its unfiltered value without fetching, so the list keeps its last
     * results until the next search or refresh. Setting index 0 on the first venue mirrors what
     * the dialog callback writes there.
     */
    private void resetFilters() {
        // venues may not be loaded yet
        if (!getVenuesList().isEmpty()) {
            getVenuesList().get(0).setIndex(0);
        }
        txtLocation.setText(ALL_VENS);
        venueId = 0;
        moduleId = 0;
        venueTypeId = 0;
        txtFrom.setText(FROM);
        selectedFromTimeIndex = 0;
        imgCrossFrom.setVisibility(View.GONE);
        txtTo.setText(TO);

        selectedToTimeIndex = 0;
        imgCrossTo.setVisibility(View.GONE);
        hidePicker(genericSinglePicker, animSlideOutBottom);
    }

    /**
     * Shows a ConfirmationDialog with no arguments or callback, tagged with its simple class name.
     */
    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    /**
     * No loader is shown before this request. An invalid response leaves venuesList unchanged, so
     * with no venues the location dialog reports none and no member fetch runs.
     */
    private void getVenues() {
        memberManager.loadVenues(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    ArrayList<Venue> venues = (ArrayList<Venue>) response.getResponse();
                    handleVenuesSettings(venues);
                }
            }
        });
    }

    /**
     * A null or empty list is ignored, so the initial member fetch happens only when at least one
     * venue exists.
     */
    private void handleVenuesSettings(ArrayList<Venue> venues) {
        if (venues != null && !venues.isEmpty()) {
            this.venuesList = venues;
            getMemberLocations(moduleId, venueTypeId, venueId);
        }
    }

    /**
     * Builds the request from the member id, venueId and the raw text of the From and To labels,
     * then shows the loader until the answer arrives. On an invalid response the list keeps its
     * previous rows.
     */
    private void getMemberLocations(Integer moduleId, Integer venueTypeId, Integer venueId) {
        MemberTrackerCriteria memberTrackerCriteria = new MemberTrackerCriteria();
        memberTrackerCriteria.setMemberId(getMemberId());
        memberTrackerCriteria.setVenueId(venueId);
        memberTrackerCriteria.setStartingTime(txtFrom.getText().toString());
        memberTrackerCriteria.setEndingTime(txtTo.getText().toString());
        showLoader();
        memberManager.loadMemberLocations(memberTrackerCriteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    ArrayList<MemberLocation> members = (ArrayList<MemberLocation>) response.getResponse();
                    loadMemberLocations(members);
                }
            }
        });
    }

    /**
     * Empties both the fragment's copy and the adapter, and notifies the list before adding the
     * new rows, so each fetch replaces the rows rather than appending to them. The argument must
     * be non-null, because ArrayList.addAll throws NullPointerException on null.
     */
    private void loadMemberLocations(ArrayList<MemberLocation> memberLocations) {
        this.memberLocations.clear();
        adapterMemberLocations.clearList();
        adapterMemberLocations.notifyDataSetChanged();
        this.memberLocations.addAll(memberLocations);
        this.adapterMemberLocations.addAll(memberLocations);
    }

    private void initViews() {
        // The adapter starts on its own empty list. ClubActivityBinder receives this fragment as
        // well as the activity.
        adapterMemberLocations = new ArrayListAdapter<MemberLocation>(getActivity(), new ArrayList<MemberLocation>(), new ClubActivityBinder(getActivity(), this));
        listMembers.setAdapter(adapterMemberLocations);
        listMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is resolved through the adapter, so it indexes the same rows the
                // list shows.
                MemberLocation memberLocation = adapterMemberLocations.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_MEMBER_LOCATION, new Gson().toJson(memberLocation));
                ClubActivityDetailFragment clubActivityDetailFragment = new ClubActivityDetailFragment();
                clubActivityDetailFragment.setArguments(bundle);
                replaceFragment(clubActivityDetailFragment);
            }
        });
        // The label starts at All Venues to match the zero venue ids.
        txtLocation.setText(ALL_VENS);
    }


    public ArrayList<Venue> getVenuesList() {
        return venuesList;
    }

    public void setVenuesList(ArrayList<Venue> venuesList) {
        this.venuesList = venuesList;
    }

    /**
     * Colours the dialog header, the info label, the picker and the search field from the current
     * theme's palette and typography.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applyBackgroundColor(linH2Dialog);
        themeManager.setShapeBackgroundColor(txtInfo.getBackground());
        themeManager.applyPrimaryFontColor(txtInfo);

        themeManager.getColoredDrawable(getDrawable(R.drawable.blue_tick), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyBackgroundColor(pickerGeneric);
        themeManager.setShapeBackgroundColor(txtSearchQuery.getBackground(), theme.getPalette().getBackgroundColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtSearchQuery.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());

        Drawable drawableSearch = getDrawable(R.drawable.ic_search_white_24dp);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    /**
     * When getTimeLapses returns null, the method does nothing and the picker stays unconfigured.
     */
    private void populateTimePicker() {
        time = Utilities.getTimeLapses(15);
        if (time != null) {
            // The displayed values are cleared before the range changes, so an earlier, shorter
            // array cannot be indexed out of range while the new maximum is applied. The range
            // then runs from 0 to length minus 1, giving one value per label; for example, 4
            // labels give values 0 to 3.
            pickerGeneric.setDisplayedValues(null);
            pickerGeneric.setMinValue(0);
            pickerGeneric.setMaxValue(time.length - 1);
            pickerGeneric.setDisplayedValues(time);
            // Blocking descendant focus keeps the picker's text field from taking focus and
            // opening the keyboard, so values change only by scrolling.
            pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerGeneric.setValue(0);
            // With wrapping off, scrolling stops at the first and last time.
            pickerGeneric.setWrapSelectorWheel(false);
            pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // fromPicker decides which end is edited. With From active, moving the wheel
                    // to 3 sets selectedFromTimeIndex to 3, shows time[3] in txtFrom and makes its
                    // cross icon visible.
                    if (fromPicker)
                        selectedFromTimeIndex = newVal;
                    else
                        selectedToTimeIndex = newVal;
                    timeSelected = time[newVal];
                    updateText(timeSelected, fromPicker);
                }
            });
            pickerGeneric.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {

                }
            });
        }
    }


    private void updateText(String timeSelected, boolean fromTime) {
        if (fromTime) {
            txtFrom.setText(timeSelected);
            imgCrossFrom.setVisibility(View.VISIBLE);
        } else {
            txtTo.setText(timeSelected);
            imgCrossTo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One picker serves both fields. Tapping the field it already edits, while it is visible,
     * hides it; any other tap shows it. Switching from From to To while the picker is open keeps
     * it open and redirects the edits. The flag is updated last because the checks compare against
     * the field that was active before the tap.
     */
    private void showHideTimePicker(boolean fromPicker) {
        Utilities.hideKeyboard(getActivity());
        if (fromPicker) {
            if ((genericSinglePicker.getVisibility() == View.VISIBLE) && isFromPicker()) {
                hidePicker(genericSinglePicker, animSlideOutBottom);
            } else {
                showPicker(genericSinglePicker, animSlideInBottom);
            }
        } else {
            if ((genericSinglePicker.getVisibility() == View.VISIBLE) && !isFromPicker()) {
                hidePicker(genericSinglePicker, animSlideOutBottom);
            } else {
                showPicker(genericSinglePicker, animSlideInBottom);
            }
        }
        setFromPicker(fromPicker);
    }

    /**
     * On hide, the slide-out animation starts and the view is set to GONE in the same step. The
     * flag is flipped afterwards, so the check above reads the old state.
     */
    private void showHideSearchBar() {
        if (!isSearchBarVisible()) {
            linUpComingEventsSearch.setVisibility(View.VISIBLE);
            linUpComingEventsSearch.startAnimation(animSlideIn);
        } else {
            linUpComingEventsSearch.startAnimation(animSlideOut);
            linUpComingEventsSearch.setVisibility(View.GONE);
        }
        setSearchBarVisible(!isSearchBarVisible());
    }

    private void setFromPicker(boolean pickerType) {
        this.fromPicker = pickerType;
    }

    public boolean isFromPicker() {
        return fromPicker;
    }

    public boolean isSearchBarVisible() {
        return searchBarVisible;
    }

    public void setSearchBarVisible(boolean searchBarVisible) {
        this.searchBarVisible = searchBarVisible;
    }

    public boolean isShowingDialog() {
        return showingDialog;
    }

    public void setShowingDialog(boolean showingDialog) {
        this.showingDialog = showingDialog;
    }
}
