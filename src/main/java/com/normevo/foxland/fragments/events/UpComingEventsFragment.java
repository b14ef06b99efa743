/*
 * Lists upcoming events together with the member's reservations, and lets the user narrow the list
 * by title, location, event type and a from/to date. onViewCreated makes sure list properties are
 * cached in prefHelper; then initUpComingEvents builds the adapter and starts the event, location
 * and type loads, each finishing in an OnFetchData callback. Filter state lives mainly in the
 * label texts, where the default labels mean no filter, plus selectedTypeIndex and
 * locationIndexSelected. filterEvents reads them and either refetches everything or asks for a
 * filtered list; both paths end in loadUpComingEvents, which refills the reservations table and
 * the adapter. Location and type share one panel and one NumberPicker, so whichever populate
 * method ran last owns its values and listeners.
 */
package com.normevo.foxland.fragments.events;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import antistatic.spinnerwheel.WheelHorizontalView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnDetectScrollListener;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.events.EventManager;
import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.dao.events.UpcomingEventCriteria;
import com.normevo.foxland.dao.locations.LocationsManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.EventsWrapper;
import com.normevo.foxland.model.Location;
import com.normevo.foxland.model.event.Event;
import com.normevo.foxland.model.event.EventType;
import com.normevo.foxland.model.event.UpComingEventsProperties;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.PaymentDatesBinder;
import com.normevo.foxland.viewbinders.UpComingEventsBinder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class UpComingEventsFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Created in initViews from the cached properties, and handed the current reservations table
     * on every list update, before the rows are re-added.
     */
    UpComingEventsBinder upComingEventsBinder;
    private ArrayListAdapter<Event> adapterUpcomingEvents;


    @Bind(R.id.viewScroll)
    ImageView viewScroll;


    @Bind(R.id.btnRemoveFilter)
    AnyButtonView btnRemoveFilter;


    @Bind(R.id.listUpComingEvents)
    ScrollListenerListView listUpComingEvents;

    @Bind(R.id.txtEventTitle)
    AnyEditTextView txtEventTitle;
    @Bind(R.id.txtEventLocation)
    AnyTextView txtEventLocation;
    @Bind(R.id.txtFrom)
    AnyTextView txtFrom;
    @Bind(R.id.txtTo)
    AnyTextView txtTo;
    @Bind(R.id.txtSearch)
    AnyButtonView txtSearch;
    @Bind(R.id.txtSearchQuery)
    AnyTextView txtSearchQuery;

    @Bind(R.id.linUpComingEventsSearch)
    LinearLayout linUpComingEventsSearch;

    @Bind(R.id.linSeach)
    LinearLayout linSeach;

    @Bind(R.id.imgCrossLocation)
    ImageView imgCrossLocation;
    @Bind(R.id.imgCrossFrom)
    ImageView imgCrossFrom;
    @Bind(R.id.imgCrossTo)
    ImageView imgCrossTo;


    @Bind(R.id.linEventLocations)
    RelativeLayout linEventLocations;
    @Bind(R.id.linFrom)
    RelativeLayout linFrom;
    @Bind(R.id.linTo)
    RelativeLayout linTo;
    /**
     * This one panel hosts the picker for both locations and event types; showHideLocationPicker
     * and showHideTypePicker refill it before showing it.
     */
    @Bind(R.id.genericSinglePicker)
    LinearLayout linLocationPicker;
    @Bind(R.id.picker_months)
    NumberPicker pickerMonths;
    @Bind(R.id.picker_days)
    NumberPicker pickerDays;
    @Bind(R.id.picker_years)
    NumberPicker pickerYears;
    @Bind(R.id.linDatePicker)
    LinearLayout linDatePicker;
    @Bind(R.id.relRoot)
    RelativeLayout relRoot;
    @Bind(R.id.mins)
    WheelHorizontalView mins;
    @Bind(R.id.imgEmpty)
    ImageView imgEmpty;
    @Bind(R.id.linH2Dialog)
    LinearLayout linH2Dialog;
    /**
     * Same NumberPicker that initViews stores in pickerLocation, since both come from
     * picker_generic in the same root view; the code configures it only through pickerLocation.
     */
    @Bind(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;
    @Bind(R.id.txtEventType)
    AnyTextView txtEventType;
    @Bind(R.id.linEventType)
    RelativeLayout linEventType;
    @Bind(R.id.imgCrossType)
    ImageView imgCrossType;


    /**
     * Root view kept from onCreateView; initViews looks up the shared picker in it, so initViews
     * must run after onCreateView.
     */
    View view;

    /**
     * Copy of the events list, rebuilt in refreshUiList each time the adapter is refilled.
     */
    private ArrayList<Event> eventsSearch;
    /**
     * Written by handleFromDate in MM/dd/yyyy form whenever a date wheel moves or is tapped;
     * filterEvents declares locals with the same names, built from the label texts instead.
     */
    protected String dateFrom;
    protected String dateTo;
    /**
     * The default labels double as the "no filter" markers: filterEvents and showInfo compare
     * field texts against them, ignoring case, so a field showing exactly this text counts as
     * unset. While txtSearchQuery shows DEFAULT_SEARCH_TEXT, onResume reloads the full list.
     */
    private final static String DEFAULT_SEARCH_TEXT = "Search Upcoming Events";
    private final String EVENT_LOCATION = "Event Location";
    private final String EVENT_TYPE = "Event Type";
    private final String DATE_FROM = "From";
    private final String DATE_TO = "To";
    private long eventId;

    /**
     * The lists and managers are created once per fragment instance rather than per view, so
     * events and locations survive a view rebuild; initUpComingEvents relies on this to redisplay
     * retained events without fetching them again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        events=new ArrayList<>();
        locations=new ArrayList<>();
        locationsManager=new LocationsManager(getActivity());
        eventManager=new EventManager(getActivity());
        // Loaded once here and reused for every slide of the search bar (top) and the pickers
        // (bottom).
        animSlideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        animSlideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_up_coming_events, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Properties cached by an earlier run let the list be built at once; otherwise they are
        // fetched first, and initUpComingEvents runs only from that callback.
        if (prefHelper.getUpComingEventsProperties() != null) {
            initUpComingEvents();
        } else {
            getUpComingEventsProperties();
        }
    }

    private void getUpComingEventsProperties() {
        // On an invalid response nothing is stored and initUpComingEvents never runs.
        // adapterUpcomingEvents then stays null, and onResume skips its reload.
        eventManager.getUpComingEventsProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    prefHelper.putUpComingEventsProperties((UpComingEventsProperties) response.getResponse());
                    initUpComingEvents();
                }
            }
        });

    }

    private void initUpComingEvents() {
        // initViews must come first, because it creates the binder and adapter that
        // updateEventsList and loadUpComingEvents write to.
        initViews();
        // An empty retained list means nothing was loaded yet, so the server is asked. A non-empty
        // one, kept from an earlier view of this fragment instance, is shown again without a
        // fetch.
        if (getEvents() != null && getEvents().size() < 1) {
            getUpComingEventsWithMemberReservations();
        } else {
            updateEventsList(getEvents());
        }
        // Same rule for locations: an empty list triggers loadEventLocations, whose callback fills
        // the picker; otherwise the retained names go straight into the picker.
        if (getLocations() != null && getLocations().size() < 1) {
            getLocationSearchingLocations();
        } else {
            populateLocationPicker();
        }

        // The date wheels are set to today each time. Event types are fetched on every call, and
        // their callback repopulates the shared picker, taking over its listeners from the
        // location setup above.
        populateDatePicker();
        getEventTypes(getMemberId());
        // Done on the title keyboard toggles the search bar, applies the filters and hides the
        // keyboard, like the search button but without hiding the pickers or updating the summary
        // in txtSearchQuery.
        txtEventTitle.setImeOptions(EditorInfo.IME_ACTION_DONE);
        setEditDoneListener(txtEventTitle, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                showHideSearchBar();
                filterEvents();
                hideKeyboard();
            }
        });
    }

    /**
     * These flags record which panel this class last opened. The showHide methods toggle by flag
     * alone, while the hide methods look at the real visibility, so the flags stay correct only
     * while visibility changes go through these methods.
     */
    private Animation animSlideIn;
    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;
    private Animation animSlideOut;
    private boolean searchBarVisible = false;
    private boolean locationPopUpShown = false;
    private boolean datePickerVisible = false;
    private boolean locationPicker = false;
    private boolean typePicker = false;
    /**
     * Picks which date the shared month, day and year wheels write to; the txtFrom and txtTo
     * clicks set it before opening them.
     */
    private boolean isFrom = false;
    private ArrayList<Event> events;
    private ArrayList<Location> locations;
    LocationsManager locationsManager;
    EventManager eventManager;
    private PopupWindow popUpLocationSelect;

    @Override
    protected void setEventListeners() {
        // Every listed view routes to onClick below; the root and the list also report touches to
        // onTouch, which closes any open panels.
        txtSearch.setOnClickListener(this);
        txtSearchQuery.setOnClickListener(this);

        imgCrossFrom.setOnClickListener(this);
        imgCrossLocation.setOnClickListener(this);
        imgCrossTo.setOnClickListener(this);
        txtEventLocation.setOnClickListener(this);

        txtFrom.setOnClickListener(this);
        linEventType.setOnClickListener(this);
        imgCrossType.setOnClickListener(this);
        txtTo.setOnClickListener(this);


        btnRemoveFilter.setOnClickListener(this);

        relRoot.setOnTouchListener(this);
        listUpComingEvents.setOnTouchListener(this);

        // The viewScroll image is hidden on the up-scroll callback and shown on the down-scroll
        // one; reaching the bottom does nothing.
        listUpComingEvents.setOnDetectScrollListener(new OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                viewScroll.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onDownScrolling() {
                viewScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBottomScrollReached() {

            }


        });
    }

    @Override
    protected void applyFragmentTheme() {
        // Each picker field starts with a down arrow; the showHide methods swap it for an up arrow
        // while that field's picker is open.
        showDownArrow(txtFrom);
        showDownArrow(txtTo);
        showDownArrow(txtEventLocation);
        showDownArrow(txtEventType);

        themeManager.applyBackgroundColor(linH2Dialog);

        themeManager.applyB1TextStyle(txtEventTitle);
        themeManager.applyB1TextStyle(txtEventLocation);
        themeManager.applyB1TextStyle(txtFrom);
        themeManager.applyB1TextStyle(txtTo);

        themeManager.setShapeBackgroundColor(txtSearchQuery.getBackground(), theme.getPalette().getBackgroundColor().getColorCode());

        themeManager.applyNumberPickerBackground(linDatePicker);
        themeManager.applyNumberPickerBackground(linLocationPicker);
        themeManager.applyNumberPickerBackground(linEventType);

        Drawable icBolderUnderLine = getDrawable(R.drawable.ic_under_line_field);

        themeManager.setShapeBackgroundColorEditText(txtSearchQuery.getBackground(),theme.getTypography().getFontColor().getFontDisableColor().getColorCode());

        Drawable drawableSearch = getDrawable(R.drawable.ic_search_white_24dp);

        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());





        themeManager.setShapeBackgroundColorEditText(txtSearchQuery.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        themeManager.applyEditTextBackground(txtEventTitle);
        themeManager.applyEditTextBackground(txtFrom);
        themeManager.applyEditTextBackground(txtTo);
        themeManager.applyEditTextBackground(txtEventLocation);
        themeManager.applyEditTextBackground(txtEventType);






    }

    /**
     * Both arrow helpers tint the icon with the theme's font background color and place it in the
     * right-hand compound drawable slot, passing null for the other three.
     */
    private void showUpArrow(AnyTextView txtView) {
        Drawable img = getDrawable(R.drawable.ic_up_arrow_white);
        themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(txtView, null, null, img, null);
    }

    private void showDownArrow(AnyTextView txtView) {
        Drawable img = getDrawable(R.drawable.ic_down_arrow_white);
        themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(txtView, null, null, img, null);
    }

    private void initViews() {
        // Same picker_generic view as pickerGeneric; the location and type populate methods both
        // configure it through this field.
        pickerLocation=(NumberPicker)view.findViewById(R.id.picker_generic);
        upComingEventsBinder = new UpComingEventsBinder(getActivity(),this,prefHelper.getUpComingEventsProperties());
        // The adapter starts empty; rows arrive through updateEventsList or loadUpComingEvents.
        adapterUpcomingEvents = new ArrayListAdapter<>(getActivity(), new ArrayList<Event>(), upComingEventsBinder);
        listUpComingEvents.setAdapter(adapterUpcomingEvents);
        listUpComingEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps within 1000 ms of the last accepted tap are dropped, using the
                // elapsedRealtime clock. For example, a tap at 5,300 ms after one at 4,800 ms is
                // ignored, while one at 5,900 ms opens the details.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Remembered so loadUpComingEvents can scroll back to this row after the next
                // reload.
                setLastSelectedIndex(position);
                Event event=adapterUpcomingEvents.getItem(position);
                Bundle args = new Bundle();
                args.putString(Constants.KEY_EVENT, new Gson().toJson(event));
                args.putString(Constants.KEY_EVENT_ID, Integer.toString(event.getEventId()));
                // Reservations come from the table keyed by event id; for an event with no entry,
                // Hashtable.get returns null, and that null is what Gson serializes.
                ArrayList<EventReservation> eventReservations=eventsReservations.get(event.getEventId());
                args.putString("key_event_reservations", new Gson().toJson(eventReservations));
                EventDetailsFragment eventDetailsFragment = new EventDetailsFragment();
                eventDetailsFragment.setArguments(args);
                replaceFragment(eventDetailsFragment);
            }


        });

        listUpComingEvents.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Passes the eventId field to the calendar helper. Returning false leaves the long
                // press unconsumed.
                Utilities.deleteEventFromCalendar(getActivity().getContentResolver(),eventId);
                return false;
            }
        });

        // With no rows the list shows imgEmpty instead, which is also what a failed filter request
        // leaves on screen.
        listUpComingEvents.setEmptyView(imgEmpty);
    }


    /**
     * Maps an event id to that event's reservations. loadUpComingEvents clears it and then
     * replaces it with a new table built by EventManager, and updateEventsList passes the current
     * table to the row binder.
     */
    Hashtable<Integer, ArrayList<EventReservation>> eventsReservations = new Hashtable<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(UpComingEventsFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new UpComingEventsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        // The right icon is hidden here. The title is copied from the main activity only when it
        // has one; otherwise the bar keeps its current title.
        topBar.hideRightIcon();
        if (getMainActivity().getTitleText() != null) {
            topBar.setTitle(getMainActivity().getTitleText());
        }
    }

    /**Function that gets upcoming Events with member reservations.
     *
     * */
    private void getUpComingEventsWithMemberReservations() {
        // The loader is hidden on any response, valid or not; an invalid response leaves the list
        // and reservations as they were.
        showLoader();
        eventManager.loadUpcommingEventsWithMemberReservations(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    loadUpComingEvents(response);
                }
            }
        });
    }

    /**
     * This function loads the event list and the member reservations for each event by event id
     *
     * @param response server response
     */
    private void loadUpComingEvents(Response response) {
        // The response is cast to EventsWrapper unchecked, so only responses from the reservation
        // load and the filter load may be passed in.
        EventsWrapper eventsWrapper=(EventsWrapper) response.getResponse();
        ArrayList<Event> events=eventsWrapper.getEvents();
        // Clearing first empties the table object the binder currently holds, even when the
        // response has no events and the binder is never given the new one.
        eventsReservations.clear();
        calculateEventReservations(eventsWrapper.getMemberReservations());
        adapterUpcomingEvents.clearList();
        if (events != null && events.size() > 0) {
            updateEventsList(events);
            // Scrolls back only when a row other than the first was tapped and the new list has
            // more rows than index + 1. With index 5, ten events scroll to row 5, but six events
            // do not.
            if (getLastSelectedIndex() != 0 && events.size() > (getLastSelectedIndex() + 1)) {
                listUpComingEvents.smoothScrollToPosition(getLastSelectedIndex());
            }
        } else {
            adapterUpcomingEvents.clearList();
        }
    }

    /**
     * function to fill up Hashtable with eventID as key and its multiple reservations in a list.
     * @param memberReservations list of event reservations
     */
    private void calculateEventReservations(ArrayList<EventReservation> memberReservations) {
        // The table is replaced, not merged, so reservations from the previous load are dropped.
        eventsReservations=eventManager.parseEventReservationsListToHashTable(memberReservations);
    }


    /**
     * This method update array list for list view and refresh the Adapter.
     * @param events this holds the fetch events.
     */
    private void updateEventsList(ArrayList<Event> events) {
        //Refresh the Adapter
        upComingEventsBinder.setEventReservations(eventsReservations);
        // The binder gets the reservations before the rows are re-added, so rows bound during the
        // refill see the new table. events also becomes the retained list that initUpComingEvents
        // reuses.
        setEvents(events);
        refreshUiList();
    }

    /**
     * it keep the event list and filter list separate events list. when we perform search operation show filtered list.
     * when remove filter click then show all events.
     */
    private void refreshUiList() {
        // Both the copy and the adapter are refilled from the retained events, not from an
        // argument, so setEvents must run before this.
        eventsSearch =new ArrayList<Event>();
        eventsSearch.addAll(getEvents());
        adapterUpcomingEvents.clearList();
        adapterUpcomingEvents.addAll(getEvents());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSearchQuery:
                // Same toggle as showHideSearchBar, driven by the searchBarVisible flag rather
                // than the panel's actual visibility.
                if (!isSearchBarVisible()) {
                    linUpComingEventsSearch.setVisibility(View.VISIBLE);
                    linUpComingEventsSearch.startAnimation(animSlideIn);
                } else {
                    linUpComingEventsSearch.startAnimation(animSlideOut);
                    linUpComingEventsSearch.setVisibility(View.GONE);
                }
                setSearchBarVisible(!isSearchBarVisible());
                break;
            case R.id.txtEventLocation:
                showHideLocationPicker();
                break;

            case R.id.btnRemoveFilter:
                resetSearchFilter();
                break;
            case R.id.linEventType:
                showHideTypePicker();
                break;

            case R.id.imgCrossType:
                // Clearing the type restores its label and index -1, then reruns filterEvents,
                // which fetches everything if no other filter remains.
                txtEventType.setText(EVENT_TYPE);
                imgCrossType.setVisibility(View.GONE);
                selectedTypeIndex=-1;
                filterEvents();
                break;

            case R.id.imgCrossLocation:
                txtEventLocation.setText(EVENT_LOCATION);
                imgCrossLocation.setVisibility(View.GONE);
                // Resetting the index matters because getEventLocation reads locations at
                // locationIndexSelected whenever the label holds a name.
                locationIndexSelected=-1;
                filterEvents();
                break;


            case R.id.txtFrom:
                // The wheels are reset to today's date before each opening, and isFrom tells their
                // listeners to write to the From field.
                populateDatePicker();
                isFrom = true;
                showHideDatePicker();
                break;
            case R.id.imgCrossFrom:
                // Clearing a date restores its label only; the list is not refiltered until the
                // next search.
                showDownArrow(txtFrom);
                txtFrom.setText(DATE_FROM);
                imgCrossFrom.setVisibility(View.GONE);
                hideDatePicker();
                break;
            case R.id.txtTo:
                populateDatePicker();
                isFrom = false;
                showHideDatePicker();
                break;
            case R.id.imgCrossTo:
                showDownArrow(txtTo);
                txtTo.setText(DATE_TO);
                imgCrossTo.setVisibility(View.GONE);
                hideDatePicker();
                break;
            case R.id.txtSearch:
                // Filters first, then writes a summary of the active filters into txtSearchQuery.
                handleSearchMechanism();
                showInfo();
                break;


        }
    }

    /**
     * Function to compose text that filtered on the basis of.
     */
    private void showInfo() {

        // Joins the set filters in field order, each followed by ", " except the To date. For
        // example, title "Gala" and location "Hall" alone give "Gala, Hall, ".
        StringBuilder stringBuilder = new StringBuilder();

        if (!getText(txtEventTitle).equalsIgnoreCase("")) {
            stringBuilder.append(getText(txtEventTitle) + ", ");
        }


        if (!getText(txtEventLocation).equalsIgnoreCase(EVENT_LOCATION)) {
            stringBuilder.append(getText(txtEventLocation) + ", ");
        }


        if (!getText(txtEventType).equalsIgnoreCase(EVENT_TYPE)) {
            stringBuilder.append(getText(txtEventType) + ", ");
        }

        if (!getText(txtFrom).equalsIgnoreCase(DATE_FROM)) {
            stringBuilder.append(getText(txtFrom) + ", ");
        }

        if (!getText(txtTo).equalsIgnoreCase(DATE_TO)) {
            stringBuilder.append(getText(txtTo));
        }


        // When no filter is set, the previous summary is kept rather than replaced with empty
        // text.
        if (!stringBuilder.toString().equalsIgnoreCase("")) {
            txtSearchQuery.setText(stringBuilder.toString());
        }
    }


    /**
     * Restores every filter control to its default label and index -1, toggles the search bar and
     * hides the pickers. It then puts DEFAULT_SEARCH_TEXT back, so onResume reloads again, and
     * fetches the full list.
     */
    private void resetSearchFilter() {

        //Hide x Icons

        imgCrossType.setVisibility(View.GONE);
        imgCrossFrom.setVisibility(View.GONE);
        imgCrossTo.setVisibility(View.GONE);
        imgCrossLocation.setVisibility(View.GONE);


        //Reset Text Boxes
        txtEventTitle.setText("");
        txtFrom.setText(DATE_FROM);
        txtTo.setText(DATE_TO);


        resetTypeValue();
        resetLocationValue();
        selectedTypeIndex=-1;
        locationIndexSelected=-1;
        //hide Search Bar
        showHideSearchBar();

        //Hide all Pickers
        hideAllPickers();


        txtSearchQuery.setText(DEFAULT_SEARCH_TEXT);

        //Get Upcoming Events
        getUpComingEventsWithMemberReservations();



    }

    private void hideAllPickers() {
        hideDatePicker();
        hideLocationPicker();
        hideEventTypePicker();
    }

    private void handleSearchMechanism() {
        // Filtering runs before the panels close, reading the label texts as they stand;
        // afterwards the search bar is toggled and every picker is hidden.
        filterEvents();
        //Hide Search Menu
        showHideSearchBar();
        hideDatePicker();
        hideLocationPicker();
        hideEventTypePicker();
        Utilities.hideKeyboard(getActivity());
    }

    /**
     * Toggles the visibility of the search bar.
     */
    private void showHideSearchBar() {
        // Toggles by the flag alone: if the flag says hidden, it slides the panel in even when the
        // panel is already showing.
        if (!isSearchBarVisible()) {
            linUpComingEventsSearch.setVisibility(View.VISIBLE);
            linUpComingEventsSearch.startAnimation(animSlideIn);
        } else {
            linUpComingEventsSearch.startAnimation(animSlideOut);
            linUpComingEventsSearch.setVisibility(View.GONE);
        }
        setSearchBarVisible(!isSearchBarVisible());
    }

    private void hideSearchBar() {
        // Acts only when the panel is visible, so repeated calls from onTouch have no effect.
        if (linUpComingEventsSearch != null && linUpComingEventsSearch.getVisibility() == View.VISIBLE) {
            linUpComingEventsSearch.setVisibility(View.GONE);
            linUpComingEventsSearch.startAnimation(animSlideOut);
            setSearchBarVisible(false);
        }
    }


    private void showHideLocationPicker() {
        // Opening hides the date and type pickers, then refills the shared picker with locations,
        // which replaces the type values and listeners. Closing only hides the panel and restores
        // the down arrow.
        if (!isLocationPicker()) {
            Utilities.hideKeyboard(getActivity());
            hideDatePicker();
            hideEventTypePicker();
            populateLocationPicker();
            linLocationPicker.setVisibility(View.VISIBLE);
            linLocationPicker.startAnimation(animSlideInBottom);
            showUpArrow(txtEventLocation);
        } else {
            linLocationPicker.setVisibility(View.GONE);
            linLocationPicker.startAnimation(animSlideOutBottom);
            showDownArrow(txtEventLocation);
        }
        setLocationPicker(!isLocationPicker());
    }

    private void showHideTypePicker() {
        // Opening mirrors the location path, but refills the shared picker with types and clears
        // the location flag, since both lists use the same panel.
        if (!isTypePicker()) {
            Utilities.hideKeyboard(getActivity());
            hideLoader();
            hideDatePicker();
            setLocationPicker(false);
            populateTypePickers();
            linLocationPicker.setVisibility(View.VISIBLE);
            linLocationPicker.startAnimation(animSlideInBottom);
            showUpArrow(txtEventType);
        } else {
            linLocationPicker.setVisibility(View.GONE);
            linLocationPicker.startAnimation(animSlideOutBottom);
            showDownArrow(txtEventType);
        }
        setTypePicker(!isTypePicker());
    }

    private void hideLocationPicker() {
        // Hides the shared panel if it is shown and clears only the location flag.
        if (linLocationPicker != null && linLocationPicker.getVisibility() == View.VISIBLE) {
            linLocationPicker.setVisibility(View.GONE);
            linLocationPicker.startAnimation(animSlideOutBottom);
            setLocationPicker(false);
        }
    }

    private void hideEventTypePicker() {
        // Also hides the shared panel, whichever list it holds, and clears the type flag even when
        // the panel was already hidden.
        if (linLocationPicker != null && linLocationPicker.getVisibility() == View.VISIBLE) {
            linLocationPicker.setVisibility(View.GONE);
            linLocationPicker.startAnimation(animSlideOutBottom);
        }
        setTypePicker(false);
    }

    private void showHideDatePicker() {
        // Opening sets the up arrow on whichever field isFrom names, and closing resets the arrow
        // on that same field, so isFrom must not change while the picker is open.
        if (!isDatePickerVisible()) {
            Utilities.hideKeyboard(getActivity());
            linDatePicker.setVisibility(View.VISIBLE);
            linDatePicker.startAnimation(animSlideInBottom);
            if (isFrom) {
                showUpArrow(txtFrom);
            }
            if (!isFrom) {
                showUpArrow(txtTo);
            }

        } else {

            linDatePicker.setVisibility(View.GONE);
            linDatePicker.startAnimation(animSlideOutBottom);

            if (isFrom) {
                showDownArrow(txtFrom);
            }
            if (!isFrom) {
                showDownArrow(txtTo);
            }
        }
        setDatePickerVisible(!isDatePickerVisible());
    }


    private void hideDatePicker() {
        // Acts only when the panel is visible, then clears the date flag.
        if (linDatePicker != null && linDatePicker.getVisibility() == View.VISIBLE) {
            linDatePicker.setVisibility(View.GONE);
            linDatePicker.startAnimation(animSlideOutBottom);
            setDatePickerVisible(false);
        }
    }


    public boolean isSearchBarVisible() {
        return searchBarVisible;
    }

    public void setSearchBarVisible(boolean searchBarVisible) {
        this.searchBarVisible = searchBarVisible;
    }

    public ArrayList<Event> getEvents() {
        return events;
    }


    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

    public ArrayList<Location> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<Location> locations) {
        this.locations = locations;
    }


    /**Private adapter used to show in pop-up window
     *
     * */
    private ArrayListAdapter<String> adapterLocations;

    private void showLocationsNamesPopUp(List<Location> listLocations, View anchor) {

        ArrayList<String> locationNames = new ArrayList<String>();
        for (Location location : listLocations) {
            locationNames.add(location.getLocationName());
        }


        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View morePopUp = layoutInflater.inflate(R.layout.pop_up_window_more, null);


        popUpLocationSelect = new PopupWindow(morePopUp, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listViewLocations = (ScrollListenerListView) morePopUp.findViewById(R.id.listMenu);
        adapterLocations = new ArrayListAdapter<String>(getActivity(), locationNames, new PaymentDatesBinder(getActivity(), this));
        listViewLocations.setAdapter(adapterLocations);
        listViewLocations.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                popUpLocationSelect.dismiss();
                txtEventLocation.setText(adapterLocations.getItem(position));
                imgCrossLocation.setVisibility(View.VISIBLE);
            }
        });
        popUpLocationSelect.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpLocationSelect.setOutsideTouchable(false);
        popUpLocationSelect.setFocusable(false);
        popUpLocationSelect.update();
        popUpLocationSelect.showAsDropDown(anchor);
        popUpLocationSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setLocationPopUpShown(false);
            }
        });
    }

    /**
     * Function to get event Locations fro upcoming events fragment
     * */
    private void getLocationSearchingLocations() {

        locationsManager.loadEventLocations(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    handleLocations(response);

                }
            }
        });
    }


    /**
     * Function to get available event types
     *
     * */
    private void getEventTypes(int memberId) {
        eventManager.loadEventTypes(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    handleEventTypes(response);
                }
            }
        });
    }


    private void handleEventTypes(Response response) {
        setEventTypes((ArrayList<EventType>) response.getResponse());
        populateTypePickers();
    }

    private void handleLocations(Response response) {
        setLocations((ArrayList<Location>) response.getResponse());
        populateLocationPicker();
    }


    public boolean isLocationPopUpShown() {
        return locationPopUpShown;
    }

    public void setLocationPopUpShown(boolean locationPopUpShown) {
        this.locationPopUpShown = locationPopUpShown;
    }

    public boolean isDatePickerVisible() {
        return datePickerVisible;
    }

    public void setDatePickerVisible(boolean datePickerVisible) {
        this.datePickerVisible = datePickerVisible;
    }


    private String locationSelected;
    private NumberPicker pickerLocation;

    /**
     *
     * This function  make the  event location available for selected function
     *
     *
     * */
    public int locationIndexSelected = -1;
    /**
     * Fills the shared picker with location names, or does nothing if there are none. When no
     * location was chosen the index becomes 0 but the label is untouched, so filtering still
     * treats the location as unset until the user spins or taps.
     */
    private void populateLocationPicker() {

        final String[] locations = getLocationsInArray();
        if (locations != null && locations.length > 0) {
            setNumberPickerDividerColor(pickerLocation, R.color.colorBlack);
            // Displayed values are cleared before the range changes so an older array of another
            // length is never paired with the new range; NumberPicker rejects displayed values
            // shorter than its range.
            pickerLocation.setDisplayedValues(null);
            pickerLocation.setMinValue(0);
            // Kept out of the state saved and restored through the parent, so restored values do
            // not overwrite the ones set here.
            pickerLocation.setSaveFromParentEnabled(false);
            pickerLocation.setSaveEnabled(true);
            pickerLocation.setMaxValue(locations.length - 1);
            pickerLocation.setDisplayedValues(locations);

            if (locationIndexSelected != -1) {
                pickerLocation.setValue(locationIndexSelected);
            } else {
                locationIndexSelected = 0;
                pickerLocation.setValue(locationIndexSelected);
            }


            pickerLocation.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerLocation.setWrapSelectorWheel(false);
            pickerLocation.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    locationIndexSelected = newVal;
                    // The label updates immediately on each move; a tap on the picker confirms
                    // the shown location.
                    locationSelected = locations[newVal];
                    txtEventLocation.setText(locationSelected);

                }
            });
            // A tap confirms the current index: it sets the label, shows the clear icon and closes
            // the panel through the toggle.
            pickerLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationSelected = locations[locationIndexSelected];
                    txtEventLocation.setText(locationSelected);
                    imgCrossLocation.setVisibility(View.VISIBLE);
                    showHideLocationPicker();
                }
            });


            pickerLocation.setSelected(true);
        }
    }

    /**
     *
     * This function  make the  event type available for selected function
     *
     *
     * */
    private void populateTypePickers() {

        // Same setup as the location path but with type names; with no types, the whole type row
        // is hidden.
        final String[] eventTypes = getEventTypesPickers();
        if (eventTypes != null && eventTypes.length > 0) {
            setNumberPickerDividerColor(pickerLocation, R.color.colorBlack);
            pickerLocation.setDisplayedValues(null);
            pickerLocation.setMinValue(0);
            pickerLocation.setSaveFromParentEnabled(false);
            pickerLocation.setSaveEnabled(true);
            pickerLocation.setMaxValue(eventTypes.length - 1);
            pickerLocation.setDisplayedValues(eventTypes);
            // A previous choice is restored both on the wheel and in the label. With index -1, the
            // wheel keeps its old value and the label keeps its text.
            if (selectedTypeIndex != -1) {
                pickerLocation.setValue(selectedTypeIndex);
                txtEventType.setText(eventTypes[selectedTypeIndex]);
            }
            pickerLocation.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerLocation.setWrapSelectorWheel(false);
            pickerLocation.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selectedTypeIndex = newVal;
                    eventTypeSelected = eventTypes[newVal];
                    txtEventType.setText(eventTypeSelected);
                }
            });
            pickerLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with no spin yet picks the first type: index -1 becomes 0 and that
                    // type's name goes into the label.
                    if (selectedTypeIndex == -1) {
                        selectedTypeIndex = 0;
                        if (eventTypes != null) {
                            eventTypeSelected = eventTypes[selectedTypeIndex];
                            txtEventType.setText(eventTypeSelected);
                        }
                    } else {
                        if (eventTypes != null) {
                            txtEventType.setText(eventTypes[selectedTypeIndex]);
                        }
                    }
                    imgCrossType.setVisibility(View.VISIBLE);
                    showHideTypePicker();
                }
            });

            pickerLocation.setSelected(true);

        } else {
            linEventType.setVisibility(View.GONE);

        }

    }
    /**
     * -1 means no type filter; any other value is an index into eventTypes, which filterEvents
     * uses to read the type id.
     */
    private int selectedTypeIndex = -1;

    private void resetTypeValue() {
        txtEventType.setText(EVENT_TYPE);
    }

    private void resetLocationValue() {
        txtEventLocation.setText(EVENT_LOCATION);
    }

    private String eventTypeSelected;
    private ArrayList<EventType> eventTypes;

    /**
     * Returns null rather than an empty array when there are no types, which populateTypePickers
     * treats as nothing to show.
     */
    private String[] getEventTypesPickers() {
        String[] typesArray = null;

        if (eventTypes != null && eventTypes.size() > 0) {
            typesArray = new String[eventTypes.size()];
            for (int i = 0; i < eventTypes.size(); i++) {
                typesArray[i] = eventTypes.get(i).getEventTypeName();
            }
        }
        return typesArray;
    }


    /**
     * The date parts currently shown on the month, day and year wheels; handleFromDate joins them.
     */
    private String monthsSelected = null;
    private String daySelected = null;
    private String yearSelected = null;


    /**
     * Function to populate date pickers
     */
    private void populateDatePicker() {
        // The arrays come from helpers outside this class. Month and day start at today when found
        // and the year at the first entry, and each seeds the matching selected part, so a tap
        // without a spin still gives a full date.
        final String[] months = getMonthsAsArray();
        final String[] years = getYearsAsArray();
        final String[] days = getMonthsDaysAsArray();
        final int monthIndex = getCurrentMonth(months);
        final int daysIndex = getCurrentDay(days);
        monthsSelected = months[monthIndex];
        yearSelected = years[0];
        daySelected = days[daysIndex];
        setNumberPickerDividerColor(pickerMonths, R.color.colorBlack);
        pickerMonths.setDisplayedValues(null);
        pickerMonths.setSaveFromParentEnabled(false);
        pickerMonths.setSaveEnabled(true);
        pickerMonths.setMaxValue(months.length - 1);
        pickerMonths.setValue(monthIndex);
        pickerMonths.setDisplayedValues(months);
        pickerMonths.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Every spin rewrites the target date field at once, so the label follows the wheels
        // without a confirming tap.
        pickerMonths.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                monthsSelected = months[newVal];
                handleFromDate(isFrom);
            }
        });
        // A tap writes the date once more and toggles the picker closed.
        pickerMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFromDate(isFrom);
                showHideDatePicker();
            }
        });

        pickerMonths.setSelected(true);


        setNumberPickerDividerColor(pickerYears, R.color.colorBlack);
        pickerYears.setDisplayedValues(null);
        pickerYears.setSaveFromParentEnabled(false);
        pickerYears.setSaveEnabled(true);
        pickerYears.setMinValue(0);
        pickerYears.setMaxValue(years.length - 1);
        pickerYears.setDisplayedValues(years);
        pickerYears.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Year and day wheels wrap around; the month wheel's wrap setting is left unchanged here.
        pickerYears.setWrapSelectorWheel(true);
        pickerYears.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                yearSelected = years[newVal];
                handleFromDate(isFrom);
            }
        });
        pickerYears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFromDate(isFrom);
                showHideDatePicker();
            }
        });


        setNumberPickerDividerColor(pickerDays, R.color.colorBlack);
        pickerDays.setSelected(true);
        pickerDays.setSaveFromParentEnabled(false);
        pickerDays.setSaveEnabled(true);
        pickerDays.setDisplayedValues(null);
        pickerDays.setMinValue(0);
        pickerDays.setMaxValue(days.length - 1);
        pickerDays.setValue(daysIndex);
        pickerDays.setDisplayedValues(days);
        pickerDays.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerDays.setWrapSelectorWheel(true);
        pickerDays.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                daySelected = days[newVal];
                handleFromDate(isFrom);
            }
        });
        pickerDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFromDate(isFrom);
                showHideDatePicker();
            }
        });
        pickerDays.setSelected(true);
    }

    /**
     * Matches today's "dd" text against the day entries, ignoring case; with no match, or a null
     * date, index 0 is used.
     */
    private int getCurrentDay(String[] days) {
        String date = Utilities.getCurrentDateInFormat("dd");
        if (date != null && days != null) {
            for (int i = 0; i < days.length; i++) {
                if (days[i].equalsIgnoreCase(date)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same search with today's "MMM" month text; no match falls back to index 0.
     */
    private int getCurrentMonth(String[] months) {
        String date = Utilities.getCurrentDateInFormat("MMM");
        if (date != null && months != null) {
            for (int i = 0; i < months.length; i++) {
                if (months[i].equalsIgnoreCase(date)) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void handleFromDate(boolean isFrom) {
        // The parts are joined as "MMM/dd/yyyy" and reformatted twice. Month "Mar" and day "07"
        // give the stored value "03/07/" plus the year, and the label "Mar 07 " plus the year,
        // which filterEvents later parses back from the label.
        String date = monthsSelected + "/" + daySelected + "/" + yearSelected;
        if (isFrom) {
            dateFrom = Utilities.getFormattedDate(date, "MMM/dd/yyyy", "MM/dd/yyyy");
            date = Utilities.getFormattedDate(date, "MMM/dd/yyyy", "MMM dd yyyy");
            txtFrom.setText(date);
            imgCrossFrom.setVisibility(View.VISIBLE);
        } else {
            dateTo = Utilities.getFormattedDate(date, "MMM/dd/yyyy", "MM/dd/yyyy");
            date = Utilities.getFormattedDate(date, "MMM/dd/yyyy", "MMM dd yyyy");
            txtTo.setText(date);
            imgCrossTo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Names are kept in the same order as locations, so a picker index is also an index into
     * locations; returns null when there are none.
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

    private void filterEvents() {

        // With every filter empty, the full list is fetched again, since the retained events may
        // hold filtered results. Type is judged by its index, the rest by field text.
        if (getText(txtEventTitle).equalsIgnoreCase("") && getText(txtEventLocation).equalsIgnoreCase(EVENT_LOCATION) && getText(txtFrom).equalsIgnoreCase(DATE_FROM) && getText(txtTo).equalsIgnoreCase(DATE_TO)  && selectedTypeIndex == -1) {
            //Since All filters are empty then show all events
            getUpComingEventsWithMemberReservations();
        } else {
            // The title maps to null when empty and the location to an empty string, which
            // getEventLocation turns into a null id. Dates map to null while their labels are at
            // default.
            String eventTitle;
            if (getText(txtEventTitle).equalsIgnoreCase("")) {
                eventTitle = null;
            } else {
                eventTitle = getText(txtEventTitle);
            }
            String eventLocation="";
            if (getText(txtEventLocation).equalsIgnoreCase(EVENT_LOCATION)) {
                eventLocation="";
            } else {
                eventLocation = getText(txtEventLocation);
            }
            // These locals shadow the dateFrom and dateTo fields. The criteria dates come from the
            // label text in "MMM dd yyyy" form, converted to "MM/dd/yyyy".
            String dateFrom;
            if (getText(txtFrom).equalsIgnoreCase(DATE_FROM)) {
                dateFrom = null;
            } else {
                dateFrom = getText(txtFrom);
            }
            String dateTo;
            if (getText(txtTo).equalsIgnoreCase(DATE_TO)) {
                dateTo = null;
            } else {
                dateTo = getText(txtTo);
            }



            UpcomingEventCriteria upcomingEventCriteria = new UpcomingEventCriteria();
            upcomingEventCriteria.setMemberId(getMemberId());
            upcomingEventCriteria.setEventLocationId(getEventLocation(eventLocation));
            upcomingEventCriteria.setEventTitle(eventTitle);
            if (dateFrom != null) {
                upcomingEventCriteria.setFromDate(Utilities.getFormattedDate(dateFrom, "MMM dd yyyy", "MM/dd/yyyy"));
            }
            if (dateTo != null) {
                upcomingEventCriteria.setToDate(Utilities.getFormattedDate(dateTo, "MMM dd yyyy", "MM/dd/yyyy"));
            }

            // The type id is read from eventTypes at the chosen index, so eventTypes must still be
            // the list the picker was filled from.
            if(selectedTypeIndex!=-1)
            {
                EventType eventType= eventTypes.get(selectedTypeIndex);
                upcomingEventCriteria.setEventType(eventType.getEventTypeId());
            }

            showLoader();
            eventManager.getUpComingEventsByFilter(upcomingEventCriteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    // The list is cleared before the validity check, so a failed filter request
                    // leaves an empty list and the empty image.
                    adapterUpcomingEvents.clearList();
                    if (response.isValid()) {
                        loadUpComingEvents(response);
                    }
                }
            });

        }
    }

    private Integer getEventLocation(String eventLocation) {

        // Chooses the location by locationIndexSelected, not by the label text; the two agree only
        // when the label was set from the picker at that index. Returns null when the name is null
        // or empty.
        return (eventLocation!=null && !eventLocation.isEmpty())?locations.get(locationIndexSelected).getLocationId():null;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while the default text shows, so filtered results survive a
        // return from the details screen; and only once the list is built: while the properties
        // are still asked for, initUpComingEvents loads it when they arrive.
        if (adapterUpcomingEvents != null && getText(txtSearchQuery).equalsIgnoreCase(DEFAULT_SEARCH_TEXT)) {
            getUpComingEventsWithMemberReservations();
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN acts, closing every picker, the search bar and the keyboard. Returning
        // false lets the list still scroll and handle row taps.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideDatePicker();
                hideLocationPicker();
                hideEventTypePicker();
                hideSearchBar();
                hideKeyboard();
                break;
        }
        return false;
    }

    /**
     * 0 doubles as "nothing to restore" for loadUpComingEvents.
     */
    private int lastSelectedIndex = 0;

    public int getLastSelectedIndex() {
        return lastSelectedIndex;
    }

    public void setLastSelectedIndex(int lastSelectedIndex) {
        this.lastSelectedIndex = lastSelectedIndex;
    }

    /**
     * elapsedRealtime value of the last accepted row tap, starting at 0.
     */
    private long mLastClickTime = 0;

    public ArrayList<EventType> getEventTypes() {
        return eventTypes;
    }

    public void setEventTypes(ArrayList<EventType> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public boolean isTypePicker() {
        return typePicker;
    }

    public void setTypePicker(boolean typePicker) {
        this.typePicker = typePicker;
    }

    public String getEventTypeSelected() {
        return eventTypeSelected;
    }

    public void setEventTypeSelected(String eventTypeSelected) {
        this.eventTypeSelected = eventTypeSelected;
    }


}
