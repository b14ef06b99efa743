/*
 * Drives one step of an event reservation. It rebuilds the event, its properties and a draft or
 * saved reservation from JSON arguments, then lets the member pick attendees from a quick-select
 * row of dependants or from a member search screen. Attendees pass a per-member-type limit check
 * and then a server validation before landing in listGuests, and each addition or removal also
 * updates the members mirror and the reservedCount of the matching EventReservationLimit. After a
 * change, ifEventSeatingCapacityFull reshapes the create button against the seats left, and
 * refreshGuestsUI redraws the list and charges. Submitting either goes through the questionnaire
 * screen or saves directly.
 */
package com.normevo.foxland.fragments.events;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.events.EventManager;
import com.normevo.foxland.dao.events.EventProperties;
import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.dao.events.Question;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.PopupMessage;
import com.normevo.foxland.model.QuestionAnswer;
import com.normevo.foxland.model.event.Event;
import com.normevo.foxland.model.event.EventAttendee;
import com.normevo.foxland.model.event.EventAttendeeWrapper;
import com.normevo.foxland.model.event.EventReservationLimit;
import com.normevo.foxland.model.event.EventSchedule;
import com.normevo.foxland.model.event.Message;
import com.normevo.foxland.model.event.QuestionOption;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.EventScheduleBinder;
import com.normevo.foxland.viewbinders.EventsAttendeesBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EventReservationScreen2Fragment extends BaseFragment implements View.OnClickListener, OnItemClickCallback, View.OnTouchListener {

    @Bind(R.id.txtEventName)
    AnyTextView txtEventName;
    @Bind(R.id.txtSelectDays)
    AnyTextView txtSelectDays;
    @Bind(R.id.lblSelectDays)
    AnyTextView lblSelectDays;
    @Bind(R.id.linParent)
    LinearLayout linParent;
    @Bind(R.id.linRoot)
    LinearLayout linRoot;
    /**
     * Root of the inflated layout, kept from onCreateView; the binder does not set it.
     */
    View view;
    @Bind(R.id.txtLblName)
    AnyTextView txtLblName;
    @Bind(R.id.txtLblType)
    AnyTextView txtLblType;
    @Bind(R.id.txtLblCharges)
    AnyTextView txtLblCharges;
    @Bind(R.id.linPanel)
    LinearLayout linPanel;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.scrollBottom)
    ScrollView scrollBottom;
    @Bind(R.id.linBottom)
    LinearLayout linBottom;
    @Bind(R.id.listMyGuests)
    ScrollListenerListView listMyGuests;
    @Bind(R.id.txtTotalCharges)
    AnyTextView txtTotalCharges;
    @Bind(R.id.txtCharges)
    AnyTextView txtCharges;
    @Bind(R.id.linPanelBottom)
    LinearLayout linPanelBottom;
    @Bind(R.id.linPanelSecond)
    LinearLayout linPanelSecond;
    @Bind(R.id.txtComments)
    AnyEditTextView txtComments;
    @Bind(R.id.txtPublishLabelInfo)
    AnyTextView txtPublishLabelInfo;
    @Bind(R.id.linCheckBox)
    LinearLayout linCheckBox;
    @Bind(R.id.linCheckBoxPublish)
    LinearLayout linCheckBoxPublish;
    @Bind(R.id.checkBoxPublish)
    CheckBox checkBoxPublish;
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.txtAddNew)
    AnyButtonView txtAddNew;
    @Bind(R.id.txtCreateBtn)
    AnyButtonView txtCreateBtn;
    @Bind(R.id.txtCancel)
    AnyButtonView txtCancel;
    @Bind(R.id.linBottomButtons)
    LinearLayout linBottomButtons;
    @Bind(R.id.imgBtnAddGuests)
    ImageView imgBtnAddGuests;
    @Bind(R.id.txtLabelInfo)
    AnyTextView txtLabelInfo;
    @Bind(R.id.lblComments)
    AnyTextView lblComments;
    @Bind(R.id.linH2QuickSelect)
    RelativeLayout linH2QuickSelect;
    @Bind(R.id.imgShadown)
    ImageView imgShadown;

    private Event event;
    PopupWindow popupWindow;
    private EventProperties eventProperties;
    /**
     * Dependants fetched for the quick-select row. It stays null until a non-empty list arrives,
     * so initViews fetches again on each view creation until then.
     */
    private ArrayList<EventAttendee> listQuickSelect;
    /**
     * Attendees of the reservation being built. It is replaced wholesale when member search
     * returns a selection, and createReservation hands this same list object to the reservation.
     */
    private ArrayList<EventAttendee> listGuests;
    private ArrayListAdapter<EventAttendee> adapterMyGuests;
    private EventReservation eventReservation;
    /**
     * This counter is static, so the local attendee ids it hands out keep rising across every
     * instance of this fragment in the process; appendAttendeeToList uses it for attendees that
     * have no positive id.
     */
    private static Integer attendeeCounter = 0;
    /**
     * The target fragment, cast in onCreate. When it is null, 'Add Another' and txtAddNew do
     * nothing.
     */
    private OnItemClickCallback callback;
    private int maxGuestsAdded;
    /**
     * Seats still open on the event, read from the 'event_available_count' argument and compared
     * with the number of newly added attendees in ifEventSeatingCapacityFull.
     */
    int totalAvailableGuests = 0;
    /**
     * Attendee count of a saved reservation at load time, so that seats it already holds are not
     * counted a second time against totalAvailableGuests.
     */
    private int savedAttendeeCount = 0;
    private EventManager eventManager;
    /**
     * Set once the wait-list notice has been shown, so later capacity checks on this instance
     * change the button without repeating the dialog.
     */
    private boolean messageDisplayed;
    /**
     * Starts as 200 in dp and is converted to pixels in onCreate; OnViewGlobalLayoutListener caps
     * heights at the pixel value.
     */
    private int maxHeight = 200;
    /**
     * Member copies of listGuests, passed to member search as 'KEY_MEMBER'. They are kept in step
     * by addAttendeeInMemberList, the delete handler and the member-search branch of
     * onItemClicked.
     */
    private ArrayList<Member> members = new ArrayList<>();
    /**
     * Maps member type id to reserved count. It is copied from the event's reservation limits in
     * setEvent and sent to member search; later changes to the limit counts are not written back
     * into it.
     */
    private HashMap<Integer, Integer> memberTypesCount = new HashMap<>();
    MemberManager memberManager;


    public static BaseFragment newInstance() {
        return new EventReservationScreen2Fragment();
    }


    /**
     * Rebuilds state from the arguments. getArguments() and the reservation JSON must both be
     * present, because getReservationId() is read straight away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxHeight = Utilities.dpToPx(maxHeight);
        memberManager = new MemberManager(getActivity());
        eventManager = new EventManager(getActivity());
        // getTargetFragment() is null when no target was set; callback then stays null, and the
        // handlers that use it skip their work.
        callback = (OnItemClickCallback) getTargetFragment();
        // Keeps an existing list instead of replacing it, so attendees gathered earlier on this
        // instance survive a repeated onCreate.
        if (listGuests == null) {
            listGuests = new ArrayList<>();
        }
        String eventObject = getArguments().getString(Constants.KEY_EVENT);
        String reservationJson = getArguments().getString("key_event_reservations");
        String propertiesJson = getArguments().getString("event_properties");

        Gson gson = new Gson();
        // setEvent runs first because it also seeds memberTypesCount from the event's reservation
        // limits.
        setEvent(gson.fromJson(eventObject, Event.class));
        setEventProperties(gson.fromJson(propertiesJson, EventProperties.class));
        setEventReservation(gson.fromJson(reservationJson, EventReservation.class));
        // Only a saved reservation, one with a positive id, has attendees that already occupy
        // seats; a new one leaves savedAttendeeCount at 0.
        if (getEventReservation().getReservationId() > 0) {
            savedAttendeeCount = getEventReservation().getEventAttendees().size();
        }

        totalAvailableGuests = getArguments().getInt("event_available_count");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container. ButterKnife.bind then fills the @Bind
        // fields, so no bound field may be read before this returns.
        view = inflater.inflate(R.layout.fragment_reservationscreentwo, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs on every view creation after binding, so it can rely on all the bound
        // fields.
        initViews();
    }

    /**
     * Copies sale items and comments from an edited attendee onto its entry in listGuests, then
     * redraws. With no attendee id, the first guest with the same display name and child flag is
     * used; otherwise it is the first guest with an equal id. When nothing matches, the list is
     * unchanged and only the redraw happens.
     */
    public void onCallBacReceived(EventAttendee eventAttendee) {

        if (eventAttendee.getAttendeeId() == null) {
            for (EventAttendee attendee : listGuests) {
                if (attendee.getDisplayName().equals(eventAttendee.getDisplayName()) && attendee.getIsChild() == eventAttendee.getIsChild()) {
                    attendee.setEventSaleItems(eventAttendee.getEventSaleItems());
                    attendee.setComments(eventAttendee.getComments());
                    break;
                }
            }
        } else {
            for (EventAttendee attendee : listGuests) {
                if (attendee.getAttendeeId()!=null && attendee.getAttendeeId().equals(eventAttendee.getAttendeeId())) {
                    attendee.setEventSaleItems(eventAttendee.getEventSaleItems());
                    attendee.setComments(eventAttendee.getComments());
                    break;
                }
            }
        }




        refreshGuestsUI();
    }


    @Override
    protected void setEventListeners() {
        txtSelectDays.setOnClickListener(this);
        // Tapping a guest opens the sales item screen, passing that attendee as JSON and this
        // fragment as its target. The row's attendee comes from the adapter, which loadGuests
        // fills from listGuests.
        listMyGuests.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // clickedAgain() gates the handler, and the click time is recorded only when the
                // click goes ahead; onClick and the quick-select icons use the same guard.
                if (!clickedAgain()) {
                    setmLastClickTime(getSystemClockTime());
                    hidePopUps();
                    final Bundle bundle = new Bundle();
                    EventReservationSalesItemFragment eventReservationSalesItemFragment = new EventReservationSalesItemFragment();
                    EventAttendee attendee = adapterMyGuests.getItem(position);
                    bundle.putString("event_attendee", new Gson().toJson(attendee));
                    eventReservationSalesItemFragment.setArguments(bundle);
                    eventReservationSalesItemFragment.setTargetFragment(EventReservationScreen2Fragment.this, 0);
                    replaceFragment(eventReservationSalesItemFragment);
                }
            }
        });
        imgBtnAddGuests.setOnClickListener(this);
        checkBoxPublish.setOnClickListener(this);
        txtCreateBtn.setOnClickListener(this);

    }


    /**
     * Styles texts, backgrounds and icons from the current theme palette. The comment box border
     * takes the divider color and the days selector the secondary color.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applyH1TextStyle(txtEventName);
        themeManager.applyBackgroundFontColor(txtEventName);
        themeManager.applyB1TextStyle(txtSelectDays);
        themeManager.applyPrimaryFontColor(lblSelectDays);
        themeManager.applyPrimaryFontColor(txtTotalCharges);
        themeManager.applyPrimaryFontColor(txtCharges);
        themeManager.applyB1TextStyle(lblComments);
        themeManager.applyB1TextStyle(txtComments);

        themeManager.setShapeBackgroundColorEditText(txtComments.getBackground(), theme.getPalette().getDividerColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtSelectDays.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.applySecondaryFontColor(txtSelectDays);
        themeManager.applyH2ViewStyle(linH2QuickSelect);
        themeManager.applyH2ViewStyle(linPanel);
        themeManager.applyH2ViewStyle(linPanelBottom);
        themeManager.applyBackgroundColor(scrollBottom);
        themeManager.applyPrimaryFontColor(txtLblName);
        themeManager.applyPrimaryFontColor(txtLblType);
        themeManager.applyPrimaryFontColor(txtLblCharges);
        themeManager.applyIconsColorFilter(imgBtnAddGuests, theme.getPalette().getAccentColor().getColorCode());
        themeManager.applyListDividerColor(listMyGuests);
        Drawable img = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
        } else {
            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
        }
        themeManager.getColoredDrawable(img);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this class's simple name to the base class's bottom-menu handling.
        handleBottomMenu(EventReservationScreen2Fragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        // Dismisses the popup and keyboard while the views are still bound; ButterKnife.unbind
        // then nulls every bound field.
        hidePopUps();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Hides the soft keyboard, and dismisses the date popup if one has been created; popupWindow
     * stays null until the days selector is first opened.
     */
    private void hidePopUps() {
        Utilities.hideKeyboard(getActivity());
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Event Reservation");
    }


    /**
     * Handles each click routed to this fragment, switching on the view's resource id. A click
     * blocked by the clickedAgain guard reaches no branch at all.
     */
    @Override
    public void onClick(View v) {

        if (!clickedAgain()) {
            setmLastClickTime(getSystemClockTime());
            switch (v.getId()) {
                case R.id.txtCancel:
                    // Cancelling is allowed only when the reservation permits it. 'Yes' calls the
                    // server and, on success, pops two screens back, past this one and the one
                    // before it; 'No' does nothing.
                    if (eventReservation.isAllowCancelReservation()) {
                        showInfoDialog("", "Are you sure you want to cancel this reservation?", "Yes", "No", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                showLoader();
                                eventManager.cancelReservation(getEventReservation(), new OnFetchData() {
                                    @Override
                                    public void receivedData(Response response) {
                                        hideLoader();
                                        if (response.isValid()) {
                                            onBackPressed();
                                            onBackPressed();
                                        } else {
                                            showInfoDialog(response.getResponseMessage());
                                        }
                                    }
                                });
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                            }
                        });
                    } else {
                        showInfoDialog("Reservation cancellation time expired.");
                    }
                    break;
                case R.id.imgBtnAddGuests:
                    Bundle bundle = new Bundle();
                    // Member search receives the current guests, the reservation, the properties,
                    // the memberTypesCount snapshot and the members mirror. Its selection comes
                    // back through onItemClicked, which replaces listGuests.
                    bundle.putBoolean("only_guest_screen", getEventProperties().getAllowMemberToCreateReservationFor() == 1);
                    bundle.putString("reservation_attendee", new Gson().toJson(listGuests));
                    bundle.putSerializable("event_reservation", eventReservation);
                    bundle.putSerializable("event_properties", eventProperties);
                    bundle.putSerializable("member_type_count", memberTypesCount);
                    bundle.putInt("no_of_members", totalAvailableGuests);
                    bundle.putString(Constants.KEY_EVENT, new Gson().toJson(getEvent()));
                    bundle.putString("KEY_MEMBER", new Gson().toJson(members));
                    EventMemberSearchFragment memberSearchFragment = new EventMemberSearchFragment();
                    memberSearchFragment.setTargetFragment(EventReservationScreen2Fragment.this, 0);
                    memberSearchFragment.setArguments(bundle);
                    replaceFragment(memberSearchFragment);
                    break;
                case R.id.txtSelectDays:
                    // Works as a toggle: a showing popup is closed; otherwise the arrow flips up
                    // and the schedule list opens below the selector. The popup's dismiss listener
                    // flips the arrow back down.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        Drawable img = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow);
                        } else {
                            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow);
                        }
                        themeManager.getColoredDrawable(img);
                        setViewDrawablesLTRB(txtSelectDays, null, null, img, null);
                        showSelectionDates(getEvent().getEventDetail().getEventSchedules(), txtSelectDays);
                    }
                    break;
                case R.id.checkBoxPublish:
                    // Copies the checkbox state onto the reservation, which is the object that
                    // gets saved.
                    getEventReservation().setIsReservationPublic(checkBoxPublish.isChecked());
                    break;
                // Reachable only when the event has waivers, because initViews attaches this
                // listener only in that case.
                case R.id.txtLabelInfo:
                    Bundle waiverBundle = new Bundle();
                    waiverBundle.putString("event_waivers", new Gson().toJson(getEvent().getEventDetail().getWaivers()));
                    EventWaiverFragment waiverFragment = new EventWaiverFragment();
                    waiverFragment.setArguments(waiverBundle);
                    waiverFragment.setTargetFragment(EventReservationScreen2Fragment.this, 0);
                    replaceFragment(waiverFragment);
                    break;
                case R.id.txtAddNew:
                    // Sends an empty reservation to the target fragment and goes back, so the
                    // previous screen can start a new one; without a target nothing happens.
                    if (callback != null) {
                        callback.onItemClicked(new EventReservation());
                        onBackPressed();
                    }
                    break;
                case R.id.txtCreateBtn:
                    hidePopUps();
                    Utilities.hideKeyboard(getActivity());
                    createReservation();
                    break;
                case R.id.imgDeleteGuest:
                    // Each row's delete button carries its attendee as the view tag. The first
                    // guest with the same member id is removed, its member type's reserved count
                    // drops by one, capacity is rechecked and the list is redrawn. The first
                    // Member with that id then leaves the members mirror. Both loops call equals
                    // on the listed entry's member id, so listed guests are expected to have one.
                    EventAttendee attendee = (EventAttendee) v.getTag();
                    if (attendee != null && listGuests != null && listGuests.size() > 0) {

                        Iterator<EventAttendee> it = listGuests.iterator();
                        while (it.hasNext()) {
                            EventAttendee guest = it.next();
                            if (guest.getMemberId().equals(attendee.getMemberId())) {

                                //Reduce Reservation Count.
                                EventReservationLimit eventReservationLimit = getReservationLimit(guest);
                                if (eventReservationLimit != null) {
                                    eventReservationLimit.setReservedCount(eventReservationLimit.getReservedCount() - 1);
                                }


                                it.remove();
                                ifEventSeatingCapacityFull(null);
                                refreshGuestsUI();
                                break;
                            }

                        }
                        Iterator<Member> itMember = members.iterator();
                        while (itMember.hasNext()) {
                            Member member = itMember.next();
                            if (member.getMemberId().equals(attendee.getMemberId())) {
                                itMember.remove();
                                break;
                            }
                        }
                    }
                    break;
            }
        }


    }

    public Event getEvent() {
        return event;
    }

    /**
     * Stores the event and records each reservation limit's current reserved count under its
     * member type id. The limits list is iterated without a null check, and a repeated member type
     * id overwrites the earlier entry.
     */
    public void setEvent(Event event) {
        this.event = event;
        for (EventReservationLimit erl : event.getEventDetail().getReservationLimits()) {
            memberTypesCount.put(erl.getMemberTypeId(), erl.getReservedCount());
        }
    }

    public ArrayList<EventAttendee> getListQuickSelect() {
        return listQuickSelect;
    }

    public void setListQuickSelect(ArrayList<EventAttendee> listQuickSelect) {
        this.listQuickSelect = listQuickSelect;
    }

    public ArrayList<EventAttendee> getListGuests() {
        return listGuests;
    }

    public void setListGuests(ArrayList<EventAttendee> listGuests) {
        this.listGuests = listGuests;
    }


    /**
     * Receives results from screens opened with this fragment as their target, told apart by the
     * runtime class of the first element. A list of Question comes from the questionnaire;
     * anything else is treated as a list of EventAttendee from member search. A null or empty list
     * does nothing.
     */
    @Override
    public void onItemClicked(Object object) {
        ArrayList<Object> list = (ArrayList<Object>) object;
        if (list != null && !list.isEmpty()) {
            if (list.get(0).getClass().getSimpleName().equalsIgnoreCase(Question.class.getSimpleName())) {
                ArrayList<Question> questions = (ArrayList<Question>) object;
                if (questions != null) {
                    ArrayList<QuestionAnswer> questionAnswersReservation = new ArrayList<>();

                    for (Question question : questions) {
                        // Questions whose getQuestionFor() is 0 are answered for the reservation
                        // as a whole.
                        if (question.getQuestionFor() == 0) {
                            questionAnswersReservation.add(getAnswer(question));
                        }
                    }
                    getEventReservation().setQuestionAnswersList(questionAnswersReservation);

                    // Questions whose getQuestionFor() is 1 are matched to an attendee by
                    // comparing the attendee's last name with the question's name. Every attendee
                    // gets a fresh answer list, which is empty when nothing matches.
                    for (EventAttendee eventAttendee : getEventReservation().getEventAttendees()) {
                        ArrayList<QuestionAnswer> questionAnswersMember = new ArrayList<>();
                        for (Question question : questions) {
                            if (question.getQuestionFor() == 1 && eventAttendee.getLastName().equals(question.getName())) {
                                questionAnswersMember.add(getAnswer(question));
                            }
                        }
                        eventAttendee.setQuestionAnswersList(questionAnswersMember);
                    }
                }
                // With the answers in place, the reservation is submitted; this completes
                // createReservation's questionnaire path.
                saveReservation();
            } else {
                ArrayList<EventAttendee> attendees = (ArrayList<EventAttendee>) object;
                // Member search hands back the full selection. The guest list is replaced, not
                // merged, and the members mirror is rebuilt to match. Reserved counts move from
                // the previous guests to the returned selection.
                members.clear();
                // Example: two previous guests of member type 5 take that limit from 2 to 0, and a
                // new selection of three type-5 attendees then raises it to 3. The returned
                // attendees go straight into the list without passing through validateAttendee.
                for (EventAttendee oldAttendee : listGuests) {
                    EventReservationLimit oldLimit = getReservationLimit(oldAttendee);
                    if (oldLimit != null) {
                        oldLimit.setReservedCount(oldLimit.getReservedCount() - 1);
                    }
                }
                listGuests = attendees;
                for(EventAttendee attendee : attendees){
                    addAttendeeInMemberList(attendee);
                    EventReservationLimit newLimit = getReservationLimit(attendee);
                    if (newLimit != null) {
                        newLimit.setReservedCount(newLimit.getReservedCount() + 1);
                    }
                }
                ifEventSeatingCapacityFull(null);
                refreshGuestsUI();
            }


        }
    }

    /**
     * Builds the answer to one question according to its type. text and textbox take the typed
     * text; singleSelect takes the chosen option's id, or an empty string when the index is -1;
     * multiSelect takes the chosen option ids joined by commas. Any other type, or a null
     * multi-selection, leaves the answer unset.
     */
    private QuestionAnswer getAnswer(Question question) {
        QuestionAnswer questionAnswer = new QuestionAnswer();
        questionAnswer.setQuestionId(question.getQuestionId());
        QuestionOption questionOption;
        switch (question.getQuestionType()) {
            case "text":
                questionAnswer.setAnswer(question.getSelectedText());
                break;
            case "singleSelect":
                if (question.getSingleSelectedIndex() != -1) {
                    questionAnswer.setAnswer(question.getQuestionOptions().get(question.getSingleSelectedIndex()).getOptionId() + "");
                } else {
                    questionAnswer.setAnswer("");
                }
                break;
            case "multiSelect":
                ArrayList<Integer> selection = question.getMultiSelection();
                if (selection != null) {
                    String answer = "";
                    // Example: selection [0, 2] over options with ids 11, 12 and 13 builds
                    // '11,13,', and cutting the trailing comma gives '11,13'. An empty selection
                    // stays ''.
                    for (Integer i : selection) {
                        questionOption = question.getQuestionOptions().get(i);
                        answer = answer + (questionOption.getOptionId() + ",");
                    }
                    if (!answer.isEmpty()) {
                        answer = answer.substring(0, answer.length() - 1);
                    }

                    questionAnswer.setAnswer(answer);
                }
                break;
            case "textbox":
                questionAnswer.setAnswer(question.getSelectedText());
                break;
        }
        return questionAnswer;

    }

    private void addMemberInList(ArrayList<EventAttendee> eventAttendees) {
        adapterMyGuests.getList().addAll(eventAttendees);
        adapterMyGuests.notifyDataSetChanged();
    }

    public EventProperties getEventProperties() {
        return eventProperties;
    }

    public void setEventProperties(EventProperties eventProperties) {
        this.eventProperties = eventProperties;
    }

    public EventReservation getEventReservation() {
        return eventReservation;
    }

    public void setEventReservation(EventReservation eventReservation) {
        this.eventReservation = eventReservation;
    }

    /**
     * Runs the local limit check first. When the attendee's member type has no limit, or its
     * reserved count is below the maximum, the server validates the attendee. Example: a maximum
     * of 2 with 2 already reserved shows the limit dialog, and nothing is sent.
     */
    public void validateAttendee(final EventAttendee eventAttendee) {
        EventReservationLimit eventReservationLimit = getReservationLimit(eventAttendee);
        if (eventReservationLimit == null || (eventReservationLimit != null && (eventReservationLimit.getReservedCount() < eventReservationLimit.getMaximumReservationsAllowed()))) {
            String reservationStartDate = "";
            String reservationCreateDate = "";
            // The server gets the reservation's first schedule date, or an empty string, plus the
            // creation date for a saved reservation.
            if (getEventReservation().getEventSchedule() != null && getEventReservation().getEventSchedule().size() > 0) {
                reservationStartDate = getEventReservation().getEventSchedule().get(0).getScheduleDate();
            }
            if (getEventReservation() != null && getEventReservation().getReservationId() > 0 && getEventReservation().getReservationCreationDate() != null) {
                reservationCreateDate = getEventReservation().getReservationCreationDate();
            }

            eventManager.loadValidatedAttendee(getEvent().getEventId(), reservationStartDate, reservationCreateDate, eventAttendee, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // An invalid response is dropped without a message; a valid one goes to
                    // handleAttendeeList, which decides whether the attendee is added.
                    if (response.isValid()) {
                        handleAttendeeList((EventAttendeeWrapper) response.getResponse());
                    }
                }
            });
        } else {
            showInfoDialog("Max limit exceeds for Member Type " + eventReservationLimit.getMemberTypeName());
        }
    }

    /**
     * Returns the first limit whose member type id equals the attendee's. It returns null when the
     * attendee has no member type id, the event has no limits list, or nothing matches, and
     * callers treat null as no limit.
     */
    private EventReservationLimit getReservationLimit(EventAttendee eventAttendee) {
        EventReservationLimit eventReservationLimit = null;
        if (getEvent().getEventDetail().getReservationLimits() != null) {
            for (EventReservationLimit erl : getEvent().getEventDetail().getReservationLimits()) {
                if (eventAttendee.getMemberTypeId() != null && (eventAttendee.getMemberTypeId().equals(erl.getMemberTypeId()))) {
                    eventReservationLimit = erl;
                    break;
                }
            }
        }
        return eventReservationLimit;
    }

    /**
     * Touches on the scroll areas and the root close the keyboard and the popup. Returning false
     * leaves the event unconsumed, so scrolling and child clicks still work.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Utilities.hideKeyboard(getActivity());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
        return false;
    }


    /**
     * Requires at least one guest and, when the event has waivers, a ticked terms checkbox; each
     * failure shows its own dialog and returns false.
     */
    private boolean validate() {
        boolean result = false;
        if (getListGuests() == null || (getListGuests() != null && getListGuests().size() == 0)) {
            showInfoDialog("Please add attendees to reservation.");
        } else
            if (getEvent().getEventDetail().getWaivers() != null && getEvent().getEventDetail().getWaivers().size() > 0 && !checkBox.isChecked()) {
                showInfoDialog("Please select Terms & Conditions");
            } else {
                result = true;
            }
        return result;
    }

    /**
     * Copies the guests and comments onto the reservation before branching, so the questionnaire
     * receives the current attendees and the later save sends them.
     */
    private void createReservation() {
        ArrayList<QuestionAnswer> questionAnswers = new ArrayList<>();
        if (validate()) {
            getEventReservation().setEventAttendees(getListGuests());
            getEventReservation().setComments(getText(txtComments));

            // When the event has questions, the questionnaire opens with the questions, any
            // existing reservation answers and the attendees; saving waits until its answers
            // return through onItemClicked.
            if (getEvent().getEventDetail().getQuestions() != null && getEvent().getEventDetail().getQuestions().size() > 0) {
                EventQuestionnaireFragment eventQuestionnaireFragment = new EventQuestionnaireFragment();
                Bundle bundle = new Bundle();
                bundle.putString("event_questions", new Gson().toJson(getEvent().getEventDetail().getQuestions()));
                bundle.putString("event_question_answers_reservation", new Gson().toJson(getEventReservation().getQuestionAnswersList()));
                bundle.putString("event_attendee", new Gson().toJson(getEventReservation().getEventAttendees()));
                eventQuestionnaireFragment.setTargetFragment(EventReservationScreen2Fragment.this, 0);
                eventQuestionnaireFragment.setArguments(bundle);
                replaceFragment(eventQuestionnaireFragment);
            } else {
                saveReservation();
            }

        }
    }

    /**
     * The create button is disabled while the request runs, so it cannot be submitted twice, and
     * is re-enabled on any response. On success, 'Done' pops two screens and 'Add Another' hands
     * the target a new reservation and pops one; on failure the server message is shown.
     */
    private void saveReservation() {
        txtCreateBtn.setEnabled(false);
        showLoader();
        eventManager.createReservation(getEventReservation(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                txtCreateBtn.setEnabled(true);
                if (response.isValid()) {
                    showInfoDialog("", response.getResponseMessage(), "Done", "Add Another", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            onBackPressed();
                            onBackPressed();
                        }
                    }, new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            if (callback != null) {
                                callback.onItemClicked(new EventReservation());
                                onBackPressed();
                            }
                        }
                    });
                } else {
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }


    /**
     * Builds a new popup each time it opens, listing the event schedules at x300dp width below the
     * anchor. It is neither focusable nor closed by outside touches, so it closes through the
     * selector toggle, onTouch or hidePopUps. Row clicks do nothing here, while the row binder
     * receives this fragment.
     */
    private void showSelectionDates(List<EventSchedule> list, View anchor) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View morePopUp = inflater.inflate(R.layout.pop_up_window_more, null);
        popupWindow = new PopupWindow(morePopUp, (int) getResources().getDimension(R.dimen.x300dp), ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listenerListView = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
        themeManager.applyListDividerColor(listenerListView);
        ArrayListAdapter<EventSchedule> adapter = new ArrayListAdapter<>(getActivity(), list, new EventScheduleBinder(getActivity(), this));
        listenerListView.setAdapter(adapter);
        listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.update();

        popupWindow.showAsDropDown(anchor);
        // The listener is attached after the popup is shown and restores the down arrow whenever
        // the popup is dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable img = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
                } else {
                    img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
                }
                themeManager.getColoredDrawable(img);
                setViewDrawablesLTRB(txtSelectDays, null, null, img, null);

            }
        });
    }


    /**
     * Loads quick-select dependants for the logged-in member at the event's site, showing the
     * loader during the call; an invalid response is dropped.
     */
    private void getDependants() {

        showLoader();
        eventManager.loadQuickSelect(getEvent().getSiteId(), Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    loadQuickSelect((ArrayList<EventAttendee>) response.getResponse());
                }
            }
        });


    }

    /**
     * Only a non-empty list is cached and drawn; otherwise listQuickSelect stays null, and the
     * next initViews fetches again.
     */
    private void loadQuickSelect(ArrayList<EventAttendee> listDependants) {
        if (listDependants != null && listDependants.size() > 0) {
            setListQuickSelect(listDependants);
            addFamilyMembers(listDependants);
        }
    }


    /**
     * Fills the screen from the event, properties and reservation each time the view is created.
     */
    private void initViews() {
        scrollView.setOnTouchListener(this);
        linRoot.setOnTouchListener(this);
        scrollBottom.setOnTouchListener(this);
        linBottomButtons.setOnTouchListener(this);

        Utilities.applyMarquee(txtTotalCharges);
        txtEventName.setText(getEvent().getEventName());
        // The adapter starts empty; refreshGuestsUI at the end of this method fills it from
        // listGuests.
        adapterMyGuests = new ArrayListAdapter<>(getActivity(), new ArrayList<EventAttendee>(), new EventsAttendeesBinder(getActivity(), this));
        listMyGuests.setAdapter(adapterMyGuests);
        // applyProperties below replaces this text with an empty string; the waiver wording is
        // shown in txtLabelInfo instead.
        checkBox.setText(Html.fromHtml(getString(R.string.txt_conditions)));
        Utilities.applyMarquee(txtEventName);
        // Single-day events lose the arrow and the click listener, which leaves the days selector
        // for display only.
        if (!getEvent().getEventDetail().getIsMultiDayEvent()) {
            setViewDrawablesLTRB(txtSelectDays, null, null, null, null);
            txtSelectDays.setOnClickListener(null);
        }
        // Cached dependants are drawn without a server call; only a missing list triggers
        // getDependants.
        if (getListQuickSelect() != null) {
            addFamilyMembers(getListQuickSelect());
        } else {
            getDependants();
        }
        applyProperties(getEventProperties());
        // The schedule date is reformatted from 'MM/dd/yyyy' to 'EEEE, MMM dd' and followed by the
        // seating's start and end times, so getEventSeating() is expected to be set whenever a
        // schedule exists.
        if (getEventReservation().getEventSchedule() != null && getEventReservation().getEventSchedule().size() > 0) {
            txtSelectDays.setText(Utilities.getFormattedDate(getEventReservation().getEventSchedule().get(0).getScheduleDate(), "MM/dd/yyyy", "EEEE, MMM dd")
                    + " at " + getEventReservation().getEventSeating().getStartTime() + " - " + getEventReservation().getEventSeating().getEndTime());
        }

        if (getEvent().getEventDetail().getIsPublishReservationsOnline()) {
            linCheckBoxPublish.setVisibility(View.VISIBLE);
            // A saved reservation keeps its stored public flag, while a new one defaults to public
            // in both the model and the checkbox.
            if (getEventReservation().getReservationId() > 0) {
                checkBoxPublish.setChecked(getEventReservation().getIsReservationPublic());
            } else {
                getEventReservation().setIsReservationPublic(true);
                checkBoxPublish.setChecked(true);
            }
        }


        if (getEvent().getEventDetail().getWaivers() != null && getEvent().getEventDetail().getWaivers().size() > 0) {
            linCheckBox.setVisibility(View.VISIBLE);
            txtLabelInfo.setOnClickListener(this);
        }


        // For a saved reservation, a billed one loses the create button and an unbilled one gets a
        // cancel button when the event allows it. In both cases 'add new', the UPDATE label, the
        // stored comments and the saved attendees are shown, and the waiver box is pre-ticked.
        if (getEventReservation().getReservationId() > 0) {
            if (getEventReservation().getIsBilled()) {
                txtCreateBtn.setVisibility(View.GONE);
            } else {
                if (getEvent().getEventDetail().getIsAllowReservationCancellation()) {
                    txtCancel.setVisibility(View.VISIBLE);
                    txtCancel.setOnClickListener(this);
                }
            }
            txtAddNew.setVisibility(View.VISIBLE);
            txtAddNew.setOnClickListener(this);
            txtCreateBtn.setText("UPDATE");
            txtComments.setText(getEventReservation().getComments());
            // appendAttendeesToList skips duplicates and increments each member type's reserved
            // count, but it neither checks capacity nor redraws; the refresh below does the
            // redraw.
            appendAttendeesToList(getEventReservation().getEventAttendees());
            if (getEvent().getEventDetail().getWaivers() != null && getEvent().getEventDetail().getWaivers().size() > 0) {
                checkBox.setChecked(true);
            }
        }

        else{
            // For a new reservation where getAutoPopulateMemberOnNewReservation() is 1, the
            // current member goes through the normal guest check and server validation, so the
            // member appears only after the response arrives.
            if(getEventProperties().getAutoPopulateMemberOnNewReservation()==1){
                addAttendeeInList(populateAttendeeFromMember(getMember()));
            }
        }

        refreshGuestsUI();
    }

    /**
     * Appends one picker icon to linParent for each dependant.
     */
    private void addFamilyMembers(ArrayList<EventAttendee> listFamilyMembers) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (EventAttendee eventAttendee : listFamilyMembers) {
            addMemberToQuickList(eventAttendee, inflater);
        }
    }

    /**
     * Each icon carries its attendee as the tag, and a click goes through addMemberToList, so
     * head-count rules and validation still apply. The picture is loaded only when the attendee
     * has one.
     */
    private void addMemberToQuickList(EventAttendee eventAttendee, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.list_item_family_picker, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iconBottomMenu);
        if (eventAttendee.getPictureImage() != null) {
            ImageLoader.getInstance().displayImage(eventAttendee.getPictureImage().getImageInfo(), imageView, Utilities.getImageDisplayOptions());
        }
        imageView.setTag(eventAttendee);
        linParent.addView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickedAgain()) {
                    setmLastClickTime(getSystemClockTime());
                    EventAttendee attendee = (EventAttendee) v.getTag();
                    addMemberToList(attendee);
                }
            }
        });
    }

    /**
     * Builds a Member from an attendee for the members mirror. isGuest becomes 1 or 0 and the
     * child flag becomes gender 'Child' or 'Adult', the reverse of populateAttendeeFromMember.
     * Duplicates are not checked here.
     */
    private void addAttendeeInMemberList(EventAttendee eventAttendee){
        Member member = new Member();
        member.setMemberId(eventAttendee.getMemberId());
        member.setOnlineName(eventAttendee.getDisplayName());
        member.setFirstName(eventAttendee.getFirstName());
        member.setLastName(eventAttendee.getLastName());
        member.setOnlinePictureImageURL(eventAttendee.getPictureURL());
        member.setIsGuest(eventAttendee.getIsGuest()?1:0);
        member.setGender(eventAttendee.getIsChild()?"Child":"Adult");
        member.setPictureImage(eventAttendee.getPictureImage());
        members.add(member);
    }

    /**
     * Applies the head count before adding. When the maximum is positive and the list has reached
     * it, getMaxMemberHeadCountAction() false refuses the attendee, while true warns but still
     * adds. Example: a maximum of 4 with 4 guests listed. Below the limit, or with a maximum of 0,
     * the attendee is added unless already listed.
     */
    private void addMemberToList(EventAttendee attendee) {
        if ((getEvent().getMaxMemberHeadCount() > 0 && getListGuests() != null && getListGuests().size() == getEvent().getMaxMemberHeadCount())
                ||
                (maxGuestsAdded > getEvent().getMaxMemberHeadCount())
                ) {
            if (getEvent().getMaxMemberHeadCountAction() == false) {
                showInfoDialog("No more attendees can be added to reservation.");
            } else {
                showInfoDialog("Maximum Attendees Limit " + getEvent().getMaxMemberHeadCount() + " has been reached for reservation!");
                if (!isMemberPresentInGuestList(attendee)) {
                    addAttendeeInList(attendee);
                }
            }
        } else {
            if (!isMemberPresentInGuestList(attendee)) {
                addAttendeeInList(attendee);
            }
        }
    }

    /**
     * An attendee with a positive member id is matched by id; otherwise it is matched by first and
     * last name, ignoring case. A null or empty list means the attendee is not present.
     */
    private boolean isMemberPresentInGuestList(EventAttendee eventAttendee) {
        boolean result = true;
        if (listGuests != null && listGuests.size() > 0) {
            for (EventAttendee attendee : listGuests) {
                if (eventAttendee.getMemberId() != null && eventAttendee.getMemberId() > 0) {
                    if (attendee.getMemberId().equals(eventAttendee.getMemberId())) {
                        return result;
                    }
                } else if(eventAttendee.getFirstName() != null && eventAttendee.getFirstName().equalsIgnoreCase(attendee.getFirstName()) && eventAttendee.getLastName().equalsIgnoreCase(attendee.getLastName())) {
                     return result;
                }
            }
        }
        return false;
    }

    /**
     * Rejects guests when the event does not allow online guest reservations; everyone else goes
     * on to validateAttendee, so adding completes asynchronously.
     */
    private void addAttendeeInList(EventAttendee eventAttendee) {
        if (getEvent() != null && !getEvent().isAllowCreateOnlineReservationsForGuest() && eventAttendee.getIsGuest()) {
            showInfoDialog("Guests are not allowed in this event");
        } else {
            validateAttendee(eventAttendee);
        }
    }


    /**
     * Replaces the adapter contents with the list and scrolls to its last entry.
     */
    private void loadGuests(ArrayList<EventAttendee> listGuests) {
        if (listGuests != null) {
            adapterMyGuests.clearList();
            adapterMyGuests.addAll(listGuests);
            listMyGuests.smoothScrollToPosition(listGuests.size() - 1);
        }
    }

    /**
     * Hides the comment label and box when getShowCommentsBoxOnPortal() is 0, builds the waiver
     * label, and may disable adding guests.
     */
    private void applyProperties(EventProperties eventProperties) {
        if (eventProperties.getShowCommentsBoxOnPortal() == 0) {
            lblComments.setVisibility(View.GONE);
            txtComments.setVisibility(View.GONE);
        }

        // The underline covers only the statement, starting after the leading space and the agree
        // label. Example: an agree label of 8 characters underlines from index 9 to the end.
        int length = eventProperties.getWaiverAgreeLabel().length();
        String lableInfo = " " + eventProperties.getWaiverAgreeLabel() + eventProperties.getWaiverStatementLabel();
        SpannableString content = new SpannableString(lableInfo);
        content.setSpan(new UnderlineSpan(), length + 1, lableInfo.length(), 0);
        checkBox.setText("");
        txtLabelInfo.setText(content);
        // When getAllowMemberToCreateReservationFor() is non-zero and the event does not allow
        // guests, the add-guests icon is disabled, dimmed to alpha 50 of 255, and imgShadown is
        // hidden.
        if (getEventProperties().getAllowMemberToCreateReservationFor() != 0 && !getEvent().getAllowGuest()) {
            imgBtnAddGuests.setEnabled(false);
            imgBtnAddGuests.setImageAlpha(50);
            imgShadown.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a Member into an attendee. Status is waiting when no seats are left and unchecked
     * otherwise, but guests are always set to unchecked. Guests whose gender is 'Child' are
     * flagged as children, and non-guests are flagged as system members.
     */
    private EventAttendee populateAttendeeFromMember(Member member) {
        EventAttendee eventAttendee = new EventAttendee();
        eventAttendee.setMemberId(member.getMemberId());
        eventAttendee.setFirstName(member.getFirstName());
        eventAttendee.setLastName(member.getLastName());
        eventAttendee.setDisplayName(member.getDisplayName());
        eventAttendee.setComments("");
        eventAttendee.setPictureImage(member.getPictureImage());
        if (totalAvailableGuests <= 0) {
            eventAttendee.setGuestStatus(Constants.GUEST_STATUS_WAITING);
        } else {
            eventAttendee.setGuestStatus(Constants.GUEST_STATUS_UNCHECKED);
        }
        if (member.getMemberTypeId()!=null) {
            eventAttendee.setMemberTypeId(member.getMemberTypeId());
        }
        if (member.getIsGuest() == 1) {
            eventAttendee.setGuestStatus(Constants.GUEST_STATUS_UNCHECKED);
            if (member.getGender().equalsIgnoreCase("Child")) {
                eventAttendee.setIsChild(true);
            }
            eventAttendee.setIsGuest(true);
        } else {
            eventAttendee.setIsSystemMember(true);
        }
        return eventAttendee;
    }


    /**
     * Acts only when the wrapper has a message, joining its lines each after a newline.
     * Restriction messages only inform. Warnings offer 'Override', which adds the attendee anyway.
     * Any other type adds the attendee only when it is 0, and a wrapper with no message adds
     * nothing.
     */
    private void handleAttendeeList(final EventAttendeeWrapper eventAttendeeWrapper) {
        if (eventAttendeeWrapper.getMessage() != null) {
            Message message = eventAttendeeWrapper.getMessage();
            String displayMessage = "";
            if (message != null && message.getMessages() != null) {
                for (String msg : message.getMessages()) {
                    displayMessage = displayMessage + "\n" + msg;
                }
            }
            if (message.getMessageType() == PopupMessage.POPUP_MESSAGE_RESTRICTION) {
                showInfoDialog(displayMessage);
            } else if (message.getMessageType() == PopupMessage.POPUP_MESSAGE_WARNING) {
                showInfoDialog("", displayMessage, "Override", "Cancel", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        appendAttendeeToListAndRefresh(eventAttendeeWrapper.getAttendee());
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {

                    }
                });

            } else {
                if (message.getMessageType() == 0) {
                    appendAttendeeToListAndRefresh(eventAttendeeWrapper.getAttendee());
                }
            }

        }
    }

    /**
     * Checks capacity and redraws only when the attendee was actually added.
     */
    private void appendAttendeeToListAndRefresh(EventAttendee eventAttendee) {
        if (appendAttendeeToList(eventAttendee)) {
            ifEventSeatingCapacityFull(eventAttendee);
            refreshGuestsUI();
        }
    }

    private void appendAttendeesToList(ArrayList<EventAttendee> eventAttendees) {
        if (eventAttendees != null) {
            for (EventAttendee attendee : eventAttendees) {
                appendAttendeeToList(attendee);
            }
        }
    }

    /**
     * Duplicate detection uses listGuests.contains, so it relies on EventAttendee's equals, and a
     * duplicate only shows a toast. A new attendee without a positive id gets the next value of
     * the static counter. It then joins listGuests and the members mirror, and its member type's
     * reserved count goes up by one.
     */
    private boolean appendAttendeeToList(EventAttendee eventAttendee) {
        boolean added = false;
        if (!listGuests.contains(eventAttendee)) {
            if (eventAttendee.getAttendeeId() == null || (eventAttendee.getAttendeeId() != null && eventAttendee.getAttendeeId() <= 0)) {
                eventAttendee.setAttendeeId(attendeeCounter++);
            }
            listGuests.add(eventAttendee);
            addAttendeeInMemberList(eventAttendee);
            EventReservationLimit eventReservationLimit = getReservationLimit(eventAttendee);
            if (eventReservationLimit != null) {
                eventReservationLimit.setReservedCount(eventReservationLimit.getReservedCount() + 1);
            }
            added = true;
        } else {
            showToast("Member already added in list");
        }
        return added;
    }


    /**
     * Redraws the guest list and recomputes the charges footer from listGuests.
     */
    private void refreshGuestsUI() {
        if (getListGuests() != null) {
            loadGuests(getListGuests());
            setFooterSalesAmount();
        }
    }

    /**
     * Sums priceFromSalesItems over all guests. For per-day events the sum is multiplied by the
     * number of reservation schedule days and both figures are shown: a sum of 12.5 over 3 days
     * shows 12.5 x 3 days and a total of 37.5, each after the client's unit.
     */
    private void setFooterSalesAmount() {
        Double totalAmount = 0.0;
        for (EventAttendee eventAttendee : listGuests) {
            totalAmount += eventAttendee.priceFromSalesItems();
        }

        if (getEvent().getEventDetail().isChargePerDay()) {
            String displayAmount = Configuration.getInstance().getClient().getUnit() + "(" + Utilities.getFormattedDouble(totalAmount, "00") + " x " + getEventReservation().getEventSchedule().size() + " days) = ";
            totalAmount = totalAmount * getEventReservation().getEventSchedule().size();
            displayAmount = displayAmount + Configuration.getInstance().getClient().getUnit() + Utilities.getFormattedDouble(totalAmount, "00");
            txtCharges.setText(displayAmount);
        } else {
            txtCharges.setText(Configuration.getInstance().getClient().getUnit() + Utilities.getFormattedDouble(totalAmount, "00"));
        }
    }

    /**
     * Counts only attendees beyond those already saved. Example: with 3 saved, 5 listed and 1 seat
     * available, the count is 2, which exceeds 1, so the full branch runs.
     */
    private void ifEventSeatingCapacityFull(EventAttendee eventAttendee) {
        int attendeeCount = getListGuests().size();
        if (getEventReservation().getReservationId() > 0) {
            attendeeCount = attendeeCount - savedAttendeeCount;
        }
        if (attendeeCount > totalAvailableGuests) {
            // Over capacity on a saved reservation that does not allow partial waiting, the create
            // button is disabled at half opacity. Otherwise, when a wait list is allowed, the
            // button is relabelled in yellow and the notice is shown once per instance; without a
            // wait list the button is hidden.
            if (getEventProperties().getAllowPartialWaitingReservations() == 0 && getEventReservation().getReservationId() > 0) {
                showInfoDialog("Event capacity is full.\nPartial waiting reservation not allowed.");
                txtCreateBtn.setEnabled(false);
                txtCreateBtn.setAlpha(new Float(0.5));
            } else {
                String message = "Event Capacity is Full.";
                if (totalAvailableGuests > 0) {
                    message = "The available capacity in Event is only " + (totalAvailableGuests) + " guest.";
                }
                if (getEvent().getAllowAddToWaitListOnlineReservations()) {
                    if (!messageDisplayed) {
                        showInfoDialog(message + "\nReservation will be added to the waiting List.");
                        messageDisplayed = true;
                    }
                    txtCreateBtn.setText("Add to Wait List");
                    txtCreateBtn.setBackground(getDrawable(R.drawable.shape_cornered_yellow_filled));
                } else {
                    showInfoDialog(message + "\nCannot reserve " + getListGuests().size() + " guests.");
                    txtCreateBtn.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            // Within capacity, the button is re-enabled, made fully opaque and shown again.
            // Example: with 3 seats and 2 new attendees, a notice says the next one goes to the
            // waiting list, when partial waiting is 1 and the wait list is allowed. Otherwise a
            // new reservation gets its create label and theme colors back.
            txtCreateBtn.setEnabled(true);
            txtCreateBtn.setAlpha(1f);
            if (txtCreateBtn.getVisibility() == View.INVISIBLE) {
                txtCreateBtn.setVisibility(View.VISIBLE);
            }
            if (attendeeCount + 1 == totalAvailableGuests) {
                if (getEventProperties().getAllowPartialWaitingReservations() == 1 && getEvent().getAllowAddToWaitListOnlineReservations()) {
                    showInfoDialog("Next Member/Guest selected will be added to the Waiting List");
                }
            } else if (attendeeCount - 1 == totalAvailableGuests) {
                txtCreateBtn.setText("Add to Wait List");
                txtCreateBtn.setBackground(getDrawable(R.drawable.shape_cornered_yellow_filled));
            } else {
                if (getEventReservation().getReservationId() <= 0) {
                    txtCreateBtn.setEnabled(true);
                    txtCreateBtn.setText("Create Reservation");
                    themeManager.setButtonBackground(txtCreateBtn, theme.getPalette().getSecondaryColor(), theme.getPalette().getAccentColor(), theme.getTypography().getFontColor().getFontDisableColor());
                }
            }

        }
    }

    /**
     * Caps the watched view at maxHeight pixels whenever a layout pass finds it taller, by writing
     * the value into the view's existing layout params.
     */
    private class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private View view;

        public OnViewGlobalLayoutListener(View view) {
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            if (view.getHeight() > maxHeight) {
                view.getLayoutParams().height = maxHeight;
            }
        }
    }

}
