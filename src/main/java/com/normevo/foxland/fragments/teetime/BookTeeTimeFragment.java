/*
 * Shows one tee-time slot for booking a new reservation, editing an existing one, or creating a
 * lottery request, depending on the arguments read in onCreate. After the view exists, loadInfo
 * fills the reservation from the slot's first tee, starts the hold countdown and, for regular
 * slots, asks the server to check and lock the slot. loadResources then builds one player row per
 * slot in linAddMembersName, and golfPlayers, listTextViews and uiPlayers are kept in that same
 * row order. Count buttons, member search, the past-players dialog, contacts and the resource
 * picker change rows and their PlayerTeeTime entries. Booking runs loadReservation to check and
 * assemble the players before reserve or requestLottery is sent, and cleanDetails releases the
 * lock and stops timers when the view goes away or the countdown ends.
 */
package com.normevo.foxland.fragments.teetime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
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
import com.normevo.foxland.model.concierge.ConciergeReservation;
import com.normevo.foxland.model.event.Message;
import com.normevo.foxland.model.member.MemberCustomPreferences;
import com.normevo.foxland.utils.Utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class BookTeeTimeFragment extends BaseFragment implements View.OnClickListener, OnPermissionsCallBack, OnItemClickCallback, View.OnTouchListener {
    private final String TAG = "BookTeeTimeTime";
    /**
     * Status text stamped on every new player and, in loadReservation, on every player before
     * sending; loadInfo switches it to the request wording when the tee slot type is 7, the branch
     * that loads lottery alternate times.
     */
    private String playerStatus = "Reserved";
    /**
     * Debounce delay in milliseconds between the last member-search keystroke and the request that
     * startWaitTimer schedules.
     */
    private static final long CONFIGURED_WAIT_TIME = 200;
    /**
     * Player counts tied to the six count buttons; handleGolfers switches on them, and each button
     * k stands for k players.
     */
    private final int GOLFERS_1 = 1;
    private final int GOLFERS_2 = 2;
    private final int GOLFERS_3 = 3;
    private final int GOLFERS_4 = 4;
    private final int GOLFERS_5 = 5;
    private final int GOLFERS_6 = 6;
    /**
     * Hole choices passed to handleHoles, which stores the chosen value on the reservation.
     */
    private final int HOLES_9 = 9;
    private final int HOLES_18 = 18;

    View view;

    @Bind(R.id.txtBookNow)
    AnyButtonView txtBookNow;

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

    /**
     * Name field of the row built last by addNewPlayer; contactPicked writes the picked contact's
     * name into it and uses its view id, set to the row index, as the index into golfPlayers.
     */
    private TextView tempField;


    /**
     * Name fields inserted by row index in addNewPlayer and the edit builder; loadReservation
     * reads them back with the same index as golfPlayersFinal.
     */
    ArrayList<TextView> uiPlayers = new ArrayList<>();

    @Bind(R.id.txtLblComments)
    AnyTextView txtLblComments;

    @Bind(R.id.txtComments)
    AnyEditTextView txtComments;
    @Bind(R.id.txtHole1)
    AnyTextView txtHole1;
    @Bind(R.id.txtHole2)
    AnyTextView txtHole2;
    @Bind(R.id.txtHole9)
    AnyTextView txtHole9;
    @Bind(R.id.txtHole18)
    AnyTextView txtHole18;
    @Bind(R.id.txtCourseTimingInfo)
    AnyTextView txtCourseTimingInfo;
    @Bind(R.id.linH2Golfers)
    LinearLayout linH2Golfers;
    @Bind(R.id.linH2SelectHoles)
    LinearLayout linH2SelectHoles;
    @Bind(R.id.txtLottery)
    AnyTextView txtLottery;
    @Bind(R.id.linLottery)
    LinearLayout linLottery;
    @Bind(R.id.txtLbGolfCourse)
    AnyTextView txtLbGolfCourse;
    @Bind(R.id.linAddMembersName)
    LinearLayout linAddMembersName;


    /**
     * Parsed from the JSON argument in onCreate; it supplies the slot, course view, request
     * header, properties and, in edit mode, the reservation being edited.
     */
    private BookTeeTimeDataHolder bookTeeTimeDataHolder;
    private TimeSlotTeeTime timeSlotTeeTime;
    private SheetRequestHeader sheetRequestHeader;
    @Deprecated
    private String parentRowTime;
    private CourseViewTeeTime courseViewTeeTime;
    private TeeTimeProperties teeTimeProperties;
    private ResourceTeeTime defaultResource;
    private ArrayList<Member> memberItems;
    private ArrayAdapter adapterMemberNames;
    private ArrayListAdapter<ReservationTeeTime> adapter;
    private ArrayListAdapter<ReservationTeeTime> adapterReservedTeeTimes;
    /**
     * Alternate lottery times preselected by handleLottery; loadInfo clears it before fetching a
     * lottery's times.
     */
    private ArrayList<String> selectedTimings;
    @Bind(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @Bind(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;
    /**
     * Filled only when loadLastReservations gets a valid reply; until then it stays null, and
     * showTeeTimePlayerDialog serializes whatever it holds.
     */
    ArrayList<ReservationTeeTime> lastReservations;
    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;
    /**
     * Filled and unfilled circle backgrounds for the chosen and unchosen count and holes buttons;
     * applyFragmentTheme replaces both with tinted versions.
     */
    Drawable shapeWhiteUnFilled;
    Drawable shapeWhiteFilled;


    @Bind(R.id.txtAddMembers)
    AnyTextView txtAddMembers;
    @Bind(R.id.imgAddGuests)
    ImageView imgAddGuests;
    @Bind(R.id.txtSelectPlayerPop)
    AnyButtonView txtSelectPlayerPop;
    @Bind(R.id.txtLableSelectGolfers)
    AnyTextView txtLableSelectGolfers;
    @Bind(R.id.txtLblHoles1To9)
    AnyTextView txtLblHoles1To9;
    @Bind(R.id.txtLblHoles1To18)
    AnyTextView txtLblHoles1To18;
    @Bind(R.id.txtHoles1To9)
    AnyTextView txtHoles1To9;
    @Bind(R.id.txtHoles1To18)
    AnyTextView txtHoles1To18;
    @Bind(R.id.txtLableSelectHoles)
    AnyTextView txtLableSelectHoles;
    @Bind(R.id.txtCrossOverDetails)
    AnyTextView txtCrossOverDetails;
    @Bind(R.id.linH2Members)
    LinearLayout linH2Members;
    @Bind(R.id.txtSelectPlayers)
    AnyTextView txtSelectPlayers;
    @Bind(R.id.linCrossOver)
    LinearLayout linCrossOver;
    @Bind(R.id.linH2SelectLastPlay)
    LinearLayout linH2SelectLastPlay;
    @Bind(R.id.linComments)
    LinearLayout linComments;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Created in onCreate; every server call on this screen goes through one of these two
     * managers.
     */
    MemberManager memberManager;
    TeeTimeManager teeTimeManager;
    private Course course;
    /**
     * Resource labels and remove icons of every built row, kept so applyViewOnlyMode can detach
     * their listeners and disable them.
     */
    ArrayList<TextView> listResources = new ArrayList<>();
    ArrayList<ImageView> listImageViews = new ArrayList<>();
    private CustomTopBar topBarAppLevel;


    /**
     * countDownTimer drives the hold countdown and waitTask the member-search debounce;
     * stopTimerTask cancels and clears both.
     */
    private Timer countDownTimer;
    private Timer waitTask;


    /**
     * True between onStop and the next onResume; a countdown that ends in that window skips
     * handleTimeOut and leaves it to onResume.
     */
    private boolean stopped;
    private boolean isEdit;

    /**
     * Suggestion strings shared by the row adapters; refreshList clears and refills it from the
     * latest member search.
     */
    ArrayList<String> memberNames = new ArrayList<>();
    ArrayList<LinearLayout> playersViews = new ArrayList<>();
    /**
     * One entry per player row, at the same index as the row in linAddMembersName and
     * listTextViews; removeChild and hidePlayers set entries to null rather than removing them, so
     * indices stay aligned.
     */
    ArrayList<PlayerTeeTime> golfPlayers = new ArrayList<>();
    /**
     * Resources of the current players, captured by addMembersFromMemberSearch before the search
     * opens, so onItemClicked can hand a row's earlier resource to the member placed in it.
     */
    ArrayList<ResourceTeeTime> selectedResources = new ArrayList<>();

    /**
     * Reservation being assembled for sending; edit mode swaps in the reservation from the data
     * holder.
     */
    private ReservationTeeTime reservation = new ReservationTeeTime();
    /**
     * Total player slots on the tee; loadInfo uses it to hide count buttons 5 and 6 when the tee
     * has fewer slots.
     */
    private int defaultNoOfPlayers;
    /**
     * Number of players chosen, counted from 1; loadReservation treats the first this many rows as
     * the selected players.
     */
    private int selectedPlayerIndex = 0;
    private TeeSlot tee;
    /**
     * Bill reservee resolved last by loadReservation; players beyond the chosen count are billed
     * to it too.
     */
    private PlayerTeeTime billReservee = null;
    private ArrayList<Member> membersSelected = new ArrayList<>();
    /**
     * View id of the tapped resource image, which addResources sets to the resource id.
     */
    private int selectedResource = -1;
    /**
     * Set when the tee offers a crossover slot; handleHoles then skips the 9-hole restriction of
     * the course.
     */
    private boolean isCrossOver = false;
    /**
     * List behind the open resource picker, built by getResourcesArray in the same order as the
     * names shown, so a picker value indexes it directly.
     */
    private ArrayList<ResourceTeeTime> resourceTeeTimes;
    /**
     * Alternate lottery times with their selected flags; handleLottery seeds it, the lottery
     * dialog replaces it through updateText, and loadLotteryAlternateTimes reads it.
     */
    private ArrayList<LotteryTimeData> lotteryTimeDatas = new ArrayList<>();
    ArrayList<TextView> listTextViews = new ArrayList<>();
    private String resourceSelected;
    private int resourceSelectedIndex;
    /**
     * Taken from the KEY_FROM argument; 1 sends loadInfo, handleNoOfPlayers and handleGolfers down
     * the edit path, and any other value, including the default 2, takes the new-booking path.
     */
    private int navigationFrom=2;


    /**
     * False while the member search fragment covers this screen; the countdown is not drawn then,
     * and handleTimeOut pops two screens instead of one.
     */
    private boolean showingTime = true;
    private boolean timeOut=false;
    private TimerTask timerTask;
    private TimerTask timerTaskWaitService;
    ArrayList<AnyTextView> listTxtPlayers = new ArrayList<>();
    /**
     * Placeholder for a row's resource label, built in onCreate; with a configured label "Cart" it
     * reads "Select Cart".
     */
    private String defaultResourceLable = "";
    /**
     * Cleared by applyViewOnlyMode; populateResourcePicker and showHideResourcePicker do nothing
     * once it is false.
     */
    private boolean allowedToAddResource=true;
    /**
     * Countdown minutes used when the properties do not enable holding the reservation.
     */
    private int DEFAULT_TIME=15;
    /**
     * Resources built from member preferences by setCustomResources; the first one becomes the
     * default for the signed-in member's row and is offered in that row's picker.
     */
    private ArrayList<ResourceTeeTime> customResources = new ArrayList<>();
    /**
     * Whether the resource picker panel is currently shown; showHideResourcePicker reads it to
     * choose the animation and then flips it.
     */
    private boolean isResourcePicker=false;
    private boolean customResource;

    public boolean isResourcePicker() {
        return isResourcePicker;
    }

    public void setResourcePicker(boolean resourcePicker) {
        isResourcePicker = resourcePicker;
    }

    private ConciergeReservation conciergeReservation;
    public BookTeeTimeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberItems = new ArrayList<>();
        selectedTimings = new ArrayList<>();
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        shapeWhiteUnFilled = getDrawable(R.drawable.ic_number_border);
        shapeWhiteFilled = getDrawable(R.drawable.ic_number_white_bg);
        memberManager = new MemberManager(getActivity());
        teeTimeManager = new TeeTimeManager(getActivity());
        String bookTeeTimeHolder = getArguments().getString("key_tee_time_slot");
        Gson gson = new Gson();
        bookTeeTimeDataHolder = gson.fromJson(bookTeeTimeHolder, BookTeeTimeDataHolder.class);
        setTimeSlotTeeTime(bookTeeTimeDataHolder.getTimeSlotTeeTime());
        setCourseViewTeeTime(bookTeeTimeDataHolder.getCourseViewTeeTime());
        setSheetRequestHeader(bookTeeTimeDataHolder.getSheetRequestHeader());
        setTeeTimeProperties(bookTeeTimeDataHolder.getTeeTimeProperties());
        setCourse(getCourseViewTeeTime().getCourse());
        defaultResourceLable = "Select " + getTeeTimeProperties().getResourceLabel();

        // KEY_FROM is optional; when it is 1 the screen edits the reservation held in the data
        // holder.
        if(getArguments().containsKey("KEY_FROM")){
            setNavigationFrom(getArguments().getInt("KEY_FROM"));
        }
        // An optional concierge reservation; handleViewOnlyMode switches the screen to view-only
        // when it is present and not editable.
        if(getArguments().containsKey("key_concierge_reservation")){
           String conciergeRequest =  getArguments().getString("key_concierge_reservation");
            setConciergeReservation((new Gson()).fromJson(conciergeRequest,ConciergeReservation.class));
        }

    }

    /**
     * Index k holds the button for k+1 players; setCustomBackground walks this list and
     * removeChild picks the button for the new count from it.
     */
    private void addTextPlayersInList(){
        listTxtPlayers.add(txtPlayer1);
        listTxtPlayers.add(txtPlayer2);
        listTxtPlayers.add(txtPlayer3);
        listTxtPlayers.add(txtPlayer4);
        listTxtPlayers.add(txtPlayer5);
        listTxtPlayers.add(txtPlayer6);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_book_tee_time, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addTextPlayersInList();
        new SmoothTransactionWait().execute();
        getMemberCustomPreferences(getMemberId());
        initViews();
    }


    private ArrayList<MemberCustomPreferences> customPreferences;
    /**
     * Requests the member's custom settings; a valid reply is stored and turned into custom
     * resources, and an invalid reply leaves customResources as it was.
     */
    private void getMemberCustomPreferences(int memberId){
        memberManager.getCustomMemberSettings(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                 if(response.isValid()){
                    customPreferences = (ArrayList<MemberCustomPreferences>)response.getResponse();
                    setCustomResources(customPreferences);
                }
            }
        });
    }

    /**
     * Only preferences whose module equals 21 become resources; each gets the preference value as
     * its name, the player owner-type constant as its id and the preference's member as owner, and
     * is appended to customResources.
     */
    private void setCustomResources(ArrayList<MemberCustomPreferences> customPreferences) {
        if(customPreferences != null && !customPreferences.isEmpty()){
              for(MemberCustomPreferences memberCustomPreferences : customPreferences){
                   if(memberCustomPreferences.getPreferenceModule() == 21){
                       ResourceTeeTime resourceTeeTime = new ResourceTeeTime();
                       resourceTeeTime.setResourceName(memberCustomPreferences.getPreferenceValue());
                       resourceTeeTime.setResourceId(ResourceTeeTime.RESOURSE_OWNER_TYPE_PLAYER);
                       resourceTeeTime.setOwnerId(memberCustomPreferences.getMemberId());
                       customResources.add(resourceTeeTime);
                   }
              }
        }
    }


    /**
     * Touches on the scroll view hide the keyboard through onTouch.
     */
    private void initViews() {
        scrollView.setOnTouchListener(this);
    }

    /**
     * Resources and past reservations are requested first but answer later; the player rows are
     * built in loadResources' callback, so the counts set here are what those rows use. Example: a
     * tee with 4 slots, 3 of them free, on a course whose default is 4 players gives
     * selectedPlayerIndex 3, enabledFields 3 and defaultNoOfPlayers 4. The hold countdown starts
     * here whichever way the lock requests below turn out.
     */
    private void loadInfo() {
        loadResources();
        loadLastReservations();
        // Only the slot's first tee is used for labels, counts, crossover, lottery and reservation
        // details.
        tee = getTimeSlotTeeTime().getTees().get(0);
        txtComments.setEnabled(true);
        txtLblComments.setText(getTeeTimeProperties().getNotesLabel());
        txtLbGolfCourse.setText(getCourseViewTeeTime().getCourse().getCourseName() + " Course");
        txtCourseTimingInfo.setText("Booking on Tee off " + tee.getTeeOffLabel() + " for " +
                getFormattedDate(getCourseViewTeeTime().getDate()) + " at " + getTimeSlotTeeTime().getTime());
        selectedPlayerIndex = getTimeSlotTeeTime().getTees().get(0).getNoOfFreePlayerSlots();
        defaultNoOfPlayers = getTimeSlotTeeTime().getTees().get(0).getPlayerSlots().size();
        // The starting count is the free slots capped by the course default; with 5 free and a
        // default of 4 it is 4.
        selectedPlayerIndex = Math.min(selectedPlayerIndex, getCourse().getDefaultNoOfPlayers());
        // Free slots cap the count buttons through disablePlayers, the rows built in edit mode and
        // the players taken from a past reservation.
        enabledFields = tee.getNoOfFreePlayerSlots();
        //Hide edit unnecessary options
        if (getNavigationFrom() == 1) {
            // Edit mode hides the lottery and past-players sections and shows the edited
            // reservation's own players, note and count.
            isEdit = true;
            linLottery.setVisibility(View.GONE);
            linH2SelectLastPlay.setVisibility(View.GONE);
            setReservation(bookTeeTimeDataHolder.getReservationTeeTime());
            // golfPlayers takes the list returned by the reservation's getPlayers, so the count is
            // that list's size.
            golfPlayers = getReservation().getPlayers();
            selectedPlayerIndex =getReservation().getPlayers().size();
            txtComments.setText(getReservation().getReservationNote());
            txtBookNow.setText("Update Now");
        } else {
            //Populate reservation basic details

            if (tee.getGroupBlock() != null) {
                // A group block on the tee passes its group id to the new reservation.
                reservation.setGroupId(tee.getGroupBlock().getGroupId());
            }
            reservation.setHoles(getCourse().getHoles());
            reservation.setTime(getTimeSlotTeeTime().getTime());
            reservation.setReservationDate(getCourseViewTeeTime().getDate());
            reservation.setCourseId(getCourse().getCourseId());
            reservation.setStatusText("Reserved");
            reservation.setTeeOff(tee.getTeeOff());
            reservation.setTeeOffLabel(tee.getTeeOffLabel());
            reservation.setTimeIntervalOrder(tee.getTimeIntervalOrder());
            reservation.setNoOfFreePlayerSlots(tee.getNoOfFreePlayerSlots());

            // One placeholder per free slot, so golfPlayers.size() equals the free slots and
            // loadResources builds that many rows.
            for (int i = 0; i < tee.getNoOfFreePlayerSlots(); i++) {
                //Add Player In Golfer Player
                addNewGolfPlayer();
            }
            //Load Members Add Contact
            handleGolfers(selectedPlayerIndex);
        }

        // Example: a tee with 4 slots hides buttons 5 and 6, one with 5 slots hides button 6, and
        // one with 6 shows all.
        if (defaultNoOfPlayers <= GOLFERS_4) {
            txtPlayer5.setVisibility(View.GONE);
            txtPlayer6.setVisibility(View.GONE);
        } else if (defaultNoOfPlayers <= GOLFERS_5) {
            txtPlayer6.setVisibility(View.GONE);
        }


        //Get holding time from settings
        startTimer(getTeeTimeProperties().getHoldTime());
        //Check if Cross-Over is allowed
        if (tee.getCrossOverTimeSlot() != null) {
            // With a crossover, both hole buttons name courses, 18 holes is chosen, and
            // handleHoles no longer checks the course's hole count.
            isCrossOver = true;
            linCrossOver.setVisibility(View.VISIBLE);
            txtHoles1To9.setText(getCourse().getCourseName() + " Course");
            txtHoles1To18.setText(tee.getCrossOverTimeSlot().getCrossOverCourseName() + " Course");
            handleHoles(HOLES_18);
        } else {
            linCrossOver.setVisibility(View.GONE);
            //Check for holes in course
            if ((getCourse().getHoles() == HOLES_9)) {
                // A 9-hole course chooses 9, and handleHoles then disables the 18 button through
                // handleNoOfHoles.
                handleHoles(HOLES_9);
            } else {
                handleHoles(HOLES_18);
            }
        }

        // Tee slot type 7 turns the screen into a lottery request: button and title wording
        // change, the lottery section opens, the reservation becomes pending and the alternate
        // times are fetched without opening the dialog. Other slots check lock availability and
        // separately request a lock, which cleanDetails releases.
        if (tee.getTeeSlotType() == 7) {
            txtBookNow.setText("Create Request");
            getCustomTopBar().setTitle("Create Request");
            expand(linLottery);
            reservation.setStatusText("Pending");
            playerStatus = "Request for tee time";
            selectedTimings.clear();
            loadAlternateTimes(tee.getLottery().getLotteryId(), false);
        }else {
            lockAvailabilityCheck();
            lockReservation();
        }
        //If coming from concierge
        handleViewOnlyMode();
    }

    /**
     * Only a concierge reservation marked non-editable switches to view-only; this runs at the end
     * of loadInfo and after each rebuild from reservation data, so rows built later are locked
     * too.
     */
    private void handleViewOnlyMode() {
        if (getConciergeReservation()!=null && !getConciergeReservation().isEditableReservation()) {
             applyViewOnlyMode();
        }

    }

    /**
     * Creates a placeholder player with reference type 3 and the current status text and appends
     * it to golfPlayers; addNewGolfPlayerOnly makes the same object without appending, for
     * replacing an entry in place.
     */
    private PlayerTeeTime addNewGolfPlayer() {
        PlayerTeeTime playerTeeTime = new PlayerTeeTime();
        playerTeeTime.setStatusText(playerStatus);
        playerTeeTime.setReferenceType(3);
        golfPlayers.add(playerTeeTime);
        return playerTeeTime;
    }

    private PlayerTeeTime addNewGolfPlayerOnly() {
        PlayerTeeTime playerTeeTime = new PlayerTeeTime();
        playerTeeTime.setStatusText(playerStatus);
        playerTeeTime.setReferenceType(3);
        return playerTeeTime;
    }

    /**
     * Converts a month/day/year date string to the abbreviated-month form shown in the timing
     * line.
     */
    private String getFormattedDate(String date) {
        return Utilities.getFormattedDate(date, "MM/dd/yyyy", "MMM dd, yyyy");
    }

    /**
     * Asks the server to lock the slot for this reservation; the reply is ignored, and
     * cleanDetails later calls unBlockReservation with the same header and reservation.
     */
    private void lockReservation() {
        TeeTimeReservationRequest teeTimeReservationRequest = new TeeTimeReservationRequest(sheetRequestHeader, reservation);
        teeTimeManager.lockForReservation(teeTimeReservationRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {

            }
        });
    }

    /**
     * A null lottery id sends nothing; otherwise the signed-in member's alternate timings are
     * fetched, and only valid replies reach handleLottery with showDialog passed through.
     */
    private void loadAlternateTimes(Integer lotteryId, final boolean showDialog) {
        if (lotteryId != null) {
            teeTimeManager.loadLotteryAlternateTimings(Configuration.getInstance().getMember().getMemberId(), lotteryId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        LotteryTime lotteryTime = (LotteryTime) response.getResponse();
                        handleLottery(lotteryTime, showDialog);
                    }
                }
            });
        }
    }

    /**
     * Preselects the first mandatory-count timings. Example: mandatory 2 with timings 8:00, 8:10
     * and 8:20 marks 8:00 and 8:10 as selected in both selectedTimings and lotteryTimeDatas and
     * shows "8:00, 8:10". The timings list must hold at least the mandatory count, or get(i)
     * throws.
     */
    private void handleLottery(LotteryTime lotteryTime, boolean showDialog) {
        if (lotteryTime != null) {
            // A mandatory count of 0 is raised to 1, so at least the first timing is preselected
            // and onRequestLottery later requires one alternate time.
            if (lotteryTime.getMandatoryNumberOfAlternateTimes() == 0) {
                lotteryTime.setMandatoryNumberOfAlternateTimes(1);
            }
            for (int i = 0; i < lotteryTime.getMandatoryNumberOfAlternateTimes(); i++) {
                selectedTimings.add(lotteryTime.getTimings().get(i));
                lotteryTimeDatas.add(new LotteryTimeData(lotteryTime.getTimings().get(i), true));
                Log.e(TAG, lotteryTime.getTimings().get(i));
            }

            StringBuilder stringBuilder = new StringBuilder();
            if (selectedTimings != null && !(selectedTimings.isEmpty())) {
                for (String singleLotteryTimings : selectedTimings) {
                    stringBuilder.append(singleLotteryTimings + ", ");
                }
                // Each time is followed by ", "; trimming leaves a trailing comma that the
                // substring drops, so "8:00, 8:10, " becomes "8:00, 8:10".
                String lotteryValues = stringBuilder.toString().trim();
                setLotteryValues(lotteryValues.substring(0, lotteryValues.length() - 1));
            }

            // Stored so the lottery text's click and showLotteryTimeDialog can reopen these
            // timings.
            setAlternateLotteryTime(lotteryTime);

            if (alternateLotteryTime != null && showDialog) {
                showLotteryTimeDialog();
            }
        } else {
            Log.e(TAG, "empty lottery");
        }

    }

    private void setLotteryValues(String lotteryValues) {
        txtLottery.setText(lotteryValues);
    }

    /**
     * Returns the smaller of the two counts, the same result as Math.min.
     */
    private int getMin(int defaultNoOfPlayers, int selectedPlayerIndex) {
        return (defaultNoOfPlayers > selectedPlayerIndex) ? selectedPlayerIndex : defaultNoOfPlayers;
    }


    /**
     * Builds the player rows once resources are known. A new booking drops all rows, gives every
     * player the default resource and adds one row per player. Edit mode builds rows from the
     * reservation up to enabledFields, then pads with placeholders; example: enabledFields 4 and 2
     * players builds rows 0 and 1, sets indexToAdd to 2, adds 2 placeholders and blank rows 2 and
     * 3, then reapplies the count.
     */
    private void handleNoOfPlayers(int noOfPlayers, ArrayList<ResourceTeeTime> resources1) {
        // Picks the course's default resource by name before any row reads defaultResource.
        setDefaultResource(resources1);
        //Check if Edit is called
        if (getNavigationFrom() != 1) {
            RemoveAllPlayersFromUI();
            // Set before addNewPlayer runs, because addResources marks a row's image as selected
            // from the player's resource.
            for(PlayerTeeTime playerTeeTime: golfPlayers){
               playerTeeTime.setResource(defaultResource);
            }
            for (int i = 0; i < noOfPlayers; i++) {
                addNewPlayer(i, resources);
            }


        } else {
            addNewPlayerWithDataEdit(enabledFields, getReservation());
            int indexToAdd = golfPlayers.size();
            // Padding only happens when the reservation brought at least one player and fewer than
            // the free slots, so golfPlayers reaches enabledFields entries for the blank rows
            // below.
            if(golfPlayers != null && golfPlayers.size() > 0 && golfPlayers.size()  < (enabledFields )){
                for(int i=0;i<(enabledFields-indexToAdd);i++){
                    addNewGolfPlayer();
                }
            }
            for(PlayerTeeTime playerTeeTime: golfPlayers){
                if(playerTeeTime.getResource() == null){
                    playerTeeTime.setResource(defaultResource);
                }
            }
            for(int i=indexToAdd;i<enabledFields;i++){
                addNewPlayer(i, resources);
            }
            handleGolfers(noOfPlayers);
        }

    }

    /**
     * Drops the name fields and every row view, so rows built next start again at child 0.
     */
    private void RemoveAllPlayersFromUI() {
        uiPlayers.clear();
        listTextViews.clear();
        if (linAddMembersName != null) {
            linAddMembersName.removeAllViews();
        }
    }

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
        imgAddGuests.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        shapeWhiteUnFilled = themeManager.getColoredDrawable(shapeWhiteUnFilled, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_number_birder_cross), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        shapeWhiteFilled = themeManager.getColoredDrawable(shapeWhiteFilled, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.createBorderShape(txtLbGolfCourse);
        themeManager.applyH2TextStyle(txtLbGolfCourse);
        themeManager.applyBoldStyle(txtCourseTimingInfo);
        themeManager.applyBackgroundFontColor(txtLbGolfCourse);
        themeManager.applyPrimaryColor(txtCourseTimingInfo);
        themeManager.applyPrimaryFontColor(txtLableSelectGolfers);
        themeManager.applyPrimaryFontColor(txtLableSelectHoles);
        themeManager.applyPrimaryFontColor(txtSelectPlayers);
        themeManager.applyPrimaryFontColor(txtCrossOverDetails);
        themeManager.applyPrimaryFontColor(txtLblHoles1To9);
        themeManager.applyPrimaryFontColor(txtLblHoles1To18);
        themeManager.applyPrimaryFontColor(txtHoles1To9);
        themeManager.applyPrimaryFontColor(txtHoles1To18);
        themeManager.applyPrimaryFontColor(txtCourseTimingInfo);
        themeManager.applyPrimaryFontColor(txtAddMembers);

        themeManager.applyPrimaryColor(linH2Members);
        themeManager.applyPrimaryColor(linH2Golfers);
        themeManager.applyPrimaryColor(linH2SelectHoles);
        themeManager.applyPrimaryColor(linH2SelectLastPlay);
        themeManager.applyPrimaryColor(linCrossOver);


        themeManager.applyPrimaryFontColor(txtPlayer1);
        themeManager.applyPrimaryFontColor(txtPlayer2);
        themeManager.applyPrimaryFontColor(txtPlayer3);
        themeManager.applyPrimaryFontColor(txtPlayer4);
        themeManager.applyPrimaryFontColor(txtPlayer5);
        themeManager.applyPrimaryFontColor(txtPlayer6);

        themeManager.applyPrimaryFontColor(txtHole9);
        themeManager.applyPrimaryFontColor(txtHole18);
        themeManager.setShapeBackgroundColorEditText(txtComments.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(imgAddGuests, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.getColoredDrawable(shapeWhiteFilled, theme.getPalette().getAccentColor().getColorCode());

        themeManager.applyNumberPickerBackground(genericSinglePicker);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public static BaseFragment newInstance() {
        return new BookTeeTimeFragment();
    }

    @Override
    public void onDestroyView() {
        // Releases the lock and stops timers while the bound views still exist, then unbinds.
        super.onDestroyView();
        cleanDetails();
        ButterKnife.unbind(this);
    }

    /**
     * Releases the slot lock, cancels the countdown and search timers and dismisses either dialog
     * if it is showing; it can run more than once, from onDestroyView, the countdown's end and a
     * resumed timeout.
     */
    private void cleanDetails() {
        this.unBlockReservation(teeTimeManager, this.sheetRequestHeader, reservation);
        stopTimerTask();

        if (teeTimeLotteryTimingsDialog != null && teeTimeLotteryTimingsDialog.isVisible()) {
            teeTimeLotteryTimingsDialog.dismiss();
            teeTimeLotteryTimingsDialog = null;
        }

        if (teeTimePlayerDialog != null && teeTimePlayerDialog.isVisible()) {
            teeTimePlayerDialog.dismiss();
            teeTimePlayerDialog = null;
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBarAppLevel = topBar;
        topBar.hideRightIcon();
        topBar.setTitle("Book TeeTime");
        if (getTeeTimeProperties() != null && getTeeTimeProperties().isHoldReservation()) {
            topBar.showCountDownTimer();
        } else {
            topBar.hideRightIcon();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                handleResources(resourceHolderPullCart,  false);
                break;
            case 4:
                TeeTimeResourceHolder resourceHolderWalk = (TeeTimeResourceHolder) v.getTag();
                handleResources(resourceHolderWalk,  false);
                break;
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
            case R.id.txtLottery:
                // The dialog opens only after a lottery's alternate times have arrived and been
                // stored.
                if(getAlternateLotteryTime()!=null) {
                    showLotteryTimeDialog();
                }
                break;
            case R.id.txtSelectPlayers:
                addMembersFromMemberSearch();
                break;
            case R.id.txtSelectPlayerPop:
                showTeeTimePlayerDialog();
                break;
            case R.id.imgAddGuests:
                addMembersFromMemberSearch();
                break;
            case R.id.txtBookNow:
                // Without a network connection, neither booking nor request is sent and a
                // no-connection message is shown.
                if (Utilities.isNetworkAvailable(getActivity())) {
                   if (tee.getTeeSlotType() == 7) {
                              // When blank players are to be removed and one is found, the dialog
                              // offers: Yes sends with the blanks, No removes them first and then
                              // sends, and the third callback sends nothing.
                              if (getTeeTimeProperties().isRemoveUnselectedPlayersFromRequest() && checkForEmptyGuest()) {
                                   showInfoDialog("", "Do you want to create reservation with additional guest?", "Yes", "No", new OnItemClickCallback() {
                                        @Override
                                             public void onItemClicked(Object object) {
                                                  onRequestLottery(tee.getLottery().getLotteryId());
                                             }
                                        },
                                   new OnItemClickCallback() {
                                       @Override
                                       public void onItemClicked(Object object) {
                                            removeUnSelectedPlayers();
                                             onRequestLottery(tee.getLottery().getLotteryId());
                                        }
                                     },
                                     new OnItemClickCallback() {
                                           @Override
                                                public void onItemClicked(Object object) {
                                              }
                                           }
                                  );
                           } else {
                                   onRequestLottery(tee.getLottery().getLotteryId());
                            }
                     } else {
                         // Same choice for a regular booking; the button is disabled before each
                         // send so a second tap cannot start another reservation, and
                         // onBookTeeTime enables it again.
                         if (getTeeTimeProperties().isRemoveUnselectedPlayersFromReservation() && checkForEmptyGuest()) {
                                showInfoDialog("", "Do you want to create reservation with additional guest?", "Yes", "No", new OnItemClickCallback() {
                                        @Override
                                             public void onItemClicked(Object object) {
                                                  txtBookNow.setEnabled(false);
                                                  onBookTeeTime();
                                             }
                                        },
                                new OnItemClickCallback() {
                                     @Override
                                     public void onItemClicked(Object object) {
                                          removeUnSelectedPlayers();
                                           txtBookNow.setEnabled(false);
                                            onBookTeeTime();
                                    }
                                   },
                                 new OnItemClickCallback() {
                                           @Override
                                               public void onItemClicked(Object object) {
                                             }
                                           }
                                );
                          } else {
                                txtBookNow.setEnabled(false);
                                 onBookTeeTime();
                          }
                    }
               } else {
                          showInfoDialog(CallbackAdapter.NETWORK_ERROR_NO_INTERNET_CONNECTION);
               }
              break;
             default:
              break;
        }
    }

    /**
     * Opens member search over this screen. The members already named and every player's resource
     * are captured first; the resources are collected over non-null players in row order, and
     * onItemClicked reads them by row index.
     */
    private void addMembersFromMemberSearch() {
        Bundle bundle = new Bundle();
        ArrayList<Member> members = new ArrayList<>();
        selectedResources.clear();
        for (PlayerTeeTime player : golfPlayers) {
            if (player != null && player.getDisplayName() != null && !player.getDisplayName().isEmpty()) {
                  members.add(player.getMember());
            }
            if(player != null) {
                selectedResources.add(player.getResource());
            }
        }


        // The search gets the chosen count, the already named members as JSON, and the reservation
        // with an empty query.
        bundle.putInt("no_of_members", selectedPlayerIndex);
        bundle.putString("KEY_MEMBER", new Gson().toJson(members));
        bundle.putSerializable("teetime_reservation",new ReservationTeeTimeMemberSearch(reservation,"",20));
        TeeTimeMemberSearchFragment memberSearchFragment = new TeeTimeMemberSearchFragment();
        memberSearchFragment.setTargetFragment(this, 0);
        memberSearchFragment.setArguments(bundle);
        // Added over this screen, which keeps its rows, hold and countdown for the members picked;
        // onHiddenChanged brings its top bar back when the search closes.
        getMainActivity().getSupportFragmentManager().beginTransaction().hide(this).add(getMainActivity().getContentFrameId(), memberSearchFragment, TeeTimeMemberSearchFragment.class.getSimpleName()).addToBackStack(null).commitAllowingStateLoss();
        // While the search covers this screen the countdown is not drawn and comments are
        // disabled; onResume enables both again.
        topBarAppLevel.hideRightIcon();
        setShowingTime(false);
        txtComments.setEnabled(false);
    }

    /**
     * True when any of the first selectedPlayerIndex players has an empty display name; null
     * entries are skipped. Example: count 3 with names "A", "" and "B" returns true.
     */
    private boolean checkForEmptyGuest() {
        if (golfPlayers != null) {
            for (int i = 0; i < selectedPlayerIndex; i++) {
                if (golfPlayers.get(i)!= null && (golfPlayers.get(i).getDisplayName().equalsIgnoreCase(""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes blank-named players through the iterator so the list can shrink while it is walked,
     * and sets the count to the remaining players; if none remain the count keeps its old value.
     */
    private void removeUnSelectedPlayers(){
        for(Iterator<PlayerTeeTime> iterator = golfPlayers.iterator();iterator.hasNext();){
           PlayerTeeTime playerTeeTime = iterator.next();
           if(playerTeeTime!= null && playerTeeTime.getDisplayName().equalsIgnoreCase("")){
              iterator.remove();
              if(golfPlayers != null && (golfPlayers.size() > 0)){
                  selectedPlayerIndex = golfPlayers.size();
                }
            }
        }
    }

    /**
     * Toggles a resource on one row. The holder's index finds the row, the row's first child holds
     * the details, and its second child holds the resource images, walked in step with resources.
     */
    private void handleResources(final TeeTimeResourceHolder resourceHolder, Boolean isDefault) {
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
                    // Tapping the resource a player already has, compared by resource id, clears
                    // it and draws the image unselected; any other tap assigns the holder's
                    // resource and draws it selected.
                    if (golfPlayers.get(resourceHolder.getIndex()).getResource() != null && golfPlayers.get(resourceHolder.getIndex()).getResource().getResourceId() == resourceHolder.getResourceTeeTime().getResourceId()) {
                        loadImage(imageView, false);
                        golfPlayers.get(resourceHolder.getIndex()).setResource(null);
                    } else {
                        golfPlayers.get(resourceHolder.getIndex()).setResource(resourceHolder.getResourceTeeTime());
                        loadImage(imageView, true);
                    }
                } else {
                    // Every other image in the row is drawn unselected, so at most one shows as
                    // chosen.
                    loadImage(imageView, false);
                }
            }
            childIndex++;
        }

    }


    /**
     * Picks the image by the view id set in addResources, then tints it with the accent color when
     * selected or the background font color otherwise.
     */
    private void loadImage(ImageView imgTemp, boolean selection) {
        Log.e(TAG, "Apply Images");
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
            default:
                break;
        }

        if(selection) {
            themeManager.setShapeBackgroundColorEditTextSmallStroke(imgTemp.getBackground(), theme.getPalette().getAccentColor().getColorCode());
            themeManager.applyIconsColorFilter(imgTemp, theme.getPalette().getAccentColor().getColorCode());
        }else{
           themeManager.applyIconsColorFilter(imgTemp, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
           themeManager.setShapeBackgroundColorEditTextSmallStroke(imgTemp.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        }

    }


    private void handleGolfers(int index) {
        Log.e("Selected Index: ", "" + index);
        // After past players were loaded, a new booking's players are reset to placeholders and
        // the rows rebuilt before the new count is applied.
        if (isLastPlayers()) {
            setLastPlayers(false);
            if (getNavigationFrom() != 1) {
                for (int i = 0; i < golfPlayers.size(); i++) {
                    golfPlayers.set(i, addNewGolfPlayerOnly());
                }
            }
            handleNoOfPlayers(golfPlayers.size(), resources);
        }
        // The value stored is the count itself; the switch highlights its button, shows rows 0 to
        // count-1, hides the rest and greys out buttons above the free-slot count. Values outside
        // 1 to 6 only change the stored count.
        selectedPlayerIndex = index;
        switch (index) {
            case GOLFERS_1:
                setCustomBackground(txtPlayer1);
                showPlayer(index-1);
                disablePlayers(enabledFields);
                break;
            case GOLFERS_2:
                setCustomBackground(txtPlayer2);
                showPlayer(index-1);
                disablePlayers(enabledFields);
                break;
            case GOLFERS_3:
                setCustomBackground(txtPlayer3);
                showPlayer(index-1);
                disablePlayers(enabledFields);
                break;
            case GOLFERS_4:
                setCustomBackground(txtPlayer4);
                showPlayer(index-1);
                disablePlayers(enabledFields);
                break;
            case GOLFERS_5:
                setCustomBackground(txtPlayer5);
                showPlayer(index-1);
                disablePlayers(enabledFields);
                break;
            case GOLFERS_6:
                setCustomBackground(txtPlayer6);
                showPlayer(index-1);
                disablePlayers(enabledFields);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the background of the given button and clears the other five.
     */
    private void setCustomBackground(AnyTextView txtPlayer) {
        for (AnyTextView textView : listTxtPlayers) {
            if (textView.equals(txtPlayer)) {
                setBackgroundDrawable(textView, shapeWhiteFilled, true);
            } else {
                setBackgroundDrawable(textView, shapeWhiteUnFilled, false);
            }
        }
    }

    /**
     * Highlights the chosen hole button and stores the choice on the reservation; without a
     * crossover, a 9-hole course also disables the 18 button.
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

            default:
                break;
        }
        reservation.setHoles(index);
        if (!isCrossOver) {
            handleNoOfHoles(getCourse().getHoles());
        }
    }

    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }


    public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }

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

    TeeTimeDialog teeTimePlayerDialog;

    public LotteryTime getAlternateLotteryTime() {
        return alternateLotteryTime;
    }

    public void setAlternateLotteryTime(LotteryTime alternateLotteryTime) {
        this.alternateLotteryTime = alternateLotteryTime;
    }

    private LotteryTime alternateLotteryTime = null;
    private LotteryReservationTeeTime lotteryReservationTeeTime;
    public LotteryReservationTeeTime getLotteryReservationTeeTime() {
        return lotteryReservationTeeTime;
    }

    public void setLotteryReservationTeeTime(LotteryReservationTeeTime lotteryReservationTeeTime) {
        this.lotteryReservationTeeTime = lotteryReservationTeeTime;
    }

    private boolean isLastPlayers = false;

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
     * Receives the members picked in the search. The i-th member is placed in the first visible
     * row from row i on that lastFilledRow allows, and gets that row's earlier resource when one
     * was captured.
     */
    @Override
    public void onItemClicked(Object object) {
        if (object != null) {
            ArrayList<Member> members = (ArrayList<Member>) object;

            if (!members.isEmpty()) {
                int i = 0;

                for (Member member : members) {

                    // Converts the member into a player before placement; the row's text and
                    // golfPlayers entry change together.
                    final PlayerTeeTime player = member.teetimePlayer();
                    if (listTextViews != null) {
                        for (int j = i; j < listTextViews.size(); j++) {
                            // Field lastFilledRow holds the row filled last. Rows equal to
                            // lastFilledRow are skipped, except row 0, so two members never land
                            // in the same row. Example: with rows 0 to 3 visible, A goes to row 0
                            // and B to row 1.
                            if (linAddMembersName.getChildAt(j) != null && linAddMembersName.getChildAt(j).getVisibility() == View.VISIBLE && (j != lastFilledRow || j == 0)) {
                                listTextViews.get(j).setText(player.getDisplayName());
                                golfPlayers.set(j, player);
                                if (selectedResources.size() > j) {
                                    player.setResource(selectedResources.get(j));
                                }
                                lastFilledRow = j;
                                break;
                            }
                        }
                    }
                    i++;
                }
            }
        }
    }

    public int getNavigationFrom() {
        return navigationFrom;
    }

    public void setNavigationFrom(int navigationFrom) {
        this.navigationFrom = navigationFrom;
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public String getResourceSelected() {
        return resourceSelected;
    }

    public void setResourceSelected(String resourceSelected) {
        this.resourceSelected = resourceSelected;
    }

    public ConciergeReservation getConciergeReservation() {
        return conciergeReservation;
    }

    public void setConciergeReservation(ConciergeReservation conciergeReservation) {
        this.conciergeReservation = conciergeReservation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Utilities.hideKeyboard(getActivity());
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Fetches the course's resources for the reservation date, then builds the rows and applies
     * the chosen count; on failure, dismissing the message leaves the screen.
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
                    // When resources are optional, "None" is put at index 0, and the resource
                    // picker treats index 0 as no resource.
                    if(!getCourse().isResourceMandatory()){
                        ResourceTeeTime resourceTeeTime = new ResourceTeeTime();
                        resourceTeeTime.setResourceName("None");
                        resources.add(0,resourceTeeTime);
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
     * Takes the first resource whose name matches the course's default case-insensitively; with no
     * default or no match, defaultResource keeps its previous value.
     */
    private void setDefaultResource(ArrayList<ResourceTeeTime> resources) {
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
     * Course resources loaded by loadResources, with "None" at index 0 when resources are
     * optional.
     */
    ArrayList<ResourceTeeTime> resources;

    /**
     * Fetches the signed-in member's recent reservations for the past-players dialog; an invalid
     * reply leaves lastReservations unchanged.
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
     * A 9-hole course crosses out and disables the 18 button; any other count enables it.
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
    private int enabledFields;
    /**
     * Greys out and disables the count buttons above the free-slot count; example: 3 disables
     * buttons 4, 5 and 6. Values of 0 or above 5 disable none.
     */
    private void disablePlayers(int selectedPlayerIndex) {

        switch (selectedPlayerIndex) {

            case 1:
            /*Disable Next 5*/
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

            case 2:
            /*Disable Next 4*/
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
            case 3:
             /*Disable Next 3*/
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
            case 4:
            /*Disable Next 2*/
                setBackgroundDrawable(txtPlayer5, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer5);
                txtPlayer5.setEnabled(false);
                setBackgroundDrawable(txtPlayer6, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer6);
                txtPlayer6.setEnabled(false);
                break;
            case 5:
            /*Disable Next 1*/
                setBackgroundDrawable(txtPlayer6, getDrawable(R.drawable.ic_number_birder_cross), false);
                applyDisabledPlayersTheme(txtPlayer6);
                txtPlayer6.setEnabled(false);
                break;
            default:
                break;

        }
    }


    /**
     * Collapses a row, nulls its player and clears its name, then lowers the count and highlights
     * the matching button. Example: 4 rows with row 1 removed gives count 3 and golfPlayers A,
     * null, C, D; loadReservation sends A and C as selected and then D from past the count.
     */
    public void removeChild(int index) {
        if (linAddMembersName != null && (index < linAddMembersName.getChildCount())) {
            collapse(linAddMembersName.getChildAt(index));
            golfPlayers.set(index, null);
            listTextViews.get(index).setText("");
        }
        selectedPlayerIndex--;


        if (selectedPlayerIndex >= 1) {
            setCustomBackground(listTxtPlayers.get(selectedPlayerIndex - 1));
        }

    }

    /**
     * Collapses every visible row after index and nulls its player; the try keeps a missing list
     * entry from stopping the loop.
     */
    private void hidePlayers(int index) {
        for (int i = index + 1; i < linAddMembersName.getChildCount(); i++) {
            if (linAddMembersName.getChildAt(i) != null && (linAddMembersName.getChildAt(i).getVisibility() == View.VISIBLE)) {
                collapse(linAddMembersName.getChildAt(i));
                try {
                    golfPlayers.set(i, null);
                    listTextViews.get(i).setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rows 0 to index that are gone get a fresh placeholder with its default resource and are
     * expanded; rows already visible keep their players. Example: index 2 shows rows 0 to 2 and
     * hides rows from 3 on.
     */
    private void showPlayer(int index) {
        for (int i = 0; i <= index; i++) {
            if (linAddMembersName.getChildAt(i) != null && (linAddMembersName.getChildAt(i).getVisibility() == View.GONE)) {
                golfPlayers.set(i, addNewGolfPlayerOnly());
                setDefaultResourceForPlayer(golfPlayers.get(i));
                expand(linAddMembersName.getChildAt(i));
                linAddMembersName.getChildAt(i).requestFocus();
            }
        }
        hidePlayers(index);
    }

    /**
     * The signed-in member's own row takes the first custom resource, or the default when there is
     * none; other players take the default when one is set.
     */
    private void setDefaultResourceForPlayer(PlayerTeeTime playerTeeTime) {
        if(playerTeeTime!=null && playerTeeTime.getMemberId() == getMember().getMemberId().intValue()){
            if(customResources!=null && !customResources.isEmpty()) {
                playerTeeTime.setResource(customResources.get(0));
            }else{
                if(defaultResource!=null){
                    playerTeeTime.setResource(defaultResource);
                }
            }
        }else{
            if(playerTeeTime!=null && defaultResource!=null) {
                playerTeeTime.setResource(defaultResource);
            }
        }
    }

    /**
     * Appends one player row and wires it. The row is fetched back with getChildAt(index), so rows
     * must be added in index order starting from an empty container, and golfPlayers must already
     * hold an entry at index.
     */
    private void addNewPlayer(final int index, ArrayList<ResourceTeeTime> resources) {
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_add_player, null);
        linAddMembersName.addView(view);
        LinearLayout playerRow = (LinearLayout) linAddMembersName.getChildAt(index);
        final TextView textAddResources = (TextView) view.findViewById(R.id.txtLblAddResources);
        View viewDivider = playerRow.findViewById(R.id.viewDivider);

        themeManager.applyDividerColor(viewDivider);
        RelativeLayout relativeLayout = (RelativeLayout) playerRow.findViewById(R.id.relUnderLine);
        LinearLayout playerDetails = (LinearLayout) playerRow.getChildAt(0);

        final TextView txtAutoTextView = (TextView) playerDetails.findViewById(R.id.txtSelectPlayers);
        ImageView imgAddContact = (ImageView) playerDetails.findViewById(R.id.imgAddContact);
        txtAutoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMembersFromMemberSearch();
            }
        });
        // Name fields, labels and remove icons are collected here so applyViewOnlyMode can disable
        // them later.
        listTextViews.add(txtAutoTextView);
        //Check default resource
        textAddResources.setText(defaultResourceLable);
        listResources.add(textAddResources);
        tempField = txtAutoTextView;
        listImageViews.add(imgAddContact);
        imgAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeChild(index);
            }
        });
        imgAddContact.setTag(txtAutoTextView);
        adapterMemberNames = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, memberNames);
        // The view id holds the row index; contactPicked reads it back through tempField.
        txtAutoTextView.setId(index);
        txtAutoTextView.setTag(adapterMemberNames);
        themeManager.applyB1TextStyle(txtAutoTextView);
        themeManager.applyHintColor(txtAutoTextView);
        Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
        relativeLayout.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        themeManager.applyIconsColorFilter(imgAddContact, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        // Inserted at the row index, which must not exceed the list's size.
        uiPlayers.add(index, txtAutoTextView);
        LinearLayout resourcesContainer = (LinearLayout) playerDetails.getChildAt(1);
        addResources(index, resourcesContainer, resources);
        playersViews.add(playerDetails);
        // Hidden first so expand animates the row into view.
        playerDetails.setVisibility(View.GONE);

        // A player who already has a resource shows its name instead of the placeholder text.
        if (golfPlayers.get(index) != null && golfPlayers.get(index).getResource() != null) {
            textAddResources.setText(golfPlayers.get(index).getResource().getResourceName());
        }
        expand(playerDetails);
        // Row 0 is the signed-in member; its remove icon is hidden unless reservations without an
        // owner are allowed, and a custom resource replaces the default one.
        if (index == 0) {
            PlayerTeeTime golferMe = convertMemberToPlayerTeeTime(Configuration.getInstance().getMember());
            txtAutoTextView.setText(golferMe.getDisplayName());
            if (!teeTimeProperties.isAllowReservationWithoutOwner()) {
                imgAddContact.setVisibility(View.INVISIBLE);
            }
            membersSelected.add(Configuration.getInstance().getMember());
            golfPlayers.set(0, golferMe);
            if(customResources.size()>0) {
                textAddResources.setText(customResources.get(0).getResourceName());
                golfPlayers.get(index).setResource(customResources.get(0));
            }

        }
        textAddResources.setTag(index);
        textAddResources.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                populateResourcePicker(textAddResources);
                showHideResourcePicker();

            }
        });
        // Name fields follow the add-guests icon's enabled state, so rows built after
        // applyViewOnlyMode stay disabled.
        txtAutoTextView.setEnabled(imgAddGuests.isEnabled());
    }

    /**
     * Row that onItemClicked filled last; read there to keep two members out of the same row.
     */
    int lastFilledRow =0;
    /**
     * Builds rows from a past reservation, stopping after maxPlayers players. handleGolfers runs
     * first so the count and button states match.
     */
    private void addNewPlayerWithData(final int maxPlayers, ReservationTeeTime reservationTeeTime) {
        // childIndex is a shared field also used by addNewPlayerWithDataEdit, so it is reset
        // before counting rows.
        childIndex = 0;
        handleGolfers(maxPlayers);
        linAddMembersName.removeAllViews();
        listTextViews.clear();

        for (PlayerTeeTime playerTeeTime : reservationTeeTime.getPlayers()) {
            if (childIndex >= maxPlayers) {
                return;
            }
            View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_add_player, null);
            linAddMembersName.addView(view);
            LinearLayout playerRow = (LinearLayout) linAddMembersName.getChildAt(childIndex);
            View viewDivider = playerRow.findViewById(R.id.viewDivider);
            TextView textAddResources = (TextView) view.findViewById(R.id.txtLblAddResources);
            themeManager.applyDividerColor(viewDivider);
            RelativeLayout relativeLayout = (RelativeLayout) playerRow.findViewById(R.id.relUnderLine);
            LinearLayout playerDetails = (LinearLayout) playerRow.getChildAt(0);
            final TextView txtAutoTextView = (TextView) playerDetails.findViewById(R.id.txtSelectPlayers);
            ImageView imgAddContact = (ImageView) playerDetails.findViewById(R.id.imgAddContact);
            textAddResources.setText(defaultResourceLable);
            // A player's own resource names the label; otherwise row 0 takes the first custom
            // resource.
            if (playerTeeTime.getResource() != null) {
                textAddResources.setText(playerTeeTime.getResource().getResourceName());
            }else if(childIndex == 0 && customResources.size()>0){
                textAddResources.setText(customResources.get(0).getResourceName());
                playerTeeTime.setResource(customResources.get(0));
            }
            listImageViews.add(imgAddContact);

            // The listener keeps this copy because childIndex keeps changing after the row is
            // built.
            final int rowIndex = childIndex;
            imgAddContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeChild(rowIndex);
                }
            });
            adapterMemberNames = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, memberNames);
            txtAutoTextView.setId(childIndex);
            txtAutoTextView.setTag(adapterMemberNames);
            themeManager.applyB1TextStyle(txtAutoTextView);
            themeManager.applyHintColor(txtAutoTextView);
            txtAutoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addMembersFromMemberSearch();
                }
            });
            listTextViews.add(txtAutoTextView);
            Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
            relativeLayout.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
            themeManager.applyIconsColorFilter(imgAddContact, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            LinearLayout resourcesContainer = (LinearLayout) playerDetails.getChildAt(1);
            //Set Data
            if (childIndex == 0) {
                PlayerTeeTime golferMe = reservationTeeTime.getPlayers().get(0);
                txtAutoTextView.setText(golferMe.getDisplayName());
                imgAddContact.setVisibility(View.INVISIBLE);
                golfPlayers.set(0, golferMe);

            } else {
                golfPlayers.set(childIndex, playerTeeTime);
                txtAutoTextView.setText(golfPlayers.get(childIndex).getDisplayName());
                Log.e(TAG, golfPlayers.get(childIndex).getDisplayName());
            }
            addResources(childIndex, resourcesContainer, resources);
            playersViews.add(playerDetails);
            playerDetails.setVisibility(View.GONE);
            expand(playerDetails);

            txtAutoTextView.setEnabled(imgAddGuests.isEnabled());
            childIndex++;

        }
        handleViewOnlyMode();
    }

    /**
     * Builds rows for edit mode from the reservation's players, at most maxPlayers of them, with
     * working resource labels and remove icons. Row 0 is the reservation's first player and cannot
     * be removed.
     */
    private void addNewPlayerWithDataEdit(final int maxPlayers, ReservationTeeTime reservationTeeTime) {
        linAddMembersName.removeAllViews();
        listTextViews.clear();
        childIndex = 0;
        for (PlayerTeeTime playerTeeTime : reservationTeeTime.getPlayers()) {
            if (childIndex >= maxPlayers) {
                return;
            }
            View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_add_player, null);
            linAddMembersName.addView(view);
            LinearLayout playerRow = (LinearLayout) linAddMembersName.getChildAt(childIndex);
            final TextView textAddResources = (TextView) view.findViewById(R.id.txtLblAddResources);
            View viewDivider = playerRow.findViewById(R.id.viewDivider);
            themeManager.applyDividerColor(viewDivider);
            RelativeLayout relativeLayout = (RelativeLayout) playerRow.findViewById(R.id.relUnderLine);
            LinearLayout playerDetails = (LinearLayout) playerRow.getChildAt(0);
            final TextView txtAutoTextView = (TextView) playerDetails.findViewById(R.id.txtSelectPlayers);
            final ImageView imgAddContact = (ImageView) playerDetails.findViewById(R.id.imgAddContact);
            textAddResources.setText(defaultResourceLable);
            if (playerTeeTime.getResource() != null) {
                textAddResources.setText(playerTeeTime.getResource().getResourceName());
            }else if(childIndex == 0 && customResources.size()>0){
                textAddResources.setText(customResources.get(0).getResourceName());
                // In edit mode golfPlayers holds the list returned by the reservation's
                // getPlayers, so this sets the resource on the player at this row.
                golfPlayers.get(childIndex).setResource(customResources.get(0));
            }

            listImageViews.add(imgAddContact);

            // The remove icon carries its row index as a tag and the listener reads it back from
            // there.
            imgAddContact.setTag(childIndex);
            imgAddContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeChild((Integer)imgAddContact.getTag());
                }
            });
            adapterMemberNames = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, memberNames);
            txtAutoTextView.setId(childIndex);
            txtAutoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addMembersFromMemberSearch();
                }
            });
            txtAutoTextView.setTag(adapterMemberNames);
            themeManager.applyB1TextStyle(txtAutoTextView);
            themeManager.applyHintColor(txtAutoTextView);
            listTextViews.add(txtAutoTextView);
            Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
            relativeLayout.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
            themeManager.applyIconsColorFilter(imgAddContact, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            LinearLayout resourcesContainer = (LinearLayout) playerDetails.getChildAt(1);

            if (childIndex == 0) {
                txtAutoTextView.setEnabled(false);
                PlayerTeeTime golferMe = reservationTeeTime.getPlayers().get(0);
                txtAutoTextView.setText(golferMe.getDisplayName());
                imgAddContact.setVisibility(View.INVISIBLE);
                golfPlayers.set(0, golferMe);

            } else {
                golfPlayers.set(childIndex, playerTeeTime);
                txtAutoTextView.setText(golfPlayers.get(childIndex).getDisplayName());
                Log.e(TAG, golfPlayers.get(childIndex).getDisplayName());
            }
            uiPlayers.add(childIndex, txtAutoTextView);
            addResources(childIndex, resourcesContainer, resources);
            playersViews.add(playerDetails);
            playerDetails.setVisibility(View.GONE);
            expand(playerDetails);
            listResources.add(textAddResources);
            // The label's tag holds the row index that the resource picker uses to find the
            // player.
            textAddResources.setTag(childIndex);
            textAddResources.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    populateResourcePicker(textAddResources);
                    showHideResourcePicker();

                }
            });
            txtAutoTextView.setEnabled(imgAddGuests.isEnabled());
            childIndex++;
        }
        handleViewOnlyMode();
    }

    /**
     * Adds one image per resource after the container's existing first child, so items start at
     * child 1. Each image carries a holder with row index and resource, uses the resource id as
     * view id and routes taps to onClick; the player's current resource, matched by name
     * case-insensitively, is drawn selected. The container is hidden when player resources are not
     * shown.
     */
    private void addResources(final int index, ViewGroup viewGroup, ArrayList<ResourceTeeTime> resources) {
        if (resources != null && resources.size() > 0) {
            Log.e(TAG, "Adding Resources");
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int childIndex = 1;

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
                if (golfPlayers.get(index).getResource() != null && resourceTeeTime.getResourceName().equalsIgnoreCase(golfPlayers.get(index).getResource().getResourceName())) {
                    teeTimeResourceHolder.setResourceTeeTime(resourceTeeTime);
                    teeTimeResourceHolder.setSelected(true);
                    loadImage(imageView, true);
                    // The player gets the list's own resource object, so later id comparisons in
                    // handleResources match it.
                    golfPlayers.get(teeTimeResourceHolder.getIndex()).setResource(teeTimeResourceHolder.getResourceTeeTime());
                }
                childIndex++;
            }
            Log.e("Childrens: ", viewGroup.getChildCount() + "");
        }
        if(teeTimeProperties!=null && !teeTimeProperties.isShowPlayersResource()) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Shows past reservations; picking one builds rows from its players, capped at the free slots.
     * Example: a past reservation of 5 players with 3 free slots builds 3 rows. The flag set
     * afterwards makes the next handleGolfers reset players for a new booking.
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
                if(size > enabledFields){
                    size = enabledFields;
                }
                addNewPlayerWithData(size, reservationTeeTime);
                setLastPlayers(true);
                setSelectedLastReservations(lastReservations, reservationTeeTime);

            }
        });
        teeTimePlayerDialog.show(getActivity().getSupportFragmentManager(), teeTimePlayerDialog.getClass().getSimpleName());
    }

    /**
     * Marks only the entry whose position equals the picked reservation's selected index.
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

    BookTeePlayersDialog teeTimeLotteryTimingsDialog;

    /**
     * Opens the alternate-times dialog with the current LotteryTime; the returned LotteryTime
     * replaces it and its selected times update the label.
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
     * Replaces lotteryTimeDatas and shows only selected times. Example: selected 7:10 and 7:20
     * give "7:10, 7:20, ", trimmed to "7:10, 7:20," and cut to "7:10, 7:20"; with none selected
     * the label is blank.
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
        if (txtLottery != null && lotteryTimes != null) {
            txtLottery.setText(lotteryTimes);
        }
    }

    /**
     * Searches members for this reservation with the typed query, null becoming empty, and
     * refreshes the field's suggestions with the reply.
     */
    private void sendRequestForMemberSearch(final AutoCompleteTextView txtPlayer, String query) {
        Log.e(BookTeeTimeFragment.class.getSimpleName(), "Searching: " + query);
        if (query == null) {
            query = "";
        }
        memberManager.loadMembersForTeeTimeReservation(new ReservationTeeTimeMemberSearch(reservation,query,3), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                adapterMemberNames = (ArrayAdapter) txtPlayer.getTag();
                Log.e(BookTeeTimeFragment.class.getSimpleName(), "ADDING: ");
                memberNames.clear();
                refreshList((ArrayList<Member>) response.getResponse(), txtPlayer);
            }
        });
    }

    /**
     * Replaces memberItems and the suggestion names with the results, then attaches a new adapter
     * to the field and its tag; a null result changes nothing.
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
            Log.e(BookTeeTimeFragment.class.getSimpleName(), "Notifying");
            adapterMemberNames = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, memberNames);
            textView.setAdapter(adapterMemberNames);
            textView.setTag(adapterMemberNames);
            adapterMemberNames.notifyDataSetChanged();
        }
    }


    /**
     * Members whose guest flag is 0 get reference type 2 and others type 1. A member id of 0 falls
     * back to the signed-in member's id as reference id. The email is the member's email, or the
     * primary email when that is null.
     */
    private PlayerTeeTime convertMemberToPlayerTeeTime(Member memberTemp) {
        PlayerTeeTime golfer = new PlayerTeeTime();
        golfer.setMemberId(memberTemp.getMemberId());
        golfer.setReferenceType(memberTemp.getIsGuest() == 0 ? 2 : 1);
        golfer.setDisplayName(memberTemp.getNameOfTeeSheet());
        golfer.setReferenceId(memberTemp.getMemberId() == 0 ? getMemberId() : memberTemp.getMemberId());
        golfer.setResource(defaultResource);
        golfer.setPictureImage(memberTemp.getPictureImage());
        golfer.setMember(memberTemp);
        if(memberTemp.getEmail()!=null){
            golfer.setEmail(memberTemp.getEmail());
        }else if(memberTemp.getPrimaryEmail()!=null){
            golfer.setEmail(memberTemp.getPrimaryEmail());
        }
      return golfer;
    }

    /**
     * Checks and assembles the players before sending; returns false after showing a message when
     * two players share a reference or a mandatory resource is missing. Placeholder players get a
     * bill reservee: player 0 by default, the nearest earlier non-placeholder when
     * last-bill-to-reservee is on, and the signed-in member when that player has reference id 0.
     */
    private boolean loadReservation() {
        for (int i = 0; i < selectedPlayerIndex; i++) {
            PlayerTeeTime golfer = golfPlayers.get(i);
            if (golfer != null) {
                billReservee = golfPlayers.get(0);
                if (golfer.getReferenceType() == 3) {
                    //Handle memberName
                    if (getTeeTimeProperties().isLastBillToReservee()) {

                        // Example: players Me, Bob and a placeholder; the placeholder at index 2
                        // checks index 1, finds Bob and is billed to him. Index 0 is not checked
                        // since it is already the default.
                        for (int j = i - 1; j > 0; j--) {
                            if (golfPlayers.get(j) != null && (golfPlayers.get(j).getReferenceType() != 3)) {
                                billReservee = golfPlayers.get(j);
                                break;
                            }
                        }
                    }
                    if (billReservee == null || (billReservee != null && billReservee.getReferenceId() == 0)) {
                        billReservee = getDefaultBillReservee();
                    }
                    golfer.setBillReservee(billReservee);
                }
            }
        }
        for (PlayerTeeTime golfPlayer : golfPlayers) {
            if (golfPlayer != null) {
                golfPlayer.setStatusText(playerStatus);
            }
        }

        // The comment box text becomes the reservation note.
        reservation.setReservationNote(getComments());
        ArrayList<PlayerTeeTime> golfPlayersFinal = new ArrayList<>();
        // The first selectedPlayerIndex rows, skipping null ones, form the selected players.
        for (int i = 0; i < selectedPlayerIndex; i++) {
            if ((golfPlayers.get(i)) != null) {
                golfPlayersFinal.add(golfPlayers.get(i));
            }
        }
        //Players beyond the selected count are billed to the reservee
        if (golfPlayers.size() > selectedPlayerIndex) {
            for (int i = selectedPlayerIndex; i < golfPlayers.size(); i++) {
                if (golfPlayers.get(i) != null) {
                    golfPlayers.get(i).setBillReservee(billReservee);
                    golfPlayersFinal.add(golfPlayers.get(i));
                }
            }
        }

        //Check players
        ArrayList<PlayerTeeTime> golfPlayersFinalCopy = new ArrayList<>(golfPlayersFinal);
        // Any two positions sharing a non-zero reference id stop the booking. Example: Bob chosen
        // in rows 1 and 3 shows "Bob is already selected in reservation". Reference id 0 is
        // skipped, so several contacts or placeholders can coexist.
        for (int i =0; i < golfPlayersFinal.size(); i++) {
            if (golfPlayersFinal.get(i).getReferenceId() != 0) {
                for (int j = 0; j < golfPlayersFinalCopy.size(); j++) {
                    if (i != j) {
                        if (golfPlayersFinalCopy.get(j).getReferenceId() == (golfPlayersFinal.get(i).getReferenceId())) {
                            showInfoDialog(golfPlayersFinalCopy.get(j).getDisplayName() + " is already selected in reservation");
                            return false;
                        }
                    }
                }
            }
        }

        if (golfPlayersFinal != null && golfPlayersFinal.size() > 1) {
            for (int i = 1; i < golfPlayersFinal.size(); i++) {
                if (golfPlayersFinal.get(i).getDisplayName().equalsIgnoreCase("") && uiPlayers.get(i) != null && !((uiPlayers.get(i)).getText().toString().isEmpty())) {
                    golfPlayersFinal.get(i).setDisplayName("");
                }
            }
        }

        reservation.setPlayers(golfPlayersFinal);
        //Check resources
        boolean clearToReservation = true;
        // Example: label "Cart" with players 1 and 3 missing gives "Player 1, " and "Player 3, ",
        // turned into "Player 1 " and "& Player 3, ", joined and cut to "Please select Carts for
        // Player 1 & Player 3". Three missing players read "Player 1, Player 2 & Player 4".
        if (getCourse().isResourceMandatory()) {
            StringBuilder stringBuilder = new StringBuilder();
            ArrayList<String> playerLabels = new ArrayList<>();
            for (int i = 0; i < reservation.getPlayers().size(); i++) {
                if (reservation.getPlayers().get(i).getResource() == null) {
                    playerLabels.add("Player " + (i + 1) + ", ");
                    clearToReservation = false;
                }
            }
            if (!clearToReservation) {
                String resourceLabel = getTeeTimeProperties().getResourceLabel();
                if(playerLabels.size()>1){
                    resourceLabel = resourceLabel+"s";
                    playerLabels.set(playerLabels.size() - 2, playerLabels.get(playerLabels.size()-2).replace(",",""));
                    playerLabels.set(playerLabels.size() - 1,"& "+ playerLabels.get(playerLabels.size()-1));
                }
                for (String playerLabel : playerLabels) {
                    stringBuilder.append(playerLabel);
                }
                String missingPlayers = stringBuilder.toString().trim();
                missingPlayers = missingPlayers.substring(0, missingPlayers.length() - 1);
                showInfoDialog("Please select " +resourceLabel + " for "+ missingPlayers);
            }
        }
        return clearToReservation;
    }

    /**
     * The signed-in member as a player, used when no better bill reservee is found.
     */
    private PlayerTeeTime getDefaultBillReservee() {
        return convertMemberToPlayerTeeTime(getMember());
    }

    /**
     * Sends the reservation only when loadReservation passes; the Book button is enabled again
     * either way. Success shows the server's message and leaves the screen, and failure shows the
     * message and stays.
     */
    private void onBookTeeTime() {
        if (loadReservation()) {
            showLoader();
            teeTimeManager.reserve(new TeeTimeReservationRequest(getSheetRequestHeader(), this.reservation), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (txtBookNow != null) {
                        txtBookNow.setEnabled(true);
                    }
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
        }
    }

    private String getComments() {
        return txtComments.getText().toString();
    }


    /**
     * Countdown minutes and seconds, changed on the UI thread by the timer task and shown as
     * mm:ss.
     */
    int time = 1;
    int seconds = 59;

    /**
     * Ticks once a second after a first delay of one second.
     */
    public void startTimer(int holdTimer) {
        countDownTimer = new Timer();
        initializeTimerTask(holdTimer);
        countDownTimer.schedule(timerTask, 1000, 1000);
    }


    /**
     * Starts at hold time minus one because seconds already begin at 59; a hold of 5 first shows
     * 04:59. Without hold enabled, DEFAULT_TIME is used instead.
     */
    public void initializeTimerTask(int holdTime) {
        if ((getTeeTimeProperties() != null) && (!getTeeTimeProperties().isHoldReservation())) {
            time = DEFAULT_TIME; //Default hold time is 15 minutes
        } else {
            time = holdTime;
        }
        time--;
        timerTask = new TimerTask() {
            public void run() {
                System.out.println(String.format("%02d", time) + ":" + String.format("%02d", seconds));
                // The timer runs on its own thread, so each tick is posted to the view's thread
                // before touching the top bar or counters.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showingTime) {
                            if (getTeeTimeProperties() != null && getTeeTimeProperties().isHoldReservation()) {
                                topBarAppLevel.showCountDownTimer(String.format("%02d", time) + ":" + String.format("%02d", seconds));
                            }
                        }
                        // When seconds reach 0 the minute drops; example: 02:00 becomes 01:59 on
                        // the next tick through seconds 60 and the decrement below. At 00:00 the
                        // minute becomes -1, timers stop, timeOut is set, and the screen leaves
                        // unless stopped, with cleanup either way.
                        if (seconds == 0) {
                            time--;
                            if (time == -1) {
                                System.out.println("Time up");
                                stopTimerTask();
                                seconds = 0;
                                timeOut =true;
                                if(!stopped) {
                                    handleTimeOut();
                                }
                                cleanDetails();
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
     * With the member search on top and hold enabled or no properties, two back presses close the
     * search and then this screen; otherwise one closes this screen.
     */
    private void handleTimeOut() {
        if(!showingTime && (getTeeTimeProperties()==null || getTeeTimeProperties().isHoldReservation())){
            onBackPressed();
            onBackPressed();
        }else{
            onBackPressed();
        }

    }

    /**
     * Cancels the countdown and any pending member-search debounce; countDownTimer and the
     * debounce fields become null, while timerTask is only cancelled.
     */
    public void stopTimerTask() {
        System.out.println("Removing count down timer");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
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

    /**
     * Sets the signed-in member on the request header, then checks the lock; if available it
     * continues the reservation, and a false reply or an unavailable lock shows the message and
     * leaves the screen. Invalid replies change nothing.
     */
    private void lockAvailabilityCheck() {
        final TeeTimeReservationRequest teeTimeReservationRequest = new TeeTimeReservationRequest(getSheetRequestHeader(), this.reservation);
        getSheetRequestHeader().setMemberId(Configuration.getInstance().getMember().getMemberId());
        teeTimeManager.checkReservationLockAvailability(teeTimeReservationRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    boolean available = (Boolean) response.getResponse();
                    if (available) {
                        teeTimeManager.continueReservation(teeTimeReservationRequest, new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                if (response.isValid()) {
                                    boolean isValid = (Boolean) response.getResponse();
                                    if (!isValid) {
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
     * For a lottery that is not range-based, nothing is sent unless at least the mandatory number
     * of alternate times is selected.
     */
    private void onRequestLottery(int lotteryId) {
        // The reservation must pass loadReservation before any lottery times are gathered or sent.
        if(loadReservation()) {
            loadLotteryAlternateTimes();
            if (getAlternateLotteryTime().isTimeInRange() || lotteryReservationTeeTime.getTimes().size() >= getAlternateLotteryTime().getMandatoryNumberOfAlternateTimes()) {
                showLoader();
                lotteryReservationTeeTime.setLotteryId(lotteryId);
                teeTimeManager.requestLottery(lotteryReservationTeeTime, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            Message message = (Message) response.getResponse();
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
                showInfoDialog("Please select at least " + getAlternateLotteryTime().getMandatoryNumberOfAlternateTimes() + " alternate times");
            }
        }
    }

    /**
     * Wraps the reservation and adds each selected alternate time with equal start and end and its
     * 1-based position in the full list; example: entries a selected, b not, c selected give
     * orders 1 and 3. A range-based lottery adds no times.
     */
    public void loadLotteryAlternateTimes() {
        lotteryReservationTeeTime = new LotteryReservationTeeTime(reservation);
        ArrayList<LotteryReservationTime> times = new ArrayList<>();
        //Add Alternate timings passed From server
        for (int i = 0; i < lotteryTimeDatas.size(); i++) {
            if (!getAlternateLotteryTime().isTimeInRange()) {
                if (lotteryTimeDatas.get(i).isSelected()) {
                    times.add(new LotteryReservationTime(lotteryTimeDatas.get(i).getTime(), lotteryTimeDatas.get(i).getTime(), i + 1));
                }
            }
        }
        lotteryReservationTeeTime.setTimes(times);
    }
    /**
     * Delegates to the activity, which closes whichever screen is on top.
     */
    @Override
    public void onBackPressed() {
        Log.e("BOOKTEETIMEFRAGMENT","OnBackPressed");
        getActivity().onBackPressed();
    }

    /**
     * Dismisses any info dialog and hides the keyboard as the fragment goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("BOOKTEETIMEFRAGMENT","On Destroy");
        hideInfoDialog();
        Utilities.hideKeyboard(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("On Pause");
        if (!isShowingTime()) {
            TeeTimeMemberSearchFragment teeTimeMemberSearchFragment = (TeeTimeMemberSearchFragment) getMainActivity().getFragmentByTag(TeeTimeMemberSearchFragment.class.getSimpleName());
            if (teeTimeMemberSearchFragment != null) {
                teeTimeMemberSearchFragment.goBack();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_CONTACT:
                    contactPicked(data);
                    break;
                default:
                    break;
            }
        } else {
            Log.e("MainActivity", "Failed to pick contact");
        }
    }

    /**
     * Row counter shared by the two builders that rebuild rows from reservation data.
     */
    int childIndex = 0;

    /**
     * Reads the picked contact's name into tempField and turns the player at that field's row into
     * reference type 3 with reference id 0 and the contact's name. Errors are logged, and the
     * cursor is closed in finally.
     */
    private void contactPicked(Intent data) {
        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            int emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

            cursor.getString(phoneIndex);
            String name = cursor.getString(nameIndex);
            cursor.getString(emailIndex);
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

    @Override
    public void onPermissionsGranted(boolean permissionGranted, String permission) {
        if (permissionGranted) {
            pickContact();
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCustomTopBar(topBarAppLevel);
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        txtComments.setEnabled(true);
        if(!isTimeOut()){
            setShowingTime(true);
            stopped = false;
        }else if(isTimeOut()){
            if(stopped){
                cleanDetails();
                handleTimeOut();
            }
        }
    }


    /**
     * Debounces member search: any pending search is cancelled and a new one scheduled
     * CONFIGURED_WAIT_TIME later, so fast typing sends one request for the last query.
     */
    public void startWaitTimer(final AutoCompleteTextView txtAutoTextView, final String query) {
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
     * The task runs on the timer thread, so it posts the search to the view's thread.
     */
    public void initWaitTask(final AutoCompleteTextView txtAutoTextView, final String query) {
        timerTaskWaitService = new TimerTask() {
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        sendRequestForMemberSearch(txtAutoTextView, query);
                    }
                });
            }
        };
    }

    /**
     * Fills and strokes a button's background with the theme's disabled font color.
     */
    private void applyDisabledPlayersTheme(TextView textView){
        themeManager.setShapeBackgroundColor(textView.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        themeManager.setShapeBackgroundColorEditTextSmallStroke(textView.getBackground(),theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
    }


    /**
     * Runs loadInfo on the main thread in onPostExecute after a 1 ms background pause, so it
     * starts after onViewCreated has returned.
     */
    private class SmoothTransactionWait extends AsyncTask<Void,Void,Void>{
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


    public ReservationTeeTime getReservation() {
        return reservation;
    }

    public void setReservation(ReservationTeeTime reservation) {
        this.reservation = reservation;
    }

    public boolean isShowingTime() {
        return showingTime;
    }

    public void setShowingTime(boolean showingTime) {
        this.showingTime = showingTime;
    }

    /**
     * Detaches click listeners from count, hole, resource and remove views, disables name fields,
     * guests, comments, lottery and past players, and hides the Book button while keeping its
     * space; clearing allowedToAddResource blocks the resource picker.
     */
    private void applyViewOnlyMode(){
        for (AnyTextView textPlayer : listTxtPlayers) {
            textPlayer.setOnClickListener(null);
        }

        for(TextView textPlayer : listTextViews){
            textPlayer.setEnabled(false);
        }

        for(TextView textView : listResources){
            textView.setOnClickListener(null);
            textView.setEnabled(false);
        }

        for(ImageView imageView : listImageViews){
            imageView.setOnClickListener(null);
            imageView.setEnabled(false);
        }
        txtHole9.setOnClickListener(null);
        txtHole18.setOnClickListener(null);
        txtSelectPlayerPop.setEnabled(false);
        imgAddGuests.setEnabled(false);

        txtComments.setEnabled(false);
        txtLottery.setEnabled(false);
        txtSelectPlayerPop.setEnabled(false);
        txtBookNow.setVisibility(View.INVISIBLE);
        allowedToAddResource=false;

    }

    /**
     * Fills the picker with the names for the tapped row, whose label tag holds the row index into
     * golfPlayers.
     */
    private void populateResourcePicker(final TextView textView) {
        if (allowedToAddResource) {
            final String[] resourceNames = getResourcesArray(textView);
            if (resourceNames != null && (resourceNames.length > 0)) {
                setNumberPickerDividerColor(pickerGeneric, R.color.colorBlack);
                // Displayed values are cleared before the range changes, since NumberPicker
                // rejects a value array shorter than its current range.
                pickerGeneric.setDisplayedValues(null);
                pickerGeneric.setMinValue(0);
                pickerGeneric.setSaveFromParentEnabled(false);
                pickerGeneric.setSaveEnabled(true);
                pickerGeneric.setMaxValue(resourceNames.length - 1);
                pickerGeneric.setDisplayedValues(resourceNames);
                pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                pickerGeneric.setWrapSelectorWheel(false);
                // Each value change updates the label and the player's resource at once.
                pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        resourceSelectedIndex = newVal;
                        resourceSelected = resourceNames[newVal];
                        textView.setText(resourceSelected);

                        // When resources are optional, entry 0 is "None" and clears the player's
                        // resource. Otherwise the entry at the same
                        // index in resourceTeeTimes is assigned.
                        if(!getCourse().isResourceMandatory() && (newVal==0)){
                            golfPlayers.get((Integer) textView.getTag()).setResource(null);
                        }else {
                            golfPlayers.get((Integer) textView.getTag()).setResource(resourceTeeTimes.get(newVal));
                        }
                    }
                });
                // A tap that applies no value change leaves the listener above silent; when the
                // stored index is 0, this applies entry 0 itself, then sets the label and closes
                // the picker.
                pickerGeneric.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (resourceSelectedIndex == 0) {
                            if (resourceNames != null && (resourceNames.length > 0)) {
                                resourceSelected = resourceNames[resourceSelectedIndex];
                            }

                            if(!getCourse().isResourceMandatory() && (resourceSelectedIndex==0)){
                                golfPlayers.get((Integer) textView.getTag()).setResource(null);
                            }else {
                                golfPlayers.get((Integer) textView.getTag()).setResource(resourceTeeTimes.get(resourceSelectedIndex));
                            }
                        }
                        textView.setText(resourceSelected);
                        showHideResourcePicker();
                    }
                });

                // Closes the picker once scrolling comes to rest.
                pickerGeneric.setOnScrollListener(new NumberPicker.OnScrollListener() {
                    @Override
                    public void onScrollStateChange(NumberPicker view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE) {
                            showHideResourcePicker();
                        }
                    }
                });
                pickerGeneric.setSelected(true);
            }
        }
    }

    /**
     * Copies the loaded resources; for the signed-in member's row with custom resources, inserts
     * them after "None" or at the start. Example: resources None, A, B and custom X give None, X,
     * A, B. Returns null when the list is empty.
     */
    private String[] getResourcesArray(TextView textView) {
        String values[] = null;
        resourceTeeTimes = new ArrayList<>(resources);
       if(golfPlayers.get((Integer)textView.getTag()).getMemberId() == getMemberId() && (customResources.size()>0)){
                // customResource records whether custom resources were inserted for this row.
                customResource = true;
                resourceTeeTimes.addAll(getActualIndex(),customResources);
       }else{
                customResource = false;
       }
       if (resourceTeeTimes != null && resourceTeeTimes.size() > 0) {
          values = new String[resourceTeeTimes.size()];
          for (int i = 0; i < resourceTeeTimes.size(); i++) {
            values[i] = resourceTeeTimes.get(i).getResourceName();
          }
        }
        return values;
    }

    /**
     * Index after "None": 1 when resources are optional, else 0.
     */
    private int getActualIndex(){
        return (getCourse()!=null && (!getCourse().isResourceMandatory()))?1:0;
    }


    /**
     * Shows or hides the picker with its slide animation and flips isResourcePicker; it does
     * nothing in view-only mode.
     */
    private void showHideResourcePicker() {
        if (allowedToAddResource) {
            if (!isResourcePicker()) {
                Utilities.hideKeyboard(getActivity());
                genericSinglePicker.setVisibility(View.VISIBLE);
                genericSinglePicker.startAnimation(animSlideInBottom);
            } else {
                Utilities.hideKeyboard(getActivity());
                genericSinglePicker.setVisibility(View.GONE);
                genericSinglePicker.startAnimation(animSlideOutBottom);
            }
            setResourcePicker(!isResourcePicker() ? true : false);
        }
    }
}
