/*
 * Shows a member's publishable items as a month calendar that marks the days with items, plus a
 * paged list grouped under date headers, with filter, search and calendar panels that toggle open
 * and shut. Loading runs as a chain: event types arrive first, then the marked dates for the month
 * range, then page 1 of the list, and later pages load as the list is scrolled to its end. Paging
 * state lives in calendarPublishableWrapper, and filter or month changes clear it so the next
 * request starts from page 1. Tapping a row fetches the item through the manager for its module id
 * and opens a detail screen with the data as Gson JSON.
 */
package com.normevo.foxland.fragments.calendar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.CalendarEventsAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.calendar.CalendarCallBack;
import com.normevo.foxland.customviews.calendar.CalendarSideView;
import com.normevo.foxland.customviews.calendar.CalendarView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.activities.ActivitiesManager;
import com.normevo.foxland.dao.activities.ActivitiesReservationRequest;
import com.normevo.foxland.dao.activities.Activity;
import com.normevo.foxland.dao.activities.ActivityArea;
import com.normevo.foxland.dao.activities.ActivityAreaView;
import com.normevo.foxland.dao.activities.ActivityProperties;
import com.normevo.foxland.dao.activities.ActivityReservation;
import com.normevo.foxland.dao.activities.ActivitySlot;
import com.normevo.foxland.dao.calendar.CalendarManager;
import com.normevo.foxland.dao.calendar.CalendarPublishable;
import com.normevo.foxland.dao.calendar.CalendarPublishableWrapper;
import com.normevo.foxland.dao.calendar.Publishable;
import com.normevo.foxland.dao.calendar.PublishableSearchCriteria;
import com.normevo.foxland.dao.calendar.PublishableSearchCriteriaRequest;
import com.normevo.foxland.dao.calendar.PublishableType;
import com.normevo.foxland.dao.calendar.SectionCarrier;
import com.normevo.foxland.dao.dining.DiningManager;
import com.normevo.foxland.dao.dining.model.DiningReservation;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.dao.events.EventManager;
import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.dao.locations.LocationsManager;
import com.normevo.foxland.dao.spa.SpaManager;
import com.normevo.foxland.dao.spa.SpaReservation;
import com.normevo.foxland.dao.teetime.CourseViewTeeTime;
import com.normevo.foxland.dao.teetime.PlayerSlot;
import com.normevo.foxland.dao.teetime.ReservationTeeTime;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;
import com.normevo.foxland.dao.teetime.TeeSlot;
import com.normevo.foxland.dao.teetime.TeeTimeManager;
import com.normevo.foxland.dao.teetime.TeeTimeProperties;
import com.normevo.foxland.dao.teetime.TeeTimeReservationRequest;
import com.normevo.foxland.dao.teetime.TimeSlotTeeTime;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragment;
import com.normevo.foxland.fragments.events.EventDetailsFragment;
import com.normevo.foxland.fragments.reservations.ReservationDetailsFragment;
import com.normevo.foxland.fragments.spa.SpaReservationFragment;
import com.normevo.foxland.fragments.teetime.BookTeeTimeFragment;
import com.normevo.foxland.model.BookTeeTimeDataHolder;
import com.normevo.foxland.model.Location;
import com.normevo.foxland.model.calendar.CalendarProperties;
import com.normevo.foxland.model.event.Event;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as its own listener for clicks, calendar callbacks, panel animations and item callbacks, so
 * onClick, onDateSelected, onMonthChanged, onAnimationStart, onAnimationEnd and onItemClicked all
 * share the fields below.
 */
public class CalendarFragment extends BaseFragment implements View.OnClickListener, CalendarCallBack, Animation.AnimationListener, OnItemClickCallback {

    /**
     * The txtSite watcher stores this in locationSelected when the field is emptied, and
     * resetLocationPicker and resetFilter write it into the field to clear it.
     */
    private static final String NO_LOCATION = "";
    @Bind(R.id.linRoot)
    RelativeLayout linRoot;
    ActivityProperties activityProperties;
    @Bind(R.id.imgSearch)
    ImageView imgSearch;
    @Bind(R.id.imgMenu)
    ImageView imgMenu;
    /**
     * Holds the last page of results received. While it is null, loadRequest allows a request and
     * getPageNo asks for page 1.
     */
    private CalendarPublishableWrapper calendarPublishableWrapper;
    @Bind(R.id.txtMonthInfo)
    AnyTextView txtMonthInfo;
    @Bind(R.id.linToolBar)
    RelativeLayout linToolBar;
    @Bind(R.id.edtSearch)
    AnyEditTextView edtSearch;
    @Bind(R.id.txtSite)
    AnyEditTextView txtSite;
    @Bind(R.id.linSearchContainer)
    LinearLayout linSearchContainer;
    @Bind(R.id.calendarSideView)
    CalendarSideView calendarSideView;
    @Bind(R.id.linSideView)
    LinearLayout linSideView;
    @Bind(R.id.btnSearch)
    AnyButtonView btnSearch;
    @Bind(R.id.listRecyclerEvents)
    RecyclerView listRecyclerEvents;
    @Bind(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;
    @Bind(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @Bind(R.id.txtSection)
    AnyTextView txtSection;
    @Bind(R.id.linRecycler)
    LinearLayout linRecycler;
    @Bind(R.id.linSectionDate)
    LinearLayout linSectionDate;
    @Bind(R.id.btnRemoveFilter)
    AnyButtonView btnRemoveFilter;
    @Bind(R.id.viewDividerCalendar)
    View viewDivider;
    /**
     * The date range sent with every list request. onMonthChanged sets both ends.
     */
    private Date startDate;
    private Date endDate;
    /**
     * The first month the calendar view reports. onMonthChanged treats any earlier month as a
     * label change only.
     */
    private Date thisMonth;
    private ArrayList<String> eventsDates;
    private Date selectedDate;
    private ArrayList<Location> locations;
    /**
     * Flat rows for the adapter: a header row for each date, followed by that date's items. After
     * onCreate it is only cleared and refilled, never reassigned, and notifyDataSetChanged follows
     * each change.
     */
    private ArrayList<Publishable> publishableEvents;
    /**
     * Collects the date groups of every page as it arrives. Only handleEventsList adds to it.
     */
    private ArrayList<CalendarPublishable> calendarPublishables;
    private ArrayList<CalendarPublishable> pageEvents;
    /**
     * Types from the server with their selected flags, which getFilteredTypes reads. It stays null
     * until loadPublishableTypes succeeds.
     */
    private ArrayList<PublishableType> publishabletypes;
    private Drawable drawableUpArrow;
    private Drawable drawableDownArrow;
    private Drawable drawableTick;
    private Drawable drawableMenu;
    private Drawable drawableLeftArrow;

    private LocationsManager locationManager;
    private CalendarEventsAdapter adapterCalendarEvents;
    private CalendarProperties calendarProperties;
    CalendarManager calendarManager;
    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;
    private Animation animEnter;
    private Animation animExit;
    private Animation animSlideUp;
    private Animation animSlideDown;
    private PublishableSearchCriteria publishableSearchCriteria;
    private Date currentMonth;
    /**
     * These flags record which panels are open. The toggles flip them after starting the open or
     * close, and the calendar starts out marked as open.
     */
    private boolean showingSearch = false;
    private boolean showingCalendar = true;
    private boolean showingSideView = false;

    View view;
    /**
     * The location name sent with list requests. It holds null after resetFilter, NO_LOCATION
     * after the site field is emptied, and otherwise the field's text.
     */
    private String locationSelected;
    private int locationIndexSelected;
    CalendarView calendarView;

    /**
     * True when the latest idle scroll ended with a smaller first fully visible position than the
     * one before.
     */
    private boolean scrollUp = false;
    /**
     * Positions of the first and last fully visible rows at the latest idle scroll.
     * loadSectionInfo compares section positions against this range.
     */
    private int firstVisible;
    private int lastVisible;

    private boolean locationPicker = false;
    SectionCarrier sectionCarrier;
    SectionCarrier lastSection;
    /**
     * Section carriers reported through onItemClicked, waiting until loadSectionInfo finds one
     * inside the visible range. The list is emptied once one matches.
     */
    ArrayList<SectionCarrier> datesList = new ArrayList<SectionCarrier>();
    ArrayList<Integer> slotDurations;

    /**
     * These hold results between the nested callbacks of handleEventNavigation.
     */
    EventReservation eventReservation = null;
    Event event = null;
    /**
     * One instance is reused for every activity row, and handleActivitiesNavigation overwrites its
     * area and header before serializing it.
     */
    ActivityAreaView activityAreaView = new ActivityAreaView();


    /**************************************************************************
     *
     * Class Methods
     *
     **************************************************************************/

    public static BaseFragment newInstance() {
        return new CalendarFragment();
    }


    /**********************************
     * Fragment Lifecycle
     **********************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        animEnter = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_left);
        animExit = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
        animSlideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        animSlideDown = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

        // Only the enter, exit and slide-up animations report to this fragment's AnimationListener
        // methods. onAnimationStart and onAnimationEnd act only on enter and exit.
        animEnter.setAnimationListener(this);
        animExit.setAnimationListener(this);
        animSlideUp.setAnimationListener(this);

        // Managers and lists are created once per fragment. initViews later hands
        // publishableEvents to the adapter, so the list must exist before onViewCreated runs.
        calendarManager = new CalendarManager(getActivity());
        locationManager = new LocationsManager(getActivity());
        publishableSearchCriteria = new PublishableSearchCriteria();
        publishableEvents = new ArrayList<Publishable>();
        calendarPublishables = new ArrayList<CalendarPublishable>();
        locations = new ArrayList<Location>();
        pageEvents = new ArrayList<CalendarPublishable>();
        // Stored display settings, passed on to the adapter in initViews.
        calendarProperties = prefHelper.getCalendarProperties();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills every @Bind field through the generated binder, which fails if the layout
        // lacks any of the ids.
        view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The calendar is built in code and appended to linRoot. It stays hidden until
        // loadPublishableTypes expands it once the types arrive, and its callbacks come back here
        // as onDateSelected and onMonthChanged.
        calendarView = new CalendarView(getActivity());
        linRoot.addView(calendarView);
        calendarView.setVisibility(View.GONE);
        calendarView.setCallBack(this);
        // onDestroyView nulls four animations. When a view is recreated for the same fragment
        // instance, those four are reloaded here and the enter and exit listeners are attached
        // again.
        if (animEnter == null) {
            animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
            animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
            animEnter = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_left);
            animExit = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
            animEnter.setAnimationListener(this);
            animExit.setAnimationListener(this);
        }
        // Views and the adapter are set up before loading starts, because the load callbacks write
        // into the adapter, the side view and the calendar.
        initViews();
        loadPublishableTypes(getMemberId());
        applyFragmentTheme();
    }

    /**
     * Wires the list with a vertical layout manager and the adapter over publishableEvents. It
     * adds a scroll listener that handles paging and the sticky date header, and a watcher that
     * keeps locationSelected in step with the site field.
     */
    private void initViews() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerEvents.setLayoutManager(linearLayoutManager);
        listRecyclerEvents.addItemDecoration(new VerticalSpaceItemDecoration(1));

        adapterCalendarEvents = new CalendarEventsAdapter(getActivity(), publishableEvents, this, this, calendarProperties);
        listRecyclerEvents.setAdapter(adapterCalendarEvents);
        listRecyclerEvents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work happens only once scrolling stops. Reaching the last row fetches the next
                // page if loadRequest allows it, and the new first and last fully visible
                // positions drive the sticky section header.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e(CalendarFragment.class.getSimpleName(), "Scroll Stopped");
                    if (publishableEvents != null && !publishableEvents.isEmpty()) {
                        // Example: with 25 rows, a last fully visible position of 24 triggers
                        // loadEventsWithCurrentDate, which asks for the current page plus one.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == publishableEvents.size() - 1) {
                            loadEventsWithCurrentDate();
                        }
                        Log.e(CalendarFragment.class.getSimpleName(), "First Visible: " + publishableEvents.get(linearLayoutManager.findFirstCompletelyVisibleItemPosition()).getTitle());
                        Log.e(CalendarFragment.class.getSimpleName(), "Last Visible: " + publishableEvents.get(linearLayoutManager.findLastCompletelyVisibleItemPosition()).getTitle());

                        // Comparing against the previous first position gives the direction. A
                        // previous value of 10 and a new value of 6 set scrollUp to true.
                        if (getFirstVisible() > linearLayoutManager.findFirstCompletelyVisibleItemPosition()) {
                            setScrollUp(true);
                        } else {
                            setScrollUp(false);
                        }
                        setFirstVisible(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                        setLastVisible(linearLayoutManager.findLastCompletelyVisibleItemPosition());

                        loadSectionInfo();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward scroll (positive dy) closes whichever panel is open by running that
                // panel's toggle.
                if (dy > 0) {
                    if (isShowingCalendar()) {
                        handleCalendar();
                    }
                    if (isShowingSideView()) {
                        handleSideView();
                    }
                    if (isShowingSearch()) {
                        handleSearch();
                    }
                }
            }
        });

        txtSite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field resets the location filter to NO_LOCATION.
                if (s.length() > 0) {
                    locationSelected = s.toString();
                } else {
                    locationSelected = NO_LOCATION;
                }
            }
        });
    }

    /**
     * load event types
     *
     * @param memberId
     */
    private void loadPublishableTypes(int memberId) {
        showLoader();
        calendarManager.loadCalendarEventTypes(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // On success, the types feed the side view, the month's marked dates are requested
                // and the calendar is expanded. The list request also runs here, but only while no
                // page is held. On failure, the loader is hidden and nothing else happens.
                if (response.isValid()) {
                    showPublishableTypes(response);
                    loadEventsWithDates();
                    BaseFragment.expand(calendarView);
                    if (calendarPublishableWrapper == null) {
                        loadEventsWithCurrentDate();
                    }
                }
            }
        });
    }

    /**
     * load events with dates
     */
    private void loadEventsWithDates() {
        final RequestHeader requestHeader = new RequestHeader(getMemberId());
        PublishableSearchCriteriaRequest publishableSearchCriteriaRequest = new PublishableSearchCriteriaRequest();
        // The selected types are read again for every request, so a changed filter reaches the
        // server.
        publishableSearchCriteria.setPublishableTypes(getFilteredTypes());
        // When currentMonth has today's month number, the range starts at startDate, which
        // onMonthChanged sets to today for the current month. Otherwise it starts on the first day
        // of currentMonth. In both cases it ends on the last day of currentMonth, so currentMonth
        // must already be set by onMonthChanged.
        if (currentMonth.getMonth() == CalendarDay.today().getMonth()) {
            publishableSearchCriteria.setStartDate(Utilities.getFormattedDate(getStartDate(), "MM/dd/yyyy"));
        } else {
            publishableSearchCriteria.setStartDate(Utilities.getFormattedDate(Utilities.getFirstDayOfCurrentMonth(currentMonth), "MM/dd/yyyy"));
        }
        publishableSearchCriteria.setEndDate(Utilities.getFormattedDate(Utilities.getLastDayOfCurrentMonth(currentMonth), "MM/dd/yyyy"));
        publishableSearchCriteriaRequest.setPublishableSearchCriteria(publishableSearchCriteria);
        publishableSearchCriteriaRequest.setRequestHeader(requestHeader);
        showLoader();
        calendarManager.loadCalendarEventDatesWith(publishableSearchCriteriaRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // Success marks the dates on the calendar, drops the paging state and requests
                // page 1 of the list, so a month or type change refreshes both.
                if (response.isValid()) {
                    addEventsInCalendar(response);
                    calendarPublishableWrapper = null;
                    loadEventsWithCurrentDate();
                }
            }
        });
    }


    /**
     * load events with current date
     */
    private void loadEventsWithCurrentDate() {
        if (loadRequest()) {
            final RequestHeader requestHeader = new RequestHeader(getMemberId());
            PublishableSearchCriteriaRequest publishableSearchCriteriaRequest = new PublishableSearchCriteriaRequest();
            publishableSearchCriteria.setPublishableTypes(getFilteredTypes());
            // Unlike the dates request, this one also carries the location, the search text and
            // the page number, and it uses the startDate to endDate range.
            publishableSearchCriteria.setLocationName(locationSelected);
            publishableSearchCriteria.setTitle(getText(edtSearch));
            publishableSearchCriteria.setPageNumber(getPageNo());
            publishableSearchCriteria.setStartDate(Utilities.getFormattedDate(startDate, "MM/dd/yyyy"));
            publishableSearchCriteria.setEndDate(Utilities.getFormattedDate(endDate, "MM/dd/yyyy"));
            publishableSearchCriteriaRequest.setPublishableSearchCriteria(publishableSearchCriteria);
            publishableSearchCriteriaRequest.setRequestHeader(requestHeader);
            calendarManager.loadCalendarEventsWith(publishableSearchCriteriaRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // A failed response leaves the rows and the paging state as they were.
                    if (response.isValid()) {
                        handleEventsList(response);
                    }
                }
            });
        }
    }

    /**
     * check request
     *
     * @return
     */
    private boolean loadRequest() {
        // Example: holding page 2 of 3 allows a request, while page 3 of 3 does not, so scrolling
        // to the end of the last page sends nothing.
        return calendarPublishableWrapper == null || calendarPublishableWrapper.getPagingDetail().getCurrentPage() < calendarPublishableWrapper.getPagingDetail().getTotalPages();
    }

    /**
     * gets page no
     *
     * @return
     */
    private int getPageNo() {
        // Holding page 2 gives 3. With no page held, the request is for page 1.
        return calendarPublishableWrapper != null ? calendarPublishableWrapper.getPagingDetail().getCurrentPage() + 1 : 1;
    }

    /**
     * handles events list
     *
     * @param response
     */
    private void handleEventsList(Response response) {
        // The received wrapper replaces the paging state, even when it is null or empty, so the
        // next loadRequest and getPageNo work from it.
        calendarPublishableWrapper = (CalendarPublishableWrapper) response.getResponse();
        if (calendarPublishableWrapper != null) {
            // The list container is expanded when results first arrive.
            if (linRecycler.getVisibility() == View.GONE) {
                BaseFragment.expand(linRecycler);
            }
            if (calendarPublishableWrapper.getCalendarEvents() != null && !calendarPublishableWrapper.getCalendarEvents().isEmpty()) {
                pageEvents = calendarPublishableWrapper.getCalendarEvents();
                if (pageEvents != null) {
                    if (publishableEvents != null) {
                        // Each page replaces the rows on screen, while calendarPublishables keeps
                        // the groups of every page.
                        publishableEvents.clear();
                        adapterCalendarEvents.notifyDataSetChanged();
                    }
                    // Each date group becomes a header row titled with the group's date, followed
                    // by its items. Groups of 2 and 1 items give 5 rows: header, item, item,
                    // header, item.
                    for (CalendarPublishable calendarPublishable : pageEvents) {
                        Publishable publishable = new Publishable();
                        publishable.setSection(true);
                        publishable.setTitle(calendarPublishable.getDate());
                        publishableEvents.add(publishable);
                        publishableEvents.addAll(calendarPublishable.getPublishables());
                        adapterCalendarEvents.notifyDataSetChanged();
                    }
                    calendarPublishables.addAll(pageEvents);
                }
            } else {
                // A page with no date groups empties the list.
                publishableEvents.clear();
                adapterCalendarEvents.notifyDataSetChanged();
            }
        } else {
            publishableEvents.clear();
            if (adapterCalendarEvents != null) {
                adapterCalendarEvents.notifyDataSetChanged();
            }
        }
    }

    /**
     * add events in calendar
     *
     * @param response
     */
    private void addEventsInCalendar(Response response) {
        // The response is read as a list of date strings. A null or empty list removes every mark
        // from the calendar.
        eventsDates = (ArrayList) response.getResponse();
        if (eventsDates != null && !eventsDates.isEmpty()) {
            calendarView.addEvents(eventsDates);
        } else {
            calendarView.removeAllEvents();
        }
    }

    /**
     * gets filtered types
     *
     * @return
     */
    private ArrayList<PublishableType> getFilteredTypes() {
        // Returns null when no types have been loaded, and an empty list when types exist but none
        // is selected. onMonthChanged relies on the null to hold back loading until the types
        // arrive.
        ArrayList<PublishableType> selectedTypes = null;
        if (publishabletypes != null && !publishabletypes.isEmpty()) {
            selectedTypes = new ArrayList<PublishableType>();
            for (PublishableType publishableType : publishabletypes) {
                if (publishableType.isSelected()) {
                    selectedTypes.add(publishableType);
                }
            }
        }
        return selectedTypes;
    }

    /**
     * shows publishable types
     *
     * @param response
     */
    private void showPublishableTypes(Response response) {
        // The field is set in every case, but the side view gets the data and this fragment as its
        // callback only when at least one type came back.
        publishabletypes = (ArrayList) response.getResponse();
        if (publishabletypes != null && publishabletypes.size() > 0) {
            calendarSideView.setData(publishabletypes);
            calendarSideView.setCallback(this);
        }
    }

    /**
     * set event listeners
     */
    @Override
    protected void setEventListeners() {
        // All toolbar and search controls route to onClick below.
        imgSearch.setOnClickListener(this);
        txtMonthInfo.setOnClickListener(this);
        txtSite.setOnClickListener(this);
        imgMenu.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnRemoveFilter.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        // The arrow, tick, filter and back drawables are tinted with theme colors. handleCalendar
        // and resetCalendarView swap the month label's arrow between the up and down drawables, so
        // these must be built before either runs.
        drawableUpArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        drawableDownArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        drawableTick = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_white_tick), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableMenu = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_filter), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableLeftArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left_white_24dp), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        themeManager.applySecondaryColor(linToolBar);
        themeManager.applyIconsColorFilter(imgMenu, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.applyPrimaryColor(linSearchContainer);
        themeManager.applyPrimaryColor(linSectionDate);
        themeManager.applyPrimaryFontColor(txtSection);
        themeManager.applySecondaryColor(linSectionDate);
        themeManager.applySecondaryFontColor(txtSection);
        themeManager.applySecondaryFontColor(txtMonthInfo);
        // The month label starts with the down arrow.
        setViewDrawablesLTRB(txtMonthInfo, null, null, drawableDownArrow, null);

        themeManager.applyDividerColor(viewDivider);
    }

    /**
     * get locations
     */
    private void getLocationSearchingLocations() {
        // Fetches event locations. Only a valid response rebuilds the picker.
        locationManager.loadEventLocations(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    handleLocations(response);
                }
            }
        });
    }

    /**
     * handle locations
     *
     * @param response
     */
    private void handleLocations(Response response) {
        // Replaces the location list, then rebuilds the picker from it.
        setLocations((ArrayList) response.getResponse());
        populateLocationPicker();
    }

    /**
     * populate location picker
     */
    private void populateLocationPicker() {
        // Nothing is set up when there are no locations, because getLocationsInArray returns null
        // for a null or empty list.
        final String[] locations = getLocationsInArray();
        if (locations != null && locations.length > 0) {
            setNumberPickerDividerColor(pickerGeneric, R.color.colorBlack);
            // NumberPicker checks that the displayed array covers max minus min plus one entries,
            // so the old array is cleared before the range changes and the new one is set
            // afterwards.
            pickerGeneric.setDisplayedValues(null);
            pickerGeneric.setMinValue(0);
            pickerGeneric.setSaveFromParentEnabled(false);
            pickerGeneric.setSaveEnabled(true);
            pickerGeneric.setMaxValue(locations.length - 1);
            pickerGeneric.setDisplayedValues(locations);
            pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Wrapping is off, so the wheel stops at the first and last names.
            pickerGeneric.setWrapSelectorWheel(false);
            pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Turning the wheel stores the index and the name and shows the name in the
                    // site field, whose watcher then stores the same name again.
                    locationIndexSelected = newVal;
                    locationSelected = locations[newVal];
                    txtSite.setText(locationSelected);
                }
            });
            pickerGeneric.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with nothing chosen yet picks the first location. If one is already
                    // chosen, the tap just shows it again.
                    if (locationSelected == null) {
                        if (locations.length > 0) {
                            locationSelected = locations[0];
                        }
                    }
                    txtSite.setText(locationSelected);
                }
            });
            pickerGeneric.setSelected(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this class's simple name to the base class's bottom menu handling.
        handleBottomMenu(CalendarFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Animations are dropped before unbinding. Unbinding nulls every bound view field, so code
        // must not touch those fields after this point.
        resetAllAnimations();
        ButterKnife.unbind(this);
    }


    /**********************************
     * Custom Top Bar Setup
     **********************************/

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // The right icons are hidden, and a search icon that toggles the search panel is added
        // only while the side view is closed.
        customTopBar.hideRightIcons();
        if (!isShowingSideView()) {
            customTopBar.setRightMenuClickListener(R.drawable.ic_search_white_24dp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleSearch();
                }
            });
        }
        // The host activity's title is applied only when it has one.
        if (getMainActivity().getTitleText() != null) {
            customTopBar.setTitle(getMainActivity().getTitleText());
        }
    }


    /**********************************
     * Clicks Management
     **********************************/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                handleSearch();
                break;
            case R.id.imgMenu:
                handleSideView();
                break;
            case R.id.txtMonthInfo:
                handleCalendar();
                break;
            case R.id.btnRemoveFilter:
                // Removing the filter hides the keyboard and clears the location and search text.
                // It then drops the rows and paging and loads page 1 without a title or location
                // filter.
                Utilities.hideKeyboard(getActivity());
                resetLocationPicker();
                resetFilter();
                clearList();
                loadEventsWithCurrentDate();
                break;
            case R.id.btnSearch:
                // Paging is dropped so page 1 is fetched. The search panel closes but keeps the
                // location, so later pages use the same search text and location.
                clearList();
                loadEventsWithCurrentDate();
                collapse(linSearchContainer);
                setShowingSearch(false);
                Utilities.hideKeyboard(getActivity());
                clearList();
                break;
            case R.id.linEvents:
                // List rows carry their Publishable as the view tag.
                loadReservationToScreen((Publishable) v.getTag());
                break;
        }
    }

    private void resetLocationPicker() {
        // Emptying the site field lets its watcher reset locationSelected.
        txtSite.setText(NO_LOCATION);
    }

    /**
     * toggles the side view
     */
    private void handleSideView() {
        // Closing starts animExit, and onAnimationEnd hides the panel when it finishes. Opening
        // shows the panel first, then closes the calendar and search panels. The flag flips after
        // either branch.
        try {
            if (isShowingSideView()) {
                imgMenu.setImageResource(R.drawable.ic_filter);
                linSideView.startAnimation(animExit);
            } else {
                imgMenu.setImageResource(R.drawable.ic_keyboard_arrow_left_white_24dp);
                linSideView.setVisibility(View.VISIBLE);
                linSideView.startAnimation(animEnter);
                resetCalendarView();
                resetSearchView();
                Utilities.hideKeyboard(getActivity());
            }
            setShowingSideView((!isShowingSideView()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * handles calendar view
     */
    private void handleCalendar() {
        // Opening swaps in the up arrow and closes the search and side panels. Closing swaps the
        // down arrow back in.
        if (isShowingCalendar()) {
            setViewDrawablesLTRB(txtMonthInfo, null, null, drawableDownArrow, null);
            collapse(calendarView);
        } else {
            setViewDrawablesLTRB(txtMonthInfo, null, null, drawableUpArrow, null);
            expand(calendarView);
            resetSearchView();
            resetSideView();
            Utilities.hideKeyboard(getActivity());
        }
        setShowingCalendar(!isShowingCalendar());
    }

    /**
     * toggles the search view
     */
    private void handleSearch() {
        // Opening the search panel closes the calendar and side panels. Closing it hides the
        // keyboard.
        if (isShowingSearch()) {
            Utilities.hideKeyboard(getActivity());
            collapse(linSearchContainer);
        } else {
            expand(linSearchContainer);
            resetCalendarView();
            resetSideView();
        }
        setShowingSearch(!isShowingSearch());
    }

    /**
     * Reset Calendar View
     */
    private void resetCalendarView() {
        // Closes the calendar whatever its state, unlike resetSideView, which acts only when its
        // panel is open.
        collapse(calendarView);
        setShowingCalendar(false);
        setViewDrawablesLTRB(txtMonthInfo, null, null, drawableDownArrow, null);
        Utilities.hideKeyboard(getActivity());
    }

    /**
     * Reset Search View
     */
    private void resetSearchView() {
        // Closing search this way also empties the site field, which resets the location filter.
        collapse(linSearchContainer);
        resetLocationPicker();
        setShowingSearch(false);
        Utilities.hideKeyboard(getActivity());
    }

    /**
     * clear list
     */
    private void clearList() {
        // Dropping the wrapper makes the next loadEventsWithCurrentDate ask for page 1.
        publishableEvents.clear();
        calendarPublishableWrapper = null;
        adapterCalendarEvents.notifyDataSetChanged();
    }

    /**
     * reset calendarSideView view
     */
    private void resetSideView() {
        if (isShowingSideView()) {
            // Also shows the top bar's right button again, then starts the exit animation, which
            // hides the panel when it ends.
            getCustomTopBar().showRightButton();
            imgMenu.setImageResource(R.drawable.ic_filter);
            linSideView.startAnimation(animExit);
            setShowingSideView(false);
            Utilities.hideKeyboard(getActivity());
        }
    }


    /**********************************
     * Calendar Callbacks
     **********************************/

    @Override
    public void onDateSelected(Date date) {
        // Picking a day closes the calendar and scrolls to that day's header if it is among the
        // loaded rows. No request is made.
        setSelectedDate(date);
        resetCalendarView();
        handleDateSelection(getSelectedDate());
    }

    /**
     * scrolls the list to the section of the selected date
     *
     * @param selectedDate
     */
    private void handleDateSelection(Date selectedDate) {
        // Rows are matched on their title in MM/dd/yyyy form, ignoring case, and header rows carry
        // their date as the title. The index counts header rows and item rows alike.
        String date = Utilities.getFormattedDate(selectedDate, "MM/dd/yyyy");
        if (publishableEvents != null && !publishableEvents.isEmpty()) {
            int index = 0;
            for (Publishable publishable : publishableEvents) {
                if (publishable.getTitle() != null && publishable.getTitle().equalsIgnoreCase(date)) {
                    // When more children are attached than the index, the scroll targets the row
                    // after the match. A match at 4 scrolls to 5 with 6 children attached, and to
                    // 4 with 3 attached.
                    if (listRecyclerEvents.getChildCount() > index) {
                        listRecyclerEvents.smoothScrollToPosition(index + 1);
                    } else {
                        listRecyclerEvents.smoothScrollToPosition(index);
                    }
                }
                index++;
            }
        }
    }

    /**
     * The calendar's range and event callbacks are ignored here.
     */
    @Override
    public void onRangeSelection(ArrayList<Date> dates) {
    }

    @Override
    public void onEventSelected(Event event) {
    }

    /**
     * on Month Changed
     *
     * @param month
     */
    @Override
    public void onMonthChanged(Date month) {
        // Once currentMonth and thisMonth are both known, a month before thisMonth only updates
        // the label, so no load runs for it.
        if (currentMonth != null && thisMonth != null && ((month.compareTo(thisMonth)) < 0)) {
            showMonth(month);
        } else {
            // The first reported month becomes thisMonth.
            if (thisMonth == null) {
                setThisMonth(month);
            }
            currentMonth = month;
            setStartDate(month);
            // For the current month of the current year, the range starts today. Before the 20th
            // it ends with this month, and from the 20th on it ends with next month. For example,
            // on the 25th the list covers today through the last day of next month.
            if (month.getMonth() == CalendarDay.today().getMonth() && month.getYear() == CalendarDay.today().getDate().getYear()) {
                setStartDate(CalendarDay.today().getDate());
                if (CalendarDay.today().getDay() < 20) {
                    setEndDate(Utilities.getLastDayOfCurrentMonth(month));
                } else {
                    Date nextMonth = Utilities.getMonthsFromCurrentDate(1);
                    setEndDate(Utilities.getLastDayOfCurrentMonth(nextMonth));
                }
            } else {
                // Any other month runs from the reported month date to its last day.
                setEndDate(Utilities.getLastDayOfCurrentMonth(month));
            }
            // Rows and paging from the previous month are cleared before the new label and load.
            resetEvents();
            showMonth(month);
            // Until the types load, getFilteredTypes is null and nothing is requested here.
            // loadPublishableTypes requests the dates once the types arrive.
            if (getFilteredTypes() != null) {
                loadEventsWithDates();
            }
        }
    }

    /**
     * reset events
     */
    private void resetEvents() {
        // Clears the paging state and the rows. The rows are touched only when the adapter exists.
        if (calendarPublishableWrapper != null) {
            calendarPublishableWrapper = null;
        }
        if (adapterCalendarEvents != null) {
            publishableEvents.clear();
            adapterCalendarEvents.notifyDataSetChanged();
        }
    }

    /**
     * show month info
     *
     * @param month
     */
    private void showMonth(Date month) {
        // The label shows the full month name and the year.
        txtMonthInfo.setText(Utilities.getFormattedDate(month, "MMMM yyyy"));
    }

    /*GETTERS AND SETTERS*/

    public boolean isShowingSearch() {
        return showingSearch;
    }

    public void setShowingSearch(boolean showingSearch) {
        this.showingSearch = showingSearch;
    }

    public boolean isShowingCalendar() {
        return showingCalendar;
    }

    public void setShowingCalendar(boolean showingCalendar) {
        this.showingCalendar = showingCalendar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The side panel becomes visible as soon as the enter animation starts.
        if (animation == animEnter) {
            linSideView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == animEnter) {
        } else if (animation == animExit) {
            // The panel is hidden only when the exit animation ends, so the slide-out stays
            // visible while it plays.
            linSideView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    public boolean isShowingSideView() {
        return showingSideView;
    }

    public void setShowingSideView(boolean showingSideView) {
        this.showingSideView = showingSideView;
    }

    @Override
    public void onItemClicked(Object object) {
        // SectionCarrier objects are kept for the sticky header. Any other object drops the paging
        // state and reloads the month's dates, which reads the selected types again and then
        // reloads page 1.
        if (object instanceof SectionCarrier) {
            addSectionedList(object);
        } else {
            calendarPublishableWrapper = null;
            loadEventsWithDates();
        }
    }

    /**
     * adds a section in the list
     *
     * @param object
     */
    private void addSectionedList(Object object) {
        // Each carrier is stored in datesList, and its date is shown in the section header right
        // away.
        lastSection = (SectionCarrier) object;
        if (lastSection != null) {
            datesList.add(lastSection);
            txtSection.setText(lastSection.getDate());
        }
    }

    private void setAnimation() {
        if (isScrollUp()) ;
    }

    /**
     * load section info
     */
    private void loadSectionInfo() {
        // Takes the first stored carrier whose position lies between the first and last fully
        // visible rows, shows its date and empties the list. For example, with rows 3 to 8
        // visible, a carrier at 5 is chosen and one at 12 is skipped.
        for (int i = 0; i < datesList.size(); i++) {
            sectionCarrier = datesList.get(i);
            if (sectionCarrier.getPosition() >= getFirstVisible() && sectionCarrier.getPosition() <= getLastVisible()) {
                txtSection.setText(datesList.get(i).getDate());
                setAnimation();
                datesList.clear();
                // The header bar is made visible on the first match.
                linSectionDate.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public ArrayList<Location> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<Location> locations) {
        this.locations = locations;
    }

    /**
     * Names are kept in list order, so a picker index maps directly to locations. Returns null for
     * a null or empty list.
     */
    private String[] getLocationsInArray() {
        String[] locationsArray = null;
        if (locations != null && locations.size() > 0) {
            locationsArray = new String[locations.size()];
            for (int i = 0; i < locations.size(); i++) {
                locationsArray[i] = locations.get(i).getLocationName();
            }
        }
        return locationsArray;
    }

    public boolean isLocationPicker() {
        return locationPicker;
    }

    public void setLocationPicker(boolean locationPicker) {
        this.locationPicker = locationPicker;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * onViewCreated reloads these four when it finds animEnter null.
     */
    private void resetAllAnimations() {
        animExit = null;
        animEnter = null;
        animSlideInBottom = null;
        animSlideOutBottom = null;
    }

    /**
     * locationSelected is set to null after the site field is emptied, so it ends as null rather
     * than the value the field's watcher wrote.
     */
    public void resetFilter() {
        edtSearch.setText("");
        txtSite.setText(NO_LOCATION);
        locationSelected = null;
    }

    public int getFirstVisible() {
        return firstVisible;
    }

    public void setFirstVisible(int firstVisible) {
        this.firstVisible = firstVisible;
    }

    public int getLastVisible() {
        return lastVisible;
    }

    public void setLastVisible(int lastVisible) {
        this.lastVisible = lastVisible;
    }

    public boolean isScrollUp() {
        return scrollUp;
    }

    public void setScrollUp(boolean scrollUp) {
        this.scrollUp = scrollUp;
    }

    /**
     * A reservation row holds a reservation id, so the reservation is loaded first and then its
     * event. Any other row holds an event id, so the event is loaded and then the member's
     * reservations for it, of which the first is used if there is one. Each request shows the
     * loader, and its callback hides it.
     */
    private void handleEventNavigation(final Publishable publishable) {
        showLoader();
        final EventManager eventManager = new EventManager(getActivity());
        if (publishable.getReferenceType().equals(Publishable.TYPE_RESERVATION)) {
            eventManager.loadReservationById(publishable.getReferenceId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        eventReservation = (EventReservation) response.getResponse();
                        showLoader();
                        eventManager.loadEventDetail(eventReservation.getEventId(), new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                hideLoader();
                                if (response.isValid()) {
                                    event = (Event) response.getResponse();
                                    navigateToEventDetails(publishable, event, eventReservation);
                                }
                            }

                        });
                    } else {
                        // Only a failed reservation lookup shows a message. Other failures just
                        // stop the chain.
                        showInfoDialog("Unable to View Event Reservation");
                    }
                }
            });

        } else {
            eventManager.loadEventDetail(publishable.getReferenceId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        showLoader();
                        event = (Event) response.getResponse();
                        eventManager.loadEventReservationsOfMember(event.getEventId(), getMemberId(), new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                hideLoader();
                                if (response.isValid()) {
                                    ArrayList<EventReservation> eventReservations = (ArrayList<EventReservation>) response.getResponse();
                                    // Reset here so that a reservation from an earlier row is not
                                    // carried over.
                                    eventReservation = null;
                                    if (eventReservations != null && !eventReservations.isEmpty()) {
                                        eventReservation = eventReservations.get(0);
                                    }
                                    navigateToEventDetails(publishable, event, eventReservation);
                                }
                            }
                        });
                    }
                }
            });

        }
    }

    /**
     * The event goes as Gson JSON along with its id as a string. A reservation, when present, goes
     * as a JSON list with one entry.
     */
    private void navigateToEventDetails(Publishable publishable, Event event, EventReservation eventReservation) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.KEY_EVENT, new Gson().toJson(event));
        bundle.putString(Constants.KEY_EVENT_ID, Integer.toString(event.getEventId()));
        if (eventReservation != null) {
            ArrayList<EventReservation> eventReservations = new ArrayList<EventReservation>();
            eventReservations.add(eventReservation);
            bundle.putString("key_event_reservations", new Gson().toJson(eventReservations));
            if (publishable.getReferenceType().equals(Publishable.TYPE_RESERVATION)) {
                // KEY_FROM is set to 1 only for rows that came from a reservation.
                bundle.putInt("KEY_FROM", 1);
            }
        } else {
            // With no reservation, the key is stored with a null value.
            bundle.putString("key_event_reservations", null);
        }
        EventDetailsFragment eventDetailsFragment = new EventDetailsFragment();
        eventDetailsFragment.setArguments(bundle);
        replaceFragment(eventDetailsFragment);
    }

    private void loadReservationToScreen(Publishable publishable) {
        // Rows with no Publishable or no reference id get an info dialog instead.
        if (publishable == null || publishable.getReferenceId() == null) {
            showInfoDialog("Missing Information");
            return;
        } else {
            // module ids of the reservation types
            switch (publishable.getModuleId()) {
                // A module id not listed here opens nothing.
                case 210:
                    handleActivitiesNavigation(publishable);
                    break;
                case 32:
                    handleDiningNavigation(publishable);
                    break;
                case 23:
                    handleEventNavigation(publishable);
                    break;
                case 21:
                    handleTeeTimeNavigation(publishable);
                    break;
                case 29:
                    handleSpaNavigation(publishable);
                    break;
            }
        }
    }

    /**
     * handle activities detail
     */
    private void handleActivitiesNavigation(final Publishable publishable) {
        // Runs four requests in sequence: the reservation, its activity, the activity's
        // properties, then the slot durations. It then opens the details screen with everything as
        // JSON.
        final int memberId = getMemberId();
        showLoader();
        final ActivitiesManager activityManager = new ActivitiesManager(getActivity());
        activityManager.getReservationById(memberId, publishable.getReferenceId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // The slot takes its start and end times from the reservation.
                    final ActivitySlot activitySlot = new ActivitySlot();
                    final ActivityReservation activityReservation = (ActivityReservation) response.getResponse();
                    activitySlot.setReservationActivities((ActivityReservation) response.getResponse());
                    activitySlot.setStartTime(activityReservation.getReservationStartTime());
                    activitySlot.setEndTime(activityReservation.getReservationEndTime());
                    showLoader();
                    activityManager.getActivityByActivityId(memberId, activityReservation.getActivityId(), new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            if (response.isValid()) {
                                final Activity activity = (Activity) response.getResponse();
                                if (activity != null) {
                                    showLoader();
                                    // The reservation's area is looked up among the activity's
                                    // areas and may be null.
                                    final ActivityArea activityArea = getActivityArea(activity, activityReservation.getAreaId());
                                    activityManager.loadProperties(activity.getActivityId(), getMemberId(), new OnFetchData() {
                                        @Override
                                        public void receivedData(Response response) {
                                            hideLoader();
                                            if (response.isValid()) {
                                                activityProperties = (ActivityProperties) response.getResponse();
                                                ActivitiesReservationRequest actvitiesReservationRequest = new ActivitiesReservationRequest();
                                                actvitiesReservationRequest.setReservationActivities(activityReservation);
                                                final SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
                                                actvitiesReservationRequest.setSheetRequestHeader(sheetRequestHeader);
                                                activityAreaView.setActivityArea(activityArea);
                                                activityAreaView.setSheetRequestHeader(sheetRequestHeader);
                                                activityManager.getSlotDurations(actvitiesReservationRequest, new OnFetchData() {
                                                    @Override
                                                    public void receivedData(Response response) {
                                                        slotDurations = (ArrayList<Integer>) response.getResponse();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("key_activity_slot", new Gson().toJson(activitySlot));
                                                        bundle.putString("key_activity_propertie", new Gson().toJson(activityProperties));
                                                        bundle.putString("key_activity_area_view", new Gson().toJson(activityAreaView));
                                                        bundle.putString("key_activity", new Gson().toJson(activity));
                                                        // The bundle describes a single time slot and marks
                                                        // the screen as not editable.
                                                        bundle.putString("key_no_of_time_slots", Integer.toString(1));
                                                        bundle.putString("key_activity_date", activityReservation.getReservationDate());
                                                        bundle.putString("key_activity_slot_durations", new Gson().toJson(slotDurations));
                                                        bundle.putString("key_activity_selected_area", new Gson().toJson(activityArea));
                                                        bundle.putBoolean("KEY_EDITABLE", false);
                                                        bundle.putInt("KEY_FROM", 1);
                                                        ActivitiesDetailsFragment activitiesDetailsFragment = new ActivitiesDetailsFragment();
                                                        activitiesDetailsFragment.setArguments(bundle);
                                                        replaceFragment(activitiesDetailsFragment);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * get activity area
     *
     * @param activity
     * @param areaId
     * @return
     */
    private ActivityArea getActivityArea(Activity activity, Integer areaId) {
        // Returns the first area whose id equals areaId. It returns null when the activity has no
        // areas or none matches, and a null areaId matches nothing.
        ActivityArea activityArea = null;
        if (activity.getActivityAreas() != null) {
            for (ActivityArea area : activity.getActivityAreas()) {
                if (area.getAreaId().equals(areaId)) {
                    activityArea = area;
                    break;
                }
            }
        }
        return activityArea;
    }


    /**
     * handles tee times reservations navigation
     *
     * @param publishable
     */
    private void handleTeeTimeNavigation(final Publishable publishable) {
        // Loads the reservation and rebuilds a time slot with one tee from it. It then loads the
        // tee time properties and opens the booking screen with a BookTeeTimeDataHolder as JSON.
        final int memberId = getMemberId();
        showLoader();
        final TeeTimeManager teeTimeManager = new TeeTimeManager(getActivity());
        teeTimeManager.loadReservationByIdWithRequest(memberId, publishable.getReferenceId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    final TeeTimeReservationRequest teeTimeReservationRequest = (TeeTimeReservationRequest) response.getResponse();
                    TeeSlot teeSlot = new TeeSlot();
                    ReservationTeeTime reservationTeeTime = teeTimeReservationRequest.getReservationTeeTime();
                    // The tee gets as many free places and empty player slots as the course allows
                    // per slot, so a limit of 4 gives 4 of each.
                    teeSlot.setNoOfFreePlayerSlots(reservationTeeTime.getCourse().getMaxParticipantsPerSlot());
                    teeSlot.setTeeOffLabel(reservationTeeTime.getTeeOffLabel());
                    teeSlot.setPlayerSlots(getPlayerSlots(reservationTeeTime));
                    final CourseViewTeeTime courseViewTeeTime = new CourseViewTeeTime();
                    courseViewTeeTime.setCourse(reservationTeeTime.getCourse());
                    courseViewTeeTime.setDate(reservationTeeTime.getReservationDate());
                    final TimeSlotTeeTime timeSlotTeeTime = new TimeSlotTeeTime();
                    timeSlotTeeTime.setTime(reservationTeeTime.getTime());
                    ArrayList<TeeSlot> teeSlots = new ArrayList<TeeSlot>();
                    teeSlots.add(teeSlot);
                    timeSlotTeeTime.setTees(teeSlots);
                    TeeTimeManager teeTimeManager = new TeeTimeManager(getActivity());
                    showLoader();
                    teeTimeManager.loadProperties(new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            if (response.isValid()) {
                                TeeTimeProperties teeTimeProperties = (TeeTimeProperties) response.getResponse();
                                // Nothing opens when the properties come back null.
                                if (teeTimeProperties != null) {
                                    Bundle bundle = new Bundle();
                                    BookTeeTimeDataHolder bookTeeTimeDataHolder = new BookTeeTimeDataHolder();
                                    bookTeeTimeDataHolder.setParentRowTime(timeSlotTeeTime.getParentTime());
                                    bookTeeTimeDataHolder.setTimeSlotTeeTime(timeSlotTeeTime);
                                    bookTeeTimeDataHolder.setTeeTimeProperties((TeeTimeProperties) response.getResponse());
                                    bookTeeTimeDataHolder.setSheetRequestHeader(teeTimeReservationRequest.getSheetRequestHeader());
                                    bookTeeTimeDataHolder.setCourseViewTeeTime(courseViewTeeTime);
                                    bookTeeTimeDataHolder.setReservationTeeTime(teeTimeReservationRequest.getReservationTeeTime());
                                    bundle.putString("key_tee_time_slot", new Gson().toJson(bookTeeTimeDataHolder));
                                    bundle.putInt("KEY_FROM", 1);
                                    BookTeeTimeFragment bookTeeTimeFragment = new BookTeeTimeFragment();
                                    bookTeeTimeFragment.setArguments(bundle);
                                    replaceFragment(bookTeeTimeFragment);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * handles dining navigations
     *
     * @param publishable
     */
    private void handleDiningNavigation(Publishable publishable) {
        // The member id here comes from the Configuration singleton. The reservation goes to the
        // details screen as JSON under KEY_DINING_RESERVATION, without KEY_FROM.
        int memberId = Configuration.getInstance().getMember().getMemberId();
        final DiningManager diningManager = new DiningManager(getActivity());
        diningManager.getDiningReservation(memberId, publishable.getReferenceId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    Bundle bundle = new Bundle();
                    DiningReservation diningReservation = (DiningReservation) response.getResponse();
                    ReservationDetailsFragment reservationDetailsFragment = new ReservationDetailsFragment();
                    bundle.putString("KEY_DINING_RESERVATION", new Gson().toJson(diningReservation));
                    reservationDetailsFragment.setArguments(bundle);
                    replaceFragment(reservationDetailsFragment);
                }
            }
        });
    }

    /**
     * handles spas navigation
     *
     * @param publishable
     */
    private void handleSpaNavigation(Publishable publishable) {
        // The spa reservation goes to its screen as JSON, with KEY_FROM set to 1.
        int memberId = getMemberId();
        showLoader();
        SpaManager spaManager = new SpaManager(getActivity());
        spaManager.loadReservationById(memberId, publishable.getReferenceId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SPA_RESERVATION", new Gson().toJson((SpaReservation) response.getResponse()));
                    bundle.putInt("KEY_FROM", 1);
                    SpaReservationFragment spaReservationFragment = new SpaReservationFragment();
                    spaReservationFragment.setArguments(bundle);
                    replaceFragment(spaReservationFragment);
                }
            }
        });
    }

    /**
     * create players slots at data
     *
     * @param reservationTeeTime
     * @return players slots array
     */
    private ArrayList<PlayerSlot> getPlayerSlots(ReservationTeeTime reservationTeeTime) {
        // Makes one empty PlayerSlot for each allowed participant, so a limit of 0 gives an empty
        // list.
        ArrayList<PlayerSlot> playerSlots = new ArrayList<PlayerSlot>();
        for (int i = 0; i < reservationTeeTime.getCourse().getMaxParticipantsPerSlot(); i++) {
            PlayerSlot playerSlot = new PlayerSlot();
            playerSlots.add(playerSlot);
        }
        return playerSlots;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(Date thisMonth) {
        this.thisMonth = thisMonth;
    }
}
