/*
 * Shows a bookable tee sheet. Courses are loaded first, then the tee time properties, then a
 * horizontal strip of dates, and finally the slots for the selected course, date and time period.
 * The slots feed a RecyclerView whose binders report taps back to this fragment's onClick. A tap
 * either opens BookTeeTimeFragment with the slot serialized as JSON, or expands the details of the
 * viewer's own reservation. Shared fields such as selectedCourse, selectedDate, selectedTimeSlot,
 * selectedPosition and teeTimeProperties decide every slot request. After the first sheet load, a
 * Timer polls for pushed changes every 1.5 seconds, and a main-thread Handler counts down to the
 * booking start time.
 */
package com.normevo.foxland.fragments.teetime;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.RecyclerItemClickListener;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.events.TempClass;
import com.normevo.foxland.dao.teetime.Course;
import com.normevo.foxland.dao.teetime.CourseViewSearchCriteria;
import com.normevo.foxland.dao.teetime.CourseViewTeeTime;
import com.normevo.foxland.dao.teetime.DatesHolder;
import com.normevo.foxland.dao.teetime.PlayerTeeTime;
import com.normevo.foxland.dao.teetime.PushedData;
import com.normevo.foxland.dao.teetime.ReservationTeeTime;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;
import com.normevo.foxland.dao.teetime.TeeSheetStatusHolder;
import com.normevo.foxland.dao.teetime.TeeSlot;
import com.normevo.foxland.dao.teetime.TeeTimeManager;
import com.normevo.foxland.dao.teetime.TeeTimeProperties;
import com.normevo.foxland.dao.teetime.TimeGroup;
import com.normevo.foxland.dao.teetime.TimeSlotTeeTime;
import com.normevo.foxland.fragments.SideMenuFragment;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.BookTeeTimeDataHolder;
import com.normevo.foxland.model.TTime;
import com.normevo.foxland.utils.CenterLockListener;
import com.normevo.foxland.utils.Mapper;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.TeeTimeReservationBinder;
import com.normevo.foxland.viewbinders.recyclerviews.CustomLayoutManager;
import com.normevo.foxland.viewbinders.recyclerviews.TeeSheetBinderRecycler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for its own filter tabs and location label, and also for rows drawn
 * by TeeTimeReservationBinder and TeeSheetBinderRecycler, which both receive this fragment.
 * onTouch only logs.
 */
public class TeeSheetInfoFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Bundle key under which handleTeeTimeReservation stores the Gson JSON of a
     * BookTeeTimeDataHolder for BookTeeTimeFragment.
     */
    public static final String KEY_TEE_TIME_SLOT = "key_tee_time_slot";
    public static final int TEE_TYPE_SINGLE_TEE = 1;
    public static final int TEE_TYPE_SHOT_GUN_TEE = 8;
    public static final int TEE_TYPE_DOUBLE_TEE = 9;
    public static final int TEE_TYPE_OFF_DAY = 2255;
    /**
     * Shown by loadCourseSlots when the server returns a null or empty slot list.
     */
    private static final String MSG_SLOTS_NOT_AVAILABLE = "No slot available for reservation";
    private static final float MILLISECONDS_PER_INCH = 500f;
    private static final long WAIT_TIME_MEMBER_RULE = 1000;
    /**
     * These slot ids are constant variables because they are final and set from literals, so they
     * can serve as switch labels. They tag the filter tabs, match TimeGroup ids in
     * handleTimeGroups and are sent to the server as the time period.
     */
    private final int SLOT_ALL = 0;
    private final int SLOT_MORNING = 1;
    private final int SLOT_AFTERNOON = 2;
    private final int SLOT_AVAILABLE = 3;
    /**
     * Root view inflated in onCreateView; initViews looks up the course picker through it.
     */
    View view;
    @Bind(R.id.txtTime)
    AnyTextView txtAll;
    @Bind(R.id.txtMorning)
    AnyTextView txtMorning;
    @Bind(R.id.txtAfterNoon)
    AnyTextView txtAfterNoon;
    @Bind(R.id.txtAvailable)
    AnyTextView txtAvailable;
    @Bind(R.id.listData)
    ScrollListenerListView listData;
    @Bind(R.id.txtLocation)
    AnyTextView txtLocation;
    @Bind(R.id.listViewDates)
    RecyclerView listViewDates;
    @Bind(R.id.linCourseTimeSlots)
    LinearLayout linCourseTimeSlots;

    @Bind(R.id.linCourseView)
    LinearLayout linCourseView;

    @Bind(R.id.linSectionInfo)
    LinearLayout linSectionInfo;

    @Bind(R.id.txtSection)
    AnyTextView txtSection;


    @Bind(R.id.linHorizontalDatePicker)
    LinearLayout linHorizontalDatePicker;
    @Bind(R.id.picker_generic)
    NumberPicker pickerGeneric;
    @Bind(R.id.centerIndicator)
    TextView centerIndicator;
    /**
     * Date strip data. setDates replaces this list, and DatesAdapter and the strip's scroll
     * listeners read it through the field rather than through a stored copy.
     */
    ArrayList<DatesHolder> mData = new ArrayList<DatesHolder>();
    /**
     * Null means polling is not running; getCourseSlotsFromServer only starts a new timer when
     * this is null, and stopTimerTask sets it back to null.
     */
    Timer timer = null;
    Handler handler;
    TimerTask timerTask = null;
    CustomLayoutManager recyclerLayoutManager;
    /**
     * Issues every server request here; each result comes back through an OnFetchData callback.
     */
    TeeTimeManager teeTimeManager;
    @Bind(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    LinearLayoutManager lmTeeSheet;
    @Bind(R.id.linMemberRule)
    LinearLayout linMemberRule;
    /**
     * Looked up with the same id as pickerGeneric, so both fields point at the same NumberPicker.
     */
    private NumberPicker pickerCourses;
    private String[] courses;
    private ArrayList<Course> listCourses;
    private ArrayListAdapter<TempClass> adapterTeeTime;
    private TeeTimeProperties teeTimeProperties;
    private Course selectedCourse;
    private SheetRequestHeader sheetRequestHeader;
    private CourseViewTeeTime courseViewTeeTime;
    private ArrayList<TimeSlotTeeTime> courseSlots;
    private ArrayListAdapter<TimeSlotTeeTime> adapter;
    private TeeSheetBinderRecycler adapterTeeSheet;
    /**
     * One of the SLOT_* values or an active TimeGroup id; getCourseSlotsFromServer sends it as the
     * time period.
     */
    private int selectedTimeSlot;
    /**
     * Selected date in the DatesHolder app date format; dateIsValid and canMakeReservation parse
     * it as MM/dd/yyyy. It stays empty until a date is chosen from the strip.
     */
    private String selectedDate = "";
    /**
     * Stays false until SmoothTransactionWait finishes. Until then the strip's onScrolled still
     * highlights the middle date but leaves selectedPosition unchanged.
     */
    private boolean proceedToUpdateIndex = false;
    private DatesAdapter datesAdapter;
    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;
    private Animation animZoomIn;
    /**
     * Toggled by showHideCoursePicker to decide whether the next call slides the picker in or out.
     */
    private boolean coursePickerVisible = false;
    private ArrayList<String> listDatesSelected = new ArrayList<>();
    private ArrayList<TimeSlotTeeTime> listTimeSlotTeeTimes;
    /**
     * updateSheetRequestHeader only polls while this is true.
     */
    private boolean needUpdate = true;
    /**
     * Flips on each idle state of the date strip, so only every other idle event loads slots. The
     * first idle event loads and sets it true; the next one only resets it.
     */
    private boolean singleLoad = false;
    /**
     * Reservation whose details were toggled last. It is compared by reference in
     * handleShowHideTeeStatus to decide between toggling and only expanding.
     */
    private ReservationTeeTime lastReservationTT = null;
    private CustomTopBar topBar;
    /**
     * True while a course view request is pending; the timer task skips polling while it is set.
     */
    private boolean courseLoading = false;
    /**
     * Row the tee sheet scrolls to after a reload. It is set to the tapped slot before opening the
     * booking screen and reset to 0 on a date change. On today's date, 0 means jump to the default
     * selection row instead.
     */
    private int fallBackScrollPosition = 0;
    /**
     * False while the tee sheet list is being dragged or settling, so loadCourseSlots does not
     * jump the list under the user's finger.
     */
    private boolean canScroll = true;
    /**
     * Index into mData of the selected date; starts at 0 in onCreate.
     */
    private int selectedPosition;
    /**
     * Runs the booking start countdown runnable on the thread that created it in onCreate.
     */
    private Handler handlerCountDown;
    private Runnable runnable;
    /**
     * True once loadDates has installed the date adapter and scroll listeners, so
     * loadSettingsForCourse does not install them a second time.
     */
    private boolean datesLoaded = false;
    /**
     * Number of 1.5 second timer ticks after which the refresh icon appears;
     * calculateOnlineTeeTime derives it from the timeout property.
     */
    private int onlineTeeSheetTimeOut = 0;
    /**
     * Ticks counted since the last user action; resetTimeOut sets it back to 0.
     */
    private int onlineTimeOutCountDown = 0;

    public TeeSheetInfoFragment() {
    }

    /**
     * Creates a new instance of the fragment.
     *
     * @return
     */
    public static BaseFragment newInstance() {
        return new TeeSheetInfoFragment();
    }

    public int getFallBackScrollPosition() {
        return fallBackScrollPosition;
    }

    public void setFallBackScrollPosition(int fallBackScrollPosition) {
        this.fallBackScrollPosition = fallBackScrollPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both handlers bind to the thread that calls onCreate, the main thread, so their
        // runnables may touch views.
        handlerCountDown = new Handler();
        handler = new Handler();
        listCourses = new ArrayList<Course>();
        courseSlots = new ArrayList<TimeSlotTeeTime>();
        teeTimeManager = new TeeTimeManager(getActivity());
        // Animations are loaded once and reused; animZoomIn is started on each selected date cell
        // as it binds.
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        listTimeSlotTeeTimes = new ArrayList<TimeSlotTeeTime>();
        // The first date in the strip is selected until the user scrolls or taps.
        selectedPosition = 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tee_time_info, container, false);
        // Views must be bound before initViews and setEventListeners use the @Bind fields;
        // onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        // The touch listener returns false, so touches still reach child views.
        view.setOnTouchListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        //Load courses from the server unless they are already loaded
        if (getListCourses().size() < 1) {
            Log.e(TeeSheetInfoFragment.class.getSimpleName(), "IF getListOfCourses");
            getCoursesFromServer();
        } else {
            Log.e(TeeSheetInfoFragment.class.getSimpleName(), "ELSE populate pickers");
            populateLocationPicker();
        }
    }

    /**
     * Builds the adapters and layout managers. The date adapter created here wraps an empty mData
     * and is replaced in loadDates once dates exist.
     */
    private void initViews() {
        datesAdapter = new DatesAdapter(mData);
        pickerCourses = (NumberPicker) view.findViewById(R.id.picker_generic);
        // Backs listData with a binder that routes row clicks to this fragment's onClick.
        adapter = new ArrayListAdapter<TimeSlotTeeTime>(getActivity(), new ArrayList<TimeSlotTeeTime>(), new TeeTimeReservationBinder(getActivity(), this));
        recyclerLayoutManager = new CustomLayoutManager(getActivity());
        recyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listViewDates.setLayoutManager(recyclerLayoutManager);
        setViewDrawablesLTRB(txtLocation, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()), null);
        listData.setAdapter(adapter);
        // Each filter tab carries its SLOT_* value as its tag.
        txtAll.setTag(SLOT_ALL);
        txtMorning.setTag(SLOT_MORNING);
        txtAfterNoon.setTag(SLOT_AFTERNOON);
        txtAvailable.setTag(SLOT_AVAILABLE);

        lmTeeSheet = new LinearLayoutManager(getActivity());
        lmTeeSheet.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lmTeeSheet);
        // Tracks whether the tee sheet is being scrolled by its scroll state; onScrolled only
        // forwards to super.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle, whether dragging or settling, blocks programmatic
                // scrolling; reaching idle allows it again.
                canScroll = false;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    canScroll = true;
                    Log.e(TeeSheetInfoFragment.class.getSimpleName(), "Scroll Enabled");
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void setEventListeners() {
        txtLocation.setOnClickListener(this);
        txtAll.setOnClickListener(this);
        txtMorning.setOnClickListener(this);
        txtAfterNoon.setOnClickListener(this);
        txtAvailable.setOnClickListener(this);
        // Pull-to-refresh re-runs the same permission check as getProperties and
        // loadSettingsForCourse before reloading.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once; getCourseSlotsFromServer shows its own loader
                // while the request runs.
                swipeToRefresh.setRefreshing(false);
                // Without properties there is no permission information yet, so the gesture does
                // nothing.
                if (getTeeTimeProperties() == null) {
                    return;
                }
                // A member may book only when their member type id is in the allowed list and the
                // activity flag is set. Otherwise the sheet is emptied and a message is shown.
                if (getTeeTimeProperties().getAllowedMemberTypeIds().contains(getMember().getMemberTypeId()) && getTeeTimeProperties().isActivityAllowed()) {
                    getCourseSlotsFromServer();
                } else {
                    // clear the current content
                    if (listTimeSlotTeeTimes != null) {
                        listTimeSlotTeeTimes.clear();
                        if (adapterTeeSheet != null) {
                            adapterTeeSheet.notifyDataSetChanged();
                        }
                    }
                    showInfoDialog(getString(R.string.str_not_allowed_msg));
                }
            }
        });
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    @Override
    protected void applyFragmentTheme() {
        Drawable drawableSearch = getDrawable(R.drawable.ic_search_white_24dp);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
        // Draws the underline field shape behind the course row in the palette's divider colour.
        linCourseView.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        themeManager.applyNumberPickerBackground(genericSinglePicker);
        themeManager.applySecondaryColor(linSectionInfo);
        themeManager.applySecondaryFontColor(txtSection);

        // Background colour at 0.8 alpha, used for the member rule block that showMemberRuleBlock
        // reveals while booking has not yet opened.
        int colorDisabled = Utilities.getColorWithAlpha(Color.parseColor(theme.getPalette().getBackgroundColor().getColorCode()), 0.8f);
        themeManager.applyBackgroundCustomColor(linMemberRule, colorDisabled);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Unbinds views, then cancels the handler callbacks and the polling timer, which would
     * otherwise keep running after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        removeAllHandlers();
        stopTimerTask();
    }

    /**
     * Also stops the booking countdown and hides its block through stopCountDownMemberRule.
     */
    private void removeAllHandlers() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        stopCountDownMemberRule();
    }

    /**
     * Registers the refresh action and then hides its icon at once. showRefreshIcon registers it
     * again when polling finds dirty slots or the idle timeout runs out.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        this.topBar = topBar;
        topBar.setRightMenuClickListener(R.drawable.ic_refresh_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the icon before reloading means one tap triggers one request until the
                // icon is shown again.
                topBar.hideRightIcon();
                getCourseSlotsFromServer();
            }
        });
        topBar.hideRightIcon();
        if (getMainActivity().getTitleText() != null)
            topBar.setTitle(getMainActivity().getTitleText());
    }

    /**
     * Single dispatcher for the location label, the four filter tabs, and row views created by the
     * binders; it uses the view id to tell them apart.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtLocation:
                showHideCoursePicker();
                break;
            case R.id.txtTime:
                handleTimeSlots(SLOT_ALL);
                break;
            case R.id.txtMorning:
                handleTimeSlots(SLOT_MORNING);
                break;
            case R.id.txtAfterNoon:
                handleTimeSlots(SLOT_AFTERNOON);
                break;
            case R.id.txtAvailable:
                handleTimeSlots(SLOT_AVAILABLE);
                break;
            // A row header's tag holds its collapsible detail layout, which is toggled open or
            // shut.
            case R.id.relParent:
                LinearLayout linearLayoutTemp = (LinearLayout) v.getTag();
                if (linearLayoutTemp.getVisibility() == View.VISIBLE) {
                    collapse(linearLayoutTemp);
                } else {
                    expand(linearLayoutTemp);
                }
                break;
            // Here the tag is either a TimeSlotTeeTime, meaning an open slot to book, or a
            // TeeSheetStatusHolder, meaning an existing reservation whose details are toggled.
            case R.id.relLottery:
            case R.id.txtPlayer:
            case R.id.txtPlayer4:
            case R.id.txtReserveNow:
            case R.id.linParentSingleTeeTime:
                if (v.getTag() instanceof TimeSlotTeeTime) {
                    handleTeeTimeReservation((TimeSlotTeeTime) v.getTag());
                } else {
                    handleShowHideTeeStatus((TeeSheetStatusHolder) v.getTag());
                }
                //Reset counter for fetching data from the server
                resetTimeOut();
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the tapped player's reservation in the slot's first tee and fills the detail
     * layout. The layout order matters: content is child 0, the title is child 1 of the content,
     * and child 4 holds resource, tee off, status and holes as children 0 to 3. Reordering the
     * layout breaks these indices.
     */
    private void handleShowHideTeeStatus(TeeSheetStatusHolder teeSheetStatusHolder) {
        TimeSlotTeeTime timeSlotTeeTime = teeSheetStatusHolder.getTimeSlotTeeTime();
        ReservationTeeTime reservationTT = timeSlotTeeTime.getTees().get(0).getPlayerSlots().get(teeSheetStatusHolder.getPlayerIndex()).getReservationTeeTime();
        LinearLayout linearLayout = teeSheetStatusHolder.getLinearLayout();
        LinearLayout linearLayoutContent = (LinearLayout) linearLayout.getChildAt(0);
        TextView txtView1 = (TextView) linearLayoutContent.findViewById(R.id.txtLable1);
        TextView txtView2 = (TextView) linearLayoutContent.findViewById(R.id.txtLable2);
        TextView txtView3 = (TextView) linearLayoutContent.findViewById(R.id.txtLable3);
        TextView txtView4 = (TextView) linearLayoutContent.findViewById(R.id.txtLable4);
        themeManager.applyCustomFontColor(txtView1, theme.getTeeSheetTheme().getReservedForeground().getColorCode());
        themeManager.applyCustomFontColor(txtView2, theme.getTeeSheetTheme().getReservedForeground().getColorCode());
        themeManager.applyCustomFontColor(txtView3, theme.getTeeSheetTheme().getReservedForeground().getColorCode());
        themeManager.applyCustomFontColor(txtView4, theme.getTeeSheetTheme().getReservedForeground().getColorCode());
        View viewLine = linearLayout.findViewById(R.id.view1);
        themeManager.applyDefaultTeeSheetColor(viewLine);

        // Only the viewer's own reservation opens details; any other player's tap just collapses
        // an open panel.
        if (reservationTT.isViewerReservation()) {
            TextView txtViewResource = (TextView) linearLayoutContent.findViewById(R.id.txtLable1);
            // Uses the course's resource label when properties are loaded, otherwise a fixed
            // fallback label.
            txtViewResource.setText(getTeeTimeProperties() != null ? getTeeTimeProperties().getResourceLabel() : "Resource");
            Utilities.applyMarquee(txtViewResource);
            TextView txtDetailsTitle = (TextView) linearLayoutContent.getChildAt(1);
            txtDetailsTitle.setText("Reservation Details - " + timeSlotTeeTime.getTees().get(0).getPlayerSlots().get(teeSheetStatusHolder.getPlayerIndex()).getPlayer().getDisplayName());
            themeManager.applyCustomFontColor(txtDetailsTitle, theme.getTeeSheetTheme().getReservedForeground().getColorCode());
            LinearLayout linearLayoutFields = (LinearLayout) linearLayoutContent.getChildAt(4);
            TextView txtResourceValue = (TextView) linearLayoutFields.getChildAt(0);
            txtResourceValue.setText("");
            themeManager.applyCustomFontColor(txtResourceValue, theme.getTeeSheetTheme().getReservedForeground().getColorCode());
            setResourceName(txtResourceValue, timeSlotTeeTime.getTees().get(0).getPlayerSlots().get(teeSheetStatusHolder.getPlayerIndex()).getPlayer());
            TextView txtTeeOffValue = (TextView) linearLayoutFields.getChildAt(1);
            themeManager.applyCustomFontColor(txtTeeOffValue, theme.getTeeSheetTheme().getReservedForeground().getColorCode());
            txtTeeOffValue.setText(timeSlotTeeTime.getTees().get(0).getTeeOffLabel());
            themeManager.applyCustomFontColor(txtTeeOffValue, theme.getTeeSheetTheme().getReservedForeground().getColorCode());
            TextView txtStatusValue = (TextView) linearLayoutFields.getChildAt(2);
            themeManager.applyCustomFontColor(txtStatusValue, theme.getTeeSheetTheme().getReservedForeground().getColorCode());
            txtStatusValue.setText(timeSlotTeeTime.getTees().get(0).getPlayerSlots().get(teeSheetStatusHolder.getPlayerIndex()).getPlayer().getStatusText());
            TextView txtHolesValue = (TextView) linearLayoutFields.getChildAt(3);
            // Concatenation turns the holes value into a String for setText.
            txtHolesValue.setText("" + reservationTT.getHoles());
            themeManager.applyCustomFontColor(txtHolesValue, theme.getTeeSheetTheme().getReservedForeground().getColorCode());
            // With no earlier reservation, or the same one tapped again, the panel toggles. A
            // different reservation only expands, so switching from player A to player B keeps B's
            // panel open.
            if (lastReservationTT == null) {
                if (linearLayout.getVisibility() == View.VISIBLE) {
                    collapse(linearLayout);
                } else {
                    expand(linearLayout);
                }
            } else if (lastReservationTT != null && lastReservationTT == reservationTT) {
                if (linearLayout.getVisibility() == View.VISIBLE) {
                    collapse(linearLayout);
                } else {
                    expand(linearLayout);
                }
            } else if (lastReservationTT != null && lastReservationTT != reservationTT
                    ) {
                if (linearLayout.getVisibility() != View.VISIBLE) {
                    expand(linearLayout);
                }
            }
            // Remembered so the next tap can tell a repeat from a switch.
            lastReservationTT = reservationTT;
        } else {
            if (linearLayout.getVisibility() == View.VISIBLE) {
                collapse(linearLayout);
            }
        }
    }

    /**
     * Shows "N/A" when the player has no resource or its name is empty.
     */
    private void setResourceName(TextView textView, PlayerTeeTime playerTeeTime) {
        if (playerTeeTime.getResource() != null && !playerTeeTime.getResource().getResourceName().isEmpty()) {
            textView.setText(playerTeeTime.getResource().getResourceName());
        } else {
            textView.setText("N/A");
        }
    }

    private void simpleShowHide(LinearLayout linearLayout) {
        if (linearLayout.getVisibility() == View.VISIBLE) {
            collapse(linearLayout);
        } else {
            expand(linearLayout);
        }
    }


    /**
     * Runs three checks in order, each showing its own dialog on failure: online activity allowed,
     * slot not in the past, and reservation deadline. Only when all pass is the scroll position
     * saved and the booking screen opened.
     */
    private void handleTeeTimeReservation(TimeSlotTeeTime timeSlotTeeTime) {
        if (timeSlotTeeTime.isOnlineAcivityAllowed()) {
            /// Perform all the scenario checks to validate reservation
            if (dateIsValid(timeSlotTeeTime)) {
                if (evaluateDeadLine(timeSlotTeeTime)) {
                    // Saving the row lets loadCourseSlots restore this position when the sheet
                    // reloads after returning.
                    setFallBackScrollPosition(timeSlotTeeTime.getPosition());
                    // Stops the booking countdown before leaving; the polling timer is stopped
                    // later by onStop.
                    removeAllHandlers();
                    Bundle bundle = new Bundle();
                    BookTeeTimeDataHolder dataHolder = new BookTeeTimeDataHolder();
                    dataHolder.setParentRowTime(timeSlotTeeTime.getParentTime());
                    dataHolder.setTimeSlotTeeTime(timeSlotTeeTime);
                    dataHolder.setTeeTimeProperties(getTeeTimeProperties());
                    dataHolder.setSheetRequestHeader(getSheetRequestHeader());
                    dataHolder.setCourseViewTeeTime(getCourseViewTeeTime());
                    // The booking screen receives everything it needs as one JSON string rather
                    // than as separate extras.
                    bundle.putString(KEY_TEE_TIME_SLOT, new Gson().toJson(dataHolder));
                    BookTeeTimeFragment bookTeeTimeFragment = new BookTeeTimeFragment();
                    bookTeeTimeFragment.setArguments(bundle);
                    replaceFragment(bookTeeTimeFragment);
                }
            }
        } else {
            showInfoDialog("Tee Time Activity not allowed for this member");
        }
    }

    /**
     * The deadline is a number of hours added to the current time. If even the sheet's last slot
     * falls before now plus the deadline, the whole date is closed. Otherwise the tapped slot
     * itself must be at or after that time. For example, with 24 hours at 09:00, a slot tomorrow
     * at 08:00 is refused and one at 10:00 is allowed.
     */
    private boolean evaluateDeadLine(TimeSlotTeeTime timeSlotTeeTime) {
        // A deadline of 0 or less disables the check.
        if (teeTimeProperties.getReservationDeadline() > 0) {
            // getCourseSlots holds the slots of the latest sheet load, so the last element is the
            // latest tee time of the day shown.
            if (!canMakeReservation(getCourseSlots().get(getCourseSlots().size() - 1), selectedDate, teeTimeProperties.getReservationDeadline())) {
                Date currentDate = Utilities.getDateFromCustomFormat(selectedDate, "MM/dd/yyyy");
                Date todayDate = Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(), "MM/dd/yyyy");
                // If either date fails to parse, no dialog is shown but the reservation is still
                // refused.
                if (currentDate != null && todayDate != null)
                    if (currentDate.compareTo(todayDate) == 0) {
                        showInfoDialog("Today's reservation time out");
                    } else {
                        String dateForMessage = Utilities.getFormattedDate(Utilities.addHoursInCurrentDate(teeTimeProperties.getReservationDeadline()), "MM/dd/yyyy hh:mm a");
                        if (dateForMessage != null) {
                            showInfoDialog("Reservation only allowed after " + dateForMessage);
                        }
                    }
                return false;
            } else {
                if (canMakeReservation(timeSlotTeeTime, selectedDate, teeTimeProperties.getReservationDeadline())) {
                    return true;
                } else {
                    String dateForMessage = Utilities.getFormattedDate(Utilities.addHoursInCurrentDate(teeTimeProperties.getReservationDeadline()), "MM/dd/yyyy hh:mm a");
                    if (dateForMessage != null) {
                        showInfoDialog("Reservation only allowed after " + dateForMessage);
                    }
                    return false;
                }
            }
        } else {
            return true;
        }

    }

    /**
     * Joins the date and slot time, such as "MM/dd/yyyy" plus "hh:mm a", and parses them. The
     * deadline is now plus the given hours, formatted and parsed back so seconds are dropped.
     * Returns true when the slot is at or after the deadline; parse failures or any exception
     * yield false.
     */
    private boolean canMakeReservation(TimeSlotTeeTime timeSlotTeeTime, String date, int deadline) {
        try {
            Date reservationDate = Utilities.getFormattedDateInDate(date + " " + timeSlotTeeTime.getTime(), "MM/dd/yyyy hh:mm a", "MM/dd/yyyy hh:mm a");
            Date deadlineDate = Utilities.getDateFromCustomFormat(Utilities.getFormattedDate(Utilities.addHoursInCurrentDate(deadline), "MM/dd/yyyy hh:mm a"), "MM/dd/yyyy hh:mm a");
            if (reservationDate != null && deadlineDate != null) {
                int difference = reservationDate.compareTo(deadlineDate);
                if (difference >= 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Compares the slot's date and time with the current time at minute precision; a slot in the
     * current minute counts as valid. If the slot time cannot be parsed, the same "future date"
     * dialog is shown and the result is false.
     */
    private boolean dateIsValid(TimeSlotTeeTime timeSlotTeeTime) {
        boolean isValid = false;
        Calendar calendar = Calendar.getInstance();
        // formatting to use in date comparison
        System.out.println(calendar.getTime());
        SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
        // Formatting now and parsing it back drops the seconds, so a 10:15 AM slot is still valid
        // at 10:15:40 AM.
        String formattedDateSystem = dateFormatter.format(calendar.getTime());
        Date dateSystem = null;
        Date dateReservation = null;
        String time = timeSlotTeeTime.getTime();
        // The slot time is lowercased before parsing with the "aa" marker pattern.
        String tempSelectedDate = selectedDate + " " + time.toLowerCase();
        try {
            dateSystem = dateFormatter.parse(formattedDateSystem);
            dateReservation = dateFormatter.parse(tempSelectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateReservation != null) {
            if (dateReservation.compareTo(dateSystem) < 0) {
                showInfoDialog("You need to select future date for reservation");
            } else {
                isValid = true;
            }
        } else {
            showInfoDialog("You need to select future date for reservation");
        }
        return isValid;
    }


    public ArrayList<Course> getListCourses() {
        return listCourses;
    }

    public void setListCourses(ArrayList<Course> listCourses) {
        this.listCourses = listCourses;
    }

    /**
     * First request in the load chain. A valid response stores the courses and fills the picker,
     * which then requests the properties. An invalid response only hides the loader, leaving the
     * picker empty.
     */
    private void getCoursesFromServer() {
        Log.e("Tee SheetInfoFragment", "Get Courses getCoursesFromServer ");
        showLoader();

        teeTimeManager.loadCourses(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setListCourses((ArrayList<Course>) response.getResponse());
                    populateLocationPicker();
                }
            }
        });
    }


    /**
     * Second request in the chain; it sends nothing without internet. Once the properties arrive:
     * timeout ticks are computed, the default course is picked, the properties are combined with
     * that course, and then the permission check runs. setDates must precede loadDates because
     * loadDates wraps mData in a new adapter. handleInitialSelection then requests the first sheet
     * through handleTimeSlots.
     */
    private void getProperties() {
        if (checkInternet()) {
            showLoader();
            teeTimeManager.loadProperties(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        Log.e(TeeSheetInfoFragment.class.getSimpleName(), "Properties Received");
                        setTeeTimeProperties((TeeTimeProperties) response.getResponse());
                        if (getTeeTimeProperties() != null) {
                            //Converts the timeout in minutes into a number of 1.5 second timer ticks
                            calculateOnlineTeeTime(getTeeTimeProperties().getOnlineTeeSheetTimeout());
                            // setting the default course
                            setDefaultCourse(getTeeTimeProperties(), getListCourses());
                            // From here on the properties are those returned by Mapper.from for
                            // the selected course, and the checks below use them.
                            setTeeTimeProperties(Mapper.from(getTeeTimeProperties(), getSelectedCourse()));
                            if (getTeeTimeProperties().getAllowedMemberTypeIds().contains(getMember().getMemberTypeId()) && getTeeTimeProperties().isActivityAllowed()) {
                                // Marks the date strip as set up so loadSettingsForCourse does not
                                // install it again.
                                datesLoaded = true;
                                setDates(getTeeTimeProperties());
                                loadDates(getTeeTimeProperties());
                                handleInitialSelection();
                                handleTimeGroups();
                            } else {
                                datesLoaded = false;
                                showInfoDialog(getString(R.string.str_not_allowed_msg));
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Picks the first course whose id equals the default course id, then moves the picker and
     * label to it. If nothing matches, the first course chosen by getCoursesForPicker stays
     * selected.
     */
    private void setDefaultCourse(TeeTimeProperties teeTimeProperties, ArrayList<Course> listCourses) {
        if (teeTimeProperties == null || listCourses == null || listCourses.isEmpty()) {
            return;
        }
        int index = 0;
        for (Course course : listCourses) {
            if (course.getCourseId() == teeTimeProperties.getDefaultCourseId()) {
                setSelectedCourse(course);
                if (pickerCourses != null) {
                    pickerCourses.setValue(index);
                }
                txtLocation.setText(course.getCourseName());
                break;
            }
            index++;
        }
    }

    /**
     * Selects and loads the first active time group. If none is active, nothing is selected or
     * requested. A null group list falls back to SLOT_ALL.
     */
    private void handleInitialSelection() {
        ArrayList<TimeGroup> timeGroups = getTeeTimeProperties().getTimeGroups();

        if (timeGroups != null) {
            for (TimeGroup timeGroup : timeGroups) {
                if (timeGroup.isActive()) {
                    setSelectedTimeSlot(timeGroup.getTimeGroupId());
                    handleTimeSlots(getSelectedTimeSlot());
                    break;
                }
            }
        } else {
            setSelectedTimeSlot(SLOT_ALL);
            handleTimeSlots(getSelectedTimeSlot());
        }


    }

    /**
     * Hides all four tabs, then shows only those whose active group id is 0 to 3; other ids are
     * ignored. A null list leaves tab visibility untouched.
     */
    private void handleTimeGroups() {
        ArrayList<TimeGroup> timeGroups = getTeeTimeProperties().getTimeGroups();
        if (timeGroups != null) {
            txtAll.setVisibility(View.GONE);
            txtMorning.setVisibility(View.GONE);
            txtAfterNoon.setVisibility(View.GONE);
            txtAvailable.setVisibility(View.GONE);
            for (TimeGroup timeGroup : timeGroups) {
                if (timeGroup.isActive()) {
                    switch (timeGroup.getTimeGroupId()) {
                        case SLOT_ALL:
                            txtAll.setVisibility(View.VISIBLE);
                            break;
                        case SLOT_MORNING:
                            txtMorning.setVisibility(View.VISIBLE);
                            break;
                        case SLOT_AFTERNOON:
                            txtAfterNoon.setVisibility(View.VISIBLE);
                            break;
                        case SLOT_AVAILABLE:
                            txtAvailable.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * The course's advance booking days win when non-zero; otherwise the properties value is used.
     * Dates count from the settings' today date rather than the device clock. Replacing mData is
     * enough for DatesAdapter, which reads the field on every bind.
     */
    private void setDates(TeeTimeProperties teeTimeProperties) {
        if (selectedCourse.getAdvanceBookingDays() != 0)
            mData = Utilities.getDates(selectedCourse.getAdvanceBookingDays(), prefHelper.getSettingsConfiguration().getTodayDate());
        else {
            mData = Utilities.getDates(teeTimeProperties.getAdvanceBookingDays(), prefHelper.getSettingsConfiguration().getTodayDate());
        }
        listViewDates.getLayoutManager().smoothScrollToPosition(listViewDates, null, selectedPosition);
    }

    /**
     * Sets up the date strip once per course load: a fresh adapter, padding that lets the edge
     * dates reach the centre indicator, a centre-lock scroll listener, and a listener that loads
     * slots when scrolling stops. It finishes by scheduling SmoothTransactionWait.
     */
    private void loadDates(TeeTimeProperties teeTimeProperties) {
        if (selectedCourse == null) {
            Log.e(TeeSheetInfoFragment.class.getSimpleName(), "Selected Course NULL");
            return;
        }
        datesAdapter = new DatesAdapter(mData);
        listViewDates.setAdapter(datesAdapter);
        // The indicator's position is known only after layout, so the padding is computed in a
        // one-shot global layout listener.
        centerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Calculate the center again, when global layout has been done
                centerIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Prepare listener
                int center = (centerIndicator.getLeft() + centerIndicator.getRight()) / 2;
                int padding = center - 40;
                // Equal side padding of the centre minus 40 lets the first and last dates scroll
                // under the indicator.
                listViewDates.setPadding(padding, 0, padding, 0);

                // Set listener
                listViewDates.addOnScrollListener(new CenterLockListener(center, getActivity(), mData.size()));
            }
        });

        // setOnScrollListener replaces any listener set the same way, while CenterLockListener is
        // added separately with addOnScrollListener, so both run.
        listViewDates.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (!singleLoad) {
                        singleLoad = true;
                        Log.e(TeeSheetInfoFragment.class.getSimpleName(), "ON SCROLL LISTENER " + selectedPosition + mData.get(selectedPosition).getDate());


                        // A new date starts its sheet from the top or the default row rather than
                        // the previous date's position.
                        setFallBackScrollPosition(0);
                        // The date comes from selectedPosition, which onScrolled keeps at the
                        // centred item.
                        setSelectedDate(mData.get(selectedPosition).getAppDateFormat());
                        getCourseSlotsFromServer();
                    } else {
                        singleLoad = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("scroll ", "X" + dx + " Y" + dy);


                // The middle visible item counts as selected; with items 3 to 7 visible, the
                // middle is (7 - 3) / 2 + 3 = 5. Every other item is unselected.
                int firstPos = recyclerLayoutManager.findFirstVisibleItemPosition();
                int lastPos = recyclerLayoutManager.findLastVisibleItemPosition();
                int middle = (Math.abs(lastPos - firstPos)) / 2 + firstPos;
                for (int i = 0; i < datesAdapter.getItemCount(); i++) {
                    if (i == middle) {
                        /// check for position of middle item
                        Log.e("Middle: ", i + " : " + selectedPosition);
                        datesAdapter.getItem(i).setSelected(true);
                        // Before the initial delayed scroll completes, the highlight moves but the
                        // selected index stays put.
                        if (proceedToUpdateIndex) {
                            selectedPosition = i;
                        }
                    } else {
                        datesAdapter.getItem(i).setSelected(false);
                    }
                    datesAdapter.notifyDataSetChanged();
                }

            }
        });
        // Waits 200 ms off the main thread, then scrolls to the selected date and loads its slots.
        new SmoothTransactionWait().execute();
    }

    public String[] getCourses() {
        return courses;
    }

    public void setCourses(String[] courses) {
        this.courses = courses;
    }

    /**
     * Fills the course picker and wires its listeners, then requests the properties.
     * getCoursesForPicker also makes the first course the selected one. Returns early with no
     * courses, so getProperties is never called in that case.
     */
    private void populateLocationPicker() {
        final String[] coursesArray = getCoursesForPicker(getListCourses());
        if (coursesArray == null || coursesArray.length <= 0) {
            return;
        }
        /// setting color to generic picker
        setNumberPickerDividerColor(pickerCourses, R.color.colorBlack);
        // NumberPicker requires the displayed values to cover the min to max range, so the values
        // are cleared before the range changes and then set again.
        pickerCourses.setDisplayedValues(null);
        pickerCourses.setMinValue(0);
        pickerCourses.setSaveFromParentEnabled(false);
        pickerCourses.setSaveEnabled(true);
        pickerCourses.setMaxValue(coursesArray.length - 1);
        pickerCourses.setDisplayedValues(coursesArray);
        pickerCourses.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerCourses.setWrapSelectorWheel(false);
        // Turning the wheel only updates the selection and label. Loading happens when scrolling
        // goes idle or the picker is clicked, so passing over several names triggers one load.
        pickerCourses.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The course is found by trimmed, case-insensitive name, so two courses with the
                // same name resolve to the first one.
                setSelectedCourse(getSelectedCourseFromIndex(getListCourses(), coursesArray[newVal]));
                txtLocation.setText(getSelectedCourse().getCourseName());
            }
        });
        pickerCourses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txtLocation.setText(getSelectedCourse().getCourseName());
                setTeeTimeProperties(Mapper.from(getTeeTimeProperties(), getSelectedCourse()));
                loadSettingsForCourse();

            }
        });
        pickerCourses.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    setTeeTimeProperties(Mapper.from(getTeeTimeProperties(), getSelectedCourse()));
                    loadSettingsForCourse();
                }
            }
        });
        pickerCourses.setSelected(true);
        txtLocation.setText(getSelectedCourse().getCourseName());
        getProperties();
    }

    /**
     * Applies a newly picked course. If the member is allowed, it resets the time filter, rebuilds
     * the dates for the course's advance booking days, sets up the strip once, loads slots and
     * toggles the picker. If not, it empties the sheet and shows the not-allowed message.
     */
    private void loadSettingsForCourse() {

        if (getTeeTimeProperties().getAllowedMemberTypeIds().contains(getMember().getMemberTypeId()) && getTeeTimeProperties().isActivityAllowed()) {
            handleInitialSelection();
            handleTimeGroups();
            setDates(getTeeTimeProperties());
            if (!datesLoaded) {
                datesLoaded = true;
                loadDates(getTeeTimeProperties());
            }
            // The adapter reads mData directly, so notifying it shows the rebuilt date list.
            datesAdapter.notifyDataSetChanged();
            getCourseSlotsFromServer();
            showHideCoursePicker();
        } else {
            // clear the current content
            if (listTimeSlotTeeTimes != null) {
                listTimeSlotTeeTimes.clear();
                if (adapterTeeSheet != null) {
                    adapterTeeSheet.notifyDataSetChanged();
                }
            }
            showInfoDialog(getString(R.string.str_not_allowed_msg));
        }
    }

    /**
     * Also selects the first course as a side effect. Returns null for a null or empty list, which
     * stops populateLocationPicker.
     */
    private String[] getCoursesForPicker(ArrayList<Course> listCourses) {
        String[] coursesArray = null;
        if (listCourses != null && listCourses.size() > 0) {
            setSelectedCourse(listCourses.get(0));
            coursesArray = new String[listCourses.size()];
            for (int i = 0; i < listCourses.size(); i++) {
                coursesArray[i] = listCourses.get(i).getCourseName();
            }
        }
        return coursesArray;
    }

    /**
     * Any open or close counts as user activity and restarts the idle count. The arrow on the
     * location label flips to show the picker's next action.
     */
    private void showHideCoursePicker() {
        resetTimeOut();
        if (!isCoursePickerVisible()) {
            genericSinglePicker.setVisibility(View.VISIBLE);
            genericSinglePicker.startAnimation(animSlideInBottom);
            Drawable img = getDrawable(R.drawable.ic_up_arrow_white);
            themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            setViewDrawablesLTRB(txtLocation, null, null, img, null);
        } else {
            genericSinglePicker.setVisibility(View.GONE);
            genericSinglePicker.startAnimation(animSlideOutBottom);
            Drawable img = getDrawable(R.drawable.ic_down_arrow_white);
            themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            setViewDrawablesLTRB(txtLocation, null, null, img, null);
        }
        // Flipped after the animation starts, so the state matches what the user now sees.
        setCoursePickerVisible(!isCoursePickerVisible());
    }

    /**
     * Returns null when no course name matches.
     */
    private Course getSelectedCourseFromIndex(ArrayList<Course> listCourses, String value) {
        Course course = null;
        for (Course courseTemp : listCourses) {
            if (courseTemp.getCourseName().trim().equalsIgnoreCase(value.trim())) {
                course = courseTemp;
                break;
            }
        }
        return course;
    }

    public boolean isCoursePickerVisible() {
        return coursePickerVisible;
    }

    public void setCoursePickerVisible(boolean coursePickerVisible) {
        this.coursePickerVisible = coursePickerVisible;
    }

    public int getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    public void setSelectedTimeSlot(int selectedTimeSlot) {
        this.selectedTimeSlot = selectedTimeSlot;
    }

    /**
     * Highlights the chosen tab with the accent colour and gives the other three a transparent
     * bordered shape. It then loads the sheet for that period; tapping Morning, for example, sends
     * time period 1. An unknown index changes no styling but still triggers a load.
     */
    private void handleTimeSlots(int selectedIndex) {
        resetTimeOut();
        switch (selectedIndex) {
            case SLOT_ALL:
                setSelectedTimeSlot(SLOT_ALL);
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAfterNoon, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAvailable, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                themeManager.setShapeBackgroundColor(txtAll.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtAll.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtAll);
                createWhiteBorderShape(txtMorning);
                createWhiteBorderShape(txtAfterNoon);
                createWhiteBorderShape(txtAvailable);
                break;
            case SLOT_MORNING:
                setSelectedTimeSlot(SLOT_MORNING);
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAfterNoon, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAvailable, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                themeManager.setShapeBackgroundColor(txtMorning.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtMorning.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtMorning);
                createWhiteBorderShape(txtAll);
                createWhiteBorderShape(txtAfterNoon);
                createWhiteBorderShape(txtAvailable);

                break;
            case SLOT_AFTERNOON:
                setSelectedTimeSlot(SLOT_AFTERNOON);
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAvailable, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                themeManager.setShapeBackgroundColor(txtAfterNoon.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtAfterNoon.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtAfterNoon);
                createWhiteBorderShape(txtAll);
                createWhiteBorderShape(txtMorning);
                createWhiteBorderShape(txtAvailable);

                break;
            case SLOT_AVAILABLE:
                setSelectedTimeSlot(SLOT_AVAILABLE);
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAfterNoon, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                themeManager.setShapeBackgroundColor(txtAvailable.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtAvailable.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtAvailable);
                createWhiteBorderShape(txtAll);
                createWhiteBorderShape(txtMorning);
                createWhiteBorderShape(txtAfterNoon);
                break;
            default:
                break;
        }
        getCourseSlotsFromServer();
    }

    /**
     * Transparent fill with a border in the font background colour: the look of an unselected tab.
     */
    private void createWhiteBorderShape(TextView textView) {
        themeManager.setShapeBackgroundColor(textView.getBackground(), "#00000000");
        themeManager.setShapeBackgroundColorEditText(textView.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyBackgroundFontColor(textView);
    }


    public TeeTimeProperties getTeeTimeProperties() {
        return teeTimeProperties;
    }

    public void setTeeTimeProperties(TeeTimeProperties teeTimeProperties) {
        this.teeTimeProperties = teeTimeProperties;
    }

    public Course getSelectedCourse() {
        return selectedCourse;
    }

    public void setSelectedCourse(Course selectedCourse) {
        this.selectedCourse = selectedCourse;
    }


    /**
     * Builds a course view request from the member id, the selected course and date, status 1 and
     * the time period. Without internet, or with no selected course, no request goes out. The
     * callback redraws the sheet, starts polling on the first load, and shows or hides the booking
     * start countdown.
     */
    private void getCourseSlotsFromServer() {
        if (checkInternet()) {

            // While this stays true, the polling timer skips its requests.
            setCourseLoading(true);
            if (getSelectedCourse() != null) {
                resetTimeOut();
                SheetRequestHeader sheetRequestHeader = new SheetRequestHeader();
                CourseViewSearchCriteria courseViewSearchCriteria = new CourseViewSearchCriteria();
                sheetRequestHeader.setMemberId(Configuration.getInstance().getMember().getMemberId());
                courseViewSearchCriteria.setCourseId(getSelectedCourse().getCourseId());
                courseViewSearchCriteria.setDate(selectedDate);
                courseViewSearchCriteria.setStatus(1);
                courseViewSearchCriteria.setSheetRequestHeader(sheetRequestHeader);
                courseViewSearchCriteria.setTimePeriod(selectedTimeSlot);
                Log.e("Tee SheetInfoFragment", "LoadCourseView");
                showLoader();
                teeTimeManager.loadCourseView(courseViewSearchCriteria, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        setCourseLoading(false);
                        hideLoader();
                        hidePullToRefresh();
                        // A response that arrives after the fragment is detached is ignored, which
                        // avoids touching views that are gone.
                        if (response.isValid() && isAdded()) {
                            Log.e("Response: ", "" + response.getResponse());
                            if (response.getResponse() != null) {
                                if (response.getResponse() instanceof ArrayList) {
                                    Log.e("TeeSheetInfoFragment", "Array list");
                                } else {
                                    // Any countdown from the previous sheet is cancelled before a
                                    // new one may start below.
                                    stopCountDownMemberRule();
                                    CourseViewTeeTime courseViewTeeTime = (CourseViewTeeTime) response.getResponse();
                                    if (courseViewTeeTime != null) {
                                        setCourseViewTeeTime(courseViewTeeTime);
                                        // The header from this response becomes the one the
                                        // polling timer sends, so polling follows the sheet on
                                        // screen.
                                        setSheetRequestHeader(courseViewTeeTime.getRequestHeader());
                                        setCourseSlots(courseViewTeeTime.getTimeSlotsTeeTime());
                                        loadCourseSlots(getCourseSlots());
                                        // stopTimerTask sets the timer to null, so the first load
                                        // after onResume starts polling again.
                                        if (timer == null) {
                                            Log.d("TeeSheetInfoFragment", "STARTING TIMEER");
                                            startTimer();
                                        }
                                        // start timer for Online Member Start time
                                        if (!Utilities.isDateTimePassed(getCourseViewTeeTime().getOnlineBookingStartTime(), Utilities.getCurrentDateInFormat("MM/dd/yyyy"))
                                                && courseViewTeeTime.getOnlineBookingStartTime() != null) {
                                            if (linSectionInfo != null) {
                                                if (linSectionInfo.getVisibility() == View.GONE) {
                                                    showMemberRuleBlock();
                                                }
                                            }
                                            startMemberRuleTime(Utilities.getDifferenceInTime(courseViewTeeTime.getOnlineBookingStartTime(), Utilities.getCurrentDateInFormat("MM/dd/yyyy")));
                                        } else {
                                            hideMemberRuleBlock();
                                        }
                                    }
                                }
                            } else {
                                hideLoader();
                                Log.e("TeeSheetInfoFragment", "Crashing catched");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The countdown text row appears unless the server asks to hide the timer; the overlay block
     * appears in either case.
     */
    private void showMemberRuleBlock() {
        if (getCourseViewTeeTime() != null) {
            if (!getCourseViewTeeTime().isHideBookingStartTimer()) {
                linSectionInfo.setVisibility(View.VISIBLE);
            }
        }
        linMemberRule.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the text stops a stale countdown value from showing when the block is revealed
     * again.
     */
    private void hideMemberRuleBlock() {
        linSectionInfo.setVisibility(View.GONE);
        linMemberRule.setVisibility(View.GONE);
        txtSection.setText("");
    }

    private void hidePullToRefresh() {
        if (swipeToRefresh != null) {
            swipeToRefresh.setRefreshing(false);
        }
    }

    /**
     * Builds a new adapter for each load. On today's date with no saved position, it scrolls to
     * the default selection row. Otherwise it restores the saved row if that row still exists. For
     * example, with row 12 marked default, the first load today jumps to 12 and records it, and
     * later reloads return to 12. Scrolling is skipped while the user is scrolling.
     */
    private void loadCourseSlots(ArrayList<TimeSlotTeeTime> timeSlotTeeTimes) {
        if (timeSlotTeeTimes != null && timeSlotTeeTimes.size() > 0) {
            listTimeSlotTeeTimes = timeSlotTeeTimes;
            adapterTeeSheet = new TeeSheetBinderRecycler(getActivity(), listTimeSlotTeeTimes, R.layout.list_item_single_tee, selectedDate, getCourseViewTeeTime());
            if (recyclerView != null && adapterTeeSheet != null) {
                recyclerView.setAdapter(adapterTeeSheet);
                adapterTeeSheet.notifyDataSetChanged();

                if (selectedDate != null && selectedDate.equalsIgnoreCase(prefHelper.getSettingsConfiguration().getTodayDate()) && getFallBackScrollPosition() == 0) {
                    if (canScroll) {
                        setFallBackScrollPosition(getSelectedIndex(listTimeSlotTeeTimes));
                        recyclerView.getLayoutManager().scrollToPosition(getFallBackScrollPosition());
                    }
                } else {
                    if (adapterTeeSheet.getItemCount() > getFallBackScrollPosition()) {
                        if (canScroll) {
                            recyclerView.getLayoutManager().scrollToPosition(getFallBackScrollPosition());
                        }
                    }
                }
                // The item listener is empty; the fragment is passed along with it.
                adapterTeeSheet.setRecyclerItemClickListener(new RecyclerItemClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                    }
                }, this);

            }
        } else {
            // An empty or null result clears the rows already shown before the message appears.
            if (listTimeSlotTeeTimes != null && adapterTeeSheet != null) {
                listTimeSlotTeeTimes.clear();
                adapterTeeSheet.notifyDataSetChanged();
            }
            showInfoDialog(MSG_SLOTS_NOT_AVAILABLE);
        }
    }

    /**
     * Index of the first slot flagged as the default selection, or 0 when none is flagged or the
     * list is empty.
     */
    private int getSelectedIndex(ArrayList<TimeSlotTeeTime> listTimeSlotTeeTimes) {
        if (listTimeSlotTeeTimes != null && !listTimeSlotTeeTimes.isEmpty()) {
            for (int i = 0; i < listTimeSlotTeeTimes.size(); i++) {
                if (listTimeSlotTeeTimes.get(i).isDefaultSelection()) {
                    Log.e(TeeSheetInfoFragment.class.getSimpleName() + " :: " + i, listTimeSlotTeeTimes.get(i).getTime());
                    return i;
                }
            }
        }
        return 0;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }

    public void setCourseViewTeeTime(CourseViewTeeTime courseViewTeeTime) {
        this.courseViewTeeTime = courseViewTeeTime;
    }

    public ArrayList<TimeSlotTeeTime> getCourseSlots() {
        return courseSlots;
    }

    public void setCourseSlots(ArrayList<TimeSlotTeeTime> courseSlots) {
        this.courseSlots = courseSlots;
    }

    public ArrayList<String> getListDatesSelected() {
        return listDatesSelected;
    }

    public void setListDatesSelected(ArrayList<String> listDatesSelected) {
        this.listDatesSelected = listDatesSelected;
    }

    private void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }


    /**
     * Turns a strip date in "MMM EEE dd" form into "MM/dd" plus "/" and the current year, so it
     * can be compared with selectedDate.
     */
    private String getSelectedDateInFormat(String date) {
        return Utilities.getFormattedDate(date, "MMM EEE dd", "MM/dd") + "/" + Utilities.getCurrentYear();
    }

    //Polls the server for tee sheet updates at a fixed rate.
    public void startTimer() {
        // A Timer runs its task on its own background thread, not the main thread, so view work
        // from the task is posted back with runOnUiThread.
        timer = new Timer();
        //initialize the TimerTask's job
        initializeTimerTask();
        timer.schedule(timerTask, 1000, 1500); // 1s delay, 1.5s period
    }

    /**
     * Each tick first polls for pushed changes unless a sheet load is pending. Then, when a
     * timeout is configured, it counts ticks and shows the refresh icon once the count reaches
     * onlineTeeSheetTimeOut, starting the count over. With a 2 minute timeout, that is 80 ticks,
     * or 120 seconds without user activity.
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                if (!isCourseLoading()) {
                    updateSheetRequestHeader();
                }
                // just increase the counter and check for refresh tee sheet
                if (getTeeTimeProperties() != null) {
                    if (getTeeTimeProperties().getOnlineTeeSheetTimeout() > 0) {
                        setOnlineTimeOutCountDown(getOnlineTimeOutCountDown() + 1);
                        Log.e(TeeSheetInfoFragment.class.getSimpleName(), getOnlineTimeOutCountDown() + " Counter");
                        if (getOnlineTimeOutCountDown() == getOnlineTeeSheetTimeOut()) {
                            //show a refresh icon on top of the screen
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showRefreshIcon();
                                }
                            });
                            setOnlineTimeOutCountDown(0);
                        }
                    }
                }
            }
        };
    }

    /**
     * Polls only when the current header has a positive client id. Each result moves lastRequest
     * to the last pushed item's value, so the next poll continues from there. It then marks the
     * affected slots dirty, shows the refresh icon if any tee is dirty, and redraws the sheet.
     */
    private void updateSheetRequestHeader() {
        if (getSheetRequestHeader().getClientId() > 0) {
            if (needUpdate) {
                teeTimeManager.requestForUpdates(sheetRequestHeader, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        ArrayList<PushedData> pushedDatas = (ArrayList<PushedData>) response.getResponse();
                        if (pushedDatas != null && pushedDatas.size() > 0) {
                            getSheetRequestHeader().setLastRequest(pushedDatas.get(pushedDatas.size() - 1).getLastRequest());
                            // logic for dirty
                            getCourseViewTeeTime().markDirty(pushedDatas);
                            //check for dirty flags
                            for (TimeSlotTeeTime timeSlotTeeTime : getCourseSlots()) {
                                for (TeeSlot teeSlot : timeSlotTeeTime.getTees()) {
                                    Log.e("TEE SLOT ----: ", teeSlot.getTeeOffLabel() + " : " + teeSlot.getAvailability());
                                    // The break leaves only the current slot's tee loop, so each
                                    // slot with a dirty tee calls showRefreshIcon once.
                                    if (teeSlot.getAvailability().equalsIgnoreCase("dirty")) {
                                        //show the refresh icon on the top bar
                                        showRefreshIcon();
                                        Log.e("Dirty: ", "Marking dirty");
                                        break;
                                    }
                                }
                            }
                            // refresh the views
                            if (adapterTeeSheet != null) {
                                adapterTeeSheet.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the refresh icon only while this fragment is the side menu's current top fragment,
     * compared by class simple name. Any exception, such as topBar not set yet, is printed and
     * ignored.
     */
    private void showRefreshIcon() {
        try {
            if (SideMenuFragment.currentTopFragment != null && SideMenuFragment.currentTopFragment.equals(TeeSheetInfoFragment.class.getSimpleName())) {
                topBar.setRightMenuClickListener(R.drawable.ic_refresh_white_24dp, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        topBar.hideRightIcon();
                        getCourseSlotsFromServer();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the timer to null lets the next successful sheet load start polling again; the
     * booking countdown is stopped too.
     */
    public void stopTimerTask() {
        //stop the timer, if it's not already null
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            stopCountDownMemberRule();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes pending countdown ticks and hides the rule block. The view calls are inside try, so
     * a failure there is only printed.
     */
    public void stopCountDownMemberRule() {
        try {
            if(handlerCountDown!=null)
            handlerCountDown.removeCallbacksAndMessages(null);
            linSectionInfo.setVisibility(View.GONE);
            hideMemberRuleBlock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Polling is stopped on both onStop and onDestroy; stopTimerTask tolerates a timer that is
        // already null.
        stopTimerTask();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTimerTask();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the sheet whenever the fragment returns, which also restarts polling. On the
        // first resume no course is selected yet, so no request goes out.
        getCourseSlotsFromServer();
    }

    public boolean isCourseLoading() {
        return courseLoading;
    }

    public void setCourseLoading(boolean courseLoading) {
        this.courseLoading = courseLoading;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e(TeeSheetInfoFragment.class.getSimpleName(), "ON Touch");
        // Returning false leaves the touch unconsumed.
        return false;
    }

    public int getOnlineTeeSheetTimeOut() {
        return onlineTeeSheetTimeOut;
    }

    public void setOnlineTeeSheetTimeOut(int onlineTeeSheetTimeOut) {
        this.onlineTeeSheetTimeOut = onlineTeeSheetTimeOut;
    }

    public int getOnlineTimeOutCountDown() {
        return onlineTimeOutCountDown;
    }

    public void setOnlineTimeOutCountDown(int onlineTimeOutCountDown) {
        this.onlineTimeOutCountDown = onlineTimeOutCountDown;
    }

    /**
     * Called on user actions so the refresh icon only appears after a full period without
     * interaction.
     */
    private void resetTimeOut() {
        setOnlineTimeOutCountDown(0);
    }

    /**
     * Minutes become 1.5 second ticks: 3 minutes gives 60 × 3 / 1.5 = 120 ticks. The cast
     * truncates any fraction. A value of 0 or less leaves the previous tick count unchanged.
     */
    private void calculateOnlineTeeTime(int countDown) {
        if (countDown > 0) {
            double time = (60 * countDown) / 1.5;
            setOnlineTeeSheetTimeOut((int) time);
        }
    }

    /**
     * Nothing happens for a null time.
     */
    public void startMemberRuleTime(final TTime time) {
        if (time != null) {
            try {
                // The TTime instance is decremented in place once per second. For example,
                // 00:01:00 becomes seconds 59 with minutes 0, then counts the seconds down. When
                // hours, minutes and seconds are all exhausted, the start time is cleared, the
                // sheet is redrawn and the countdown is stopped.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder stringBuilder = new StringBuilder();
                        if (time.getSeconds() > 0) {
                            time.setSeconds(time.getSeconds() - 1);
                        } else if (time.getSeconds() == 0) {
                            time.setSeconds(59);
                            if (time.getMinutes() > 0) {
                                time.setMinutes(time.getMinutes() - 1);
                            } else if (time.getMinutes() == 0) {
                                time.setMinutes(59);
                                if (time.getHours() > 0) {
                                    time.setHours(time.getHours() - 1);
                                } else if (time.getHours() == 0) {
                                    if (getCourseViewTeeTime() != null) {
                                        getCourseViewTeeTime().setOnlineBookingStartTime(null);
                                        if (adapterTeeSheet != null) {
                                            adapterTeeSheet.notifyDataSetChanged();
                                        }
                                        stopCountDownMemberRule();
                                    }
                                    return;
                                }
                            }
                        }
                        // Each part is padded to two digits, for example "Booking Starts In : 01 :
                        // 05 : 09".
                        stringBuilder.append("Booking Starts In : ").append(Utilities.getFormmatedDecimals(2, time.getHours())).append(" : ").append(Utilities.getFormmatedDecimals(2, time.getMinutes())).append(" : ").append(Utilities.getFormmatedDecimals(2, time.getSeconds()));
                        txtSection.setText(stringBuilder.toString());
                        // Each tick schedules the next one, so the chain runs until the zero case
                        // returns or the callbacks are removed.
                        handlerCountDown.postDelayed(runnable, 1000);
                    }
                };
                // Clears any earlier countdown so only one chain updates the text.
                handlerCountDown.removeCallbacksAndMessages(null);
                handlerCountDown.postDelayed(runnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while setting up the countdown stops it and hides its block.
                stopCountDownMemberRule();
            }
        }
    }


    /**
     * Sleeps 200 ms off the main thread so the date strip has time to lay out. Then, on the main
     * thread, it scrolls to the selected date, sets selectedDate and loads its slots.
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
            // Skips the work when the fragment has been detached during the wait.
            if (isAdded()) {
                listViewDates.getLayoutManager().smoothScrollToPosition(listViewDates, null, selectedPosition);
                // If the date list is now shorter than selectedPosition, the first date is
                // selected instead.
                if (mData != null && mData.size() > selectedPosition) {
                    setSelectedDate(mData.get(selectedPosition).getAppDateFormat());
                } else {
                    selectedPosition = 0;
                    setSelectedDate(mData.get(selectedPosition).getAppDateFormat());
                }
                getCourseSlotsFromServer();
                // From here on, scrolling the strip moves selectedPosition to the centred date.
                proceedToUpdateIndex = true;
            }
        }
    }

    public enum TeeSheetCellType {
        CELLTEENORMAL, CELL4MEMBER, CELL6MEMBER, CELLDETAIL
    }

    /**
     * Ignores its constructor argument and reads the fragment's mData field, so a list replaced by
     * setDates shows up on the next notify.
     */
    public class DatesAdapter extends RecyclerView.Adapter<DatesAdapter.ReviewHolder> {

        /**
         * Scratch array reused for each bind.
         */
        String dateParts[];

        public DatesAdapter(ArrayList<DatesHolder> data) {

        }

        @Override
        public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_horzontal_date_picker, parent, false));
        }

        public DatesHolder getItem(int index) {
            // Returns null only when mData itself is null.
            return mData == null ? null : mData.get(index);
        }

        @Override
        public void onBindViewHolder(ReviewHolder holder, final int position) {
            // getDate is split on spaces into three parts in "MMM EEE dd" order: month, day name,
            // then day of month. A value with fewer than three parts throws here.
            dateParts = mData.get(position).getDate().split(" ");
            holder.txtDay.setText(dateParts[1]);
            holder.txtMonth.setText(dateParts[0]);
            holder.txtDate.setText(dateParts[2]);
            holder.txtDate.setGravity(Gravity.CENTER);
            if (mData.get(position).isSelected()) {
                // Only the cell marked selected by the strip's onScrolled plays the zoom
                // animation.
                holder.txtDate.startAnimation(animZoomIn);
            }
            // The holder's DatesHolder is stored on the wrapper so the click handler can read it
            // back.
            holder.linearLayout.setTag(mData.get(position));
            themeManager.setShapeBackgroundColor(holder.linearLayout.getBackground(), "#00000000");
            themeManager.setShapeBackgroundColorEditText(holder.linearLayout.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            themeManager.setBackgroundColor(holder.linDividerView, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatesHolder tappedDate = (DatesHolder) view.getTag();
                    // Only a date different from the current one scrolls the strip and reloads;
                    // tapping the selected date does nothing.
                    if (selectedDate != null && !selectedDate.equalsIgnoreCase(getSelectedDateInFormat(tappedDate.getDate()))) {
                        setSelectedDate(tappedDate.getAppDateFormat());
                        listViewDates.getLayoutManager().smoothScrollToPosition(listViewDates, null, position);
                        // position is fixed when the view is bound, so it is the index of the cell
                        // that was tapped.
                        selectedPosition = position;
                        getCourseSlotsFromServer();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Caches the date cell's views so binding does not repeat findViewById.
         */
        public class ReviewHolder extends RecyclerView.ViewHolder {
            protected TextView txtMonth;
            private final TextView txtDate;
            private final TextView txtDay;
            LinearLayout linearLayout;
            View container;
            View linDividerView;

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



}
