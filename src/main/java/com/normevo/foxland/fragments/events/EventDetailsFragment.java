/*
 * Shows one event and lets the member pick days and a seating time before going on to reserve.
 * onCreate reads the event, its id and the member's existing reservations from the arguments as
 * JSON. onViewCreated wires the touch and click handlers and calls loadEventDetails, which fetches
 * the full event through EventManager. That response replaces the event, lays out the day and
 * seating selectors, and starts a second fetch for site properties; the properties decide whether
 * to offer an existing reservation or to check seating capacity. The current seating, the selected
 * days and eventReservation are shared by the popups, the availability count and the hand-off to
 * EventReservationScreen2Fragment or EventReservationsListFragment.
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
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.events.EventManager;
import com.normevo.foxland.dao.events.EventProperties;
import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.ImageInfo;
import com.normevo.foxland.model.event.Event;
import com.normevo.foxland.model.event.EventDetail;
import com.normevo.foxland.model.event.EventSchedule;
import com.normevo.foxland.model.event.EventSeating;
import com.normevo.foxland.model.event.EventSeatingCounts;
import com.normevo.foxland.utils.SeatingCountsComparator;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.EventScheduleBinder;
import com.normevo.foxland.viewbinders.SeatingScheduleBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EventDetailsFragment extends BaseFragment implements View.OnClickListener,OnItemClickCallback {

    /**
     * Labels the capacity check puts on btnReserve: Reserve when eventReservation has no positive
     * id yet, and Next when it does.
     */
    private final String RESERVE_BUTTON_TEXT = "Reserve";
    private final String RESERVED_BUTTON_TEXT = "Next";
    private final String WAITING_BUTTON_TEXT = "Reservation Details";

    /**
     * Returns a fragment with no arguments. onCreate reads getArguments() without a null check, so
     * callers must call setArguments before the fragment is created.
     */
    public static BaseFragment newInstance() {
        return new EventDetailsFragment();
    }
    /**
     * The bound view fields below are assigned by ButterKnife.bind in onCreateView and set to null
     * by ButterKnife.unbind at the end of onDestroyView, so they are usable only while the view
     * exists.
     */
    @Bind(R.id.imgEvent)
    ImageView imgEvent;
    @Bind(R.id.txtEventLocation)
    AnyTextView txtEventLocation;
    @Bind(R.id.viewScroll)
    ImageView viewScroll;
    @Bind(R.id.txtEventName)
    AnyTextView txtEventName;
    @Bind(R.id.edtEventDetails)
    AnyTextView edtEventDetails;
    @Bind(R.id.txtFullTextView)
    AnyTextView txtFullTextView;
    @Bind(R.id.txtSchedule)
    AnyTextView txtSchedule;
    @Bind(R.id.txtSeatings)
    AnyTextView txtSeatings;
    @Bind(R.id.txtAvailable)
    AnyTextView txtAvailable;
    @Bind(R.id.txtViewReservations)
    AnyButtonView txtViewReservations;
    /**
     * Bound to the txtLoadReservationDetails id, and onClick dispatches the reserve action on that
     * id.
     */
    @Bind(R.id.txtLoadReservationDetails)
    AnyButtonView btnReserve;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.linTwoButtons)
    LinearLayout linTwoButtons;
    @Bind(R.id.txtLblStatus)
    AnyTextView txtLblStatus;
    @Bind(R.id.txtEventNameInside)
    AnyTextView txtEventNameInside;
    @Bind(R.id.linH2)
    LinearLayout linH2;
    @Bind(R.id.linH2InfoBackgorund)
    LinearLayout linH2InfoBackgorund;
    @Bind(R.id.viewDivider)
    View viewDivider;


    /**
     * Currently chosen seating. getAvailableCount, the view-reservations request and the hand-off
     * to the next screen all read it, so loadEventTimeSelections or a popup must set it before any
     * of them runs.
     */
    private EventSeating eventSeating;
    private ArrayList<EventSeating> eventSeatingArrayList;
    private EventProperties eventProperties;
    /**
     * Days currently chosen. They are set either through setListSelectDays, which drops passed
     * days, or directly from a reservation's schedule in the reservation overload of
     * loadEventTimeSelections.
     */
    private ArrayList<EventSchedule> listSelectDays;
    /**
     * The member's reservations for this event, parsed in onCreate. applyEventProperties and
     * handleNormalFlow use the first entry when offering an existing reservation.
     */
    private ArrayList<EventReservation> memberEventReservations;
    private Event event;
    /**
     * Reservation being built or viewed. bindViews fills its event and member ids, and
     * handleEventDetailsNavigation adds the seating and days before serialising it.
     */
    private EventReservation eventReservation;

    View view;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    /**
     * Event seating counts grouped by seating id. populateEventSeatingCounts appends to this map
     * on every successful detail load rather than rebuilding it.
     */
    private HashMap<Integer,ArrayList<EventSeatingCounts>> seatingCounts=new HashMap<Integer, ArrayList<EventSeatingCounts>>();
    String eventId;
    PopupWindow popupWindowSeatings;
    PopupWindow popupWindow;
    ArrayListAdapter<EventSchedule> adapterEventSchedules;
    ArrayListAdapter<EventSeating> adapterEventSeatings;
    /**
     * Gates the existing-reservation prompt in applyEventProperties. onItemClicked sets it back to
     * true before reloading for a new reservation.
     */
    private boolean showDialog=true;
    EventManager eventManager;
    /**
     * Chooses how applyEventProperties treats an existing reservation: 1 opens the first one
     * directly, 2 asks with a View/New dialog, and any other value does neither. It defaults to 2
     * unless the KEY_FROM argument overrides it.
     */
    private int navigationFrom=2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventManager = new EventManager(getActivity());
        eventReservation=new EventReservation();
        // Gson returns null for a missing event string. In that case loadEventDetails falls back
        // to parsing eventId, which must then be a numeric string.
        String eventObject=getArguments().getString(Constants.KEY_EVENT);
        eventId=getArguments().getString(Constants.KEY_EVENT_ID);
        // KEY_FROM is optional; without it navigationFrom keeps its default of 2.
        if(getArguments().containsKey("KEY_FROM")){
            setNavigationFrom(getArguments().getInt("KEY_FROM"));
        }
        Gson gson=new Gson();
        setEvent(gson.fromJson(eventObject, Event.class));
        String listInStr=getArguments().getString("key_event_reservations");
        // A TypeToken is needed because the list's element type is erased at runtime. Without it
        // Gson would not build EventReservation elements.
        Type type=new TypeToken<ArrayList<EventReservation>>(){}.getType();
        setMemberEventReservations((ArrayList) gson.fromJson(listInStr,type));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,
            Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_event_details,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Order matters: the bound views must exist before initViews and setEventListeners attach
        // handlers, and loadEventDetails writes into those views when its response arrives.
        initViews();
        setEventListeners();
        loadEventDetails();

    }
    /**
     * Every path fetches the full event; the branches only decide what is hidden or announced
     * first. A known event with the no-registration status hides the reserve, seating and schedule
     * controls. Any other status runs registrationAllowCheckMsg, and when that returns a message
     * it is shown with a callback that hides the reserve button. Without an event from the
     * arguments, the id string is parsed instead.
     */
    private void loadEventDetails(){
        if(getEvent()!=null) {
            if (getEvent().getStatus() == Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED) {
                btnReserve.setVisibility(View.GONE);
                txtSeatings.setVisibility(View.GONE);
                txtSchedule.setVisibility(View.GONE);
                txtViewReservations.setText("View Reservation List");
                getEventDetails(getEvent().getEventId());
            } else {
                if (registrationAllowCheckMsg() != null) {
                    getEventDetails(getEvent().getEventId());
                    showInfoDialog(registrationAllowCheckMsg(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            disableReservation();
                        }
                    });
                } else {
                    getEventDetails(getEvent().getEventId());
                }
            }
        }
        else{
            getEventDetails(Integer.parseInt(eventId));
        }
    }
    private void disableReservation(){
        btnReserve.setVisibility(View.GONE);
    }

    @Override
    public void onItemClicked(Object object) {
        if(object instanceof EventReservation){
            if(((EventReservation) object).getReservationId()>0){
                populateExistingReservation((EventReservation) object);
            }
            else{
              showDialog=true;
              setNavigationFrom(2);
              setEventReservation((EventReservation) object);
              loadEventDetails();
            }
        }
    }
    @Override
    protected void setEventListeners() {
        txtSchedule.setOnClickListener(this);
        txtSeatings.setOnClickListener(this);
        btnReserve.setOnClickListener(this);
        imgEvent.setOnClickListener(this);
        txtViewReservations.setOnClickListener(this);

        // Shows the viewScroll indicator whenever the content is scrolled away from the top and
        // hides it again at the top. Any exception in the listener is ignored.
        // setEventListeners runs twice per view (onViewCreated and BaseFragment.onActivityCreated),
        // so the earlier listener is removed before a new one is added; onDestroyView removes the last.
        if(scrollChangedListener!=null){
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        scrollView.getViewTreeObserver()
                  .addOnScrollChangedListener(scrollChangedListener=new ViewTreeObserver.OnScrollChangedListener() {
              public void onScrollChanged() {
                  try {
                      int scrollY=scrollView.getScrollY(); //for verticalScrollView
                      Log.e("Scrolling", scrollY + "");

                      if(scrollY==0){
                          if(viewScroll.getVisibility()==View.VISIBLE){
                              viewScroll.setVisibility(View.INVISIBLE);
                          }
                      }
                      else {
                          viewScroll.setVisibility(View.VISIBLE);
                      }

                  } catch(Exception e) {

                  }
              }
          });
    }
  //UI
    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(linH2);
        themeManager.applySecondaryFontColor(txtEventLocation);
        themeManager.applySecondaryFontColor(txtLblStatus);
        ArrayList<Object> listTextViewsB1=new ArrayList<>();
        themeManager.applyGroupB1TextStyle(listTextViewsB1);
        themeManager.applyH1TextStyle(txtEventName);
        themeManager.applyBackgroundFontColor(txtEventName);
        themeManager.applyPrimaryFontColor(edtEventDetails);
        themeManager.applySecondaryFontColor(txtSchedule);
        themeManager.applySecondaryFontColor(txtSeatings);
        themeManager.applySecondaryFontColor(txtFullTextView);
        themeManager.applyH2TextStyle(txtEventNameInside);
        themeManager.applyDividerColor(viewDivider);
        themeManager.setShapeBackgroundColor(txtViewReservations.getBackground(),"#00000000");
        themeManager.setShapeBackgroundColorEditText(txtViewReservations.getBackground(),
            theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtFullTextView.getBackground(),
            theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtSchedule.getBackground(),
            theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(txtSeatings.getBackground(),
            theme.getPalette().getSecondaryColor().getColorCode());
        themeManager.setShapeBackgroundColor(btnReserve.getBackground());
        themeManager.applyPrimaryFontColor(btnReserve);
        // Down arrows mark the schedule and seating labels as dropdowns. onClick swaps in an up
        // arrow while a popup is open, and each popup's dismiss handling restores the down arrow.
        Drawable img = null;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            img=ContextCompat.getDrawable(getContext(),R.drawable.ic_down_arrow);
        }else{
            img=ContextCompat.getDrawable(getContext(),R.drawable.ic_down_arrow);
        }
        themeManager.getColoredDrawable(img);
        setViewDrawablesLTRB(txtSchedule,null,null,img,null);
        setViewDrawablesLTRB(txtSeatings,null,null,img,null);
        themeManager.setShapeBackgroundColor(linH2InfoBackgorund.getBackground(),
            theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.applyH2ViewStyle(linH2InfoBackgorund);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(EventDetailsFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        // Open popups are dismissed while their anchor views still exist. The scroll listener is
        // removed before unbind clears scrollView, because the removal dereferences it.
        if(popupWindowSeatings!=null){
            popupWindowSeatings.dismiss();
        }
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        // Clearing the title's click listener and drawables leaves a plain, non-interactive title
        // on this screen.
        topBar.hideRightIcon();
        topBar.setTitle("Event Reservation");
        getCustomTopBar().getTitleText().setOnClickListener(null);
        setViewDrawablesLTRB(getCustomTopBar().getTitleText(),null,null,null,null);
    }

    @Override
    public void onClick(View v) {
        // A tap that clickedAgain reports as too soon after the previous accepted tap is dropped.
        // Otherwise the time is recorded, so the next tap is measured from this one.
        if(clickedAgain())
        {
            return;
        }
        else
        {
            setmLastClickTime(getSystemClockTime());
        }

        switch (v.getId()){
            // Tapping the schedule label toggles its popup, and closes the seating popup first so
            // only one popup is open. The popup is offered only for two or more schedules; with a
            // single day the tap only closes whatever other popup is open.
            case R.id.txtSchedule:
                if(popupWindow!=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else {
                    if(popupWindowSeatings!=null && popupWindowSeatings.isShowing())
                    popupWindowSeatings.dismiss();
                    if(getEvent().getEventDetail().getEventSchedules()!=null && getEvent().getEventDetail().getEventSchedules().size()>1){
                        Drawable img = null;
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                            img=ContextCompat.getDrawable(getContext(),R.drawable.ic_up_arrow);
                        }else{
                            img=ContextCompat.getDrawable(getContext(),R.drawable.ic_up_arrow);
                        }
                        themeManager.getColoredDrawable(img);
                        setViewDrawablesLTRB(txtSchedule,null,null,img,null);
                        showSelectionDates(getEvent().getEventDetail().getEventSchedules(),txtSchedule);
                    }
                }
                break;
            // The same toggle for seating times, closing the days popup first. A single seating
            // opens nothing.
            case R.id.txtSeatings:
                if(popupWindowSeatings!=null && popupWindowSeatings.isShowing()){
                    popupWindowSeatings.dismiss();
                }else {
                    if(popupWindow!=null && popupWindow.isShowing())
                    popupWindow.dismiss();
                    if(getEvent().getEventDetail().getEventSeatings()!=null && getEvent().getEventDetail().getEventSeatings().size()>1){
                        Drawable img = null;
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                            img=ContextCompat.getDrawable(getContext(),R.drawable.ic_up_arrow);
                        }else{
                            img=ContextCompat.getDrawable(getContext(),R.drawable.ic_up_arrow);
                        }
                        themeManager.getColoredDrawable(img);
                        setViewDrawablesLTRB(txtSeatings,null,null,img,null);
                        showTimings(getEvent().getEventDetail().getEventSeatings(),txtSeatings);
                    }

                }
                break;
            case R.id.txtViewReservations:
                    // Fetches the published reservations for the current event, seating and
                    // member. An invalid response only hides the loader; a valid one is passed on,
                    // where a null or empty list ends in an info dialog.
                    hideAllPopUpWindows();
                    showLoader();
                    eventManager.loadPublishedReservations(getEvent().getEventId(), getEventSeating().getSeatingId(), getMember().getMemberId(), new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            if(response.isValid()) {
                               ArrayList<EventReservation> eventReservations= (ArrayList<EventReservation>) response.getResponse();
                                handleEventReservation(eventReservations);

                            }
                        }
                    });

                break;
            case R.id.txtLoadReservationDetails:
                handleEventDetailsNavigation();
                break;
            case R.id.imgEvent:
                    loadEventPicture();
                break;
            default:
                break;
        }
    }
    /**
     * Copies the current seating and selected days into eventReservation. It then hands the event,
     * the reservation, the site properties and the availability to EventReservationScreen2Fragment
     * as JSON strings and an int. The reservation goes under key_event_reservations as a single
     * object, and this fragment is set as the target with request code 0.
     */
    private void handleEventDetailsNavigation(){
        hideAllPopUpWindows();
        EventReservationScreen2Fragment eventReservationScreen2Fragment=new EventReservationScreen2Fragment();
        Bundle bundle=new Bundle();
        eventReservation.setEventSeating(eventSeating);
        eventReservation.setEventSchedule(getListSelectDays());
        bundle.putString(Constants.KEY_EVENT, new Gson().toJson(getEvent()));
        bundle.putString("key_event_reservations", new Gson().toJson(eventReservation));
        bundle.putString("event_properties", new Gson().toJson(eventProperties));
        // getAvailableCount reads the seating from the eventSeating field, so the 0 argument does
        // not select a seating.
        bundle.putInt("event_available_count",getAvailableCount(0));
        eventReservationScreen2Fragment.setTargetFragment(this,0);
        eventReservationScreen2Fragment.setArguments(bundle);
        replaceFragment(eventReservationScreen2Fragment);
    }

    /**
     * Only a non-empty list opens EventReservationsListFragment. The list is passed as a JSON
     * array under key_event_reservations, with this fragment as the target.
     */
    private void handleEventReservation(ArrayList<EventReservation> eventReservations){
        if(eventReservations!=null && !eventReservations.isEmpty()) {
            EventReservationsListFragment eventReservationsListFragment = new EventReservationsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key_event_reservations", new Gson().toJson(eventReservations));
            eventReservationsListFragment.setArguments(bundle);
            eventReservationsListFragment.setTargetFragment(this, 0);
            replaceFragment(eventReservationsListFragment);
        }else{
            showInfoDialog("No reservations in Event.");
        }
    }
    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    /**
     * Lets the description text scroll inside the outer ScrollView. A touch on the text asks its
     * ancestors not to intercept the gesture, so the text gets the drag; a touch on the ScrollView
     * lifts that request again. Both listeners return false, so normal touch handling still runs.
     */
    private void initViews(){
       edtEventDetails.setMovementMethod(new ScrollingMovementMethod());
        scrollView.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event){
                edtEventDetails.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        edtEventDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtEventDetails.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }
    public ArrayList<EventSchedule> getListSelectDays() {
        return listSelectDays;
    }
    /**
     * Builds a fresh list rather than keeping the caller's. Days whose date has passed are
     * unselected and left out, unless the event enforces reservation for the entire schedule, in
     * which case every day is kept. For example, days A (passed), B and C give [B, C] with A
     * unselected, or [A, B, C] when enforced. Other days are kept whatever their selected flag,
     * and a null argument throws.
     */
    public void setListSelectDays(ArrayList<EventSchedule> listSelectDays) {
        this.listSelectDays = new ArrayList<>();
        boolean isForcedSchedule=false;
        if(getEvent()!=null && getEvent().getEventDetail()!=null &&  getEvent().getEventDetail().getEnforceResForEntireSchedule()){
            isForcedSchedule=true;
        }
        for(EventSchedule es:listSelectDays){
            if(es.isDatePassed() && !isForcedSchedule){
                es.setSelected(false);
            }
            else{
                this.listSelectDays.add(es);
            }
        }

    }

    public EventProperties getEventProperties() {
        return eventProperties;
    }

    public void setEventProperties(EventProperties eventProperties) {
        this.eventProperties = eventProperties;
    }

    public EventSeating getEventSeating() {
        return eventSeating;
    }

    public void setEventSeating(EventSeating eventSeating) {
        this.eventSeating = eventSeating;
    }
    public EventReservation getEventReservation() {
        return eventReservation;
    }

    public void setEventReservation(EventReservation eventReservation) {
        this.eventReservation = eventReservation;
    }

    public ArrayList<EventReservation> getMemberEventReservations() {
        return memberEventReservations;
    }

    public void setMemberEventReservations(ArrayList<EventReservation> memberEventReservations) {
        this.memberEventReservations = memberEventReservations;
    }

    public HashMap<Integer, ArrayList<EventSeatingCounts>> getSeatingCounts() {
        return seatingCounts;
    }

    public void setSeatingCounts(HashMap<Integer, ArrayList<EventSeatingCounts>> seatingCounts) {
        this.seatingCounts = seatingCounts;
    }

    /**
     * On a valid response the event is replaced by the server copy, the seating counts are
     * grouped, and views are bound with timings. An invalid or empty response, or one that comes
     * after the screen has left, leaves the previous state, but the loader is hidden either way.
     */
    private void getEventDetails(int eventId){
        showLoader();
        eventManager.loadEventDetail(eventId,new OnFetchData(){
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(response.isValid() && getView()!=null){
                    Event loadedEvent=(Event)response.getResponse();
                    if(loadedEvent!=null){
                        setEvent(loadedEvent);
                        populateEventSeatingCounts();
                        bindViews(true);
                    }
                }
            }
        });
    }
    /**
     * Groups the event's seating counts by seating id. For example, counts for seating 5 on
     * schedules 1 and 2 and for seating 7 on schedule 1 give {5: two entries, 7: one entry}. A
     * null count list adds nothing, but the event detail itself must be non-null.
     */
    private void populateEventSeatingCounts(){
        if(getEvent().getEventDetail().getEventSeatingCounts()!=null){
            for(EventSeatingCounts eventSeatingCount:getEvent().getEventDetail().getEventSeatingCounts()){
                int seatingId=eventSeatingCount.getSeatingId();
                if(seatingCounts.get(seatingId)!=null){
                    ArrayList<EventSeatingCounts> seatings=seatingCounts.get(seatingId);
                    seatings.add(eventSeatingCount);
                    seatingCounts.put(seatingId,seatings);
                }
                else{
                    ArrayList<EventSeatingCounts> seatings=new ArrayList<>();
                    seatings.add(eventSeatingCount);
                    seatingCounts.put(seatingId,seatings);
                }
            }
        }

    }

    /**
     * Fills the static texts and the reservation's event and member ids from the current event. A
     * site id starts the properties fetch, whose result drives the reservation prompts. When the
     * event does not show seating times, the seating label is hidden whatever layout
     * loadEventTimeSelections chose.
     */
    private void bindViews(boolean loadTimings){
        Event event=getEvent();
        if(imgEvent!=null && event.getEventPicture()!=null){
            ImageLoader.getInstance().displayImage(event.getEventPicture().getImageInfo(), imgEvent);
        }
        txtEventLocation.setText(event.getLocationName());
        txtEventNameInside.setText(event.getEventName());
        txtEventName.setText(event.getEventName());
        edtEventDetails.setText(event.getDescription());
        eventReservation.setEventId(event.getEventId());
        eventReservation.setMemberId(Configuration.getInstance().getMember().getMemberId());

        if(event.getSiteId()!=null){
            getEventPropertiesFromServer();
        }
        if(event.getIsPublishReservationsOnline()){
            txtViewReservations.setVisibility(View.VISIBLE);
        }else{
            txtViewReservations.setVisibility(View.GONE);
        }
        if(loadTimings){
            loadEventTimeSelections(event);
        }
        if(!getEvent().getShowSeatingTime()){
            txtSeatings.setVisibility(View.GONE);
        }
    }
    /**
     * Picks one of four layouts from whether the event spans several days and whether it has more
     * than one seating. The first seating becomes the current one by default, and the days come
     * from setListSelectDays. Every case reads seating 0, and the single-day cases also read
     * schedule 0, so the event detail must contain at least one of each.
     */
    private void loadEventTimeSelections(Event loadedEvent){
        EventDetail eventDetail=loadedEvent.getEventDetail();
        if(eventDetail!=null){
            setListSelectDays(eventDetail.getEventSchedules());
            setEventSeating(eventDetail.getEventSeatings().get(0));
            setEventSeatingArrayList(eventDetail.getEventSeatings());
            // Several days, one seating: the day count shows, for example 3 Days selected. The
            // seating label loses its arrow, since onClick opens no popup for a single seating.
            if(eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size()<2){
                txtFullTextView.setVisibility(View.GONE);
                linTwoButtons.setVisibility(View.VISIBLE);
                txtSchedule.setText(getListSelectDays().size()+" Days selected");
                setViewDrawablesLTRB(txtSeatings,null,null,null,null);
                txtSeatings.setText(eventDetail.getEventSeatings().get(0).getStartTime()+"-"+eventDetail.getEventSeatings().get(0).getEndTime());
            }
            else if(!eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size()>1){
                linTwoButtons.setVisibility(View.VISIBLE);
                txtFullTextView.setVisibility(View.GONE);
                setViewDrawablesLTRB(txtSchedule,null,null,null,null);
                 txtSchedule.setText(Utilities.getFormattedDate(eventDetail.getEventSchedules().get(0).getScheduleDate(),"MM/dd/yyyy","MMM dd, yyyy"));
                eventDetail.getEventSeatings().get(0).setSelected(true);
                txtSeatings.setText(eventDetail.getEventSeatings().get(0).getStartTime()+"-"+eventDetail.getEventSeatings().get(0).getEndTime());
            }
            else if(eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size()>1){
                linTwoButtons.setVisibility(View.VISIBLE);
                txtFullTextView.setVisibility(View.GONE);
                txtSchedule.setText(getListSelectDays().size()+" Days selected");
                eventDetail.getEventSeatings().get(0).setSelected(true);
                txtSeatings.setText(eventDetail.getEventSeatings().get(0).getStartTime()+"-"+eventDetail.getEventSeatings().get(0).getEndTime());
            }
            else if(!eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size()<2){
                linTwoButtons.setVisibility(View.GONE);
                txtFullTextView.setVisibility(View.VISIBLE);
                txtFullTextView.setText(Utilities.getFormattedDate(eventDetail.getEventSchedules().get(0).getScheduleDate(),"MM/dd/yyyy","EEEE, MMM dd")+" at "+eventDetail.getEventSeatings().get(0).getStartTime()+"-"+eventDetail.getEventSeatings().get(0).getEndTime());
            }
            setAvailableCountLabel();
        }
    }
    /**
     * Restores a reservation's days and seating into the labels. Unlike the event overload, it
     * takes the reservation's schedule list as it is, without the passed-day filter, and changes
     * only texts, not which controls are visible. The current seating is taken from the
     * reservation, so the reservation's seating must be non-null.
     */
    private void loadEventTimeSelections(EventReservation eventReservation){
        EventDetail eventDetail=getEvent().getEventDetail();
        if(eventDetail!=null){
            listSelectDays=eventReservation.getEventSchedule();
            setEventSeating(eventReservation.getEventSeating());
            if(eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size()<2){
                txtSchedule.setText(getListSelectDays().size()+" Days selected");
                setViewDrawablesLTRB(txtSeatings,null,null,null,null);
                txtSeatings.setText(eventReservation.getEventSeating().getStartTime()+"-"+eventReservation.getEventSeating().getEndTime());
            }
            else if(!eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size()>1){
               txtSchedule.setText(Utilities.getFormattedDate(getListSelectDays().get(0).getScheduleDate(),"MM/dd/yyyy","MMM dd, yyyy"));
                txtSeatings.setText(eventReservation.getEventSeating().getStartTime()+"-"+eventReservation.getEventSeating().getEndTime());
            }
            else if(eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size()>1){
                txtSchedule.setText(getListSelectDays().size()+" Days selected");
                txtSeatings.setText(eventReservation.getEventSeating().getStartTime()+"-"+eventReservation.getEventSeating().getEndTime());
            }
            else if(!eventDetail.getIsMultiDayEvent() && eventDetail.getEventSeatings().size()<2){
                txtFullTextView.setText(Utilities.getFormattedDate(getListSelectDays().get(0).getScheduleDate(),"MM/dd/yyyy","EEEE, MMM dd")+" at "+eventReservation.getEventSeating().getStartTime()+"-"+eventReservation.getEventSeating().getEndTime());
            }
            setAvailableCountLabel();
        }
    }
    /**
     * Runs when the days popup closes: the arrow goes back down, and both the day count and the
     * availability are recomputed from the edited selection.
     */
    private void showSelectedDays(){
        Drawable img=null;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            img=ContextCompat.getDrawable(getContext(),R.drawable.ic_down_arrow);
        }else{
            img=ContextCompat.getDrawable(getContext(),R.drawable.ic_down_arrow);
        }
        themeManager.getColoredDrawable(img);
        setViewDrawablesLTRB(txtSchedule,null,null,img,null);
        txtSchedule.setText(getListSelectDays().size()+" Days selected");
        setAvailableCountLabel();

    }
    private void setAvailableCountLabel(){
        txtAvailable.setText("Available : "+ getAvailableCount(0));
    }

    /**
     * Builds a new popup each time it opens, listing the event's own seating objects, so selected
     * flags set here stay on the event. Choosing the seating that is already current only closes
     * the popup. Choosing another one clears the flag on the previous seating, flips the chosen
     * one's flag and makes it current, then refreshes the time label, the availability and the
     * capacity check.
     */
    private void showTimings(List<EventSeating> list,View anchor){
        LayoutInflater layoutInflater
                = (LayoutInflater)getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View morePopUp = layoutInflater.inflate(R.layout.pop_up_window_more, null);
        popupWindowSeatings = new PopupWindow(
                morePopUp,
                (int) getResources().getDimension(R.dimen.x150dp),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listenerListView=(ScrollListenerListView)morePopUp.findViewById(R.id.listMenu);
        themeManager.applyListDividerColor(listenerListView);
        adapterEventSeatings = new ArrayListAdapter<EventSeating>(getActivity(),list, new SeatingScheduleBinder(getActivity(),this));
        listenerListView.setAdapter(adapterEventSeatings);
        listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                EventSeating eventSeating=adapterEventSeatings.getItem(position);
                popupWindowSeatings.dismiss();
                if(eventSeating.getSeatingId()!=getEventSeating().getSeatingId()){
                    for(EventSeating seating:event.getEventDetail().getEventSeatings()){
                        if(seating.getSeatingId()==getEventSeating().getSeatingId()){
                            seating.setSelected(false);
                            break;
                        }
                    }
                    eventSeating.setSelected(!eventSeating.isSelected()? true:false);
                    setEventSeating(eventSeating);
                    txtSeatings.setText(eventSeating.getStartTime()+"-"+eventSeating.getEndTime());
                    setAvailableCountLabel();
                    ifSeatingCapacityFull(getEventSeating());
                    adapterEventSeatings.notifyDataSetChanged();
                }
            }
        });
        // The popup is neither focusable nor outside-touchable, so a tap elsewhere does not close
        // it. The label toggle, hideAllPopUpWindows or the fragment's teardown close it.
        popupWindowSeatings.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowSeatings.setOutsideTouchable(false);
        popupWindowSeatings.setFocusable(false);
        popupWindowSeatings.update();
        popupWindowSeatings.showAsDropDown(anchor);

        // Restores the seating label's down arrow however the popup was closed.
        popupWindowSeatings.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable img=null;
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                    img=ContextCompat.getDrawable(getContext(),R.drawable.ic_down_arrow);
                }else{
                    img=ContextCompat.getDrawable(getContext(),R.drawable.ic_down_arrow);
                }
                themeManager.getColoredDrawable(img);
                setViewDrawablesLTRB(txtSeatings,null,null,img,null);
            }
        });
    }

    /**
     * Lists the event's schedules in a new popup, and taps on passed days are ignored. When the
     * event does not enforce the entire schedule, a tap toggles the day in or out of the selected
     * days by schedule id; when it does, the selection never changes. For example, with [B, C]
     * selected, tapping C leaves [B], and tapping B after that does nothing.
     */
    private void showSelectionDates(List<EventSchedule> list,View anchor){

        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View morePopUp = layoutInflater.inflate(R.layout.pop_up_window_more, null);
        popupWindow = new PopupWindow(
                morePopUp,
                (int) getResources().getDimension(R.dimen.x150dp),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listenerListView=(ScrollListenerListView)morePopUp.findViewById(R.id.listMenu);
        themeManager.applyListDividerColor(listenerListView);
        adapterEventSchedules = new ArrayListAdapter<>(getActivity(),list, new EventScheduleBinder(getActivity(),this));
        listenerListView.setAdapter(adapterEventSchedules);
        listenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                EventSchedule eventSchedule=adapterEventSchedules.getItem(position);
                if(!eventSchedule.isDatePassed()){
                    if (getListSelectDays() != null && !getEvent().getEventDetail().getEnforceResForEntireSchedule()) {
                        // The last remaining selected day cannot be deselected
                        if((getListSelectDays().size()!=1 || getListSelectDays().get(0).getScheduleId()!=eventSchedule.getScheduleId())){

                            if (eventSchedule.isSelected()) {

                                // Matching by schedule id removes the day even when the list holds
                                // a different object for it than the adapter.
                                Iterator<EventSchedule> selectedDays = getListSelectDays().iterator();

                                while (selectedDays.hasNext()) {
                                    EventSchedule es=selectedDays.next();
                                    if (eventSchedule.getScheduleId() == es.getScheduleId()) {
                                        eventSchedule.setSelected(false);
                                        selectedDays.remove();
                                    }
                                }

                            } else {
                                eventSchedule.setSelected(true);
                                getListSelectDays().add(eventSchedule);
                            }
                        }
                    }
                    adapterEventSchedules.notifyDataSetChanged();
                }
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.update();
        popupWindow.showAsDropDown(anchor);

        // Closing the popup is what publishes the edited days: showSelectedDays updates the count
        // and the availability.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showSelectedDays();
            }
        });
    }
    /**
     * The properties response is applied only when it is valid and the view still exists; the
     * loader is hidden either way.
     */
    private void getEventPropertiesFromServer(){
        showLoader();
        eventManager.loadEventProperties(getEvent().getSiteId(),new OnFetchData(){
            @Override
            public void receivedData(Response response) {
           hideLoader();
           if(response.isValid() && getView()!=null){
               setEventProperties((EventProperties)response.getResponse());
               applyEventProperties(getEventProperties());
           }
            }
        });
    }

    /**
     * With the no-registration status, the reserve button is hidden and the site's label is shown.
     * Otherwise an existing reservation is offered only when showDialog is set, the member has at
     * least one reservation and the site flag equals 1, and navigationFrom decides how. In every
     * other case the current seating goes through the capacity check. INVISIBLE keeps the button's
     * space in the layout.
     */
    private void applyEventProperties(EventProperties eventProperties){
        if(getEvent().getStatus()==Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED){
            btnReserve.setVisibility(View.INVISIBLE);
            showInfoDialog(getEventProperties().getNoRegistrationRequiredForEventLabel());
        }else {
            if(showDialog && memberEventReservations!=null && memberEventReservations.size()>0
                && getEventProperties().getShowAlertOnExistingReservation()==1){
                // A navigationFrom other than 1 or 2 skips both the prompt and the capacity check.
                switch(getNavigationFrom()) {
                    case 1:
                        setEventReservation(memberEventReservations.get(0));
                        populateExistingReservation(getEventReservation());
                        break;
                    case 2:
                        handleNormalFlow();
                        break;
                    default:
                        break;
                }

            }else{
                ifSeatingCapacityFull(getEventSeating());
            }
            // A flag of 0 hides the availability label. Any exception while reading the flag is
            // printed, and the label keeps its visibility.
            try{
                if(eventProperties.getShowAvailabiltyCountOfSeating()==0){
                    txtAvailable.setVisibility(View.GONE);
                }else {
                    txtAvailable.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    /**
     * Asks whether to view the member's first reservation or start a new one. The first callback
     * loads that reservation into the screen; the second keeps the new reservation and runs the
     * capacity check on the current seating.
     */
    private void handleNormalFlow(){
        showInfoDialog("", getEventProperties().getExistingReservationLabel(), "View", "New", new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                setEventReservation(memberEventReservations.get(0));
                populateExistingReservation(getEventReservation());
            }
        }, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                ifSeatingCapacityFull(getEventSeating());
            }
        }, null);
    }






    /**
     * Sets the reserve button from availability, then applies the online-reservation rules. The
     * count uses the eventSeating field rather than the argument's id, though the argument must be
     * non-null.
     */
    private void ifSeatingCapacityFull( EventSeating seating){
        // With nothing available, a new reservation either goes to the waiting list, with the
        // button relabelled and filled yellow, or is blocked with the button hidden; an existing
        // reservation is left as it is. For example, a count of 0 with reservation id 0 and
        // waiting list allowed gives the Reservation Details label.
        if(getAvailableCount(seating.getSeatingId())<=0 ){
            if(getEventReservation().getReservationId()<=0){
                if(getEvent().getAllowAddToWaitListOnlineReservations()){
                    showInfoDialog("Event Capacity is Full. Reservation will be added to Waiting List.");
                    btnReserve.setText("Reservation Details");
                    btnReserve.setBackground(getDrawable(R.drawable.shape_cornered_yellow_filled));
                }
                else{
                    showInfoDialog("Event Capacity is Full. You can not make reservation");
                    btnReserve.setVisibility(View.INVISIBLE);
                }
            }
        }
        else{
            if(getEvent().getStatus()==Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED){
                btnReserve.setVisibility(View.INVISIBLE);
            }
            if(eventReservation.getReservationId()<=0){
                btnReserve.setText(RESERVE_BUTTON_TEXT);
            }
            else{
              btnReserve.setText(RESERVED_BUTTON_TEXT);
            }
            themeManager.setShapeBackgroundColor(btnReserve.getBackground());
        }

        // These rules are checked after the capacity branch, so they hide the button even when
        // seats remain. Member type 1 also needs both guest online reservations and guests to be
        // allowed. Exceptions here are printed and leave the button as it was set above.
        try{
            if(getEvent()!=null && (!getEvent().getAllowCreateOnlineReservations())){
                btnReserve.setVisibility(View.INVISIBLE);
                showInfoDialog("Online reservation not allowed");
            }else if(getMember().getType()==1){
                if((!getEvent().isAllowCreateOnlineReservationsForGuest()) || !getEvent().getAllowGuest()){
                    btnReserve.setVisibility(View.INVISIBLE);
                    showInfoDialog("Online reservation not allowed");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the message to show when reservations are closed, or null when they are open. If the
     * event does not allow reservations today, the message lists whichever start and end dates and
     * times are present, in the form "from S1 T1 to S2 T2". If it does allow them, only the
     * open-for-reservations status returns null, and any other status returns a refusal.
     */
    private String registrationAllowCheckMsg(){
        String s = null;
        if(!getEvent().getIsReservationAllowedToday()) {
            s= "Reservations are allowed from ";
            if(event.getReservationStartDate()!=null){
                s=s+event.getReservationStartDate();
                if(event.getReservationStartTime()!=null){
                    s=s+" "+event.getReservationStartTime();
                }
            }
            if(event.getReservationEndDate()!=null){
                s=s+" to "+event.getReservationEndDate();
                if(event.getReservationEndTime()!=null){
                    s=s+" "+event.getReservationEndTime();
                }
            }
            return s;
        }
        else{
            if(event.getStatus()==Constants.EVENT_STATUS_OPEN_FOR_RESERVATIONS && event.getStatus()!= Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED ){

            }
            else{
                return "Reservations not allowed in Event";
            }
        }
        return null;
    }

    /**
     * Collects the counts that match both the current seating and any selected day, sorts them
     * with SeatingCountsComparator and returns the first one's available value. For example, with
     * days 1 and 2 selected and seating 5, counts (5,1,10), (5,2,3) and (7,1,8) leave the first
     * two, and the result is whichever one the comparator puts first. No counts or no matches give
     * 0, which the capacity check treats as full. The seatingId parameter is not read.
     */
    private int getAvailableCount(int seatingId){
        int available = 0;
        ArrayList<EventSeatingCounts> eventFinalizedSeatingCounts=new ArrayList<EventSeatingCounts>();
        ArrayList<EventSeatingCounts> allSeatingCounts=getEvent().getEventDetail().getEventSeatingCounts();
        if(allSeatingCounts!=null && !allSeatingCounts.isEmpty()){
            for(EventSeatingCounts eventSeatingCounts:allSeatingCounts){
                for(EventSchedule schedule:getListSelectDays()){
                    if(schedule.getScheduleId()==eventSeatingCounts.getEventScheduleId()
                       && eventSeating.getSeatingId()==eventSeatingCounts.getSeatingId()){
                        eventFinalizedSeatingCounts.add(eventSeatingCounts);
                    }

                }
            }
            Collections.sort(eventFinalizedSeatingCounts,new SeatingCountsComparator());
            if(eventFinalizedSeatingCounts!=null && eventFinalizedSeatingCounts.size()>0){
                available=eventFinalizedSeatingCounts.get(0).getAvailable();
            }
        }
        return available;
    }


    /**
     * Shows a reservation on this screen and makes it eventReservation. With a positive id, the
     * event's seating and schedule flags are set to match it, and its own days and seating are
     * restored. Otherwise it becomes a new reservation that preselects every non-passed day and
     * the first seating, followed by the capacity check. Once the event has detail, the
     * reservation must be non-null.
     */
    private void populateExistingReservation(EventReservation aReservation){
        txtSchedule.setVisibility(View.VISIBLE);
        txtSeatings.setVisibility(View.VISIBLE);
        eventReservation=aReservation;
        String resevationStatusCount= getReservationsCount(aReservation);
        if(resevationStatusCount!=null){
            txtLblStatus.setVisibility(View.VISIBLE);
            txtLblStatus.setText(resevationStatusCount);
        }
        // The status label ends up with this text, for example "S : 2" for status S with two
        // attendees, or empty when there is no status.
        String status="";
        if (aReservation!=null && aReservation.getStatus() != null) {
            status = aReservation.getStatus()+" : "+aReservation.getEventAttendees().size();
        }
        txtLblStatus.setText(status);
        btnReserve.setText(RESERVED_BUTTON_TEXT);
        themeManager.setShapeBackgroundColor(btnReserve.getBackground());

        if(getEvent().getEventDetail()!=null) {
            EventDetail eventDetail = getEvent().getEventDetail();
            if (aReservation.getReservationId() > 0) {
                if (eventDetail.getEventSeatings() != null) {
                    for (EventSeating seating : eventDetail.getEventSeatings()) {
                        if (seating.getSeatingId() == aReservation.getEventSeating().getSeatingId()) {
                            seating.setSelected(true);
                        } else {
                            seating.setSelected(false);
                        }
                    }
                }
                if (getEvent().getEventDetail().getEventSchedules() != null) {
                    ArrayList<EventSchedule> schedules = getEvent().getEventDetail().getEventSchedules();
                    // Each schedule is selected only if the reservation contains its id; the
                    // others are cleared.
                    for (EventSchedule schedule : schedules) {
                        schedule.setSelected(false);
                            for(EventSchedule rSchedule:aReservation.getEventSchedule()){
                              if(schedule.getScheduleId()==rSchedule.getScheduleId()){
                                    schedule.setSelected(true);
                              }
                            }
                    }
                }

                loadEventTimeSelections(eventReservation);

            } else {

                int count=0;
                ArrayList<EventSchedule> schedules=new ArrayList<EventSchedule>();
                eventReservation.setEventId(getEvent().getEventId());
                eventReservation.setMemberId(Configuration.getInstance().getMember().getMemberId());
                for (EventSchedule eventSchedule : eventDetail.getEventSchedules()) {
                    if(eventSchedule.isDatePassed()){
                        eventSchedule.setSelected(false);
                    }
                    else{
                        eventSchedule.setSelected(true);
                    }
                    // Passed days are included deselected in this list. setListSelectDays then
                    // drops them from the selected days, which become the reservation's schedule,
                    // unless the whole schedule is enforced.
                    schedules.add(eventSchedule);
                }
                // Only the first seating is selected; every other seating is cleared.
                for (EventSeating seating : eventDetail.getEventSeatings()) {
                    if (count == 0) {
                        seating.setSelected(true);
                    } else {
                        seating.setSelected(false);
                    }
                    count++;
                }

                setListSelectDays(schedules);
                eventReservation.setEventSchedule(getListSelectDays());
                eventReservation.setEventSeating(eventDetail.getEventSeatings().get(0));
                setEventSeating(eventDetail.getEventSeatings().get(0));
                loadEventTimeSelections(eventReservation);
                ifSeatingCapacityFull(getEventSeating());
            }
        }
    }

    /**
     * Dismisses whichever popups exist and are showing; null or closed popups are skipped.
     */
    private void hideAllPopUpWindows(){
        if(popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        if(popupWindowSeatings!=null && popupWindowSeatings.isShowing()){
            popupWindowSeatings.dismiss();
        }
    }
    /**
     * Returns the status, a colon and the attendee count, or null when there is no reservation.
     */
    private String getReservationsCount(EventReservation eventReservation) {
        return eventReservation!=null?
            new StringBuilder(eventReservation.getStatus() + ": " + eventReservation.getEventAttendees().size()).toString():null;
    }

    @Override
    public void onDestroy() {
        hideAllPopUpWindows();
        super.onDestroy();
    }

    public int getNavigationFrom() {
        return navigationFrom;
    }

    public void setNavigationFrom(int navigationFrom) {
        this.navigationFrom = navigationFrom;
    }
    /**
     * Opens the event image in the main activity's viewer with the event name as the title. The
     * URL stays null when the event has no picture, and an empty or missing description is
     * replaced by the literal "Description".
     */
    public void loadEventPicture(){
        String imageUrl=null;
        ImageInfo imageInfo=new ImageInfo();
        if(getEvent().getEventPicture()!=null && getEvent().getEventPicture().getImageInfo()!=null){
            imageUrl=getEvent().getEventPicture().getImageInfo();
        }
        imageInfo.setImageUrl(imageUrl);
        imageInfo.setTitle(getEvent().getEventName());
        if(getEvent().getDescription()!=null && !getEvent().getDescription().isEmpty()){
            imageInfo.setImageDescription(getEvent().getDescription());
        }else{
            imageInfo.setImageDescription("Description");
        }
        getMainActivity().showImageView(imageInfo);
    }

    public ArrayList<EventSeating> getEventSeatingArrayList() {
        return eventSeatingArrayList;
    }

    /**
     * Holds the event's seating list as set by loadEventTimeSelections.
     */
    public void setEventSeatingArrayList(ArrayList<EventSeating> eventSeatingArrayList) {
        this.eventSeatingArrayList = eventSeatingArrayList;
    }
}
