/*
 * Shows the booking screen for one tee slot. The signed-in member picks a number of golfers, the
 * holes, a resource and a name for each player, and, for a lottery slot, alternate times; the
 * screen then sends either a reservation or a lottery request. onCreate parses the slot, course
 * and header from a JSON argument; loadInfo then fills the shared reservation object, creates one
 * open placeholder in golfPlayers per free slot, starts a hold countdown and asks the server to
 * lock the slot. Player rows are built once course resources arrive, and each row's
 * AutoCompleteTextView id is its index into golfPlayers, through which autocomplete picks, contact
 * picks and resource taps write. On submit loadReservation copies the chosen players into the
 * reservation and checks duplicates, required resources and group-block membership before anything
 * is sent, and leaving the view releases the hold, cancels the timers and dismisses open dialogs.
 */
package com.normevo.foxland.fragments.teetime;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.teetime.Course;
import com.normevo.foxland.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.foxland.dao.teetime.CourseViewTeeTime;
import com.normevo.foxland.dao.teetime.LotteryReservationTeeTime;
import com.normevo.foxland.dao.teetime.LotteryReservationTime;
import com.normevo.foxland.dao.teetime.LotteryTime;
import com.normevo.foxland.dao.teetime.LotteryTimeData;
import com.normevo.foxland.dao.teetime.PlayerTeeTime;
import com.normevo.foxland.dao.teetime.ReservationTeeTime;
import com.normevo.foxland.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.foxland.dao.teetime.ResourceTeeTime;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;
import com.normevo.foxland.dao.teetime.TeeSheetReservationResponse;
import com.normevo.foxland.dao.teetime.TeeSlot;
import com.normevo.foxland.dao.teetime.TeeTimeManager;
import com.normevo.foxland.dao.teetime.TeeTimeProperties;
import com.normevo.foxland.dao.teetime.TeeTimeReservationRequest;
import com.normevo.foxland.dao.teetime.TimeSlotTeeTime;
import com.normevo.foxland.dialogs.BookTeePlayersDialog;
import com.normevo.foxland.dialogs.TeeTimeDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.BookTeeTimeDataHolder;
import com.normevo.foxland.model.TeeTimeResourceHolder;
import com.normevo.foxland.model.event.Message;
import com.normevo.foxland.utils.PermissionUtil;
import com.normevo.foxland.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives clicks from its number buttons, hole buttons, lottery label and the resource images
 * created at runtime through one onClick, and the contacts permission result through
 * onPermissionsGranted.
 */
public class EditTeeTimeFragment extends BaseFragment implements View.OnClickListener, OnPermissionsCallBack {


    private final String TAG = "BookTeeTimeTime";
    /**
     * Golfer counts 1 to 6 match the number shown on each txtPlayerN button and are the values
     * passed to handleGolfers and disablePlayers.
     */
    private final int GOLFERS_1 = 1;
    private final int GOLFERS_2 = 2;
    private final int GOLFERS_3 = 3;
    private final int GOLFERS_4 = 4;
    private final int GOLFERS_5 = 5;
    private final int GOLFERS_6 = 6;
    /**
     * Hole counts understood by handleHoles; any other value is still stored on the reservation
     * but highlights no button.
     */
    private final int HOLES_9 = 9;
    private final int HOLES_18 = 18;


    EditTeeTimeFragment.DynamicClickWorkAround dynamicClick;
    ImageView imgTemp;
    @Bind(R.id.txtLbGolfCourse)
    AnyTextView txtLbGolfCourse;
    @Bind(R.id.txtCourseTimingInfo)
    AnyTextView txtCourseTimingInfo;
    @Bind(R.id.txtPlayer1)
    AnyTextView txtPlayer1;
    @Bind(R.id.txtPlayer2)
    AnyTextView txtPlayer2;
    @Bind(R.id.txtPlayer3)
    AnyTextView txtPlayer3;
    @Bind(R.id.txtPlayer4)
    AnyTextView txtPlayer4;
    @Bind(R.id.txtPlayer5)
    AnyTextView txtPlayer5;
    @Bind(R.id.txtPlayer6)
    AnyTextView txtPlayer6;
    @Bind(R.id.txtHole1)
    AnyTextView txtHole1;
    @Bind(R.id.txtHole2)
    AnyTextView txtHole2;
    @Bind(R.id.txtHole9)
    AnyTextView txtHole9;
    @Bind(R.id.txtHole18)
    AnyTextView txtHole18;
    @Bind(R.id.txtSelectPlayerPop)
    AnyButtonView txtSelectPlayerPop;
    @Bind(R.id.txtHoles1To18)
    AnyTextView txtHoles1To18;
    @Bind(R.id.txtHoles1To9)
    AnyTextView txtHoles1To9;
    @Bind(R.id.txtComments)
    AnyEditTextView txtComments;
    @Bind(R.id.txtSelectPlayers)
    AnyTextView txtSelectPlayers;
    @Bind(R.id.txtLableSelectGolfers)
    AnyTextView txtLableSelectGolfers;
    @Bind(R.id.txtLableSelectHoles)
    AnyTextView txtLableSelectHoles;
    @Bind(R.id.txtBookNow)
    AnyButtonView txtBookNow;
    @Bind(R.id.txtLblHoles1To18)
    AnyTextView txtLblHoles1To18;
    @Bind(R.id.txtLblHoles1To9)
    AnyTextView txtLblHoles1To9;

    @Bind(R.id.linAddMembersName)
    LinearLayout linAddMembersName;
    @Bind(R.id.txtCrossOverDetails)
    AnyTextView txtCrossOverDetails;
    @Bind(R.id.txtLottery)
    AnyTextView txtLottery;
    /**
     * Name fields by row index, filled by addNewPlayer; loadReservation falls back to a field's
     * typed text when its player has an empty display name.
     */
    ArrayList<AutoCompleteTextView> uiPlayers = new ArrayList<>();
    @Bind(R.id.linCrossOver)
    LinearLayout linCrossOver;
    @Bind(R.id.txtLblComments)
    AnyTextView txtLblComments;


    @Bind(R.id.linLottery)
    LinearLayout linLottery;
    @Bind(R.id.linComments)
    LinearLayout linComments;


    private CustomTopBar topBarAppLevel;
    /**
     * Status text stamped on each new placeholder and, at submit, on every golfer. loadInfo
     * switches it for lottery slots after the first placeholders exist, so they keep the earlier
     * text until loadReservation rewrites it.
     */
    private String playerStatus = "Reserved";
    /**
     * Total player slots on the tee; used only to decide whether the fifth and sixth number
     * buttons are hidden.
     */
    private int defaultNoOfPlayers;

    @Bind(R.id.linH2Golfers)
    LinearLayout linH2Golfers;
    @Bind(R.id.linH2SelectHoles)
    LinearLayout linH2SelectHoles;
    @Bind(R.id.linH2SelectLastPlay)
    LinearLayout linH2SelectLastPlay;


    /**
     * Alternate-time data for the lottery, later replaced by the dialog's result; while it is
     * null, tapping txtLottery does nothing.
     */
    private LotteryTime alternateLotteryTime = null;
    View view;
    /**
     * True after rows were rebuilt from a past reservation; the next handleGolfers call then
     * resets every player to an open placeholder and rebuilds the rows.
     */
    private boolean isLastPlayers = false;


    /**
     * Latest member search results shared by all rows; findSelectedMember matches dropdown names
     * against this list.
     */
    private ArrayList<Member> memberItems;
    private ArrayAdapter adapterMemberNames;
    /**
     * Names backing the dropdown adapters, rewritten in the same order as memberItems on each
     * search result.
     */
    ArrayList<String> memberNames = new ArrayList<>();
    ArrayList<LinearLayout> playersViews = new ArrayList<>();

    /**
     * One PlayerTeeTime per free slot, indexed by row: row 0 becomes the signed-in member, and
     * open rows keep reference type 3 until a member or contact is picked.
     */
    ArrayList<PlayerTeeTime> golfPlayers = new ArrayList<>();
    private ArrayListAdapter<ReservationTeeTime> adapter;
    private ArrayListAdapter<ReservationTeeTime> adapterReservedTeeTimes;
    private Timer countDownTimer;
    /**
     * Number of golfers currently chosen, not a position; loadReservation sends only the first
     * this many entries of golfPlayers.
     */
    private int selectedPlayerIndex = 0;
    /**
     * Request body shared by the lock, availability check, member search, booking and lottery
     * requests; loadInfo fills the slot details, and handleHoles and loadReservation update it
     * later.
     */
    private ReservationTeeTime reservation = new ReservationTeeTime();
    /**
     * Name field that contactPicked writes into; it is set to the tapped row's field before the
     * contact picker opens.
     */
    private AutoCompleteTextView tempField;
    /**
     * Debounce timer for member searches, replaced on every keystroke by startWaitTimer.
     */
    private Timer waitTask;

    private TimeSlotTeeTime timeSlotTeeTime = null;
    @Deprecated
    private String parentRowTime;
    private CourseViewTeeTime courseViewTeeTime;
    private Course course;

    private ResourceTeeTime defaultResource;
    private SheetRequestHeader sheetRequestHeader;
    private TeeTimeProperties teeTimeProperties;
    private TimerTask timerTask;
    MemberManager memberManager;
    private ArrayList<Member> membersSelected = new ArrayList<>();


    /**
     * View id of the last tapped resource image, which addResources set to that resource's id.
     */
    private int selectedResource = -1;

    /**
     * Number of free player slots on the tee; it caps how many golfers can be chosen and how many
     * players are copied from a past reservation.
     */
    private int enabledFields;
    /**
     * Set when the tee has a crossover slot; handleHoles then skips locking the 18-hole button.
     */
    private boolean isCrossOver = false;
    /**
     * Alternate times with their selected flags; loadLotteryAlternateTimes turns the selected ones
     * into the lottery request.
     */
    private ArrayList<LotteryTimeData> lotteryTimeDatas = new ArrayList<>();
    TeeTimeManager teeTimeManager;
    /**
     * Recent reservations from loadLastThreeReservations, handed to the player dialog as JSON;
     * null until that call returns a valid response.
     */
    ArrayList<ReservationTeeTime> lastReservations;

    TeeTimeDialog teeTimePlayerDialog;
    BookTeePlayersDialog teeTimeLotteryTimingsDialog;

    private LotteryReservationTeeTime lotteryReservationTeeTime;

    /**
     * Parses the tee slot bundle from the JSON string argument and stores its parts. The argument
     * must hold that key, because the parsed holder and its course view are dereferenced at once.
     * selectedTimings is created here because handleLottery appends to it later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberItems = new ArrayList<>();
        selectedTimings = new ArrayList<>();
        shapeWhiteUnFilled = getDrawable(R.drawable.ic_number_border);
        shapeWhiteFilled = getDrawable(R.drawable.ic_number_white_bg);
        memberManager = new MemberManager(getActivity());
        teeTimeManager = new TeeTimeManager(getActivity());

        String bookTeeTimeHolder = getArguments().getString("key_tee_time_slot");
        Gson gson = new Gson();
        BookTeeTimeDataHolder bookTeeTimeDataHolder = gson.fromJson(bookTeeTimeHolder, BookTeeTimeDataHolder.class);
        setTimeSlotTeeTime(bookTeeTimeDataHolder.getTimeSlotTeeTime());
        setParentRowTime(bookTeeTimeDataHolder.getParentRowTime());
        setCourseViewTeeTime(bookTeeTimeDataHolder.getCourseViewTeeTime());
        setSheetRequestHeader(bookTeeTimeDataHolder.getSheetRequestHeader());
        setTeeTimeProperties(bookTeeTimeDataHolder.getTeeTimeProperties());
        setCourse(getCourseViewTeeTime().getCourse());


    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_book_tee_time, container, false);
        ButterKnife.bind(this, view);


        return view;
    }

    /**
     * Hands loadInfo to the AsyncTask, so it runs from onPostExecute on the main thread after this
     * callback returns rather than inside it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new SmoothTransactionWait().execute();

    }


    /**
     * Starts the resource and recent-reservation requests first, then fills the reservation from
     * the slot's first tee and creates one placeholder per free slot before returning. The
     * resource callback reads those placeholders to build the rows, so golfPlayers must be
     * populated here; if no rows exist yet, the first handleGolfers call only sets the button
     * looks.
     */
    private void loadInfo() {

        loadResources();
        loadLastReservations();
        // Only the first tee of the slot is used, for the labels, the reservation and the slot
        // type checks elsewhere.
        tee = getTimeSlotTeeTime().getTees().get(0);
        txtComments.setEnabled(true);
        txtLblComments.setText(getTeeTimeProperties().getNotesLabel());
        txtLbGolfCourse.setText(getCourse().getCourseName() + " Course");
        txtCourseTimingInfo.setText("Booking on tee of " + tee.getTeeOffLabel() + " for " + getCourseViewTeeTime().getDate() + " at " + getTimeSlotTeeTime().getTime());
        selectedPlayerIndex = getTimeSlotTeeTime().getTees().get(0).getNoOfFreePlayerSlots();
        defaultNoOfPlayers = getTimeSlotTeeTime().getTees().get(0).getPlayerSlots().size();

        // The starting count is the smaller of the free slots and the course default: with 4 free
        // slots and a default of 2, two rows show, buttons 1 to 4 stay usable and 5 and 6 are
        // crossed out.
        selectedPlayerIndex = Math.min(selectedPlayerIndex, getCourse().getDefaultNoOfPlayers());
        enabledFields = getTimeSlotTeeTime().getTees().get(0).getNoOfFreePlayerSlots();
        // A group id is set only for tees that carry a group block; loadReservation later checks
        // players against that block for slot type 4.
        if (tee.getGroupBlock() != null) {
            reservation.setGroupId(tee.getGroupBlock().getGroupId());
        }
        reservation.setHoles(getCourse().getHoles());
        reservation.setTime(getTimeSlotTeeTime().getTime());
        reservation.setReservationDate(getCourseViewTeeTime().getDate());
        reservation.setCourseId(getCourse().getCourseId());
        reservation.setStatusText("Reserved");
        reservation.setTeeOff(tee.getTeeOff());
        reservation.setTeeOffLabel(tee.getTeeOffLabel());
        // Each placeholder is an open golfer with the current playerStatus; row 0 is replaced by
        // the signed-in member when the rows are built.
        for (int i = 0; i < getTimeSlotTeeTime().getTees().get(0).getNoOfFreePlayerSlots(); i++) {
            PlayerTeeTime playerTeeTime = new PlayerTeeTime();
            playerTeeTime.setStatusText(playerStatus);
            playerTeeTime.setReferenceType(3);
            golfPlayers.add(playerTeeTime);
        }
        handleGolfers(selectedPlayerIndex);

        // Extra number buttons are hidden from the tee's total slot count: 4 or fewer hides
        // buttons 5 and 6, exactly 5 hides only button 6.
        if (defaultNoOfPlayers <= GOLFERS_4) {
            txtPlayer5.setVisibility(View.GONE);
            txtPlayer6.setVisibility(View.GONE);
        } else if (defaultNoOfPlayers <= GOLFERS_5) {
            txtPlayer6.setVisibility(View.GONE);
        }

        // The hold time is counted down in minutes; when it runs out the timers stop and the user
        // is sent back.
        startTimer(getTeeTimeProperties().getHoldTime());

        // A crossover tee labels both course names and starts on 18 holes; isCrossOver is set
        // before handleHoles so that the 18-hole button is not locked for a 9-hole course.
        if (tee.getCrossOverTimeSlot() != null) {
            isCrossOver = true;
            linCrossOver.setVisibility(View.VISIBLE);
            txtHoles1To9.setText(getCourse().getCourseName() + " Course");
            txtHoles1To18.setText(tee.getCrossOverTimeSlot().getCrossOverCourseName() + " Course");
            handleHoles(HOLES_18);
        } else {
            linCrossOver.setVisibility(View.GONE);
            if (getCourse().getHoles() == HOLES_9) {
                handleHoles(HOLES_9);
            } else {
                handleHoles(HOLES_18);
            }
        }

        // Slot type 7 is a lottery slot
        if (tee.getTeeSlotType() == 7) {
            txtBookNow.setText("Create Request");
            getCustomTopBar().setTitle("Create Request");
            expand(linLottery);
            reservation.setStatusText("Pending");
            playerStatus = "Request for tee time";

            // Timings are cleared before loadAlternateTimes, whose handler appends the mandatory
            // defaults, so the label lists only this slot's times.
            selectedTimings.clear();
            loadAlternateTimes(tee.getLottery().getLotteryId(), false);


        } else {
            // Non-lottery slots check whether the server lock is free and continue it; lottery
            // slots skip this check.
            lockAvailabilityCheck();
        }

        // The lock request is sent for both kinds of slot, and its response is not read.
        lockReservation();
    }

    /**
     * Sends the current reservation to lock the slot; onDestroyView releases it through
     * unBlockReservation with the same reservation object.
     */
    private void lockReservation() {
        final TeeTimeReservationRequest teeTimeReservationRequest = new TeeTimeReservationRequest(getSheetRequestHeader(), reservation);
        teeTimeManager.lockForReservation(teeTimeReservationRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {

            }
        });
    }

    /**
     * Fetches alternate times for the signed-in member's lottery. A null lottery id or an invalid
     * response leaves the label and alternateLotteryTime unchanged, and showDialog opens the
     * picker once the data arrives.
     */
    private void loadAlternateTimes(Integer lotteryId, final boolean showDialog) {

        if (lotteryId != null)
            teeTimeManager.loadLotteryAlternateTimings(Configuration.getInstance().getMember().getMemberId(), lotteryId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        handleLottery((LotteryTime) response.getResponse(), showDialog);
                    }
                }
            });
    }

    /**
     * Pre-selects the first mandatory-count timings and shows them joined by commas; the timings
     * list must hold at least that many entries. Example: mandatory 2 with timings 08:00, 08:10,
     * 08:20 builds "08:00, 08:10, ", trims it to "08:00, 08:10," and drops the last character to
     * show "08:00, 08:10".
     */
    private void handleLottery(LotteryTime lotteryTime, boolean showDialog) {
        if (lotteryTime != null) {
            // A mandatory count of 0 is stored back on the object as 1, so one time is
            // pre-selected and onRequestLottery later requires at least one.
            if (lotteryTime.getMandatoryNumberOfAlternateTimes() == 0) {
                lotteryTime.setMandatoryNumberOfAlternateTimes(1);
            }
            for (int i = 0; i < lotteryTime.getMandatoryNumberOfAlternateTimes(); i++) {
                selectedTimings.add(lotteryTime.getTimings().get(i));
                // Entries are appended, not replaced; a dialog result later replaces the whole
                // list through updateText.
                lotteryTimeDatas.add(new LotteryTimeData(lotteryTime.getTimings().get(i), true));
                Log.e(TAG, lotteryTime.getTimings().get(i));
            }


            StringBuilder stringBuilder = new StringBuilder();
            if (selectedTimings != null && !selectedTimings.isEmpty()) {
                for (String singleLotteryTimings : selectedTimings) {
                    stringBuilder.append(singleLotteryTimings + ", ");
                }
                String lotteryValues = stringBuilder.toString().trim();
                setLotteryValues(lotteryValues.substring(0, lotteryValues.length() - 1));
            }

            setAlternateLotteryTime(lotteryTime);
            if (getAlternateLotteryTime() != null && showDialog)
                showLotteryTimeDialog();

        } else {
            Log.e(TAG, "empty lottery");
        }
    }

    private void setLotteryValues(String lotteryValues) {
        txtLottery.setText(lotteryValues);
    }


    private int getMin(int defaultNoOfPlayers, int selectedPlayerIndex) {

        if (defaultNoOfPlayers > selectedPlayerIndex) {
            return selectedPlayerIndex;
        } else {
            return defaultNoOfPlayers;
        }

    }


    Drawable shapeWhiteFilled;
    Drawable shapeWhiteUnFilled;

    /**
     * Discards all rows and name fields and builds noOfPlayers new rows in order from the
     * resources field. uiPlayers is cleared first because addNewPlayer inserts at the row index.
     */
    private void handleNoOfPlayers(int noOfPlayers, ArrayList<ResourceTeeTime> resources) {
        uiPlayers.clear();
        if (linAddMembersName != null)
            linAddMembersName.removeAllViews();
        for (int i = 0; i < noOfPlayers; i++) {
            addNewPlayer(i, this.resources);
        }
    }


    /**
     * Resource images get this listener one by one in addResources, since they are created at
     * runtime.
     */
    @Override
    protected void setEventListeners() {
        txtPlayer1.setOnClickListener(this);
        txtPlayer2.setOnClickListener(this);
        txtPlayer3.setOnClickListener(this);
        txtPlayer4.setOnClickListener(this);
        txtPlayer5.setOnClickListener(this);
        txtPlayer6.setOnClickListener(this);
        txtHole9.setOnClickListener(this);
        txtHole18.setOnClickListener(this);
        txtSelectPlayerPop.setOnClickListener(this);
        txtBookNow.setOnClickListener(this);

        txtLottery.setOnClickListener(this);
    }

    /**
     * Tints the shared shapeWhiteFilled drawable with the accent color, so any number button that
     * handleGolfers or handleHoles gives it shows the accent fill.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.createBorderShape(txtLbGolfCourse);
        themeManager.applyH2TextStyle(txtLbGolfCourse);
        themeManager.applyBackgroundFontColor(txtLbGolfCourse);
        themeManager.setShapeBackgroundColor(txtSelectPlayerPop.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.applyPrimaryColor(txtCourseTimingInfo);
        themeManager.applyPrimaryFontColor(txtLableSelectGolfers);
        themeManager.applyPrimaryFontColor(txtLableSelectHoles);
        themeManager.applyPrimaryFontColor(txtSelectPlayers);

        themeManager.applyPrimaryFontColor(txtCrossOverDetails);
        themeManager.applyPrimaryFontColor(txtLblHoles1To9);
        themeManager.applyPrimaryFontColor(txtLblHoles1To18);

        themeManager.applyPrimaryFontColor(txtHoles1To9);
        themeManager.applyPrimaryFontColor(txtSelectPlayerPop);
        themeManager.applyPrimaryFontColor(txtHoles1To18);

        themeManager.applyPrimaryFontColor(txtCourseTimingInfo);
        themeManager.applyPrimaryColor(linH2Golfers);
        themeManager.applyPrimaryColor(linH2SelectHoles);
        themeManager.applyPrimaryColor(linH2SelectLastPlay);
        themeManager.applyPrimaryColor(linCrossOver);
        themeManager.setShapeBackgroundColorEditText(txtComments.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.getColoredDrawable(shapeWhiteFilled, theme.getPalette().getAccentColor().getColorCode());


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public static BaseFragment newInstance() {
        return new EditTeeTimeFragment();
    }

    /**
     * Releases the server lock before stopping the timers and unbinding; after the unbind the
     * bound views are null, which late callbacks must allow for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unBlockReservation(teeTimeManager, sheetRequestHeader, reservation);
        stopTimerTask();
        if (teeTimeLotteryTimingsDialog != null && teeTimeLotteryTimingsDialog.isVisible()) {
            teeTimeLotteryTimingsDialog.dismiss();
            teeTimeLotteryTimingsDialog = null;
        }
        if (teeTimePlayerDialog != null && teeTimePlayerDialog.isVisible()) {
            teeTimePlayerDialog.dismiss();
            teeTimePlayerDialog = null;
        }
        ButterKnife.unbind(this);

    }

    /**
     * Keeps the bar so the countdown task can write the remaining time into it every second.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBarAppLevel = topBar;
        topBarAppLevel.hideRightIcon();
        topBarAppLevel.setTitle("Book Tee Time");
        topBarAppLevel.showCountDownTimer();
    }

    /**
     * Routes every click by view id: resource images, number and hole buttons, the lottery label,
     * the past-players button and the book button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Resource images carry their resource id as view id
            case 1:
                TeeTimeResourceHolder resourceHolderCart = (TeeTimeResourceHolder) v.getTag();
                handleResources(resourceHolderCart, false);
                break;
            case 2:
                TeeTimeResourceHolder resourceHolder = (TeeTimeResourceHolder) v.getTag();
                handleResources(resourceHolder, false);
                break;
            case 3:
                TeeTimeResourceHolder resourceHolderPullCart = (TeeTimeResourceHolder) v.getTag();
                handleResources(resourceHolderPullCart, false);
                break;
            case 4:
                TeeTimeResourceHolder resourceHolderWalk = (TeeTimeResourceHolder) v.getTag();
                handleResources(resourceHolderWalk, false);
                break;
            // Crossed-out number buttons are disabled, so only counts up to the free slot count
            // reach handleGolfers.
            case R.id.txtPlayer1:
                handleGolfers(GOLFERS_1);
                break;
            case R.id.txtPlayer2:
                handleGolfers(GOLFERS_2);
                break;
            case R.id.txtPlayer3:
                handleGolfers(GOLFERS_3);
                break;
            case R.id.txtPlayer4:
                handleGolfers(GOLFERS_4);
                break;
            case R.id.txtPlayer5:
                handleGolfers(GOLFERS_5);
                break;
            case R.id.txtPlayer6:
                handleGolfers(GOLFERS_6);
                break;
            case R.id.txtHole9:
                handleHoles(HOLES_9);
                break;
            case R.id.txtHole18:
                handleHoles(HOLES_18);
                break;
            // The picker needs alternate-time data; a tap before it has loaded is ignored.
            case R.id.txtLottery:
                if (getAlternateLotteryTime() != null)
                    showLotteryTimeDialog();
                break;
            case R.id.txtSelectPlayerPop:


                showTeeTimePlayerDialog();

                break;
            // Booking disables the button until the response arrives or validation fails, while
            // lottery requests leave it enabled; with no network only an info dialog shows.
            case R.id.txtBookNow:
                if (Utilities.isNetworkAvailable(getActivity())) {
                    if (tee.getTeeSlotType() == 7) {
                        onRequestLottery(tee.getLottery().getLotteryId());
                    } else {
                        txtBookNow.setEnabled(false);
                        onBookTeeTime();
                    }
                } else {
                    showInfoDialog(CallbackAdapter.NETWORK_ERROR_NO_INTERNET_CONNECTION);

                }

                break;
        }
    }

    private boolean validateFields() {
        return true;
    }

    /**
     * Toggles one resource for one player row and redraws that row's images, so at most the tapped
     * one looks selected. Tapping the resource the player already has clears it to null; otherwise
     * the tapped resource replaces the old one. The container is reached as child 1 of the row's
     * first child, the structure addNewPlayer inflates, and images are matched by the view id
     * addResources set.
     */
    private void handleResources(TeeTimeResourceHolder resourceHolder, Boolean isDefault) {


        selectedResource = resourceHolder.getImageView().getId();
        LinearLayout playerRow = (LinearLayout) linAddMembersName.getChildAt(resourceHolder.getIndex());
        LinearLayout playerDetails = (LinearLayout) playerRow.getChildAt(0);
        LinearLayout resourcesContainer = (LinearLayout) playerDetails.getChildAt(1);


        int childIndex = 0;
        for (ResourceTeeTime resource : resources) {
            LinearLayout resourceItem = (LinearLayout) resourcesContainer.getChildAt(childIndex);
            if (resourceItem != null) {
                ImageView imageView = (ImageView) resourceItem.getChildAt(0);
                if (imageView.getId() == selectedResource) {
                    // Resources are compared by id here, while addResources matches them by name.
                    if (golfPlayers.get(resourceHolder.getIndex()).getResource() != null && (golfPlayers.get(resourceHolder.getIndex()).getResource().getResourceId() == resourceHolder.getResourceTeeTime().getResourceId())) {
                        loadImage(imageView, false);
                        golfPlayers.get(resourceHolder.getIndex()).setResource(null);
                    } else {
                        golfPlayers.get(resourceHolder.getIndex()).setResource(resourceHolder.getResourceTeeTime());
                        loadImage(imageView, true);
                    }

                } else {
                    loadImage(imageView, false);
                }

            }
            childIndex++;
        }


    }

    /**
     * Ids 1 to 4 pick a masked drawable, and other ids keep their current image. Selected images
     * get an accent stroke and tint; unselected ones get a transparent fill with the font
     * background color as stroke and tint.
     */
    private void loadImage(ImageView imgTemp, boolean selection) {
        switch (imgTemp.getId()) {
            case 1:
                setImageResource(imgTemp, R.drawable.ic_cart_white_masked);
                break;
            case 2:
                setImageResource(imgTemp, R.drawable.ic_caddy_white_masked);
                break;
            case 3:
                setImageResource(imgTemp, R.drawable.ic_pull_card_white_masked);
                break;
            case 4:
                setImageResource(imgTemp, R.drawable.ic_walker_white_masked);
                break;
        }

        if (selection) {
            themeManager.setShapeBackgroundColorEditTextSmallStroke(imgTemp.getBackground(), theme.getPalette().getAccentColor().getColorCode());
            themeManager.getColoredDrawable(imgTemp.getDrawable(), theme.getPalette().getAccentColor().getColorCode());
        } else {
            themeManager.setShapeBackgroundColor(imgTemp.getBackground(), "#00000000");

            themeManager.setShapeBackgroundColorEditTextSmallStroke(imgTemp.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            themeManager.getColoredDrawable(imgTemp.getDrawable(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        }
    }

    /**
     * Records the golfer count, highlights its button, expands rows up to it and collapses the
     * rest. disablePlayers runs after the highlight because the highlight resets every other
     * button to the unfilled shape and would otherwise clear the crossed-out look. A count outside
     * 1 to 6 only updates selectedPlayerIndex.
     */
    private void handleGolfers(int index) {
        Log.e("Selected Index: ", index + "");
        // After a past reservation was loaded, choosing a count discards those players: every
        // entry becomes a fresh open placeholder with the default resource and the rows are
        // rebuilt.
        if (isLastPlayers()) {
            setLastPlayers(false);
            for (int i = 0; i < golfPlayers.size(); i++) {
                PlayerTeeTime playerTeeTime = new PlayerTeeTime();
                playerTeeTime.setStatusText(playerStatus);
                playerTeeTime.setReferenceType(3);
                playerTeeTime.setResource(defaultResource);
                golfPlayers.set(i, playerTeeTime);
            }
            handleNoOfPlayers(golfPlayers.size(), resources);
        }

        selectedPlayerIndex = index;
        switch (index) {
            case GOLFERS_1:
                setBackgroundDrawable(txtPlayer1, shapeWhiteFilled, true);
                setBackgroundDrawable(txtPlayer2, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer3, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer4, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer5, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer6, shapeWhiteUnFilled, false);
                // showPlayer takes a zero-based row index, hence the count minus one.
                showPlayer(index - 1);
                disablePlayers(enabledFields);
                break;
            case GOLFERS_2:
                setBackgroundDrawable(txtPlayer1, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer2, shapeWhiteFilled, true);
                setBackgroundDrawable(txtPlayer3, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer4, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer5, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer6, shapeWhiteUnFilled, false);
                showPlayer(index - 1);
                disablePlayers(enabledFields);
                break;
            case GOLFERS_3:
                setBackgroundDrawable(txtPlayer1, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer2, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer3, shapeWhiteFilled, true);
                setBackgroundDrawable(txtPlayer4, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer5, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer6, shapeWhiteUnFilled, false);
                showPlayer(index - 1);
                disablePlayers(enabledFields);
                break;
            case GOLFERS_4:
                setBackgroundDrawable(txtPlayer1, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer2, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer3, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer4, shapeWhiteFilled, true);
                setBackgroundDrawable(txtPlayer5, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer6, shapeWhiteUnFilled, false);
                showPlayer(index - 1);
                disablePlayers(enabledFields);
                break;
            case GOLFERS_5:
                setBackgroundDrawable(txtPlayer1, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer2, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer3, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer4, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer5, shapeWhiteFilled, true);
                setBackgroundDrawable(txtPlayer6, shapeWhiteUnFilled, false);
                showPlayer(index - 1);
                disablePlayers(enabledFields);
                break;
            case GOLFERS_6:
                setBackgroundDrawable(txtPlayer1, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer2, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer3, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer4, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer5, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtPlayer6, shapeWhiteFilled, true);
                showPlayer(index - 1);
                disablePlayers(enabledFields);
                break;
        }

    }

    /**
     * Stores the chosen hole count on the reservation. For tees without a crossover it then
     * crosses out the 18-hole button again when the course has 9 holes, since the highlight just
     * redrew it.
     */
    private void handleHoles(int index) {
        switch (index) {
            case HOLES_9:
                setBackgroundDrawable(txtHole9, shapeWhiteFilled, true);
                setBackgroundDrawable(txtHole18, shapeWhiteUnFilled, false);
                break;
            case HOLES_18:
                setBackgroundDrawable(txtHole9, shapeWhiteUnFilled, false);
                setBackgroundDrawable(txtHole18, shapeWhiteFilled, true);
                break;
        }
        reservation.setHoles(index);
        if (!isCrossOver) {
            handleNoOfHoles(getCourse().getHoles());
        }
    }

    /**
     * First tee of the slot, set in loadInfo; onClick and loadReservation read its slot type, so
     * they rely on loadInfo having run.
     */
    private TeeSlot tee;

    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }

    public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }

    private ArrayList<String> selectedTimings;


    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }


    public String getParentRowTime() {
        return parentRowTime;
    }

    public void setParentRowTime(String parentRowTime) {
        this.parentRowTime = parentRowTime;
    }

    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }

    public void setCourseViewTeeTime(CourseViewTeeTime courseViewTeeTime) {
        this.courseViewTeeTime = courseViewTeeTime;
    }

    public TeeTimeProperties getTeeTimeProperties() {
        return teeTimeProperties;
    }

    public void setTeeTimeProperties(TeeTimeProperties teeTimeProperties) {
        this.teeTimeProperties = teeTimeProperties;
    }

    public ResourceTeeTime getDefaultResource() {
        return defaultResource;
    }

    public void setDefaultResource(ResourceTeeTime defaultResource) {
        this.defaultResource = defaultResource;
    }

    public ArrayList<Member> getMemberItems() {
        return memberItems;
    }

    public void setMemberItems(ArrayList<Member> memberItems) {
        this.memberItems = memberItems;
    }

    public ArrayList<String> getSelectedTimings() {
        return selectedTimings;
    }

    public void setSelectedTimings(ArrayList<String> selectedTimings) {
        this.selectedTimings = selectedTimings;
    }

    public LotteryTime getAlternateLotteryTime() {
        return alternateLotteryTime;
    }

    public void setAlternateLotteryTime(LotteryTime alternateLotteryTime) {
        this.alternateLotteryTime = alternateLotteryTime;
    }

    public LotteryReservationTeeTime getLotteryReservationTeeTime() {
        return lotteryReservationTeeTime;
    }

    public void setLotteryReservationTeeTime(LotteryReservationTeeTime lotteryReservationTeeTime) {
        this.lotteryReservationTeeTime = lotteryReservationTeeTime;
    }

    public boolean isLastPlayers() {
        return isLastPlayers;
    }

    public void setLastPlayers(boolean lastPlayers) {
        isLastPlayers = lastPlayers;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    /**
     * Course resources in reversed server order; null until loadResources succeeds, and while it
     * is null addResources builds no images.
     */
    ArrayList<ResourceTeeTime> resources;

    /**
     * Loads the course's resources for the booking date with a loader shown. On success it
     * reverses them, picks the default resource by name, gives it to every placeholder, builds the
     * rows and reapplies the golfer count so the rows collapse to it. On failure the message
     * dialog sends the user back when dismissed.
     */
    private void loadResources() {

        CourseResourceSearchCriteria courseResourceSearchCriteria = new CourseResourceSearchCriteria();

        courseResourceSearchCriteria.setCourseId(getCourse().getCourseId());
        courseResourceSearchCriteria.setDate(getCourseViewTeeTime().getDate());

        showLoader();
        teeTimeManager.loadCourseResources(courseResourceSearchCriteria, new OnFetchData() {

            @Override
            public void receivedData(Response response) {

                hideLoader();
                if (response.isValid()) {
                    resources = (ArrayList<ResourceTeeTime>) response.getResponse();
                    Collections.reverse(resources);
                    setDefaultCourse(resources);

                    for (PlayerTeeTime playerTeeTime : golfPlayers) {
                        playerTeeTime.setResource(defaultResource);
                    }
                    handleNoOfPlayers(golfPlayers.size(), resources);

                    handleGolfers(selectedPlayerIndex);

                } else {
                    showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            onBackPressed();
                        }
                    });
                }

            }
        });


    }

    /**
     * Takes the first resource whose name equals the course's default name, ignoring case; if none
     * matches or the course names none, defaultResource keeps its current value.
     */
    private void setDefaultCourse(ArrayList<ResourceTeeTime> resources) {
        if (getCourse().getDefaultResource() != null) {
            for (ResourceTeeTime resourceTeeTime : resources) {
                if (resourceTeeTime.getResourceName().equalsIgnoreCase(getCourse().getDefaultResource())) {
                    defaultResource = resourceTeeTime;
                    break;
                }
            }
        }
    }

    /**
     * Stores the member's recent reservations for the past-players dialog; an invalid response
     * leaves lastReservations unchanged.
     */
    private void loadLastReservations() {
        teeTimeManager.loadLastThreeReservations(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    lastReservations = (ArrayList<ReservationTeeTime>) response.getResponse();

                }
            }
        });
    }

    /**
     * Only a 9-hole course disables the 18-hole button; any other count re-enables it without
     * restoring its look.
     */
    private void handleNoOfHoles(int holes) {
        if (holes == HOLES_9) {
            setBackgroundDrawable(txtHole18, getDrawable(R.drawable.ic_number_birder_cross), false);
            applyDisabledPlayersTheme(txtHole18);
            txtHole18.setEnabled(false);
        } else {
            txtHole18.setEnabled(true);
        }
    }

    /**
     * Crosses out and disables the buttons above the given count: 1 disables 2 to 6, 5 disables
     * only 6, and 6 or any other value changes nothing. No code in this class re-enables these
     * buttons afterwards.
     */
    private void disablePlayers(int selectedPlayerIndex) {
        switch (selectedPlayerIndex) {
            case GOLFERS_1:
                setBackgroundDrawable(txtPlayer2, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer2);
                txtPlayer2.setEnabled(false);
                setBackgroundDrawable(txtPlayer3, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer3);
                txtPlayer3.setEnabled(false);
                setBackgroundDrawable(txtPlayer4, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer4);
                txtPlayer4.setEnabled(false);
                setBackgroundDrawable(txtPlayer5, getDrawable(R.drawable.ic_number_birder_cross), false);
                themeManager.setShapeBackgroundColor(txtPlayer5.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
                themeManager.setShapeBackgroundColorEditTextSmallStroke(txtPlayer5.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
                applyDisabledPlayersTheme(txtPlayer5);
                txtPlayer5.setEnabled(false);
                setBackgroundDrawable(txtPlayer6, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer6);
                txtPlayer6.setEnabled(false);
                break;
            case GOLFERS_2:
                setBackgroundDrawable(txtPlayer3, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer3);
                txtPlayer3.setEnabled(false);
                setBackgroundDrawable(txtPlayer4, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer4);
                txtPlayer4.setEnabled(false);
                setBackgroundDrawable(txtPlayer5, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer5);

                txtPlayer5.setEnabled(false);
                setBackgroundDrawable(txtPlayer6, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer6);
                txtPlayer6.setEnabled(false);
                break;
            case GOLFERS_3:
                setBackgroundDrawable(txtPlayer4, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer4);
                txtPlayer4.setEnabled(false);
                setBackgroundDrawable(txtPlayer5, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer5);

                txtPlayer5.setEnabled(false);
                setBackgroundDrawable(txtPlayer6, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer6);
                txtPlayer6.setEnabled(false);
                break;
            case GOLFERS_4:
                setBackgroundDrawable(txtPlayer5, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer5);

                txtPlayer5.setEnabled(false);
                setBackgroundDrawable(txtPlayer6, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer6);
                txtPlayer6.setEnabled(false);
                break;
            case GOLFERS_5:
                setBackgroundDrawable(txtPlayer6, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer6);
                txtPlayer6.setEnabled(false);
                break;
        }

    }

    /**
     * Collapses every visible row after index; rows that are already gone are skipped.
     */
    private void hidePlayers(int index) {
        for (int i = index + 1; i < linAddMembersName.getChildCount(); i++) {
            if (linAddMembersName.getChildAt(i) != null) {
                if (linAddMembersName.getChildAt(i).getVisibility() == View.VISIBLE) {
                    collapse(linAddMembersName.getChildAt(i));
                }

            }
        }
    }

    /**
     * Expands any gone row from 0 through index, then collapses the rest; with no rows built, both
     * loops do nothing.
     */
    private void showPlayer(int index) {
        for (int i = 0; i <= index; i++) {
            if (linAddMembersName.getChildAt(i) != null) {
                if (linAddMembersName.getChildAt(i).getVisibility() == View.GONE) {
                    expand(linAddMembersName.getChildAt(i));
                }
            }
        }
        hidePlayers(index);
    }

    /**
     * Inflates one player row, appends it and reads it back at index, so rows must be added in
     * order into a container that holds exactly index rows. The name field's view id is set to
     * index and later serves as its key into golfPlayers for the item click listener and
     * contactPicked.
     */
    private void addNewPlayer(final int index, ArrayList<ResourceTeeTime> resourceTeeTimes) {

        LayoutInflater inflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_add_player, null);
        linAddMembersName.addView(view);

        LinearLayout playerRow = (LinearLayout) linAddMembersName.getChildAt(index);
        final RelativeLayout relativeLayout = (RelativeLayout) playerRow.findViewById(R.id.relUnderLine);
        LinearLayout playerDetails = (LinearLayout) playerRow.getChildAt(0);
        final AutoCompleteTextView txtAutoTextView = (AutoCompleteTextView) playerDetails.findViewById(R.id.txtSelectPlayers);
        final ImageView imgAddContact = (ImageView) playerDetails.findViewById(R.id.imgAddContact);
        if (index == 0) {
            imgAddContact.setVisibility(View.INVISIBLE);
        }


        // tempField ends up pointing at the last row built; a contact tap resets it to its own row
        // before the picker opens.
        tempField = txtAutoTextView;
        imgAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.hideKeyboard(getActivity());
                tempField = txtAutoTextView;
                // Without contacts permission the request goes through MainActivity, and
                // onPermissionsGranted opens the picker once it is granted.
                if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    pickContact();
                } else {
                    getMainActivity().requestPermission(MainActivity.REQUEST_CONTACTS, MainActivity.PERMISSIONS_CONTACTS, EditTeeTimeFragment.this);
                }

            }
        });
        imgAddContact.setTag(txtAutoTextView);
        // Every row's adapter is built over the shared memberNames list, and the adapter is also
        // kept in the field's tag so a search response knows which field it serves.
        adapterMemberNames = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, memberNames);
        txtAutoTextView.setId(index);
        // A threshold of 1 shows suggestions from the first typed character.
        txtAutoTextView.setThreshold(1);
        txtAutoTextView.setAdapter(adapterMemberNames);
        txtAutoTextView.setTag(adapterMemberNames);
        txtAutoTextView.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getBackgroundColor().getColorCode())));
        themeManager.applyB1TextStyle(txtAutoTextView);
        themeManager.applyHintColor(txtAutoTextView);
        Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
        relativeLayout.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        themeManager.applyIconsColorFilter(imgAddContact, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        // Inserting at index needs uiPlayers to hold exactly index fields, which handleNoOfPlayers
        // ensures by clearing it first.
        uiPlayers.add(index, txtAutoTextView);
        LinearLayout resourcesContainer = (LinearLayout) playerDetails.getChildAt(1);
        addResources(index, resourcesContainer, resources);

        playersViews.add(playerDetails);
        // The row detail starts gone so that expand can bring it into view.
        playerDetails.setVisibility(View.GONE);
        expand(playerDetails);

        txtAutoTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utilities.hideKeyboard(getActivity());
                // The picked name is looked up in memberItems, because the dropdown may show a
                // filtered subset whose positions differ from memberItems.
                Member memberTemp = findSelectedMember(parent, position);
                if (memberTemp == null) {
                    return;
                }
                for (Member selectedMember : membersSelected) {
                    if (memberTemp.getMemberId().equals(selectedMember.getMemberId())) {
                    }
                }
                // The picked member replaces this row's entry, and its resource resets to
                // defaultResource even if another resource was tapped before.
                golfPlayers.set(txtAutoTextView.getId(), convertMemberToPlayerTeeTime(memberTemp));
            }
        });

        txtAutoTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the adapter currently held in adapterMemberNames, a field that
                // refreshList and the row builders reassign.
                adapterMemberNames.clear();
            }

            @Override
            public void onTextChanged(CharSequence querySequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Row 0 holds the signed-in member and is disabled, so its text never starts a
                // search, even though its setText below runs after this watcher is added.
                if (index != 0) {
                    startWaitTimer(txtAutoTextView, s.toString());
                }
            }
        });

        // Row 0 is the signed-in member: its field is disabled, it has no contact button, and its
        // golfPlayers entry is overwritten with the member.
        if (index == 0) {
            txtAutoTextView.setEnabled(false);
            PlayerTeeTime golferMe = convertMemberToPlayerTeeTime(Configuration.getInstance().getMember());
            txtAutoTextView.setText(golferMe.getDisplayName());
            membersSelected.add(Configuration.getInstance().getMember());
            golfPlayers.set(0, golferMe);
        }

    }

    private void addNewPlayerWithData(final int maxPlayers, ReservationTeeTime reservationTeeTime) {

        // Rebuilds the rows from a past reservation. Rows are capped at maxPlayers, which the caller
        // has already limited to enabledFields. Each golfPlayers.set therefore stays within the
        // placeholders created for the free slots.
        handleGolfers(maxPlayers);
        // handleGolfers ran against the old rows; they are discarded here, and each new row is
        // expanded on its own below.
        linAddMembersName.removeAllViews();
        int childIndex = 0;
        // Players beyond maxPlayers are dropped: with 4 past players and 3 free slots, only the
        // first three rows are built.
        for (PlayerTeeTime playerTeeTime : reservationTeeTime.getPlayers()) {
            if (childIndex >= maxPlayers) {
                break;
            }

            LayoutInflater inflater =
                    (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_add_player, null);
            linAddMembersName.addView(view);

            LinearLayout playerRow = (LinearLayout) linAddMembersName.getChildAt(childIndex);
            final RelativeLayout relativeLayout = (RelativeLayout) playerRow.findViewById(R.id.relUnderLine);
            LinearLayout playerDetails = (LinearLayout) playerRow.getChildAt(0);
            final AutoCompleteTextView txtAutoTextView = (AutoCompleteTextView) playerDetails.findViewById(R.id.txtSelectPlayers);
            final ImageView imgAddContact = (ImageView) playerDetails.findViewById(R.id.imgAddContact);


            imgAddContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempField = txtAutoTextView;
                    if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
                        pickContact();
                    } else {
                        getMainActivity().requestPermission(MainActivity.REQUEST_CONTACTS, MainActivity.PERMISSIONS_CONTACTS, EditTeeTimeFragment.this);
                    }

                }
            });
            adapterMemberNames = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, memberNames);
            txtAutoTextView.setId(childIndex);
            txtAutoTextView.setThreshold(1);
            txtAutoTextView.setAdapter(adapterMemberNames);
            txtAutoTextView.setTag(adapterMemberNames);
            txtAutoTextView.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getBackgroundColor().getColorCode())));
            themeManager.applyB1TextStyle(txtAutoTextView);
            themeManager.applyHintColor(txtAutoTextView);
            Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
            relativeLayout.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
            themeManager.applyIconsColorFilter(imgAddContact, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


            LinearLayout resourcesContainer = (LinearLayout) playerDetails.getChildAt(1);

            // The past reservation's first player takes row 0, with the field disabled and no
            // contact button, as in addNewPlayer.
            if (childIndex == 0) {
                txtAutoTextView.setEnabled(false);
                PlayerTeeTime golferMe = reservationTeeTime.getPlayers().get(0);
                txtAutoTextView.setText(golferMe.getDisplayName());
                imgAddContact.setVisibility(View.INVISIBLE);
                golfPlayers.set(0, golferMe);
            } else {
                golfPlayers.set(childIndex, playerTeeTime);
                txtAutoTextView.setText(golfPlayers.get(childIndex).getDisplayName());

            }
            // Resources are added after the entry is set, so a past player's resource shows as
            // selected when its name matches a course resource.
            addResources(childIndex, resourcesContainer, resources);

            playersViews.add(playerDetails);
            playerDetails.setVisibility(View.GONE);
            expand(playerDetails);

            txtAutoTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Utilities.hideKeyboard(getActivity());
                    Member memberTemp = findSelectedMember(parent, position);
                    if (memberTemp == null) {
                        return;
                    }

                    golfPlayers.set(txtAutoTextView.getId(), convertMemberToPlayerTeeTime(memberTemp));


                }
            });
            final int finalChildIndex = childIndex;
            // This watcher is added after setText, so prefilling the names does not start member
            // searches.
            txtAutoTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence querySequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (finalChildIndex != 0) {
                        startWaitTimer(txtAutoTextView, s.toString());
                    }
                }
            });

            childIndex++;
        }

    }

    /**
     * Adds one image per resource to a row's container. Each image is tagged with a holder of row
     * index, resource and image and uses the resource id as its view id, so onClick and
     * handleResources can find it. If the player's current resource has the same name, ignoring
     * case, that image shows as selected and the player's resource becomes this list's instance.
     * golfPlayers must already hold an entry at index. The container is hidden when the properties
     * turn player resources off.
     */
    private void addResources(int index, ViewGroup viewGroup, ArrayList<ResourceTeeTime> resources) {
        if (resources != null && resources.size() > 0) {
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int childIndex = 0;
            for (ResourceTeeTime resourceTeeTime : resources) {
                View view = inflater.inflate(R.layout.item_resource_image, null);
                viewGroup.addView(view);
                LinearLayout resourceItem = (LinearLayout) viewGroup.getChildAt(childIndex);
                ImageView imageView = (ImageView) resourceItem.getChildAt(0);
                TeeTimeResourceHolder teeTimeResourceHolder = new TeeTimeResourceHolder(index, resourceTeeTime, imageView, false);
                imageView.setTag(teeTimeResourceHolder);
                imageView.setId(resourceTeeTime.getResourceId());
                imageView.setOnClickListener(this);
                loadImage(imageView, false);
                if (golfPlayers.get(index).getResource() != null && (resourceTeeTime.getResourceName().equalsIgnoreCase(golfPlayers.get(index).getResource().getResourceName()))) {
                    teeTimeResourceHolder.setResourceTeeTime(resourceTeeTime);
                    teeTimeResourceHolder.setSelected(true);
                    loadImage(imageView, true);
                    golfPlayers.get(teeTimeResourceHolder.getIndex()).setResource(teeTimeResourceHolder.getResourceTeeTime());
                }
                childIndex++;
            }
            Log.e("Childrens: ", viewGroup.getChildCount() + "");
        }
        if (teeTimeProperties != null && !teeTimeProperties.isShowPlayersResource()) {
            viewGroup.setVisibility(View.GONE);
        }
    }


    /**
     * Passes lastReservations to the dialog as JSON; if they have not loaded, Gson writes "null".
     * Choosing one caps its players at enabledFields, rebuilds the rows, sets last-players mode
     * only after the rebuild and marks which past reservation was picked. On a second pick the
     * flag is still set, so handleGolfers first resets and rebuilds before the new rows replace
     * them.
     */
    public void showTeeTimePlayerDialog() {
        teeTimePlayerDialog = new TeeTimeDialog();
        Bundle args = new Bundle();

        args.putString("key_players_list", new Gson().toJson(lastReservations));
        teeTimePlayerDialog.setArguments(args);
        teeTimePlayerDialog.setCallback(new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                ReservationTeeTime reservationTeeTime = (ReservationTeeTime) object;

                int size = reservationTeeTime.getPlayers().size();
                if (size > enabledFields)
                    size = enabledFields;
                addNewPlayerWithData(size, reservationTeeTime);
                setLastPlayers(true);
                setSelectedLastReservations(lastReservations, reservationTeeTime);
            }
        });
        teeTimePlayerDialog.show(getActivity().getSupportFragmentManager(), teeTimePlayerDialog.getClass().getSimpleName());
    }

    /**
     * Marks only the entry whose position equals the chosen selected index, so the choice is
     * carried in the list the next time it is serialized for the dialog.
     */
    private void setSelectedLastReservations(ArrayList<ReservationTeeTime> lastReservations, ReservationTeeTime reservationTeeTime) {

        for (int i = 0; i < lastReservations.size(); i++) {
            if (i == reservationTeeTime.getSelectedIndex()) {
                lastReservations.get(i).setSelected(true);
            } else {
                lastReservations.get(i).setSelected(false);
            }

        }

    }


    /**
     * Sends the current alternate-time data to the dialog as JSON; the dialog returns a whole
     * LotteryTime that replaces it, and that object's selected times become the label and
     * lotteryTimeDatas.
     */
    public void showLotteryTimeDialog() {


        teeTimeLotteryTimingsDialog = new BookTeePlayersDialog();
        Bundle args = new Bundle();

        args.putString("key_lottery_time", new Gson().toJson(getAlternateLotteryTime()));
        teeTimeLotteryTimingsDialog.setArguments(args);
        teeTimeLotteryTimingsDialog.setCallback(new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                setAlternateLotteryTime((LotteryTime) object);
                updateText(getAlternateLotteryTime().getLotteryTimeDatas());
            }
        });
        teeTimeLotteryTimingsDialog.show(getActivity().getSupportFragmentManager(), teeTimeLotteryTimingsDialog.getClass().getSimpleName());
    }

    /**
     * Shows only the selected times, joined by commas, and keeps the list for the request.
     * Example: selected 08:00 and 08:20 build "08:00, 08:20, ", which is trimmed and cut to
     * "08:00, 08:20"; with none selected the label is empty.
     */
    private void updateText(ArrayList<LotteryTimeData> lotteryTimeDatas) {
        this.lotteryTimeDatas = lotteryTimeDatas;
        StringBuilder stringBuilder = new StringBuilder();
        for (LotteryTimeData lotteryTimeData : lotteryTimeDatas) {
            if (lotteryTimeData.isSelected()) {
                stringBuilder.append(lotteryTimeData.getTime() + ", ");
            }

        }
        String lotteryTimes = stringBuilder.toString().trim();
        if (lotteryTimes != null && !lotteryTimes.isEmpty()) {
            lotteryTimes = lotteryTimes.substring(0, lotteryTimes.length() - 1);
        } else {
            lotteryTimes = "";
        }

        if (txtLottery != null && lotteryTimes != null)
            txtLottery.setText(lotteryTimes);

    }


    /**
     * Sends a null query as an empty string together with the current reservation; the response
     * replaces the shared member list and this field's dropdown.
     */
    private void sendRequestForMemberSearch(final AutoCompleteTextView txtPlayer, String query) {
        Log.e(EditTeeTimeFragment.class.getSimpleName(), "Searching: " + query);
        memberManager.loadMembersForTeeTimeReservation(new ReservationTeeTimeMemberSearch(this.reservation, query == null ? "" : query, 3), new OnFetchData() {
            @Override
            public void receivedData(Response response) {


                adapterMemberNames = (ArrayAdapter) txtPlayer.getTag();
                Log.e(EditTeeTimeFragment.class.getSimpleName(), "ADDING: ");
                memberNames.clear();
                refreshList((ArrayList<Member>) response.getResponse(), txtPlayer);
            }
        });
    }


    /**
     * A null member list leaves everything unchanged. Otherwise memberItems and memberNames are
     * rebuilt in the same order, and a fresh adapter over memberNames is set on the field and its
     * tag, so findSelectedMember can map a dropdown name back to a member.
     */
    private void refreshList(ArrayList<Member> members, AutoCompleteTextView textView) {
        if (members != null) {
            getMemberItems().clear();
            getMemberItems().addAll(members);
            adapterMemberNames.clear();
            memberNames.clear();
            for (int i = 0; i < members.size(); i++) {
                memberNames.add(members.get(i).getFullName());
            }
            Log.e(EditTeeTimeFragment.class.getSimpleName(), "Notifying");

            adapterMemberNames = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, memberNames);
            textView.setAdapter(adapterMemberNames);
            textView.setTag(adapterMemberNames);
            adapterMemberNames.notifyDataSetChanged();
        }
    }

    /**
     * Builds a golfer from a member: the reference type is 2 when isGuest is 0 and 1 otherwise,
     * and the reference id is the member id unless that is 0, in which case getMemberId() is used.
     * The email falls back to the primary email, and the golfer starts with defaultResource.
     */
    private PlayerTeeTime convertMemberToPlayerTeeTime(Member memberTemp) {
        PlayerTeeTime golfer = new PlayerTeeTime();
        golfer.setMemberId(memberTemp.getMemberId());
        golfer.setReferenceType(memberTemp.getIsGuest() == 0 ? 2 : 1);
        golfer.setDisplayName(memberTemp.getNameOfTeeSheet());
        golfer.setReferenceId(memberTemp.getMemberId() == 0 ? getMemberId() : memberTemp.getMemberId());
        golfer.setResource(defaultResource);
        if (memberTemp.getEmail() != null) {
            golfer.setEmail(memberTemp.getEmail());
        } else if (memberTemp.getPrimaryEmail() != null) {
            golfer.setEmail(memberTemp.getPrimaryEmail());
        }

        return golfer;
    }

    /**
     * Looks the member up by the picked name, because positions in a filtered dropdown differ from
     * memberItems. Two members with the same full name resolve to the first one, and null means
     * the name is not in the latest results.
     */
    private Member findSelectedMember(AdapterView<?> parent, int position) {
        Object selectedName = parent.getItemAtPosition(position);
        for (Member member : getMemberItems()) {
            if (member.getFullName() != null && member.getFullName().equals(selectedName)) {
                return member;
            }
        }
        return null;
    }

    /**
     * Builds reservation.players from the first selectedPlayerIndex rows and checks them, showing
     * a dialog and returning false on the first failure. Duplicates are found by nonzero reference
     * id, so open or contact golfers with id 0 never clash with each other.
     */
    private boolean loadReservation() {
        PlayerTeeTime billReservee;
        for (int i = 0; i < selectedPlayerIndex; i++) {
            if (i == 0) {
                // The signed-in member's own data is filled into row 0 before any check.
                Configuration.getInstance().getMember().fillReservee(golfPlayers.get(0));
                if (golfPlayers.get(0) != null && (golfPlayers.get(0).getResource() != null) && golfPlayers.get(0).getResource().getResourceId() > 0) {
                    ResourceTeeTime resourceTeeTime = new ResourceTeeTime();
                    resourceTeeTime.setOwnerId(golfPlayers.get(0).getReferenceId());
                    resourceTeeTime.setOwnerTypeId(ResourceTeeTime.RESOURSE_OWNER_TYPE_PLAYER);
                    resourceTeeTime.setResourceId(golfPlayers.get(0).getResource().getResourceId());
                    resourceTeeTime.setResourceName(golfPlayers.get(0).getResource().getResourceName());
                }
            } else {
                PlayerTeeTime golfer = golfPlayers.get(i);
                billReservee = golfPlayers.get(0);
                // Reference type 3 is an open golfer
                if (golfer.getReferenceType() == 3) {
                    // Open golfers are billed to row 0 by default. With last-bill-to-reservee on,
                    // they go to the nearest earlier golfer that is not open, searching down to
                    // row 1. Example: rows me, member A, open, open bill both open rows to A; with
                    // the setting off, both go to me.
                    if (getTeeTimeProperties().isLastBillToReservee()) {
                        for (int j = i - 1; j > 0; j--) {
                            if (golfPlayers.get(j).getReferenceType() != 3) {
                                billReservee = golfPlayers.get(j);
                                break;
                            }
                        }
                    }
                    golfer.setBillReservee(billReservee);
                }

            }

        }
        // Every entry in golfPlayers, including rows beyond the chosen count, gets the current
        // status.
        for (PlayerTeeTime golfPlayer : golfPlayers) {
            golfPlayer.setStatusText(playerStatus);
        }
        reservation.setReservationNote(getComments());


        ArrayList<PlayerTeeTime> golfPlayersFinal = new ArrayList<>();

        // Only the first selectedPlayerIndex entries are sent; rows hidden by a smaller count keep
        // their data but are ignored.
        for (int i = 0; i < selectedPlayerIndex; i++) {
            golfPlayersFinal.add(golfPlayers.get(i));
        }

        // A second list over the same players, so each player is compared with every other
        // position. Example: rows 1 and 3 both with reference id 42 stop the booking with "<name>
        // is already selected in reservation".
        ArrayList<PlayerTeeTime> golfPlayersFinalCopy = new ArrayList<>(golfPlayersFinal);

        for (int i = 0; i < golfPlayersFinal.size(); i++) {
            if (golfPlayersFinal.get(i).getReferenceId() != 0) {
                for (int j = 0; j < golfPlayersFinalCopy.size(); j++) {
                    if (i != j) {
                        if (golfPlayersFinalCopy.get(j).getReferenceId() == golfPlayersFinal.get(i).getReferenceId()) {
                            showInfoDialog(golfPlayersFinalCopy.get(j).getDisplayName() + " is already selected in reservation");
                            return false;
                        }
                    }
                }
            }
        }

        // Rows after the first whose player has an empty name take the typed text, so free-text
        // golfers keep their names; uiPlayers must hold a field for each row that is sent.
        if (golfPlayersFinal != null && golfPlayersFinal.size() > 1) {
            for (int i = 1; i < golfPlayersFinal.size(); i++) {
                if (golfPlayersFinal.get(i).getDisplayName().equalsIgnoreCase("") && !uiPlayers.get(i).getText().toString().isEmpty()) {
                    golfPlayersFinal.get(i).setDisplayName(uiPlayers.get(i).getText().toString());
                }
            }
        }
        reservation.setPlayers(golfPlayersFinal);
        boolean clearToReservation = true;

        // When resources are mandatory, every sent player needs one. The message joins the missing
        // rows, adds s to the label and puts & before the last: players 2 and 4 missing with label
        // Cart give "Please select Carts for Player 2 & Player 4", and three missing give "Player
        // 1, Player 2 & Player 3".
        if (getCourse().isResourceMandatory()) {
            StringBuilder stringBuilder = new StringBuilder();
            ArrayList<String> playerLabels = new ArrayList<>();
            for (int i = 0; i < reservation.getPlayers().size(); i++) {
                if (reservation.getPlayers().get(i).getResource() == null) {
                    playerLabels.add("Player " + (i + 1) + ", ");
                    clearToReservation = false;
                }
            }

            if (clearToReservation == false) {
                String resourceLabel = getTeeTimeProperties().getResourceLabel();
                if (playerLabels.size() > 1) {
                    resourceLabel = resourceLabel + "s";
                    playerLabels.set(playerLabels.size() - 2, playerLabels.get(playerLabels.size() - 2).replace(",", ""));
                    playerLabels.set(playerLabels.size() - 1, "& " + playerLabels.get(playerLabels.size() - 1));
                }
                for (String playerLabel : playerLabels) {
                    stringBuilder.append(playerLabel);
                }
                String missingPlayers = stringBuilder.toString().trim();

                missingPlayers = missingPlayers.substring(0, missingPlayers.length() - 1);
                showInfoDialog("Please select " + resourceLabel + " for " + missingPlayers);
            }
        }

        // Slot type 4 is a group block slot
        if (clearToReservation && tee.getTeeSlotType() == 4) {
            // Each golfer with a nonzero reference id must be one of the group block's members,
            // and the first who is not ends the loop with the result false. Golfers with id 0
            // pass, and an empty list leaves the result true.
            ArrayList<Member> allowedMembers = tee.getGroupBlock().getMembers();
            for (PlayerTeeTime playerTeeTime : golfPlayersFinal) {
                clearToReservation = false;
                if (playerTeeTime.getReferenceId() != 0) {
                    for (int i = 0; i < allowedMembers.size(); i++) {
                        if (allowedMembers.get(i).getMemberId().equals(playerTeeTime.getReferenceId())) {
                            clearToReservation = true;
                            break;
                        }
                    }
                    if (!clearToReservation) {
                        showInfoDialog(playerTeeTime.getDisplayName() + " is not a part of this group");
                        break;
                    }
                } else {
                    clearToReservation = true;
                }
            }

        }
        return clearToReservation;
    }

    /**
     * Sends the reservation only after loadReservation passes. A successful booking shows the
     * server message and leaves on dismiss, while a failed one keeps the user on the screen to
     * retry.
     */
    private void onBookTeeTime() {
        if (loadReservation())

        {
            showLoader();
            teeTimeManager.reserve(new TeeTimeReservationRequest(getSheetRequestHeader(), reservation), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // The view may already be unbound when the response arrives.
                    if (txtBookNow != null)
                        txtBookNow.setEnabled(true);
                    hideLoader();
                    if (response.isValid()) {
                        TeeSheetReservationResponse reservationResponse = (TeeSheetReservationResponse) response.getResponse();
                        showInfoDialog(reservationResponse.getMessage(), new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                onBackPressed();
                            }
                        });

                    } else {
                        showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                            }
                        });
                    }
                }
            });
        } else {
            txtBookNow.setEnabled(true);
            return;
        }
    }

    private String getComments() {
        return txtComments.getText().toString();
    }

    /**
     * Debounce delay in milliseconds between the last keystroke and the member search.
     */
    private static final long CONFIGURED_WAIT_TIME = 200;

    /**
     * Starts the hold countdown: the first tick comes after one second and then one every second
     * on the Timer's own thread.
     */
    public void startTimer(int holdTimer) {
        countDownTimer = new Timer();
        initializeTimerTask(holdTimer);
        //schedule the timer to run first after 1000ms and then every 1000ms
        countDownTimer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Counts minutes in time and seconds in seconds, posting each step to the main thread through
     * the view. time starts at holdTime minus one, and seconds keeps its value, initially 59.
     * Example with holdTime 2: it shows 01:59 down to 01:00, then time becomes 0 and seconds 60,
     * cut to 59 in the same tick, so 00:59 follows. After 00:00, time reaches -1, the timers stop
     * and the user is sent back, two minutes in all.
     */
    public void initializeTimerTask(int holdTime) {

        time = holdTime;
        time--;

        timerTask = new TimerTask() {
            public void run() {

                System.out.println(String.format("%02d", time) + ":" + String.format("%02d", seconds));

                view.post(new Runnable() {
                    public void run() {
                        topBarAppLevel.showCountDownTimer(String.format("%02d", time) + ":" + String.format("%02d", seconds));
                        if (seconds == 0) {
                            time--;
                            if (time == -1) {
                                System.out.println("Time up");
                                stopTimerTask();
                                seconds = 0;

                                onBackPressed();
                            } else {
                                seconds = 60;
                            }
                        }

                        if (seconds > 0) {
                            seconds--;
                        } else {
                            seconds = 0;
                        }


                    }
                });
            }
        };
    }

    /**
     * Minutes and seconds left on the hold; during the countdown both change only inside the
     * posted runnable.
     */
    int time = 1;
    int seconds = 59;

    /**
     * Cancels both the countdown and the search debounce timers; repeated calls find them null or
     * already cancelled.
     */
    public void stopTimerTask() {
        //stop the timer, if it's not already null
        System.out.println("Removing count down timer");

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (timerTask != null)
            timerTask.cancel();
        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;

        }
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;

        }
    }


    /**
     * Asks whether the slot's lock is free for the signed-in member, whose id is put on the header
     * before the request goes out. If it is free, the reservation is continued, and a false status
     * shows the message and leaves on dismiss; if it is not free, the message shows and leaves on
     * dismiss. Invalid responses at either step are ignored.
     */
    private void lockAvailabilityCheck() {
        final TeeTimeReservationRequest teeTimeReservationRequest = new TeeTimeReservationRequest(getSheetRequestHeader(), reservation);

        getSheetRequestHeader().setMemberId(Configuration.getInstance().getMember().getMemberId()); //Set logged in member's ID

        teeTimeManager.checkReservationLockAvailability(teeTimeReservationRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    boolean available = (boolean) response.getResponse();

                    if (available) {
                        teeTimeManager.continueReservation(teeTimeReservationRequest, new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                if (response.isValid()) {
                                    boolean status = (boolean) response.getResponse();
                                    if (!status) {
                                        showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                onBackPressed();
                                            }
                                        });
                                        return;
                                    }
                                }

                            }
                        });
                    } else {
                        showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                onBackPressed();
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Validates and builds the reservation first, because loadLotteryAlternateTimes copies it into
     * the lottery request; a failed check shows its dialog and sends nothing.
     */
    private void onRequestLottery(final int lotteryId) {
        if (loadReservation()) {
            loadLotteryAlternateTimes();
            showLoader();
            // For a lottery that is not range-based, the request is sent only when at least the
            // mandatory number of alternate times is selected.
            if (getAlternateLotteryTime().isTimeInRange() || lotteryReservationTeeTime.getTimes().size() >= getAlternateLotteryTime().getMandatoryNumberOfAlternateTimes()) {
                // A range-based lottery carries no times in its request and is always sent at this
                // point.
                lotteryReservationTeeTime.setLotteryId(lotteryId);
                teeTimeManager.requestLottery(lotteryReservationTeeTime, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            final Message message = (Message) response.getResponse();
                            showInfoDialog(message.getMessage(), new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {
                                    onBackPressed();
                                }
                            });

                        } else {
                            showInfoDialog(response.getResponseMessage());
                        }
                    }
                });
            } else {
                hideLoader();
                showInfoDialog("Please select at least " + getAlternateLotteryTime().getMandatoryNumberOfAlternateTimes() + " alternate times");
            }
        }
    }

    /**
     * Builds the lottery request from the current reservation and, for lotteries that are not
     * range-based, adds one entry per selected time, passing that time twice and its position in
     * lotteryTimeDatas plus one. Example: entries 08:00 selected, 08:10 not and 08:20 selected
     * give positions 1 and 3.
     */
    public void loadLotteryAlternateTimes() {
        lotteryReservationTeeTime = new LotteryReservationTeeTime(reservation);
        ArrayList<LotteryReservationTime> times = new ArrayList<>();
        for (int i = 0; i < lotteryTimeDatas.size(); i++) {
            if (getAlternateLotteryTime().isTimeInRange() == false && lotteryTimeDatas.get(i).isSelected()) {
                times.add(new LotteryReservationTime(lotteryTimeDatas.get(i).getTime(), lotteryTimeDatas.get(i).getTime(), i + 1));
            }
        }

        lotteryReservationTeeTime.setTimes(times);

    }

    /**
     * Leaves through the activity's back handling; used after time-up, failed loads, lock refusals
     * and finished requests.
     */
    @Override
    public void onBackPressed() {
        Log.e("BOOKTEETIMEFRAGMENT", "OnBackPressed");
        getActivity().onBackPressed();
    }

    /**
     * Closes any open info dialog when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("BOOKTEETIMEFRAGMENT", "On Destroy");
        hideInfoDialog();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("On Pause");
    }

    /**
     * Only a successful result for REQUEST_PICK_CONTACT is handled; any result that is not OK is
     * only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_PICK_CONTACT:
                    contactPicked(data);
                    break;
            }

        } else {
            Log.e("MainActivity", "Failed to pick contact");
        }
    }


    /**
     * Reads the picked contact's name into tempField and turns that row's golfer, found through
     * the field's id, into an open golfer with reference id 0, so the duplicate and group checks
     * skip it. Any exception is printed and ignored, and the cursor is closed either way.
     */
    private void contactPicked(Intent data) {

        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

            String phone = cursor.getString(phoneIndex);
            String name = cursor.getString(nameIndex);
            cursor.getString(emailIndex);

            // Setting the text also fires the row's watcher, so a member search for the contact's
            // name follows.
            tempField.setText(name);
            PlayerTeeTime pickedPlayer = golfPlayers.get(tempField.getId());
            pickedPlayer.setReferenceId(0);
            pickedPlayer.setReferenceType(3);
            pickedPlayer.setDisplayName(name);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Opens the contact picker once permission is granted; tempField was already set when the
     * contact button was tapped.
     */
    @Override
    public void onPermissionsGranted(boolean permissionGranted, String permission) {
        if (permissionGranted) {
            pickContact();
        }
    }

    private TimerTask timerTaskWaitService;

    /**
     * Debounces member search: each call cancels the pending timer and task and schedules a new
     * one 200 ms later. Typing a and then b within 200 ms sends a single search for "ab".
     */
    public void startWaitTimer(AutoCompleteTextView txtAutoTextView, String query) {
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;
        }
        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        waitTask = new Timer();
        initWaitTask(txtAutoTextView, query);
        waitTask.schedule(timerTaskWaitService, CONFIGURED_WAIT_TIME);
    }

    /**
     * The TimerTask runs on the Timer's thread, so the search and the adapter changes it causes
     * are posted to the main thread through the view.
     */
    public void initWaitTask(final AutoCompleteTextView txtAutoTextView, final String query) {
        timerTaskWaitService = new TimerTask() {
            public void run() {
                view.post(new Runnable() {
                    public void run() {
                        sendRequestForMemberSearch(txtAutoTextView, query);

                    }
                });
            }
        };
    }

    /**
     * Its background step only sleeps 1 ms; the effect is that loadInfo runs from onPostExecute on
     * the main thread after view creation.
     */
    private class SmoothTransactionWait extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadInfo();
        }
    }

    /**
     * Fills and strokes a button's shape with the disabled font color; it is applied together with
     * the crossed-out drawable.
     */
    private void applyDisabledPlayersTheme(TextView textView) {
        themeManager.setShapeBackgroundColor(textView.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        themeManager.setShapeBackgroundColorEditTextSmallStroke(textView.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());

    }

    private class DynamicClickWorkAround {

        private int id;
        private LinearLayout linearLayout;
        private ImageView img;

        DynamicClickWorkAround(int id, LinearLayout linearLayout, ImageView img) {
            this.id = id;
            this.linearLayout = linearLayout;
            this.img = img;
        }

        public ImageView getImg() {
            return img;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public LinearLayout getLinearLayout() {
            return linearLayout;
        }

        public void setLinearLayout(LinearLayout linearLayout) {
            this.linearLayout = linearLayout;
        }

    }
}
