/*
 * Shows a booking sheet of activity slots for the selected activity, organised either by activity
 * area or by trainer, and sends a tapped slot on to a reservation or event detail screen. Once the
 * view exists it fetches the member's activities, picks the default one (or the first), and loads
 * that activity's properties. The properties decide whether the area sheet, the trainer sheet or
 * both (with a swap button) are offered, and then the sheet is loaded. The horizontal date strip,
 * the shared number picker and the four time-of-day buttons set selectedDate, the chosen area or
 * trainer and selectedTimeSlot, which getAreaSlot and getTrainerSlot read to rebuild the slot
 * list. A repeating Timer polls for pushed changes to the area sheet, a one-shot Timer delays
 * reloads after activity picker changes, and stopTimerTask cancels both.
 */
package com.normevo.foxland.fragments.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelHorizontalView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnFragmentOverlaped;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.customviews.SlowRecyclerView;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.activities.ActivitiesManager;
import com.normevo.foxland.dao.activities.ActivitiesReservationRequest;
import com.normevo.foxland.dao.activities.Activity;
import com.normevo.foxland.dao.activities.ActivityArea;
import com.normevo.foxland.dao.activities.ActivityAreaCriteria;
import com.normevo.foxland.dao.activities.ActivityAreaView;
import com.normevo.foxland.dao.activities.ActivityProperties;
import com.normevo.foxland.dao.activities.ActivityReservation;
import com.normevo.foxland.dao.activities.ActivitySlot;
import com.normevo.foxland.dao.activities.ActivityTrainerView;
import com.normevo.foxland.dao.activities.ActivityViewSearchCriteria;
import com.normevo.foxland.dao.activities.Trainer;
import com.normevo.foxland.dao.activities.TrainerViewSearchCriteria;
import com.normevo.foxland.dao.events.EventManager;
import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.dao.sports.SportsManager;
import com.normevo.foxland.dao.teetime.DatesHolder;
import com.normevo.foxland.dao.teetime.PushedData;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragment;
import com.normevo.foxland.fragments.activities.activitiesdecoupled.TrainerDetailsFragment;
import com.normevo.foxland.fragments.events.EventDetailsFragment;
import com.normevo.foxland.utils.CenterLockListener;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.recyclerviews.ActivitiesInfoBinderRecycler;
import com.normevo.foxland.viewbinders.recyclerviews.CustomLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for the time-of-day buttons, the activity and location selectors, and
 * slot rows whose tag holds an ActivitySlot. As an OnFragmentOverlaped it stops its timers when
 * another fragment covers it.
 */
public class ActivitiesInfoFragment extends BaseFragment implements View.OnClickListener, OnFragmentOverlaped {

    /**
     * Player count given to the slot adapter on the trainer sheet; on the area sheet the adapter
     * gets the area view's own default player count instead.
     */
    private static final int DEFAULT_NO_OF_PLAYERS = 4;
    @Bind(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @Bind(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;
    @Bind(R.id.txtMorning)
    AnyTextView txtMorning;
    @Bind(R.id.txtAll)
    AnyTextView txtAll;
    @Bind(R.id.txtMidday)
    AnyTextView txtMidday;
    @Bind(R.id.txtEvening)
    AnyTextView txtEvening;
    @Bind(R.id.txtLocation)
    AnyTextView txtLocation;
    @Bind(R.id.txtActivity)
    AnyTextView txtActivity;
    @Bind(R.id.linActivityView)
    LinearLayout linActivityView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @Bind(R.id.listData)
    ScrollListenerListView listData;
    @Bind(R.id.linCourseView)
    LinearLayout linCourseView;
    @Bind(R.id.linCourseTimeSlots)
    LinearLayout linCourseTimeSlots;
    @Bind(R.id.mins)
    WheelHorizontalView mins;
    @Bind(R.id.listViewDates)
    SlowRecyclerView listViewDates;
    @Bind(R.id.centerIndicator)
    TextView centerIndicator;
    @Bind(R.id.linHorizontalDatePicker)
    LinearLayout linHorizontalDatePicker;
    @Bind(R.id.linDates)
    LinearLayout linDates;
    /**
     * Horizontal manager for the date strip; onScrolled asks it for the first and last visible
     * positions to work out which date sits in the middle.
     */
    private CustomLayoutManager recyclerLayoutManager;
    /**
     * Date list shown in the strip, shared by the scroll listener, SmoothTransactionWait and the
     * center-lock listener set up in loadDates.
     */
    private ArrayList<DatesHolder> mData;
    private DatesAdapter datesAdapter;
    private CenterLockListener centerLockListener;
    /**
     * Date string sent with every slot request and stored in reservation bundles; dateIsValid
     * parses it as MM/dd/yyyy. It stays null until SmoothTransactionWait, the scroll listener or a
     * date tap sets it.
     */
    private String selectedDate;
    /**
     * Delay in milliseconds used by startWaitTimer; every new picker change restarts it, so only
     * the last change within the window triggers a reload.
     */
    private static final long CONFIGURED_WAIT_TIME = 700;

    /**
     * Filled by handleEventNavigation and serialized into the event details bundle.
     */
    ArrayList<EventReservation> eventReservations;

    /**
     * Root view kept so the timer tasks, which run on Timer threads, can post their work back to
     * the main thread.
     */
    View view;
    private Drawable img;

    ActivitiesManager activitiesManager;
    private ArrayList<Activity> activities;
    /**
     * lastActivity is the activity that was shown before the latest picker change; populateDates
     * compares it by reference to skip rebuilding dates when the activity has not changed.
     */
    private Activity selectedActivity, lastActivity;
    private Animation animZoomIn;
    private Animation animSlideIn;
    private Animation animSlideOut;
    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;
    /**
     * Position of selectedActivity within activities, used to preset the picker when the activity
     * list is shown again.
     */
    private int selectedActivityIndex;
    /**
     * Most recent area view returned by the server; its sheet request header is what the poll
     * timer sends, and it is serialized into reservation bundles.
     */
    private ActivityAreaView activityAreaView;
    private ActivityTrainerView activityTrainerView;
    /**
     * These two flags record which use of the shared picker is open, so the next tap on the same
     * selector closes it instead of opening it again.
     */
    private boolean isAreaPickerShowing;
    private boolean activityPickerShowing;
    private ActivityArea selectedActivityArea;
    private Trainer selectedActivityTrainer;
    private int selectedActivityAreaIndex;
    private int selectedActivityTrainerIndex;
    private boolean activityAreaShowing;
    /**
     * Time-period codes passed unchanged as the criteria time period in slot requests;
     * handleTimeSlots switches on them to choose which button to highlight.
     */
    private final int SLOT_MORNING = 1;
    private int selectedTimeSlot;
    private final int SLOT_ALL = 0;
    private final int SLOT_MID_DAY = 4;
    private final int SLOT_EVENING = 5;
    /**
     * Repeating poll timer and its task; a null timer means polling is off, and getAreaSlot starts
     * it only in that state.
     */
    Timer timer = null;
    TimerTask timerTask = null;
    private ActivitiesInfoBinderRecycler adapterActivitiesSlots;
    /**
     * Gets the member id and date in getActivitiesFromServer.
     */
    ActivityAreaCriteria activityAreaCriteria = new ActivityAreaCriteria();
    /**
     * Flips on each idle event of the date strip: the first idle event only records the centered
     * date, the next one reloads slots and flips it back.
     */
    private boolean singleLoad = false;
    /**
     * Stays false until SmoothTransactionWait has done its first scroll, so onScrolled highlights
     * dates during setup without moving selectedPosition.
     */
    private boolean proceedToUpdateIndex = false;
    /**
     * Index in mData of the date currently selected; starts at the first date and also controls
     * whether loadDates rebuilds the strip.
     */
    private int selectedPosition = 0;
    /**
     * Makes populateActivities load the date strip only on its first call.
     */
    private boolean firstLoad = true;
    /**
     * True between sending a slot request and getting its response; the poll skips any tick in
     * that window.
     */
    private boolean loading = false;
    private SportsManager sportsManager;
    /**
     * Chooses trainer or area handling in nearly every path: sheet setup, slot requests, picker
     * contents, navigation targets and polling.
     */
    private boolean isTrainerSheet = false;
    /**
     * Remembered so onResume can reinstall the swap button after the top bar is rebuilt.
     */
    private boolean isSwapButtonVisible = false;
    /**
     * Slot list position to scroll to after the next reload. It is reset to 0 on date changes and
     * sheet swaps, and set to the tapped slot's position before navigating so the list returns to
     * it.
     */
    private int fallBackScrollPosition = 0;
    /**
     * One-shot Timer and task behind startWaitTimer; stopTimerTask cancels them together with the
     * poll timer.
     */
    private Timer waitTask;
    private TimerTask timerTaskWaitService;

    public int getFallBackScrollPosition() {
        return fallBackScrollPosition;
    }

    public void setFallBackScrollPosition(int fallBackScrollPosition) {
        this.fallBackScrollPosition = fallBackScrollPosition;
    }

    public static BaseFragment newInstance() {
        return new ActivitiesInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initManager();
        animations();
    }

    private void initManager() {
        activitiesManager = new ActivitiesManager(getActivity());
        sportsManager = new SportsManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_activities, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        handleTimeSlots(getSelectedTimeSlot());
        getActivitiesFromServer(getMemberId());
    }

    private void initViews() {
        //////////////////////////////////////////////////////////////////////////////
        recyclerLayoutManager = new CustomLayoutManager(getActivity());
        recyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listViewDates.setLayoutManager(recyclerLayoutManager);
        /////////////////////////////////////////////////////////////////////////////
        LinearLayoutManager lmActivitySlots = new LinearLayoutManager(getActivity());
        lmActivitySlots.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lmActivitySlots);
        ///////////////////////////////////////////////////////////////////////////////////
        setViewDrawablesLTRB(txtLocation, null,  null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), theme.getPalette().getAccentColor().getColorCode()), null);
    }

    @Override
    protected void setEventListeners() {
        txtMorning.setOnClickListener(this);
        txtAll.setOnClickListener(this);
        txtMidday.setOnClickListener(this);
        txtEvening.setOnClickListener(this);
        txtLocation.setOnClickListener(this);
        txtActivity.setOnClickListener(this);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToRefresh.setRefreshing(false);
                if (isTrainerSheet) {
                    getTrainerSlot();
                } else {
                    getAreaSlot();
                }
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyNumberPickerBackground(genericSinglePicker);

        Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
        linCourseView.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        linActivityView.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this class's simple name so the base fragment can choose the matching bottom
        // menu.
        handleBottomMenu(ActivitiesInfoFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        if (getMainActivity().getTitleText() != null)
            topBar.setTitle(getMainActivity().getTitleText());
    }

    /**
     * Resets the sheet to the first trainer or first area of the selected activity, points the
     * shared picker at that list, and requests slots. Without trainers the slot list is cleared
     * and the location selector is disabled and emptied. Without areas only a dialog appears and
     * the old slots remain.
     */
    private void initSheet() {
        if (isTrainerSheet) {//show trainer sheet
            if (getSelectedActivity().getTrainers() != null && !getSelectedActivity().getTrainers().isEmpty()) {
                showTrainer(getSelectedActivity().getTrainers().get(0));
                populateActivityAreas(getSelectedActivity());
                getTrainerSlot();
                txtLocation.setEnabled(true);
            } else {
                showInfoDialog("No Trainer available for the selected activity");
                if (adapterActivitiesSlots != null)
                    adapterActivitiesSlots.clearList();
                txtLocation.setEnabled(false);
                txtLocation.setText("");
            }
        } else {//Show area sheet
            if (getSelectedActivity().getActivityAreas() != null && !getSelectedActivity().getActivityAreas().isEmpty()) {
                showLocation(getSelectedActivity().getActivityAreas().get(0));
                populateActivityAreas(getSelectedActivity());
                getAreaSlot();
            } else {
                showInfoDialog("Activity Areas not found");
            }
        }
    }

    /**
     * Puts the swap icon in the top bar. Each tap flips isTrainerSheet, updates the title, clears
     * the saved scroll position and runs initSheet, so the new sheet always opens on its first
     * trainer or area.
     */
    private void showSheetSwapButton() {
        isSwapButtonVisible = true;
        handleTopBarText();
        getCustomTopBar().setRightMenuClickListener(R.drawable.ic_swap, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTrainerSheet) {
                    isTrainerSheet = false;
                    handleTopBarText();
                    setFallBackScrollPosition(0);
                } else {
                    isTrainerSheet = true;
                    handleTopBarText();
                    setFallBackScrollPosition(0);
                }
                initSheet();
            }
        });
    }

    private void handleTopBarText() {
        if (isTrainerSheet)
            getCustomTopBar().setTitle("Trainer Sheet");
        else
            getCustomTopBar().setTitle("Activity Sheet");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtActivity:
                if (isActivityPickerShowing()) {
                    hideActivities();
                } else {
                    showActivities();
                }
                break;
            case R.id.txtLocation:
                if (isAreaPickerShowing()) {
                    hideActivitiesArea();
                } else {
                    showActivitiesArea();
                }
                break;
            case R.id.txtAll:
                handleTimeSlots(SLOT_ALL);
                break;
            case R.id.txtMorning:
                handleTimeSlots(SLOT_MORNING);
                break;
            case R.id.txtMidday:
                handleTimeSlots(SLOT_MID_DAY);
                break;
            case R.id.txtEvening:
                handleTimeSlots(SLOT_EVENING);
                break;
            case R.id.linParentSingleTeeTime:
            case R.id.txtReserveNow:
                ActivitySlot activitySlot = (ActivitySlot) v.getTag();
                setFallBackScrollPosition(0);
                if(dateIsValid(activitySlot)) {
                    setFallBackScrollPosition(activitySlot.getPosition());
                    handleActivitySlot(activitySlot);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Slot type 1 starts the reservation flow and type 8 opens the linked event; slots of any
     * other type do nothing.
     */
    private void handleActivitySlot(ActivitySlot activitySlot) {
        switch (activitySlot.getSlotType()) {
            case 1:
                createReservation(activitySlot);
                break;
            case 8:
                handleEventNavigation(activitySlot.getEventId());
                break;
        }

    }

    /**
     * Loads the member's reservations for the event and, on a valid response, opens
     * EventDetailsFragment with the event id as a string, the reservations as JSON and the literal
     * JSON null as the event. An invalid response only hides the loader.
     */
    private void handleEventNavigation(final int eventId) {
        showLoader();
        EventManager eventManager = new EventManager(getActivity());
        eventManager.loadEventReservationsOfMember(eventId, getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    eventReservations = (ArrayList<EventReservation>) response.getResponse();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.KEY_EVENT, new Gson().toJson(null));
                    bundle.putString(Constants.KEY_EVENT_ID, Integer.toString(eventId));
                    bundle.putString("key_event_reservations", new Gson().toJson(eventReservations));
                    EventDetailsFragment eventDetailsFragment = new EventDetailsFragment();
                    eventDetailsFragment.setArguments(bundle);
                    replaceFragment(eventDetailsFragment);
                }
            }
        });
    }

    /**
     * Builds one bundle shared by both sheets, then takes one of two paths. A slot that already
     * carries reservation activities goes straight to trainer details, or on the area sheet waits
     * for slot durations from the server first. Otherwise a new ActivityReservation is built from
     * the slot and the current selection.
     */
    private void createReservation(final ActivitySlot activitySlot) {
        int noOfTimeSlots = 0;
        final Bundle bundle = new Bundle();
        bundle.putString("key_activity_propertie", new Gson().toJson(getActivityProperties()));
        bundle.putString("key_activity_area_view", new Gson().toJson(getActivityAreaView()));
        bundle.putString("key_activity_trainer_view", new Gson().toJson(getActivityTrainerView()));
        bundle.putString("key_activity", new Gson().toJson(getSelectedActivity()));
        // The slot count passed on is always the literal 0 held in noOfTimeSlots.
        bundle.putString("key_no_of_time_slots", Integer.toString(noOfTimeSlots));
        bundle.putString("key_activity_date", selectedDate);
        bundle.putString("key_activity_selected_area", new Gson().toJson(getSelectedActivityArea()));
        bundle.putBoolean("key_activity_is_trainer_sheet", isTrainerSheet);
        // KEY_FROM set to 1 tells the detail screen that this slot arrived with existing
        // reservation activities; the other path leaves the key unset.
        if (activitySlot.getReservationActivities() != null) {
            bundle.putInt("KEY_FROM", 1);
            //Request server for the slot duration
            ActivitiesReservationRequest actvitiesReservationRequest = new ActivitiesReservationRequest();
            actvitiesReservationRequest.setReservationActivities(activitySlot.getReservationActivities());
            SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
            actvitiesReservationRequest.setSheetRequestHeader(sheetRequestHeader);

            ActivityAreaView areaView = new ActivityAreaView();
            areaView.setActivityArea(getSelectedActivityArea());
            areaView.setSheetRequestHeader(sheetRequestHeader);

            if (isTrainerSheet) {//go to trainer details
                bundle.putString("key_activity_slot", new Gson().toJson(activitySlot));
                TrainerDetailsFragment trainerDetailsFragment = new TrainerDetailsFragment();
                // Registering this fragment as the target gives the detail screen a reference back
                // to the sheet.
                trainerDetailsFragment.setTargetFragment(this, 0);
                trainerDetailsFragment.setArguments(bundle);
                replaceFragment(trainerDetailsFragment);
            } else { //go to area details
                // The area detail screen opens only when the durations response is valid and holds
                // a non-null list; in any other case the user stays on the sheet.
                activitiesManager.getSlotDurations(actvitiesReservationRequest, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            ArrayList<Integer> listSlotDurations = (ArrayList<Integer>) response.getResponse();
                            if (listSlotDurations != null) {
                                bundle.putString("key_activity_slot", new Gson().toJson(activitySlot));
                                bundle.putString("key_activity_slot_durations", new Gson().toJson(listSlotDurations));
                                ActivitiesDetailsFragment activitiesDetailsFragment = new ActivitiesDetailsFragment();
                                activitiesDetailsFragment.setTargetFragment(ActivitiesInfoFragment.this, 0);
                                activitiesDetailsFragment.setArguments(bundle);
                                replaceFragment(activitiesDetailsFragment);
                            }
                        }
                    }
                });
            }
        } else {
            ActivityReservation reservation = new ActivityReservation();
            reservation.setLookingForPartner(false);
            reservation.setReservationStartTime(activitySlot.getStartTime());
            reservation.setReservationEndTime(activitySlot.getEndTime());
            reservation.setReservationDate(selectedDate);
            // The area id is null when no area is selected, which happens on a trainer sheet with
            // no area chosen.
            reservation.setAreaId(getSelectedActivityArea() != null ? getSelectedActivityArea().getAreaId() : null);
            reservation.setActivityId(getSelectedActivity().getActivityId());
            reservation.setReservationOwnerName(getMember().getDisplayName());
            if (isTrainerSheet) {
                // These times are written onto the shared selected Trainer object and remain on it
                // after navigation.
                getSelectedActivityTrainer().setStartTime(activitySlot.getStartTime());
                getSelectedActivityTrainer().setEndTime(activitySlot.getEndTime());
                reservation.setTrainer(getSelectedActivityTrainer());
                // Writing null under the area key replaces the area JSON stored above, so trainer
                // reservations carry no area.
                bundle.putString("key_activity_selected_area", null);
            }
            // The slot itself takes the new reservation before it is serialized, so the detail
            // screen gets it inside key_activity_slot.
            activitySlot.setReservationActivities(reservation);
            bundle.putString("key_activity_slot", new Gson().toJson(activitySlot));
            if (!isTrainerSheet) {
                ActivitiesDetailsFragment activitiesDetailsFragment = new ActivitiesDetailsFragment();
                activitiesDetailsFragment.setTargetFragment(this, 0);
                activitiesDetailsFragment.setArguments(bundle);
                replaceFragment(activitiesDetailsFragment);
            } else {
                TrainerDetailsFragment trainerDetailsFragment = new TrainerDetailsFragment();
                trainerDetailsFragment.setTargetFragment(this, 0);
                trainerDetailsFragment.setArguments(bundle);
                replaceFragment(trainerDetailsFragment);
            }


        }

    }

    /**
     * Arrow first, then picker contents, then the flag, then the slide-in, so the picker already
     * holds the activity list when it appears.
     */
    private void showActivities() {
        showArrow(txtActivity, theme.getPalette().getAccentColor().getColorCode());
        populateActivities();
        setActivityPickerShowing(true);
        showPicker(true);
    }

    private void hideActivities() {
        hideArrow(txtActivity, theme.getPalette().getAccentColor().getColorCode());
        setActivityPickerShowing(false);
        hidePicker(true);
    }

    private void showArrow(TextView textView, String color) {
        setViewDrawablesLTRB(textView, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow_white), color), null);
    }

    private void hideArrow(TextView textView, String color) {
        setViewDrawablesLTRB(textView, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), color), null);
    }

    /**
     * The strip is rebuilt only when selectedPosition is 0 or past the end of the new list. For
     * example, with selectedPosition 5 and 365 new dates the method returns and the current strip
     * stays. With selectedPosition 40 and a 30-date list it rebuilds, and SmoothTransactionWait
     * then falls back to index 0.
     */
    private void loadDates(ArrayList<DatesHolder> dates) {
        if (dates.size() > selectedPosition && selectedPosition> 0){
            return;
        }
        mData = dates;
        datesAdapter = new DatesAdapter(mData);
        listViewDates.setAdapter(datesAdapter);
        // Waits for the indicator's first layout so its left and right edges are real, then
        // removes itself so it runs once. With left 500 and right 580, centerIndex is 540 and both
        // sides get padding 500, letting the end dates reach the middle.
        centerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                centerIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int centerIndex = (centerIndicator.getLeft() + centerIndicator.getRight()) / 2;
                int paddingSides = centerIndex - 40;
                listViewDates.setPadding(paddingSides, 0, paddingSides, 0);
                // The old center-lock listener is removed before a new one is added, so repeated
                // loadDates calls do not stack listeners that each snap the strip.
                if (centerLockListener != null)
                    listViewDates.removeOnScrollListener(centerLockListener);
                centerLockListener = new CenterLockListener(centerIndex, getActivity(), mData.size());
                listViewDates.addOnScrollListener(centerLockListener);
            }
        });

        // setOnScrollListener keeps a single slot that each loadDates call replaces, separate from
        // the listeners added with addOnScrollListener.
        listViewDates.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e(ActivitiesInfoFragment.class.getSimpleName(), "FIXED");
                    if (!singleLoad) {
                        singleLoad = true;
                        // The first idle event after a scroll only stores the date at
                        // selectedPosition; no slot request goes out yet.
                        setSelectedDate(mData.get(selectedPosition).getAppDateFormat());
                    } else {
                        Log.e(ActivitiesInfoFragment.class.getSimpleName(), "Final Selected: " + selectedPosition);
                        Log.e(ActivitiesInfoFragment.class.getSimpleName(), mData.get(selectedPosition).getDate());
                        // The second idle event resets the saved scroll position, because the new
                        // date has a different slot list, and reloads the active sheet.
                        setFallBackScrollPosition(0);
                        if (isTrainerSheet) {
                            getTrainerSlot();
                        } else {
                            getAreaSlot();
                        }
                        singleLoad = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("scroll ", "X" + dx + " Y" + dy);
                // The middle visible item counts as selected: with positions 10 to 16 visible,
                // middle is 6 / 2 + 10 = 13. Once setup is done that index also becomes
                // selectedPosition, and the adapter refresh lets onBindViewHolder play the zoom on
                // it.
                int firstPos = recyclerLayoutManager.findFirstVisibleItemPosition();
                int lastPos = recyclerLayoutManager.findLastVisibleItemPosition();
                int middle = Math.abs(lastPos - firstPos) / 2 + firstPos;
                for (int i = 0; i < datesAdapter.getItemCount(); i++) {
                    if (i == middle) {
                        Log.e("Middle: ", (i + " ------ " + selectedPosition));
                        datesAdapter.getItem(i).setSelected(true);
                        if (proceedToUpdateIndex)
                            selectedPosition = i;
                    } else {
                        datesAdapter.getItem(i).setSelected(false);
                    }
                    datesAdapter.notifyDataSetChanged();
                }
            }
        });
        // Starts the delayed first scroll to selectedPosition that also sets the initial
        // selectedDate.
        new SmoothTransactionWait().execute();
    }

    public int getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    public void setSelectedTimeSlot(int selectedTimeSlot) {
        this.selectedTimeSlot = selectedTimeSlot;
    }

    public Activity getSelectedActivity() {
        return selectedActivity;
    }

    public void setSelectedActivity(Activity selectedActivity) {
        this.selectedActivity = selectedActivity;
    }

    public ArrayList<Activity> getActivities() {
        return activities;
    }

    public void setActivities(ArrayList<Activity> activities) {
        this.activities = activities;
    }

    public int getSelectedActivityIndex() {
        return selectedActivityIndex;
    }

    public void setSelectedActivityIndex(int selectedActivityIndex) {
        this.selectedActivityIndex = selectedActivityIndex;
    }

    public ActivityAreaView getActivityAreaView() {
        return activityAreaView;
    }

    public void setActivityAreaView(ActivityAreaView activityAreaView) {
        this.activityAreaView = activityAreaView;
    }

    public ActivityTrainerView getActivityTrainerView() {
        return activityTrainerView;
    }

    public void setActivityTrainerView(ActivityTrainerView activityTrainerView) {
        this.activityTrainerView = activityTrainerView;
    }

    public boolean isAreaPickerShowing() {
        return isAreaPickerShowing;
    }

    public void setAreaPickerShowing(boolean areaPickerShowing) {
        isAreaPickerShowing = areaPickerShowing;
    }

    public boolean isActivityPickerShowing() {
        return activityPickerShowing;
    }

    public void setActivityPickerShowing(boolean activityPickerShowing) {
        this.activityPickerShowing = activityPickerShowing;
    }

    public ActivityArea getSelectedActivityArea() {
        return selectedActivityArea;
    }

    public void setSelectedActivityArea(ActivityArea selectedActivityArea) {
        this.selectedActivityArea = selectedActivityArea;
    }

    public Trainer getSelectedActivityTrainer() {
        return selectedActivityTrainer;
    }

    public void setSelectedActivityTrainer(Trainer selectedActivityTrainer) {
        this.selectedActivityTrainer = selectedActivityTrainer;
    }

    public int getSelectedActivityAreaIndex() {
        return selectedActivityAreaIndex;
    }

    public void setSelectedActivityAreaIndex(int selectedActivityAreaIndex) {
        this.selectedActivityAreaIndex = selectedActivityAreaIndex;
    }

    public int getSelectedActivityTrainerIndex() {
        return selectedActivityTrainerIndex;
    }

    public void setSelectedActivityTrainerIndex(int selectedActivityTrainerIndex) {
        this.selectedActivityTrainerIndex = selectedActivityTrainerIndex;
    }

    public boolean isActivityAreaShowing() {
        return activityAreaShowing;
    }

    public void setActivityAreaShowing(boolean activityAreaShowing) {
        this.activityAreaShowing = activityAreaShowing;
    }

    /**
     * Null until the first properties response; getAreaSlot and getTrainerSlot send no request
     * while it is null.
     */
    public ActivityProperties getActivityProperties() {
        return activityProperties;
    }

    private ActivityProperties activityProperties;

    @Override
    public void onFragmentOverLapped() {
        Log.e(ActivitiesInfoFragment.class.getSimpleName(), "OnFragmentOverLapped");
        stopTimerTask();
    }

    public Activity getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(Activity lastActivity) {
        this.lastActivity = lastActivity;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    private void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Turns a strip label, which onBindViewHolder reads as month, weekday and day separated by
     * spaces, into MM/dd and adds a slash and the current year, so it can be compared with
     * selectedDate.
     */
    private String getSelectedDateInFormat(String date) {
        return Utilities.getFormattedDate(date, "MMM EEE dd", "MM/dd") + "/" + Utilities.getCurrentYear();
    }

    /**
     * Each case resets all four buttons to the cornered shape, fills the chosen one with the
     * accent color and gives the other three the border-only style. A code without a case restyles
     * nothing but still reaches the reload below.
     */
    private void handleTimeSlots(int selectedIndex) {
        switch (selectedIndex) {
            case SLOT_ALL:
                setSelectedTimeSlot(SLOT_ALL);
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtEvening, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMidday, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

                themeManager.setShapeBackgroundColor(txtAll.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtAll.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtAll);

                createWhiteBorderShape(txtEvening);
                createWhiteBorderShape(txtMidday);
                createWhiteBorderShape(txtMorning);
                break;
            case SLOT_MORNING:
                setSelectedTimeSlot(SLOT_MORNING);
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtEvening, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMidday, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                themeManager.setShapeBackgroundColor(txtMorning.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtMorning.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtMorning);

                createWhiteBorderShape(txtEvening);
                createWhiteBorderShape(txtMidday);
                createWhiteBorderShape(txtAll);
                break;
            case SLOT_MID_DAY:
                setSelectedTimeSlot(SLOT_MID_DAY);
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMidday, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtEvening, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

                themeManager.setShapeBackgroundColor(txtMidday.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtMidday.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtMidday);

                createWhiteBorderShape(txtMorning);
                createWhiteBorderShape(txtEvening);
                createWhiteBorderShape(txtAll);
                break;
            case SLOT_EVENING:
                setSelectedTimeSlot(SLOT_EVENING);
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMidday, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtEvening, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

                themeManager.setShapeBackgroundColor(txtEvening.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtEvening.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtEvening);

                createWhiteBorderShape(txtMorning);
                createWhiteBorderShape(txtMidday);
                createWhiteBorderShape(txtAll);
                break;
        }
        // The reload is gated on a selected area on both sheets, so on the trainer sheet it runs
        // only if an area was chosen earlier; before that nothing is requested.
        if (getSelectedActivityArea() != null) {
            if (isTrainerSheet)
                getTrainerSlot();
            else
                getAreaSlot();
        }
    }

    /**
     * Unselected style: the fill color is replaced by the given color string, the outline and text
     * take the theme's font background color.
     */
    private void createWhiteBorderShape(TextView textView) {
        themeManager.setShapeBackgroundColor(textView.getBackground(), "#00000000");
        themeManager.setShapeBackgroundColorEditText(textView.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyBackgroundFontColor(textView);
    }

    /**
     * Loads the activity names into the shared picker; with no activities the picker is left
     * unchanged. Displayed values are cleared before the range changes because NumberPicker
     * rejects a max value beyond the current displayed-values array. The first call also builds
     * the date strip.
     */
    private void populateActivities() {
        final String[] activitiesArray = getArrayOfActivities(getActivities());
        if (activitiesArray == null || activitiesArray.length <= 0)
            return;
        setNumberPickerDividerColor(pickerGeneric, R.color.colorBlack);
        if (isFirstLoad()) {
            setFirstLoad(!isFirstLoad());
            populateDates(getSelectedActivity());
        }
        pickerGeneric.setDisplayedValues(null);
        pickerGeneric.setMinValue(0);
        pickerGeneric.setSaveFromParentEnabled(false);
        pickerGeneric.setSaveEnabled(true);

        pickerGeneric.setMaxValue(activitiesArray.length - 1);
        pickerGeneric.setValue(getSelectedActivityIndex());
        pickerGeneric.setDisplayedValues(activitiesArray);
        pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerGeneric.setWrapSelectorWheel(false);
        // A wheel change records the previous activity, switches the selection and label, and on
        // the area sheet restarts the wait timer so that a fast scroll through several activities
        // loads only the last one.
        pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                lastActivity = getSelectedActivity();
                setSelectedActivity(getActivities().get(newVal));
                setSelectedActivityIndex(newVal);
                showActivityData(getSelectedActivity());
                if (!isTrainerSheet) startWaitTimer();
            }
        });
        // A tap confirms the current activity: it relabels, closes the picker and, on the area
        // sheet, restarts the same delayed reload.
        pickerGeneric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivityData(getSelectedActivity());
                if (isActivityPickerShowing())
                    hideActivities();
                if (!isTrainerSheet) startWaitTimer();
            }
        });
        pickerGeneric.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Properties load once the wheel stops, and that in turn reloads the sheet.
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    // getActivityProperties later calls populateActivities, which sets these same
                    // listeners on the picker again.
                    getActivityProperties(getMemberId(), getSelectedActivity());
                    if (isActivityPickerShowing())
                        hideActivities();

                }
            }
        });
        pickerGeneric.setSelected(true);
    }

    /**
     * Shows the first trainer or area of the activity and rebuilds dates only when the activity
     * object is not lastActivity; lastActivity is null until the first picker change, so the first
     * call always loads dates if the list is non-empty.
     */
    private void populateDates(Activity selectedActivity) {
        Log.e(ActivitiesInfoFragment.class.getSimpleName(), "Loading dates");
        if (isTrainerSheet) {
            if (selectedActivity.getTrainers() != null && !selectedActivity.getTrainers().isEmpty()) {
                showTrainer(selectedActivity.getTrainers().get(0));
                if (selectedActivity != lastActivity)
                    loadDatesFromTrainer(selectedActivity.getTrainers().get(0));

            }
        } else {
            if (selectedActivity.getActivityAreas() != null && !selectedActivity.getActivityAreas().isEmpty()) {
                showLocation(selectedActivity.getActivityAreas().get(0));
                if (selectedActivity != lastActivity)
                    loadDatesFromArea(selectedActivity.getActivityAreas().get(0));
            }
        }
    }

    /**
     * Passes the area's advance booking days to Utilities.getDates, using 365 when the area
     * reports 0; a null area loads nothing.
     */
    private void loadDatesFromArea(ActivityArea activityArea) {
        if (activityArea != null) {
            ArrayList<DatesHolder> dates = Utilities.getDates(activityArea.getAdvanceBookingDays() == 0 ? 365 : activityArea.getAdvanceBookingDays(), null);
            loadDates(dates);
        }
    }

    /**
     * Trainers have no booking window of their own here, so 365 is always passed.
     */
    private void loadDatesFromTrainer(Trainer trainer) {
        if (trainer != null) {
            ArrayList<DatesHolder> dates = Utilities.getDates(365, null);
            loadDates(dates);
        }
    }

    /**
     * The index comes from indexOf on the activity's area list and is -1 if the area is not in it.
     * A null area hides the sheet and shows the not-found dialog through hideAllViews.
     */
    private void showLocation(ActivityArea activityArea) {
        if (activityArea != null) {
            hideArrow(txtLocation,theme.getPalette().getAccentColor().getColorCode());
            setSelectedActivityAreaIndex(getSelectedActivity().getActivityAreas().indexOf(activityArea));
            setSelectedActivityArea(activityArea);
            txtLocation.setText(activityArea.getAreaName());
        } else {
            hideAllViews();
        }
    }

    /**
     * Same as showLocation for trainers, but the name is written into the same location selector,
     * which lists trainers on the trainer sheet.
     */
    private void showTrainer(Trainer activityTrainer) {
        if (activityTrainer != null) {
            hideArrow(txtLocation,theme.getPalette().getAccentColor().getColorCode());
            setSelectedActivityTrainerIndex(getSelectedActivity().getTrainers().indexOf(activityTrainer));
            setSelectedActivityTrainer(activityTrainer);
            txtLocation.setText(activityTrainer.getTrainerName());
        } else {
            hideAllViews();
        }
    }

    /**
     * Repurposes the shared picker for the selected activity's trainers or areas. An empty list
     * shows a dialog and leaves the picker as it was. The listeners below replace those set by
     * populateActivities, so after this call the wheel picks trainers or areas, not activities.
     */
    private void populateActivityAreas(final Activity activity) {
        hideArrow(txtLocation,theme.getPalette().getAccentColor().getColorCode());
        String[] activityAreasArray;
        if (isTrainerSheet)
            activityAreasArray = getArrayOfTrainer(activity);
        else
            activityAreasArray = getArrayOfAreas(activity);

        if (activityAreasArray == null || activityAreasArray.length <= 0) {
            showInfoDialog("Activity areas not found");
            return;
        }
        txtLocation.setEnabled(true);
        setNumberPickerDividerColor(pickerGeneric, R.color.colorBlack);
        pickerGeneric.setDisplayedValues(null);
        pickerGeneric.setMinValue(0);
        pickerGeneric.setSaveFromParentEnabled(false);
        pickerGeneric.setSaveEnabled(true);

        pickerGeneric.setMaxValue(activityAreasArray.length - 1);
        // The preset index comes from the last showTrainer or showLocation call, so the wheel
        // opens on the name currently shown in the selector.
        pickerGeneric.setValue(isTrainerSheet ? getSelectedActivityTrainerIndex() : getSelectedActivityAreaIndex());
        pickerGeneric.setDisplayedValues(activityAreasArray);
        pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerGeneric.setWrapSelectorWheel(false);
        pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (isTrainerSheet) {
                    setSelectedActivityTrainer(getSelectedActivity().getTrainers().get(newVal));
                    setSelectedActivityTrainerIndex(newVal);
                    loadDatesFromTrainer(getSelectedActivity().getTrainers().get(getSelectedActivityTrainerIndex()));
                    showTrainer(getSelectedActivity().getTrainers().get(newVal));
                } else {
                    setSelectedActivityArea(getSelectedActivity().getActivityAreas().get(newVal));
                    setSelectedActivityAreaIndex(newVal);
                    loadDatesFromArea(getSelectedActivity().getActivityAreas().get(getSelectedActivityAreaIndex()));
                    showLocation(getSelectedActivity().getActivityAreas().get(newVal));
                }
            }
        });
        pickerGeneric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideActivitiesArea();
                if (isTrainerSheet) {
                    showTrainer(getSelectedActivity().getTrainers().get(getSelectedActivityTrainerIndex()));
                    loadDatesFromTrainer(getSelectedActivity().getTrainers().get(getSelectedActivityTrainerIndex()));
                    getTrainerSlot();
                } else {
                    showLocation(getSelectedActivity().getActivityAreas().get(getSelectedActivityAreaIndex()));
                    loadDatesFromArea(getSelectedActivity().getActivityAreas().get(getSelectedActivityAreaIndex()));
                    getAreaSlot();
                }
                hidePicker(false);
            }
        });
        pickerGeneric.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // When the wheel stops, the active sheet reloads and the picker closes.
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isTrainerSheet)
                        getTrainerSlot();
                    else
                        getAreaSlot();
                    hideActivitiesArea();
                    hidePicker(false);
                }
            }
        });
        pickerGeneric.setSelected(true);
    }

    private void hideActivitiesArea() {
        hideArrow(txtLocation,theme.getPalette().getAccentColor().getColorCode());
        setAreaPickerShowing(false);
        hidePicker(false);
    }

    /**
     * Returns null rather than an empty array when there are no activities; populateActivities
     * treats both the same way.
     */
    private String[] getArrayOfActivities(ArrayList<Activity> activities) {
        String[] activityNames;
        if (activities != null && !activities.isEmpty()) {
            activityNames = new String[activities.size()];
            int index = 0;
            for (Activity activity : activities) {
                activityNames[index] = activity.getActivityName();
                index++;
            }
        } else {
            activityNames = null;
        }

        return activityNames;
    }

    /**
     * Returns an empty array when the activity or its areas are missing, so populateActivityAreas
     * shows its dialog instead of crashing.
     */
    private String[] getArrayOfAreas(Activity selectedActivity) {
        String[] areas = {};
        if (selectedActivity != null && selectedActivity.getActivityAreas() != null) {
            areas = new String[0];
            if (selectedActivity.getActivityAreas() != null && !selectedActivity.getActivityAreas().isEmpty()) {
                areas = new String[selectedActivity.getActivityAreas().size()];
                int index = 0;
                for (ActivityArea area : selectedActivity.getActivityAreas()) {
                    areas[index] = area.getAreaName();
                    index++;
                }
            }
        }
        return areas;
    }

    /**
     * Unlike getArrayOfAreas this reads the activity's trainers directly, so the activity must be
     * non-null.
     */
    private String[] getArrayOfTrainer(Activity selectedActivity) {
        String[] trainerNames = {};
        if (selectedActivity.getTrainers() != null && !selectedActivity.getTrainers().isEmpty()) {
            trainerNames = new String[selectedActivity.getTrainers().size()];
            int index = 0;
            for (Trainer trainer : selectedActivity.getTrainers()) {
                trainerNames[index] = trainer.getTrainerName();
                index++;
            }
        }
        return trainerNames;
    }

    /**
     * The picker is shown at once with the bottom slide-in; only the area or trainer picker turns
     * the location arrow upward.
     */
    private void showPicker(boolean activities) {
        genericSinglePicker.setVisibility(View.VISIBLE);
        genericSinglePicker.startAnimation(animSlideInBottom);
        if (!activities) {
            img = getDrawable(R.drawable.ic_up_arrow_white);
            themeManager.getColoredDrawable(img, theme.getPalette().getAccentColor().getColorCode());
            setViewDrawablesLTRB(txtLocation, null, null, img, null);
        }
    }

    /**
     * The location arrow is reset to point down whichever picker was open.
     */
    private void hidePicker(boolean activities) {
        genericSinglePicker.setVisibility(View.GONE);
        genericSinglePicker.startAnimation(animSlideOutBottom);
        img = getDrawable(R.drawable.ic_down_arrow_white);
        themeManager.getColoredDrawable(img, theme.getPalette().getAccentColor().getColorCode());
        setViewDrawablesLTRB(txtLocation, null, null, img, null);
    }

    /**
     * Offline, nothing is fetched and no dialog appears. An invalid response only hides the
     * loader.
     */
    private void getActivitiesFromServer(final int memberId) {
        if (checkInternet()) {
            showLoader();
            activityAreaCriteria.setMemberId(memberId);
            activityAreaCriteria.setDate(selectedDate);
            activitiesManager.loadActivities(memberId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setActivities((ArrayList<Activity>) response.getResponse());
                        handleActivities(getActivities());
                    }
                }
            });
        }
    }

    /**
     * Applying the properties picks the sheet and reloads it. The activity picker is then filled
     * again, and an existing slot adapter is refreshed so its rows use the new properties. No
     * loader is shown for this call.
     */
    private void getActivityProperties(final int memberId, final Activity selectedActivity) {
        if (checkInternet() && selectedActivity != null) {
            activitiesManager.loadProperties(selectedActivity.getActivityId(), memberId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        activityProperties = (ActivityProperties) response.getResponse();
                        applyActivityProperties(activityProperties);
                        populateActivities();
                        if (adapterActivitiesSlots != null)
                            adapterActivitiesSlots.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * The default activity becomes the selection, and its properties request drives the rest of
     * setup. An empty or null list hides the sheet instead.
     */
    private void handleActivities(ArrayList<Activity> activities) {
        if (activities != null && !activities.isEmpty()) {
            showAllViews();
            setViewDrawablesLTRB(txtActivity, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), theme.getPalette().getAccentColor().getColorCode()), null);
            setSelectedActivity(getSelectedActivityWithProperty(activities));
            setSelectedActivityIndex(getActivities().indexOf(getSelectedActivity()));
            showActivityData(getSelectedActivity());
            getActivityProperties(getMemberId(), getSelectedActivity());
        } else {
            hideAllViews();
        }
    }

    /**
     * Both trainers and area sheet allowed: the area-default flag picks the starting sheet and the
     * swap button appears. Only one allowed: that sheet is forced and the right icon hidden.
     * Neither allowed: isTrainerSheet keeps its previous value and initSheet still runs with it.
     */
    private void applyActivityProperties(ActivityProperties activityProperties) {
        if (activityProperties.isShowTrainers() && activityProperties.isShowAreaSheet()) {
            if (activityProperties.isAreaSheetDefault()) {
                isTrainerSheet = false;
            } else {
                isTrainerSheet = true;
            }
            showSheetSwapButton();
        } else if (activityProperties.isShowTrainers() && !activityProperties.isShowAreaSheet()) {
            getCustomTopBar().hideRightIcon();
            isTrainerSheet = true;
            isSwapButtonVisible = false;
            handleTopBarText();
        } else if (!activityProperties.isShowTrainers() && activityProperties.isShowAreaSheet()) {
            getCustomTopBar().hideRightIcon();
            isTrainerSheet = false;
            isSwapButtonVisible = false;
            handleTopBarText();
        }
        initSheet();
    }

    /**
     * The first activity marked default wins; with none marked, the first one is used, so the list
     * must not be empty.
     */
    private Activity getSelectedActivityWithProperty(ArrayList<Activity> activities) {
        for (Activity activity : activities) {
            if (activity.isDefault())
                return activity;
        }
        return activities.get(0);
    }

    private void showActivityData(Activity selectedActivity) {
        txtActivity.setText(selectedActivity.getActivityName());
    }

    /**
     * Besides hiding the date strip, selector and slots, this shows the not-found dialog, so every
     * caller, including showLocation and showTrainer with null, also pops that message.
     */
    private void hideAllViews() {
        linDates.setVisibility(View.GONE);
        linCourseView.setVisibility(View.GONE);
        linCourseTimeSlots.setVisibility(View.GONE);
        txtLocation.setVisibility(View.GONE);
        showInfoDialog("Activities Not Found");
    }

    private void showAllViews() {
        linDates.setVisibility(View.VISIBLE);
        linCourseView.setVisibility(View.VISIBLE);
        linCourseTimeSlots.setVisibility(View.VISIBLE);
        txtLocation.setVisibility(View.VISIBLE);
    }

    /**
     * Also resets the time slot to SLOT_ALL as a side effect.
     */
    private void animations() {
        animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        setSelectedTimeSlot(SLOT_ALL);

        animSlideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
    }

    private void showActivitiesArea() {
        showArrow(txtLocation, theme.getPalette().getAccentColor().getColorCode());
        populateActivityAreas(getSelectedActivity());
        setAreaPickerShowing(true);
        showPicker(false);
    }

    /**
     * Sends nothing when offline, when no area is chosen or before properties arrive. The request
     * combines the area id, selectedDate, a fresh header for the member and the time period. A
     * non-empty response replaces the slot adapter, restores scrolling and starts polling; an
     * empty one clears the list.
     */
    private void getAreaSlot() {
        if (checkInternet()) {
            if (getSelectedActivityArea() == null || activityProperties == null) {
                Log.e(ActivitiesInfoFragment.class.getSimpleName(), "Area is null not sending server request");
                return;
            }
            loading = true;
            showLoader();
            SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
            ActivityViewSearchCriteria criteria = new ActivityViewSearchCriteria();
            criteria.setActivityAreaId(getSelectedActivityArea().getAreaId());
            criteria.setDate(selectedDate);
            criteria.setSheetRequestHeader(sheetRequestHeader);
            criteria.setTimePeriod(getSelectedTimeSlot());
            activitiesManager.loadActivityView(criteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    loading = false;
                    hideLoader();

                    if (response.isValid()) {
                        activityAreaView = (ActivityAreaView) response.getResponse();
                        if (activityAreaView != null && activityAreaView.getActivityArea() != null && !activityAreaView.getActivitySlots().isEmpty()) {
                            adapterActivitiesSlots = new ActivitiesInfoBinderRecycler(getActivity(), activityAreaView.getActivitySlots(), activityProperties, ActivitiesInfoFragment.this, selectedDate,
                                    activityAreaView.getActivityArea().getDefaultNoOfPlayers());

                            //attach the adapter to the slot list
                            if (recyclerView != null && adapterActivitiesSlots != null) {
                                recyclerView.setAdapter(adapterActivitiesSlots);
                                adapterActivitiesSlots.notifyDataSetChanged();
                                // On today's date with no saved position the list jumps to the
                                // default slot: if slot 7 is the first default, the position
                                // becomes 7. After coming back from slot 12 of a 40-slot list, it
                                // smooth-scrolls to 12 instead.
                                if (selectedDate != null && selectedDate.equalsIgnoreCase(prefHelper.getSettingsConfiguration().getTodayDate()) && getFallBackScrollPosition() == 0) {
                                    setFallBackScrollPosition(getSelectedIndex(activityAreaView.getActivitySlots()));
                                    recyclerView.getLayoutManager().scrollToPosition(getFallBackScrollPosition());
                                } else if (adapterActivitiesSlots.getItemCount() > fallBackScrollPosition) {
                                    recyclerView.smoothScrollToPosition(fallBackScrollPosition);
                                }
                            }
                            // The poll timer is started once and keeps running through later area
                            // reloads until stopTimerTask clears it.
                            if (timer == null) {
                                Log.d(ActivitiesInfoFragment.class.getSimpleName(), "STARTING TIMER FOR ACTIVITIES");
                                startTimer();
                            }
                        } else {
                            if (adapterActivitiesSlots != null)
                                adapterActivitiesSlots.clearList();
                            // With no date chosen yet, the list is cleared without a dialog.
                            if (selectedDate != null)
                                showInfoDialog("No slots available for reservation");
                        }
                    }
                }
            });
        }
    }

    /**
     * Index of the first slot flagged as default selection; 0 when none is flagged or the list is
     * null or empty.
     */
    private int getSelectedIndex(ArrayList<ActivitySlot> activitySlots) {
        if(activitySlots !=null && !activitySlots.isEmpty()){
            for(int i=0;i<activitySlots.size();i++){
                if(activitySlots.get(i).isDefaultSelection()){
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same as getAreaSlot but keyed by activity id and trainer id, with DEFAULT_NO_OF_PLAYERS for
     * the adapter. A successful trainer load stops any running poll timer, and with it the wait
     * timer, because polling covers only the area sheet.
     */
    private void getTrainerSlot() {
        if (checkInternet()) {
            if (getSelectedActivityTrainer() == null || activityProperties == null) {
                Log.e(ActivitiesInfoFragment.class.getSimpleName(), "Area is null not sending server request");
                return;
            }
            loading = true;
            showLoader();
            SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
            TrainerViewSearchCriteria criteria = new TrainerViewSearchCriteria();
            criteria.setActivityId(getSelectedActivity().getActivityId());
            criteria.setTrainerId(getSelectedActivityTrainer().getTrainerId());
            criteria.setDate(selectedDate);
            criteria.setSheetRequestHeader(sheetRequestHeader);
            criteria.setTimePeriod(getSelectedTimeSlot());
            activitiesManager.loadTrainerView(criteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    loading = false;
                    hideLoader();
                    if (response.isValid()) {
                        activityTrainerView = (ActivityTrainerView) response.getResponse();
                        if (activityTrainerView != null && activityTrainerView.getActivityTrainer() != null && !activityTrainerView.getActivitySlots().isEmpty()) {
                            adapterActivitiesSlots = new ActivitiesInfoBinderRecycler(getActivity(), activityTrainerView.getActivitySlots(), activityProperties, ActivitiesInfoFragment.this, selectedDate, DEFAULT_NO_OF_PLAYERS
                            );
                            //attach the adapter to the slot list
                            if (recyclerView != null && adapterActivitiesSlots != null) {
                                recyclerView.setAdapter(adapterActivitiesSlots);
                            adapterActivitiesSlots.notifyDataSetChanged();
                            if (selectedDate != null && selectedDate.equalsIgnoreCase(prefHelper.getSettingsConfiguration().getTodayDate()) && getFallBackScrollPosition()==0){
                                setFallBackScrollPosition(getSelectedIndex(activityTrainerView.getActivitySlots()));
                                recyclerView.getLayoutManager().scrollToPosition(getFallBackScrollPosition());
                            } else if (adapterActivitiesSlots.getItemCount() > fallBackScrollPosition) {
                                recyclerView.smoothScrollToPosition(fallBackScrollPosition);
                            }
                            }
                            if (timer != null) {
                                stopTimerTask();
                                Log.d(ActivitiesInfoFragment.class.getSimpleName(), "STARTING TIMER FOR ACTIVITIES");
                            }
                        } else {
                            if (adapterActivitiesSlots != null)
                                adapterActivitiesSlots.clearList();
                            // Unlike the area sheet, the no-slots dialog shows here even when no
                            // date has been chosen.
                            showInfoDialog("No slots available for reservation");
                        }
                    }
                }
            });
        }
    }

    /**
     * Waits 200 ms on a background thread, then on the main thread scrolls the strip to
     * selectedPosition and sets selectedDate from it. It falls back to the first date when the
     * index is past the end of mData. After that, onScrolled may move selectedPosition. Nothing
     * runs if the fragment is no longer attached.
     */
    private class SmoothTransactionWait extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isAdded()) {
                listViewDates.getLayoutManager().smoothScrollToPosition(listViewDates, null, selectedPosition);
                if (mData != null && mData.size() > selectedPosition ) {
                    setSelectedDate(mData.get(selectedPosition).getAppDateFormat());
                }
                else{
                    selectedPosition = 0;
                    setSelectedDate(mData.get(selectedPosition).getAppDateFormat());
                }
                proceedToUpdateIndex = true;
            }

        }
    }

    /**
     * Inner adapter for the date strip; it uses the fragment's zoom animation, theme and
     * selectedDate, and its own mData points to the list given by loadDates.
     */
    public class DatesAdapter extends RecyclerView.Adapter<DatesAdapter.ReviewHolder> {

        ArrayList<DatesHolder> mData;
        String[] data;

        public DatesAdapter(ArrayList<DatesHolder> data) {
            mData = data;
        }

        @Override
        public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            View v = LayoutInflater.from(context).inflate(R.layout.list_item_horzontal_date_picker, parent, false);
            return new ReviewHolder(v);
        }

        /**
         * Returns null only when the list is null; an index out of range still throws.
         */
        public DatesHolder getItem(int position) {
            return (mData == null) ? null : mData.get(position);
        }

        @Override
        public void onBindViewHolder(final ReviewHolder holder, final int position) {
            // Each label must hold at least three space-separated parts: part 0 goes to the month
            // view, part 1 to the day-name view and part 2 to the date view.
            data = mData.get(position).getDate().split(" ");
            holder.txtDay.setText(data[1]);
            holder.txtMonth.setText(data[0]);
            holder.txtDate.setText(data[2]);
            holder.txtDate.setGravity(Gravity.CENTER);
            if (mData.get(position).isSelected()) {
                // Only the selected date plays the zoom-in, which happens after onScrolled marks
                // the middle item and refreshes the adapter.
                holder.txtDate.startAnimation(animZoomIn);
            }
            holder.linearLayout.setTag(mData.get(position));

            themeManager.setShapeBackgroundColor(holder.linearLayout.getBackground(), "#00000000");
            themeManager.setShapeBackgroundColorEditText(holder.linearLayout.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            themeManager.setBackgroundColor(holder.linDividerView, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatesHolder datesHolder = (DatesHolder) view.getTag();
                    // Acts only when a date is already set and the tapped label, reformatted,
                    // differs from it. No slot request is sent here; the scroll started below
                    // reaches the idle handler set up in loadDates.
                    if (selectedDate != null && !selectedDate.equalsIgnoreCase(getSelectedDateInFormat(datesHolder.getDate()))) {
                        setSelectedDate(datesHolder.getAppDateFormat());
                        listViewDates.getLayoutManager().smoothScrollToPosition(listViewDates, null, position);
                        selectedPosition = position;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // mData must be non-null; getItem's null check does not cover this method.
            return mData.size();
        }

        public class ReviewHolder extends RecyclerView.ViewHolder {
            private final TextView txtDate;
            private final TextView txtDay;
            protected TextView txtMonth;
            LinearLayout linearLayout;
            View container, linDividerView;

            /**
             * Views are looked up by id on each new row; container keeps the whole row view.
             */
            public ReviewHolder(View itemView) {
                super(itemView);
                container = itemView;
                txtMonth = (TextView) itemView.findViewById(R.id.txtMonth);
                txtDate = (TextView) itemView.findViewById(R.id.txtDate);
                txtDay = (TextView) itemView.findViewById(R.id.txtDayName);
                linearLayout = (LinearLayout) itemView.findViewById(R.id.wrapper);
                linDividerView = itemView.findViewById(R.id.linDividerView);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimerTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isSwapButtonVisible)
            showSheetSwapButton();

        if (isTrainerSheet)
            getTrainerSlot();
        else
            getAreaSlot();
        handleTopBarText();
        hideActivities();
        if (getSelectedActivity() != null)
            showActivityData(getSelectedActivity());
    }

    /**
     * First tick after one second, then every second, on the Timer's own thread.
     */
    public void startTimer() {
        timer = new Timer();
        initializeTimerTask();
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Each tick posts updateSheetRequestHeader to the main thread through the root view, because
     * it touches views and the adapter.
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {

            @Override
            public void run() {
                view.post(new Runnable() {
                    public void run() {
                        updateSheetRequestHeader();
                    }
                });
            }
        };
    }

    /**
     * Cancels any pending wait and schedules a single run after CONFIGURED_WAIT_TIME. Two picker
     * changes 300 ms apart cancel the first run, so the reload happens 700 ms after the second
     * change.
     */
    public void startWaitTimer() {
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;

        }
        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        waitTask = new Timer();
        initWaitTask();
        waitTask.schedule(timerTaskWaitService, CONFIGURED_WAIT_TIME);
    }

    /**
     * Both the current time and the slot start are read through one MM/dd/yyyy hh:mm aa pattern;
     * formatting and parsing now again drops its seconds. A slot starting in the same minute as
     * now counts as valid, an earlier minute is rejected, and unparseable text also gets the
     * dialog and false.
     */
    private boolean dateIsValid(ActivitySlot activitySlot) {
        boolean isValid = false;

        Calendar c = Calendar.getInstance();
        System.out.println(c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
        String formattedDateSystem = df.format(c.getTime());
        Date now = null;
        Date slotStart = null;
        String time =activitySlot.getStartTime();

        String slotStartText = selectedDate+" "+time.toLowerCase();

        try {
            now = df.parse(formattedDateSystem);
            slotStart = df.parse(slotStartText);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(slotStart != null) {
            if (slotStart.compareTo(now) < 0) {
                showInfoDialog("You need to select future date for reservation");
            }else{
                isValid = true;
            }
        }else{
            showInfoDialog("You need to select future date for reservation");
        }

        return isValid;
    }

    /**
     * When the wait ends, the main thread rebuilds dates for the selected activity (skipped if it
     * is still lastActivity), reloads its properties, which reloads the sheet, and closes the
     * activity picker.
     */
    public void initWaitTask() {
        timerTaskWaitService = new TimerTask() {
            @Override
            public void run() {
                view.post(new Runnable() {
                    public void run() {
                        populateDates(getSelectedActivity());
                        getActivityProperties(getMemberId(), getSelectedActivity());
                        if (isActivityPickerShowing())
                           hideActivities();
                    }
                });
            }

        };
    }

    /**
     * Polls for changes on the area sheet only. It is skipped while a slot request is in flight
     * (loading), when offline, and until the area view carries a header with a positive client id.
     * The poll Timer posts it to the main thread.
     */
    private void updateSheetRequestHeader() {
        // The request carries the area view's sheet header. On a non-empty reply the header's last
        // request is moved to the last pushed item's value and the affected slots are marked
        // dirty.
        if (!isTrainerSheet && Utilities.isNetworkAvailable(getActivity()) && !loading && getActivityAreaView().getSheetRequestHeader() != null && getActivityAreaView().getSheetRequestHeader().getClientId() > 0) {
            sportsManager.requestForUpdates(getActivityAreaView().getSheetRequestHeader(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    ArrayList<PushedData> pushedDatas = (ArrayList<PushedData>) response.getResponse();
                    if (pushedDatas != null && pushedDatas.size() > 0) {
                        getActivityAreaView().getSheetRequestHeader().setLastRequest(pushedDatas.get(pushedDatas.size() - 1).getLastRequest());
                        getActivityAreaView().markDirty(pushedDatas);
                        for (ActivitySlot activitySlot : getActivityAreaView().getActivitySlots()) {
                            // The first slot whose availability reads dirty turns the top-bar icon
                            // into a refresh button; tapping it reloads the sheet and then puts
                            // the swap icon back in its place.
                            if (activitySlot.getAvailability().equalsIgnoreCase("dirty")) {
                                getCustomTopBar().setRightMenuClickListener(R.drawable.ic_refresh_white_24dp, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isTrainerSheet)
                                            getTrainerSlot();
                                        else
                                            getAreaSlot();
                                        showSheetSwapButton();
                                    }
                                });
                                Log.e("Dirty: ", "Marking dirty");
                                break;
                            }
                        }
                        // Rebinds the rows so the slots marked dirty by markDirty are redrawn.
                        adapterActivitiesSlots.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(ActivitiesInfoFragment.class.getSimpleName(), "ON Pause");
    }


    /**
     * Cancels the poll timer, the wait timer and both tasks, and nulls them so calling it twice
     * does nothing and getAreaSlot will start a fresh poll timer on its next successful load.
     */
    public void stopTimerTask() {
        System.out.println("Removing count down timer");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;
        }

    }


}
