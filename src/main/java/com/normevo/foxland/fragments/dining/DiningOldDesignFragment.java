/*
 * Lets a member choose a dining site, a location, a party size, a day and a time, then lists open
 * dining slots and either opens a new booking or rewrites an existing reservation passed in as
 * JSON. Loading is a chain of server calls and timers: dining properties, then sites, then a 2000
 * ms delayed reload of that site's locations, then a 2000 ms delayed fill of the person, time and
 * day pickers, and finally a debounced search for unreserved slots. A picker change re-enters the
 * chain at its own level, and the delayed steps cancel a pending run before scheduling a new one,
 * so rapid scrolling sends one request. The shared state is the selected indices, partySizeLabel,
 * timeSelected, date, dateToSend and locationId, plus the updateField gate that keeps loadInfo
 * idle until a reload has settled or a reservation is being edited. An event or reservation in the
 * arguments preselects the pickers from its site, location, party size, date and time.
 */
package com.normevo.foxland.fragments.dining;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnDetectScrollListener;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.DiningManager;
import com.normevo.foxland.dao.dining.model.DiningLocation;
import com.normevo.foxland.dao.dining.model.DiningProperties;
import com.normevo.foxland.dao.dining.model.DiningReservation;
import com.normevo.foxland.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.foxland.dao.dining.model.DiningSlot;
import com.normevo.foxland.dao.dining.model.UnReservedDiningLocal;
import com.normevo.foxland.dao.dining.model.UnreservedDiningSlotSearchCriteria;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.spa.SpaSite;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.reservations.ReservationDetailsFragment;
import com.normevo.foxland.model.event.Event;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.DiningUnReservationsOldBinder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for its header views and for views that carry slot data in their
 * tags. It also implements the animation listener for the date panel. The instance is handed to
 * DiningUnReservationsOldBinder, which builds the slot rows.
 */
public class DiningOldDesignFragment extends BaseFragment implements View.OnClickListener, Animation.AnimationListener {


    @Bind(R.id.listReservations)
    ScrollListenerListView listReservations;

    @Bind(R.id.viewScroll)
    ImageView viewScroll;

    /**
     * Backs listReservations with the slots from the latest search. It is cleared on every site or
     * location reload and before each search result is shown.
     */
    private ArrayListAdapter<DiningSlot> adapter;

    private ArrayListAdapter<DiningSlot> adapterDiningSlot;

    /**
     * Holds the last non-empty search result. An empty result later does not replace it.
     */
    private ArrayList<DiningSlot> listDiningCriteria;

    /**
     * The target fragment, cast in onCreate. In edit mode it receives the updated
     * DiningReservation.
     */
    private OnItemClickCallback callback;
    @Bind(R.id.picker_day)
    NumberPicker pickerDay;

    @Bind(R.id.picker_persons)
    NumberPicker pickerPersons;

    @Bind(R.id.picker_time)
    NumberPicker pickerTime;

    @Bind(R.id.txtInfo)
    AnyTextView txtInfo;
    @Bind(R.id.linDateTime)
    LinearLayout linDateTime;
    @Bind(R.id.txtLblLocation)
    AnyTextView txtLblLocation;
    @Bind(R.id.txtLblTime)
    AnyTextView txtLblTime;

    @Bind(R.id.txtSiteName)
    AnyTextView txtSiteName;

    @Bind(R.id.linModuleTypes)
    LinearLayout linModuleTypes;

    @Bind(R.id.picker_sites_types)
    NumberPicker pickerSitesTypes;

    @Bind(R.id.linSitesTypesPicker)
    LinearLayout linSitesTypesPicker;

    @Bind(R.id.linRootSites)
    LinearLayout linRootSites;

    @Bind(R.id.linLocationTypes)
    LinearLayout linLocationTypes;

    @Bind(R.id.txtLocationName)
    AnyTextView txtLocationName;

    @Bind(R.id.picker_location_types)
    NumberPicker pickerLocationTypes;

    @Bind(R.id.linLocationsTypesPicker)
    LinearLayout linLocationsTypesPicker;

    /**
     * Site names in the same order as listDiningSites, so one picker value indexes both.
     */
    private String[] diningSites;


    @Bind(R.id.linDatesPicker)
    LinearLayout linDatesPicker;
    LinearLayout linearParent;
    private LinearLayout parent;
    private LinearLayout superParent;
    private AnyEditTextView txtEmail;
    private AutoCompleteTextView txtName;


    /**
     * Bundle keys under which onClick passes data to ReservationDetailsFragment: the party size as
     * an int, the slot and the location as JSON, and the day as an MM/dd/yyyy string.
     */
    public static final String KEY_NO_OF_PEOPLE = "key_no_of_people";
    public static String KEY_DINING_SLOT = "dining_slot";
    public static String KEY_DINING_SELECTED_DATE = "selected_date";
    public static String KEY_DINING_DINING_LOCATION_SLOT = "selected_dining_slot";
    View view;
    private TimerTask timerTaskWaitService;
    private Timer waitTask;
    public Handler handler;
    /**
     * The time chosen in a row through handleSelection.
     */
    private String timeToSend = "";
    /**
     * Gate checked by loadInfo. It is set by holdUpdateTimer, or at once when a reservation is
     * loaded for editing.
     */
    private boolean updateField = false;
    private boolean firstInit = false;
    /**
     * The Timer behind holdUpdateTimer. It is cancelled and replaced on each call.
     */
    private Timer countDownTimer;
    private String TAG = DiningOldDesignFragment.class.getSimpleName();
    /**
     * The location sent with searches. 0 is the synthetic All entry, and it also makes getPersons
     * size the party list by the largest capacity.
     */
    private int locationId = 0;
    private ArrayList<Member> membersSelected = new ArrayList<Member>();
    private String partySizeLabel = null;
    /**
     * The display label of the chosen day, such as "Today". dateToSend holds the same day as
     * MM/dd/yyyy for the server.
     */
    private String date = null;
    private String dateToSend = null;
    /**
     * The label of the chosen time as it appears in the time picker, for example after
     * getSelectedTime has normalised it.
     */
    private String timeSelected = null;
    ArrayList<Member> memberItems;
    private DiningLocation diningLocation = null;
    ArrayList<UnReservedDiningLocal> diningTemps;
    ArrayList<DiningLocation> arrayListDiningLocations = null;
    ArrayAdapter adapterNames;
    private boolean isAddGuest = false;
    int count = 0;
    DiningReservationMemberSearch diningReservationMemberSearch;
    String[] time;
    Animation anim = null;
    String[] persons;
    private String[] personSplitted;
    Animation animExit = null;
    private boolean isPickerVisible = false;
    private boolean showingDilaog = false;
    /**
     * Day labels. formattedDates holds the matching MM/dd/yyyy value at the same index.
     */
    String[] datesInArray;
    /**
     * -1 means there is no user choice yet. Site and location reloads reset all three indices to
     * -1, so the defaults or presets apply again.
     */
    private int selectedDateIndex = -1;
    private int selectedTimeIndex = -1;
    private int selectedPersonsIndex = -1;
    /**
     * Tokens of partySizeLabel from the last search. numbers[0] is the party size used by the
     * request button.
     */
    private String[] numbers;
    int selection = 0;
    private String[] formattedDates;
    private boolean diningFromEvent = false;
    private DiningProperties diningProperties = new DiningProperties();
    DiningLocation diningLocation1;
    private DiningReservation diningReservation;
    final int sdk = Build.VERSION.SDK_INT;

    //region Added For Dining Module
    private String[] diningSiteLocations;
    /**
     * Locations of the current site, with All at index 0. A location picker value indexes this
     * list.
     */
    private ArrayList<DiningLocation> diningLocations;
    private ArrayList<SpaSite> listDiningSites;
    private String siteSelected;
    private String locationSelected;
    /**
     * Index into both listDiningSites and diningSites. It also picks the site id for the location
     * request and for each search.
     */
    private int selectedSiteIndex = 0;
    private boolean showingSites = true;
    private int selectedLocationIndex = 0;
    /**
     * Pending delayed reload. Site and location reloads share this field and waitTaskSites, so
     * scheduling one cancels a pending run of the other.
     */
    private TimerTask timerTaskSites;
    private Timer waitTaskSites;
    private int maxCount;
    private Event event;
    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberItems=new ArrayList<>();
        diningManager = new DiningManager(getActivity());
        memberManager = new MemberManager(getActivity());
        anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        animExit = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
        diningReservationMemberSearch = new DiningReservationMemberSearch("", 3);
        //region Load Extras From Bundle
        callback = (OnItemClickCallback) getTargetFragment();
        if (getArguments() != null)
        {
           // Event JSON switches the fragment into event mode. getEvent then supplies the site,
           // location, head count, date and start time used to preselect the pickers.
           String eventObject = getArguments().getString(Constants.KEY_EVENT);
            if (eventObject != null) {
                setDiningFromEvent(true);
                Gson gson = new Gson();
                setEvent(gson.fromJson(eventObject, Event.class));
            }

            // Reservation JSON puts the fragment into edit mode. In this mode the request button
            // rewrites this object instead of opening the details screen.
            String diningReservation = getArguments().getString("KEY_DINING_RESERVATION");
            if(diningReservation!=null)
            {
                Gson gson = new Gson();
                setDiningReservation(gson.fromJson(diningReservation, DiningReservation.class));
            }
        }
        //endregion

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dining_fragment_old, container, false);
        // The bound fields stay usable from here until ButterKnife.unbind runs in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initViews() {
        // handleDiningCriteria and handleSelection work on this adapter, so it has to exist before
        // the first search reply. It is created in the properties callback, before any search can
        // be scheduled.
        adapter = new ArrayListAdapter<>(getActivity(), new ArrayList<DiningSlot>(), new DiningUnReservationsOldBinder(getActivity(), this));
        listReservations.setAdapter(adapter);
        setViewDrawablesLTRB(txtSiteName, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()), null);
        setViewDrawablesLTRB(txtLocationName, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()), null);
        setViewDrawablesLTRB(txtInfo, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_menu_upcoming_events), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()), null);
        // Any message sent to this handler toggles the date panel on the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                showHidePickers();
            }
        };
    }

    //region Get Dining Properties From Server
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the load chain. The views are bound by now, so the callbacks can touch them.
        getDiningPropertiesFromServer();
    }

    /**
     * Properties are applied only from a valid, non-null reply. Otherwise the field's initial
     * DiningProperties stays, and getFixedSelectedTime reads its default time. The site request,
     * the views and the listeners follow either way, and the event or reservation values are then
     * copied into the picker state.
     */
    private void getDiningPropertiesFromServer() {
        showLoader();
        diningManager.getDiningProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(response.isValid() && response.getResponse() != null)
                {
                    setDiningProperties((DiningProperties)response.getResponse());
                }
                getDiningModulesByModuleId();
                initViews(); //Set Adapters
                setEventListeners(); //setListener

                // These preset values feed the first picker fill. partySizeLabel gets the "N
                // persons" form, whose first token getUnReservedCriterias parses as the party
                // size.
                if(isDiningFromEvent())
                {
                    DiningOldDesignFragment.this.partySizeLabel = getEvent().getMaxMemberHeadCount()+" persons";
                    DiningOldDesignFragment.this.locationId = getEvent().getLocationId();
                    DiningOldDesignFragment.this.timeSelected = getEvent().getReservationStartTime();
                    DiningOldDesignFragment.this.dateToSend = getEvent().getEventDate();

                }else if (getDiningReservation() != null){

                    DiningOldDesignFragment.this.partySizeLabel =getDiningReservation().getPartySize()+" persons";
                    DiningOldDesignFragment.this.locationId =getDiningReservation().getLocationId();
                    DiningOldDesignFragment.this.timeSelected =getDiningReservation().getStartTime();
                    DiningOldDesignFragment.this.dateToSend =getDiningReservation().getDate();
                    // Editing opens the loadInfo gate at once, so the first picker fill can
                    // already schedule a search without waiting for holdUpdateTimer.
                    setUpdateField(true);
                }
            }
        });
    }
    //endregion

    private void getDiningModulesByModuleId() {
        // A non-empty site list fills the site picker. An empty or missing list hides the site
        // picker, the site name and the summary, then shows an info dialog, and the chain stops
        // there.
        showLoader();
        diningManager.getSitesByModuleId(32, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                ArrayList<SpaSite> listDiningSites = (ArrayList<SpaSite>) response.getResponse();
                if (listDiningSites != null && !listDiningSites.isEmpty()) {
                    setListDiningSites(listDiningSites);
                    //region Find Selected Index
                    if(isDiningFromEvent() || getDiningReservation() != null) {
                        // With an event or reservation, the site is matched by id. Otherwise
                        // populateSitePickers resets the index to 0.
                        selectedSiteIndex = getSelectedSiteIndex();
                    }
                    //endregion
                    populateSitePickers();
                } else {
                    linSitesTypesPicker.setVisibility(View.GONE);
                    txtSiteName.setVisibility(View.GONE);
                    txtInfo.setVisibility(View.GONE);
                    showInfoDialog("Sites not found", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            Log.e(DiningOldDesignFragment.class.getSimpleName(), "Info Dialog Dismissed");
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the position in listDiningSites of the preset site id, read from the event first and
     * then from the reservation. It returns 0, the first site, when no id matches or the list is
     * empty. For example, site ids [5, 9, 12] with a preset of 9 give 1.
     */
    private int getSelectedSiteIndex() {

        int index = 0;
        if(getListDiningSites() != null && !getListDiningSites().isEmpty()) {
            int selectedSiteId = 0;
            if(getEvent() != null){
                selectedSiteId = getEvent().getSiteId();
            }else if (getDiningReservation() != null){
                selectedSiteId = getDiningReservation().getSiteId();
            }
            for (SpaSite spaSite : getListDiningSites()) {
                if (spaSite.getSiteId().equals(selectedSiteId)) {
                    return index;
                }
                index++;
            }
        }
        return 0;
    }
    /**
     * Returns the first position in the location list whose name equals the argument, so locations
     * that share a name resolve to the first one. It returns 0 when none match. The guard checks
     * the site list, while the loop reads getListSiteLocations.
     */
    private int getSelectedLocationIndex(String locationSelected) {

        int index = 0;
        if(getListDiningSites() != null && !getListDiningSites().isEmpty()) {
            //for finding out selected index of location
                for (DiningLocation diningLocationAll : getListSiteLocations()) {
                    String diningLocationName = diningLocationAll.getLocationName();
                    if (diningLocationName.equals(locationSelected)) {

                        return index;
                    }
                    index++;
                }
        }
        return 0;
    }

    /**
     * With two or more sites, the picker is filled and set to selectedSiteIndex. With exactly one,
     * the picker and the name are hidden and that site is used directly. Both paths end in
     * loadSiteInfo, which schedules the delayed location reload.
     */
    private void populateSitePickers() {

        diningSites = getDiningSites();
        if (diningSites != null && diningSites.length > 1) {
            //set default site selected
            if(!isDiningFromEvent() && getDiningReservation() == null) {
                selectedSiteIndex = 0;
            }
            siteSelected = diningSites[selectedSiteIndex];
            loadSiteInfo(); //load site
            // Displayed values are cleared first, so the new min and max are never applied while
            // the previous, possibly shorter, label array is still attached. The new labels are
            // set once the range fits them.
            pickerSitesTypes.setDisplayedValues(null);
            pickerSitesTypes.setMinValue(0);
            pickerSitesTypes.setMaxValue(diningSites.length - 1);
            pickerSitesTypes.setDisplayedValues(diningSites);
            pickerSitesTypes.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerSitesTypes.setValue(selectedSiteIndex);
            // Wrapping lets the wheel move from the last site back to the first, unlike the
            // location, person, time and day pickers.
            pickerSitesTypes.setWrapSelectorWheel(true);

            pickerSitesTypes.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Picker values run from 0 to diningSites.length - 1, so newVal indexes
                    // diningSites directly.
                    selectedSiteIndex = newVal;
                    siteSelected = diningSites[newVal];
                    loadSiteInfo();
                }
            });

            // The idle state and onValueChange both reach the debounced timer, so duplicates
            // merge.
            pickerSitesTypes.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {

                    if(scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
                    {
                        loadSiteInfo();
                    }
                }
            });
            pickerSitesTypes.setSelected(true);

        }else if (diningSites != null && diningSites.length == 1){

            linSitesTypesPicker.setVisibility(View.GONE);
            txtSiteName.setVisibility(View.GONE);
            //set default site selected
            selectedSiteIndex = 0;
            siteSelected = diningSites[selectedSiteIndex];
            loadSiteInfo(); //load site
        }
    }

    /**
     * Updates the site label at once but defers the location reload by CONFIGURED_WAIT_TIME.
     * Another call within that time restarts the wait. A null or empty name leaves the previous
     * label in place.
     */
    private void loadSiteInfo() {
        Log.e(DiningOldDesignFragment.class.getSimpleName(),siteSelected+" : "+selectedSiteIndex);
        if(siteSelected !=null && !siteSelected.equalsIgnoreCase("")) {
            txtSiteName.setText(siteSelected);
        }
        startWaitTimerSites();
    }

    /**
     * The location counterpart of loadSiteInfo: the label is updated now, and the refill of the
     * person, time and day pickers waits for the shared delayed task.
     */
    private void loadLocationInfo() {
        Log.e(DiningOldDesignFragment.class.getSimpleName(),locationSelected+" : "+selectedLocationIndex);
        if(locationSelected !=null && !locationSelected.equalsIgnoreCase("")) {
            txtLocationName.setText(locationSelected);
        }
        startWaitTimerLocations();
    }

    /**
     * Builds the names in list order, so index i matches listDiningSites.get(i). The site list
     * must be non-null.
     */
    private String[] getDiningSites() {
        String[] diningSites = new String[getListDiningSites().size()];
        int index = 0;
        for (SpaSite spaSite : getListDiningSites()) {
            diningSites[index] = spaSite.getSiteName();
            index++;
        }
        return diningSites;
    }
    /**
     * Builds the names in list order, All first, so a location picker value indexes both this
     * array and getListSiteLocations.
     */
    private String[] getSiteLocations() {
        String[] diningLocations = new String[getListSiteLocations().size()];
        int index = 0;
        for (DiningLocation diningLocationAll : getListSiteLocations()) {
            diningLocations[index] = diningLocationAll.getLocationName();
            index++;
        }
        return diningLocations;
    }

    /**
     * Returns the position of the preset location id, taken from the event when one exists and
     * otherwise from the reservation, so one of the two must be set. It returns 0, the All entry,
     * when nothing matches. For example, ids [0, 7, 3] with a preset of 3 give 2.
     */
    private int getLocationIndex() {
        int index = 0;
        int selectedLocationId = getEvent() != null ? getEvent().getLocationId() : getDiningReservation().getLocationId();
        for (DiningLocation diningLocationAll : getListSiteLocations()) {
            int locationId = diningLocationAll.getLocationId();
            if(locationId == selectedLocationId) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Requests the locations of the site at selectedSiteIndex. A valid reply gets All prepended
     * and becomes the location list. A non-empty list then fills the location picker; otherwise
     * the location and summary views are hidden and a dialog is shown. When the reply is not
     * valid, arrayListDiningLocations keeps what the previous request stored.
     */
    private void loadDiningLocations() {
        showLoader();
        diningManager.getDiningLocationsBySiteId(listDiningSites.get(selectedSiteIndex).getSiteId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    arrayListDiningLocations = (ArrayList<DiningLocation>) response.getResponse();
                    addAnyLocationList(arrayListDiningLocations);
                    setListSiteLocations(arrayListDiningLocations);
                }
                if (arrayListDiningLocations != null && !arrayListDiningLocations.isEmpty()) {
                    populateLocationPickers(arrayListDiningLocations);
                } else {
                    linLocationsTypesPicker.setVisibility(View.GONE);
                    txtLocationName.setVisibility(View.GONE);
                    txtInfo.setVisibility(View.GONE);
                    showInfoDialog("Records not found", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            Log.e(DiningOldDesignFragment.class.getSimpleName(), "Info Dialog Dismissed");
                        }
                    });
                }
            }
        });
    }


    /**
     * Inserts the synthetic All entry at index 0 of the server list itself, and only when that
     * list has entries. Its id 0 is what the rest of the fragment treats as every location, and
     * its 15 minute duration sets the time picker step while All is chosen.
     */
    private void addAnyLocationList(ArrayList<DiningLocation> arrayListDiningLocations) {

        if(arrayListDiningLocations != null && !arrayListDiningLocations.isEmpty()) {
        DiningLocation diningLocation = new DiningLocation();
        diningLocation.setLocationId(0);
        diningLocation.setLocationName("All");
        diningLocation.setReservationSlotDuration(15);
        arrayListDiningLocations.add(0,diningLocation);
        }
    }

    /**
     * Sets selected on every entry with the given id. Entries that were already selected keep that
     * flag.
     */
    private void setSelectedDiningLocation(int locationId) {
        if(arrayListDiningLocations != null && !arrayListDiningLocations.isEmpty()) {
            for (DiningLocation diningLocationAll : arrayListDiningLocations) {
                if (diningLocationAll.getLocationId() == locationId) {
                    diningLocationAll.setSelected(true);
                }
            }
        }
    }

    /**
     * Header taps go to onClick. Scrolling the slot list up hides viewScroll, and scrolling down
     * shows it again. A row tap reads its slot and takes no further action here.
     */
    @Override
    protected void setEventListeners() {
        txtInfo.setOnClickListener(this);
        linDatesPicker.setOnClickListener(this);
        txtSiteName.setOnClickListener(this);
        txtLocationName.setOnClickListener(this);
        listReservations.setOnDetectScrollListener(new OnDetectScrollListener() {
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
        listReservations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DiningSlot item = adapter.getItem(position);
            }
        });
    }

    /**
     * Tints the three header texts, the three picker panels, the list divider and the five number
     * picker dividers from the current theme.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applyPrimaryFontColor(txtInfo);
        themeManager.setShapeBackgroundColor(txtInfo.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtInfo.getBackground(), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        themeManager.applyPrimaryFontColor(txtSiteName);
        themeManager.setShapeBackgroundColor(txtSiteName.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtSiteName.getBackground(), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        themeManager.applyPrimaryFontColor(txtLocationName);
        themeManager.setShapeBackgroundColor(txtLocationName.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtLocationName.getBackground(), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());


        themeManager.applySecondaryColor(linDatesPicker);
        themeManager.applySecondaryColor(linLocationsTypesPicker);
        themeManager.applySecondaryColor(linSitesTypesPicker);
        themeManager.applyListDividerColor(listReservations);
        themeManager.applyNumberPickerDividerColor(pickerDay);
        themeManager.applyNumberPickerDividerColor(pickerLocationTypes);
        themeManager.applyNumberPickerDividerColor(pickerPersons);
        themeManager.applyNumberPickerDividerColor(pickerTime);

        themeManager.applyNumberPickerDividerColor(pickerSitesTypes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Creates the fragment without arguments, so neither event mode nor edit mode applies.
     */
    public static BaseFragment newInstance() {
        return new DiningOldDesignFragment();
    }

    @Override
    public void onDestroyView()

    {
        super.onDestroyView();
        // Timers are cancelled before the views are unbound, so no reload or search scheduled
        // earlier fires later against null view fields.
        stopTimerTask();
        ButterKnife.unbind(this);
    }

    /**
     * Uses the activity's title when it has one, and hides the right icon and the notification
     * icon.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        if (getMainActivity().getTitleText() != null) {
            topBar.setTitle(getMainActivity().getTitleText());
        }
        topBar.hideRightIcon();
        topBar.hideNotificationIcon();
    }

    /**
     * clickedAgain and setmLastClickTime come from BaseFragment. A tap that clickedAgain rejects
     * is dropped, and the click time is recorded before the tap is handled.
     */
    @Override
    public void onClick(View v) {
        if (!clickedAgain()) {
            setmLastClickTime(getSystemClockTime());
            switch (v.getId()) {
                case R.id.txtInfo:
                    showHidePickers();
                    break;
                case R.id.txtSiteName:
                    //region If site picker visible && dates
                    if (linSitesTypesPicker.getVisibility() == View.VISIBLE) {
                        linSitesTypesPicker.setVisibility(View.GONE);
                        setViewDrawablesLTRB(txtSiteName, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()), null);
                    } else {
                        linSitesTypesPicker.setVisibility(View.VISIBLE);
                        setViewDrawablesLTRB(txtSiteName, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()), null);
                    }
                    //endregion
                    break;


                case R.id.txtLocationName:

                    if (linLocationsTypesPicker.getVisibility() == View.VISIBLE) {
                        linLocationsTypesPicker.setVisibility(View.GONE);
                        setViewDrawablesLTRB(txtLocationName, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()), null);
                    } else {
                        linLocationsTypesPicker.setVisibility(View.VISIBLE);
                        setViewDrawablesLTRB(txtLocationName, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()), null);
                    }

                    break;

                // These views carry their UnReservedDiningLocal in the tag. Values 0, 1 and 2
                // choose the first, second or third time of that entry.
                case R.id.txtItem0:
                    handleSelection((UnReservedDiningLocal) v.getTag(), 0);
                    break;
                case R.id.txtItem1:
                    handleSelection((UnReservedDiningLocal) v.getTag(), 1);
                    break;
                case R.id.txtItem2:
                    handleSelection((UnReservedDiningLocal) v.getTag(), 2);
                    break;
                case R.id.txtDiningRequest:
                    //pass the 0th index of party size
                    int partySize = Integer.parseInt(numbers[0]);
                    Bundle bundle = new Bundle();
                    //region Update Dining
                    if(getDiningReservation() != null) {
                        DiningSlot dSlot = (DiningSlot) v.getTag();
                        getDiningReservation().setPartySize(partySize);
                        // The slot stores its location id as a string, and parseInt throws if that
                        // string is not a whole number.
                        getDiningReservation().setLocationId(Integer.parseInt(dSlot.getLocationId()));
                        getDiningReservation().setLocationName(dSlot.getLocationName());
                        getDiningReservation().setStartTime(dSlot.getStartTime());
                        getDiningReservation().setDate(dateToSend);

                        if(getCallback() != null) {
                            getCallback().onItemClicked(getDiningReservation());
                            getMainActivity().onBackPressed();
                        }
                        break;
                    }
                    //endregion

                    bundle.putInt(KEY_NO_OF_PEOPLE, partySize);
                    // For a new booking, the slot and location travel as JSON strings, and the day
                    // as dateToSend in MM/dd/yyyy.
                    bundle.putString(KEY_DINING_SLOT, new Gson().toJson((DiningSlot) v.getTag()));
                    bundle.putString(KEY_DINING_SELECTED_DATE, dateToSend);
                    // diningLocation is the location last passed to populatePickers, which is the
                    // All entry while All is chosen.
                    bundle.putString(KEY_DINING_DINING_LOCATION_SLOT, new Gson().toJson(diningLocation));
                    ReservationDetailsFragment reservationDetailsFragment = new ReservationDetailsFragment();
                    reservationDetailsFragment.setArguments(bundle);
                    replaceFragment(reservationDetailsFragment);
                    break;

            }
        }
    }

    /**
     * Flips isPickerVisible and expands or collapses the date panel with BaseFragment's expand and
     * collapse. The same icon is set in both states.
     */
    private void showHidePickers() {

        if (isPickerVisible == false) {
            Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
            themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            setViewDrawablesLTRB(txtInfo, null, null, img, null);
            isPickerVisible = true;
            expand(linDatesPicker);
        } else {
            Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
            themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            setViewDrawablesLTRB(txtInfo, null, null, img, null);
            isPickerVisible = false;
            collapse(linDatesPicker);
        }
    }

    /**
     * Marks exactly one of the entry's three times as selected and copies it into timeToSend. It
     * then clears all three flags on every entry in diningTemps whose tempId differs, so at most
     * one time stays selected across those entries. A value outside 0 to 2 only clears the other
     * entries. diningTemps must be non-null.
     */
    private void handleSelection(UnReservedDiningLocal entity, int selected) {

        switch (selected) {

            case 0:
                entity.setTime1Selected(true);
                entity.setTime2Selected(false);
                entity.setTime3Selected(false);
                timeToSend = entity.getTime1();
                break;
            case 1:

                entity.setTime1Selected(false);
                entity.setTime2Selected(true);
                entity.setTime3Selected(false);
                timeToSend = entity.getTime2();
                break;
            case 2:
                entity.setTime1Selected(false);
                entity.setTime2Selected(false);
                entity.setTime3Selected(true);
                timeToSend = entity.getTime3();
                break;
        }

        for (UnReservedDiningLocal unReservedDiningTemp : diningTemps) {
            if (entity.getTempId() != unReservedDiningTemp.getTempId()) {
                unReservedDiningTemp.setTime1Selected(false);
                unReservedDiningTemp.setTime2Selected(false);
                unReservedDiningTemp.setTime3Selected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a ConfirmationDialog through the activity's support fragment manager, tagged with the
     * dialog's class name.
     */
    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    /**
     * Stores the list and sets locationId from the entry at selectedLocationIndex, which must be
     * within the list. The loop finds that same entry by reference, so populatePickers runs once,
     * with the panel toggle off.
     */
    private void showDiningLocations(ArrayList<DiningLocation> listDiningLocations) {
        diningLocations = listDiningLocations;
        diningLocationSelected = listDiningLocations.get(selectedLocationIndex);
        listDiningLocations.size();
        for (DiningLocation diningLocationAll : listDiningLocations) {
            locationId = diningLocationSelected.getLocationId();
            if (diningLocationAll != null && diningLocationSelected == diningLocationAll) {
                populatePickers(diningLocationAll,false);
            }
        }
    }

    /**
     * With more than one location, the preset location or the current index is shown in the
     * picker, and loadLocationInfo schedules the delayed refill of the other pickers. With one
     * location, that location is used directly.
     */
    public void populateLocationPickers(ArrayList<DiningLocation> listDiningLocations)
    {

        diningSiteLocations = getSiteLocations();
        if (diningSiteLocations != null && diningSiteLocations.length > 1) {

        //region  Find Location Index
             if(isDiningFromEvent() || getDiningReservation() != null) {
                 selectedLocationIndex = getLocationIndex();
             }
        //endregion

            locationSelected = diningSiteLocations[selectedLocationIndex];
            // The index is re-derived from the name, which maps a duplicate name to its first
            // position.
            selectedLocationIndex = getSelectedLocationIndex(locationSelected);
            linLocationsTypesPicker.setVisibility(View.VISIBLE);
            txtLocationName.setVisibility(View.VISIBLE);
            loadLocationInfo();
            pickerLocationTypes.setDisplayedValues(null);
            pickerLocationTypes.setMinValue(0);
            pickerLocationTypes.setMaxValue(diningSiteLocations.length - 1);
            pickerLocationTypes.setDisplayedValues(diningSiteLocations);
            pickerLocationTypes.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerLocationTypes.setValue(selectedLocationIndex);
            // No wrapping, so the wheel stops at All at the top and at the last location at the
            // bottom.
            pickerLocationTypes.setWrapSelectorWheel(false);
            pickerLocationTypes.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        selectedLocationIndex = newVal;
                        locationSelected = diningSiteLocations[newVal];
                        loadLocationInfo();
                }
            });

            pickerLocationTypes.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {

                    if(scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
                    {
                        //set default location selected after site selection

                            loadLocationInfo();
                    }
                }
            });

            pickerLocationTypes.setSelected(true);
        }
        else if (diningSiteLocations != null && diningSiteLocations.length == 1){

            // With a single location, the site panel and the location name are hidden and index 0
            // is used.
            linSitesTypesPicker.setVisibility(View.GONE);
            txtLocationName.setVisibility(View.GONE);
            //set default location selected
            selectedLocationIndex = 0;
            locationSelected = diningSiteLocations[selectedLocationIndex];
           loadLocationInfo(); //load location
        }
    }

    /**
     * Fills the person and time pickers for the given location, then hands the day picker to
     * CalculatesDates, whose onPostExecute runs the first loadInfo. When showHide is true, the
     * date panel is also toggled once the days are filled.
     */
    private void populatePickers(DiningLocation diningLocation,boolean showHide) {
        this.diningLocation = diningLocation;
        persons = getPersons(diningLocation.getMaxCapacity());
        pickerPersons.setDisplayedValues(null);
        pickerPersons.setMaxValue(persons.length - 1);
        pickerPersons.setDisplayedValues(persons);
        pickerPersons.setWrapSelectorWheel(false);

        if (isDiningFromEvent()) {
            selectedPersonsIndex = getEvent().getMaxMemberHeadCount();
            // An event head count of N maps to index N - 1, which is "N Persons". A count of 0
            // stays at index 0.
            if(selectedPersonsIndex > 0)
            {
                selectedPersonsIndex = selectedPersonsIndex -1;
            }
        } else if (getDiningReservation() != null) {
            // A party size of N maps to index N - 1. getSelectedPersons clamps an index past the
            // end; for example, a size of 6 with 4 labels shows "4 Persons".
            selectedPersonsIndex = getDiningReservation().getPartySize() - 1;
        }

        if (selectedPersonsIndex != -1) {
            pickerPersons.setValue(getSelectedPersons(selectedPersonsIndex));
        } else {
            // Without a preset, index 1 ("2 Persons") is the default.
            pickerPersons.setValue(1);
        }

        // partySizeLabel is read back from the picker, so it matches whatever value the picker
        // actually holds.
        partySizeLabel = persons[pickerPersons.getValue()];
        pickerPersons.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerPersons.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedPersonsIndex = newVal;
                 partySizeLabel = persons[newVal];
                Log.e("Value Change Listener", partySizeLabel);
                loadInfo();
            }
        });
        pickerPersons.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {

                if(scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
                {
                    loadInfo();
                }
            }
        });
        pickerPersons.setSelected(true);
        pickerPersons.setPressed(true);
        pickerPersons.performClick();

        // The labels come from the location's slot duration. The All entry uses 15.
        time = getTimeLapses(diningLocation.getReservationSlotDuration());
        pickerTime.setDisplayedValues(null);
        pickerTime.setMinValue(0);
        pickerTime.setMaxValue(time.length - 1);
        pickerTime.setDisplayedValues(time);
        pickerTime.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //time picker
        if ((!isDiningFromEvent() && getDiningReservation() == null) || time.length <= 0) {
            // Without a preset, a previous choice is set and then replaced by the label
            // getSelectedTime matches to timeSelected. With no previous choice, the default time
            // from DiningProperties is used.
            if(selectedTimeIndex != -1 && time.length > selectedTimeIndex) {
                pickerTime.setValue(selectedTimeIndex);
                pickerTime.setValue(getSelectedTime(timeSelected));
            }else{
                pickerTime.setValue(getFixedSelectedTime());
            }
        } else {
            // With a preset, the label nearest to the event or reservation start time is chosen.
            selectedTimeIndex = getSelectedTime(timeSelected);
            pickerTime.setValue(selectedTimeIndex);
        }
        // timeSelected is normalised to the label the picker actually shows.
        timeSelected = time[pickerTime.getValue()];
        pickerTime.setWrapSelectorWheel(false);
        pickerTime.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedTimeIndex = newVal;
                timeSelected = time[newVal];
                loadInfo();
            }
        });
        pickerTime.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {

                if(scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
                {
                    loadInfo();
                }
            }
        });
        pickerTime.setSelected(true);

//region Dates Picker
        new CalculatesDates(showHide).execute();
        //endregion
    }

    /**
     * Builds the year of day labels in onPostExecute, on the main thread that reads the date
     * fields, then fills the day picker and triggers the first search.
     */
    private class CalculatesDates extends AsyncTask<Void, Void, Void> {

        boolean showHide = false;


        CalculatesDates(boolean showHide) {
            this.showHide = showHide;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Calendar cal = Calendar.getInstance();
            // The end point is the same moment one year ahead. For a 365-day span,
            // getDaysBetweenDates then returns 366 labels, from today through that same date next
            // year.
            cal.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 1);
            datesInArray = getDaysBetweenDates(Calendar.getInstance().getTime(), cal.getTime());
            pickerDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerDay.setDisplayedValues(null);
            pickerDay.setMinValue(0);
            pickerDay.setMaxValue(datesInArray.length - 1);
            pickerDay.setDisplayedValues(datesInArray);
            pickerDay.setWrapSelectorWheel(false);
            // Without a preset, the last chosen day is kept while it is still in range. Otherwise
            // getSelectedDay picks Today before 6:00 PM and Tomorrow from then on. With a preset,
            // the matching MM/dd/yyyy entry is chosen, falling back to Today when the date is not
            // in the list.
            if ((!isDiningFromEvent() && getDiningReservation() == null) || formattedDates.length <= 0) {
                if(selectedDateIndex != -1 && datesInArray.length > selectedDateIndex) {
                    pickerDay.setValue(selectedDateIndex);
                }
                else {
                    pickerDay.setValue(getSelectedDay());
                }
            }
            else
            {
                if(getEvent() != null) {
                    selectedDateIndex = getSelectedDateIndex(getEvent().getEventDate());
                }else if(getDiningReservation() != null) {
                    selectedDateIndex = getSelectedDateIndex(getDiningReservation().getDate());
                }

                pickerDay.setValue(selectedDateIndex);
            }

            // Both values come from the same index, which keeps the shown label and the sent date
            // in step. loadInfo then schedules the first search if the gate is open.
            date = datesInArray[pickerDay.getValue()];
            dateToSend = formattedDates[pickerDay.getValue()];
            loadInfo();


            pickerDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selectedDateIndex = newVal;
                    date = datesInArray[newVal];
                    dateToSend = formattedDates[newVal];
                    loadInfo();
                }
            });
            pickerDay.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {

                    if(scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
                    {
                        loadInfo();
                    }
                }
            });
            pickerDay.setSelected(true);
            if(showHide) {
                showHidePickers();
            }
        }
    }


    /**
     * Clamps only the upper end: an index past the last entry becomes the last one.
     */
    private int getSelectedPersons(int selectedPersonsIndex) {

        return selectedPersonsIndex < persons.length ? selectedPersonsIndex : persons.length - 1;
    }

    /**
     * Returns the index of the label equal to the argument, ignoring case. Otherwise it walks the
     * labels in order and returns the last one not later than the argument, comparing both as
     * hh:mm a clock times. For example, with 15 minute labels and "7:10 PM", "7:00 PM" is not
     * later but "7:15 PM" is, so the 7:00 PM index is returned. The chosen label is written to
     * timeSelected, and when no label is later the result is getFixedSelectedTime.
     */
    private int getSelectedTime(String timeSelectedParam) {
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
        int difference = 0;
        for (int i = 0; i < time.length; i++) {
            if(time[i].equalsIgnoreCase(timeSelectedParam))
            {
                timeSelected = time[i];
                return i;
            }
            try {
                Date labelTime = formatter.parse(time[i]);
                // A label that fails to parse keeps the previous comparison result.
                difference = labelTime.compareTo(formatter.parse(timeSelectedParam));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (difference <= 0) {
                Log.e(TAG, difference + " : " + timeSelectedParam + " : " + time[i]);
            } else {
                // i is 0 only when the first label is already later than the target, and then that
                // first label is used.
                if(i > 0) {
                    timeSelected = time[i - 1];
                    i =i-1;
                }else
                {
                    timeSelected = time[i];
                }
                return i;
            }
        }
        return getFixedSelectedTime();

    }

    /**
     * Returns the index of the label equal to the DiningProperties default time after
     * getFormattedTime, ignoring case. It returns 0, the first label, when none matches.
     * timeSelected is set only on a match.
     */
    private int getFixedSelectedTime() {

        for (int i = 0; i < time.length; i++) {
            if(time[i].equalsIgnoreCase(getFormattedTime(getDiningProperties().getDefaultSelectedTime())))
            {
                timeSelected = time[i];
                return i;
            }
        }
        return 0;
    }

    /**
     * Drops the leading zero of the hour so the value can match picker labels; for example "08:30
     * PM" becomes "8:30 PM". On that path only the first two colon-separated parts are kept. Null,
     * or a value without a colon, gives an empty string, which matches no label.
     */
    private String getFormattedTime(String time) {

        if(time != null && time.contains(":"))
        {
            String[] timeToken = time.split(":");
            if(timeToken[0].startsWith("0")) //FOR ANDROID we need 7:00 PM not 07:00 pm
            {
                timeToken[0] = timeToken[0].replace("0","");
                return timeToken[0]+":"+timeToken[1];
            }
            return time;
        }
        return "";
    }

    /**
     * Compares the current clock time with 6:00 PM, both parsed as hh:mm a. It returns 0 (Today)
     * before 6:00 PM and 1 (Tomorrow) at or after it; for example 5:45 PM gives 0 and 6:00 PM
     * gives 1. A parse failure leaves the difference at 0, which gives 1.
     */
    private int getSelectedDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
        int difference = 0;
        String currentDate = Utilities.getCurrentDateInFormat("hh:mm a");
        try {
            Date now = formatter.parse(currentDate);
            difference = now.compareTo(formatter.parse("6:00 PM"));
            Log.e(TAG, difference + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (difference < 0)
            return 0;
        else
            return 1;
    }

    /**
     * Does nothing until updateField is true. That happens through holdUpdateTimer, or at once
     * when editing a reservation. partySizeLabel must start with the count followed by a space:
     * "4 Persons" shows as "Party of 4, Today 7:00 PM".
     */
    private void loadInfo() {
        if (isUpdateField()) {
            linDatesPicker.performClick();
            if (partySizeLabel != null && !partySizeLabel.equalsIgnoreCase("")) {
                personSplitted = partySizeLabel.split(" ");
                txtInfo.setText("Party of " + personSplitted[0] + ", " + date + " " + timeSelected);
                // The search is scheduled only when the party size, the day and the time are all
                // known.
                if (partySizeLabel != null && date != null && timeSelected != null) {
                    try {
                        count = 0;
                        // Member choices are dropped whenever the criteria change.
                        membersSelected.clear();
                    } catch (Exception e) {

                    }
                    //update based on selected criterias
                    startWaitTimer();
                }
            }
        }
    }


            //region Update UI On Value Changes

            public void startWaitTimerSites() {

                // Debounce: any pending reload is cancelled, so only the last call within
                // CONFIGURED_WAIT_TIME runs. For example, three site changes 500 ms apart give one
                // reload, 2000 ms after the last change.
                if (waitTaskSites != null) {
                    waitTaskSites.cancel();
                    waitTaskSites = null;
                }
                if (timerTaskSites != null) {
                    timerTaskSites.cancel();
                    timerTaskSites = null;
                }
                waitTaskSites = new Timer();
                initWaitTaskSites();
                waitTaskSites.schedule(timerTaskSites, CONFIGURED_WAIT_TIME);

            }

            public void startWaitTimerLocations() {

                // Uses the same timer fields as startWaitTimerSites, so a pending site reload is
                // cancelled and replaced by a location reload, and the reverse.
                if (waitTaskSites != null) {
                    waitTaskSites.cancel();
                    waitTaskSites = null;
                }
                if (timerTaskSites != null) {
                    timerTaskSites.cancel();
                    timerTaskSites = null;
                }
                waitTaskSites = new Timer();
                initWaitTaskLocations();
                waitTaskSites.schedule(timerTaskSites, CONFIGURED_WAIT_TIME);

            }



            /**
             * A TimerTask runs on the Timer's own thread, so the reload is posted to the fragment
             * view to touch the pickers and the adapter on the main thread.
             */
            public void initWaitTaskLocations() {
                timerTaskSites = new TimerTask() {

                    public void run() {
                        view.post(new Runnable() {
                            public void run() {
                                reloadAllLocations(); //get criterias,locations
                            }
                        });
                    }

                };
            }

    /**
     * Clears previous choices and results, closes the location panel, refills the person, time and
     * day pickers for the chosen location, and opens the loadInfo gate one second later.
     */
    private void reloadAllLocations() {
        selectedDateIndex = -1;
        selectedTimeIndex = -1;
        selectedPersonsIndex = -1;
        selection = 0;
        if (adapter != null) {
            adapter.clearList();
        }
        hideLocationPicker();
        showDiningLocations(getListSiteLocations());
        holdUpdateTimer();
    }

    /**
     * Delay in milliseconds shared by the search debounce and the site and location reloads.
     */
    private static final long CONFIGURED_WAIT_TIME = 2000;
    /**
     * The same debounce for the slot search: only the last loadInfo within 2000 ms leads to a
     * request.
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
     * Runs on the main thread through view.post. The search uses the site at selectedSiteIndex
     * when the task runs, not when it was scheduled.
     */
    public void initWaitTask() {
        timerTaskWaitService = new TimerTask() {

            public void run() {
                view.post(new Runnable() {
                    public void run() {
                        //reload criterias only;
                        getUnReservedCriterias(getListDiningSites().get(selectedSiteIndex).getSiteId());
                    }
                });
            }

        };
    }

    /**
     * Builds the task startWaitTimerSites schedules. It is posted to the main thread because
     * reloadAllSites touches views and starts a server request.
     */
    public void initWaitTaskSites() {
        timerTaskSites = new TimerTask() {

            public void run() {
                view.post(new Runnable() {
                    public void run() {
                        reloadAllSites(); //get sites,locations,criterias
                    }
                });
            }

        };
    }

    /**
     * Resets choices and results, closes the site panel, requests the site's locations, and opens
     * the loadInfo gate one second later. The location reply then restarts the chain one level
     * down.
     */
    private void reloadAllSites() {
        selectedDateIndex = -1;
        selectedTimeIndex = -1;
        selectedPersonsIndex = -1;
        selection = 0;
        if (adapter != null) {
            adapter.clearList();
        }
        hideSitesPicker();
        loadDiningLocations();
        holdUpdateTimer();
    }

    /**
     * Closes the site panel and resets its arrow to down, matching the closed state that onClick
     * expects.
     */
    private void hideSitesPicker() {
       linSitesTypesPicker.setVisibility(View.GONE);
        setViewDrawablesLTRB(txtSiteName, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()), null);
    }

    private void hideLocationPicker() {
        linLocationsTypesPicker.setVisibility(View.GONE);
        setViewDrawablesLTRB(txtLocationName, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()), null);
    }

    /**
     * Opens the site panel without changing its arrow.
     */
    private void showSitesPicker() {
        linSitesTypesPicker.setVisibility(View.VISIBLE);

    }

    /**
     * Builds one label per step across 24 hours, starting at 12 AM, and feeds the time picker.
     * timeLapse must be positive, because it divides 60. With 15: stepsPerHour is 4, giving
     * 96 labels; indices 0 to 3 are the 12 AM quarter hours and index 48 starts 12 PM. A step that
     * does not divide 60 keeps only the whole steps, so 45 gives one label per hour.
     */
    private String[] getTimeLapses(int timeLapse) {
        int hourCount = 24;
        int minutesPerHour = 60;
        int stepsPerHour = minutesPerHour / timeLapse;
        int totalCount = hourCount * stepsPerHour;
        String[] array = new String[totalCount];
        int hour = 12;
        boolean isAm = true;
        for (int i = 0; i < totalCount; i++) {
            for (int j = 0; j < stepsPerHour; j++) {
                // Minutes below 10 get a leading zero, so a step of 5 gives ":05".
                array[i + j] = ((Utilities.getFormmatedDecimals(1, hour)) + ":" + (j * (timeLapse) < 10 ? ("0" + j * (timeLapse)) : (j * (timeLapse))));
                if (isAm)
                    array[i + j] = array[i + j] + " " + "AM";
                else
                    array[i + j] = array[i + j] + " " + "PM";
            }

            // The inner loop filled array[i] to array[i + stepsPerHour - 1]. This moves i to the
            // last of those slots, and the loop's i++ then lands on the first slot of the next hour.
            i = i + stepsPerHour - 1;

            // Hours run 12, 1, 2 and so on up to 11. Reaching 12 again switches to PM, so the
            // second half of the day gets PM labels.
            if (hour == 12)
                hour = hour - 11;
            else
                hour = hour + 1;

            if (hour == 12) {
                isAm = false;
                hour = 12;
            }
        }
        // timeSelected is filled with the first label only when nothing has been chosen or preset
        // yet.
        if(timeSelected == null)
        {
            timeSelected = array[0];
        }
        loadInfo();
        return array;
    }

    /**
     * Builds "1 Person", "2 Persons" and so on, up to maxCount. With locationId 0 (All), maxCount
     * is replaced by the largest capacity among the loaded locations; for example, capacities 4, 8
     * and 6 give 8 labels. The trailing loadInfo acts only while the gate is open.
     */
    private String[] getPersons(int maxCount) {
        if (locationId == 0)
            maxCount = getMaxCount();
        String[] array = new String[maxCount];
        for (int i = 0; i < maxCount; i++) {
            if (i == 0)
                array[i] = i + 1 + " " + "Person";
            else
                array[i] = i + 1 + " " + "Persons";
        }
        loadInfo();
        return array;
    }

    /**
     * Returns one label per day, from startdate through the first day not before enddate, and
     * fills formattedDates with the MM/dd/yyyy form at the same indices. Labels read Today,
     * Tomorrow, then the weekday alone for indices 2 to 6, then the EEE, MMM dd form. At least
     * seven days are needed, because those indices are overwritten unconditionally. date and
     * dateToSend default to the first day only when no day has been chosen.
     */
    public String[] getDaysBetweenDates(Date startdate, Date enddate) {
        List<Date> dates = new ArrayList<Date>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startdate);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd");
        String fromDateSelected = sdf.format(calendar.getTime());
        SimpleDateFormat formatToSend = new SimpleDateFormat("MM/dd/yyyy");
        String fromDateSelectedFormat = formatToSend.format(calendar.getTime());
        while (calendar.getTime().before(enddate)) {
            Date result = calendar.getTime();
            dates.add(result);
            calendar.add(Calendar.DATE, 1);
        }
        // One more day is added after the loop, so the first day not before enddate is included.
        Date result = calendar.getTime();
        dates.add(result);
        calendar.add(Calendar.DATE, 1);
        String[] datesInArray = new String[dates.size()];
        formattedDates = new String[dates.size()];
        int count = 0;
        for (Date date : dates) {
            datesInArray[count] = sdf.format(date);
            formattedDates[count] = formatToSend.format(date);
            count++;
        }
        // Index 0 and index 1 are relabelled here. formattedDates keeps real dates at every index,
        // and those dates are what the server receives.
        datesInArray[0] = "Today";
        datesInArray[1] = "Tomorrow";
        for (int i = 2; i < 7; i++) {
            datesInArray[i] = datesInArray[i].split(",")[0];
        }


        if (date == null) {
            date = datesInArray[0];
            dateToSend = formattedDates[0];
        }
        return datesInArray;
    }


    /**
     * The party size is the first token of partySizeLabel ("4 Persons" gives 4). numbers is kept
     * because the request button reads it later. A locationId of 0 ("All") is sent as is. Nothing
     * is sent while partySizeLabel is null.
     */
    private void getUnReservedCriterias(int siteId) {
        if (partySizeLabel != null) {
            numbers = (partySizeLabel).split(" ");
            int partySize = Integer.parseInt(numbers[0]);
            UnreservedDiningSlotSearchCriteria unreservedDiningSlotSearchCriteria = new UnreservedDiningSlotSearchCriteria(locationId, partySize, dateToSend, timeSelected, siteId);
            showLoader();
            diningManager.loadUnreservedDiningSlot(unreservedDiningSlotSearchCriteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    // An invalid reply leaves the current list untouched. The loader is hidden
                    // either way.
                    if (response.isValid()) {
                        handleDiningCriteria((ArrayList<DiningSlot>) response.getResponse(), response.getResponseMessage());
                    }
                }
            });
        }
    }

    /**
     * Replaces the list with the new slots and scrolls to the chosen time. A null or empty result
     * leaves the list empty and shows the server message, but only while no such dialog is already
     * open; the flag is reset when that dialog is dismissed.
     */
    private void handleDiningCriteria(ArrayList<DiningSlot> listDiningCriteria, String responseMessage) {
        adapter.clearList();
        if (listDiningCriteria != null && !listDiningCriteria.isEmpty()) {
            this.listDiningCriteria = listDiningCriteria;
            convertListToSinglePricision(listDiningCriteria);
            adapter.clearList();
            adapter.addAll(listDiningCriteria);
            scrollToSelectedTime(this.listDiningCriteria,timeSelected);
        } else if (!isShowingDilaog()) {
            setShowingDilaog(true);
            //show dialog box here
            showInfoDialog(responseMessage, new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    setShowingDilaog(false);
                }
            });
        }
    }

    /**
     * Strips one leading zero from each slot's hour, so start times can match timeSelected in
     * scrollToSelectedTime; for example "07:30 PM" becomes "7:30 PM". Only the first two
     * colon-separated parts are kept, so "07:30:00" becomes "7:30". Null start times are skipped,
     * and any other start time must contain a colon.
     */
    private void convertListToSinglePricision(ArrayList<DiningSlot> listDiningCriteria) {

        for(DiningSlot entity : listDiningCriteria) {
            if (entity.getStartTime() != null) {
                String[] timeToken = entity.getStartTime().split(":");
                if (timeToken != null && timeToken.length > 0) {
                    // strip only the leading zero of the hour
                    if (timeToken[0].startsWith("0")) {
                        timeToken[0] = timeToken[0].substring(1);
                    }
                    entity.setStartTime(timeToken[0] + ":" + timeToken[1]);
                }
            }
        }
    }

    /**
     * Finds the first slot whose trimmed start time equals timeSelected, ignoring case, or uses 0
     * when none does. It then scrolls two rows further when the list is long enough. For example,
     * a match at 5 of 20 rows scrolls to 7, while a match at 18 of 20 stays at 18.
     */
    private void scrollToSelectedTime(ArrayList<DiningSlot> listDiningSlots, String timeSelected) {

        if(listDiningSlots != null && !listDiningSlots.isEmpty()) {
            int index = 0;
            for (int i = 0; i < listDiningSlots.size(); i++) {
                DiningSlot data = listDiningSlots.get(i);
                Log.e("Timings ", timeSelected+" : "+data.getStartTime());
                if (timeSelected.trim().equalsIgnoreCase(data.getStartTime().trim())) {
                    Log.e("Matched:  ", timeSelected + " : " + data.getStartTime());
                    index = i;
                    break;
                }
            }
            if (adapter.getList().size() > index + 2) //For extra first two row in vertical scroll
                index = index + 2;
            listReservations.smoothScrollToPosition(index);
        }
    }

    //endregion


    public ArrayList<Member> getMemberItems() {
        return memberItems;
    }

    public void setMemberItems(ArrayList<Member> memberItems) {
        this.memberItems = memberItems;
    }
    public boolean isUpdateField() {
        return updateField;
    }

    public void setUpdateField(boolean updateField) {
        this.updateField = updateField;
    }

    public boolean isShowingDilaog() {
        return showingDilaog;
    }

    public void setShowingDilaog(boolean showingDilaog) {
        this.showingDilaog = showingDilaog;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    /**
     * Returns the largest maxCapacity across the loaded locations, the All entry included. The
     * list must be non-empty. The result is stored in maxCount as well as returned.
     */
    public int getMaxCount() {
        maxCount = diningLocations.get(0).getMaxCapacity();
        for (int i = 0; i < diningLocations.size(); i++) {
            maxCount = Math.max(maxCount, diningLocations.get(i).getMaxCapacity());
        }
        return maxCount;
    }

    public boolean isShowingSites() {
        return showingSites;
    }

    public void setShowingSites(boolean showingSites) {
        this.showingSites = showingSites;
    }

    public boolean isFirstInit() {
        return firstInit;
    }

    public void setFirstInit(boolean firstInit) {
        this.firstInit = firstInit;
    }

    public boolean isDiningFromEvent() {
        return diningFromEvent;
    }

    public void setDiningFromEvent(boolean diningFromEvent) {
        this.diningFromEvent = diningFromEvent;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public DiningProperties getDiningProperties() {
        return diningProperties;
    }

    public void setDiningProperties(DiningProperties diningProperties) {
        this.diningProperties = diningProperties;
    }

    /**
     * Returns the position of the MM/dd/yyyy string in formattedDates, ignoring case. It returns 0
     * (Today) for a date that is not in the list, such as a past one.
     */
    private int getSelectedDateIndex(String reservationStartDate) {
        int index = 0;
        for (String date : formattedDates) {
            if (date.equalsIgnoreCase(reservationStartDate))
                return index;

            index++;
        }
        return 0;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * After the exit animation, the date panel is set to GONE. The entry animation needs no
     * follow-up.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        if (animation == anim) {

        } else if (animation == animExit) {
            linDatesPicker.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    DiningManager diningManager;
    MemberManager memberManager;

    /**
     * Looks up members for a name or email field. The text view's tag must hold the ArrayAdapter
     * that its suggestions come from.
     */
    private void onRequestSearchQuery(final TextView textView, DiningReservationMemberSearch diningReservationMemberSearch, boolean isEmail) {

        memberManager.loadMembersForDiningReservation(diningReservationMemberSearch, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    adapterNames = (ArrayAdapter) textView.getTag();
                    //refresh adapter
                    refreshList((ArrayList<Member>) response.getResponse(), textView);
                }
            }
        });

    }

    /**
     * Replaces memberItems with the reply, and the adapter's entries with each member's full name
     * in the same order, so suggestion i matches getMemberItems().get(i). An empty reply clears
     * the suggestions.
     */
    private void refreshList(ArrayList<Member> members,TextView textView) {
        getMemberItems().clear();
        getMemberItems().addAll(members);
        String[] array = new String[members.size()];
        adapterNames.clear();
        if(array != null && array.length > 0) {
            for (int i = 0; i < array.length; i++) {
                array[i] = members.get(i).getFullName();
            }
            adapterNames.addAll(array);
        }
        adapterNames.notifyDataSetChanged();
    }

    /**
     * The location chosen in showDiningLocations, and the one whose pickers were filled last.
     */
    DiningLocation diningLocationSelected = null;

    /**
     * Opens the loadInfo gate one second after the latest call, first cancelling an opening still
     * pending. The flag is set on the Timer thread, and nothing in this class sets it back to
     * false.
     */
    public void holdUpdateTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new Timer();
        initializeTimerTask();
        countDownTimer.schedule(timerTask, 1000);
    }

    private TimerTask timerTask;

    public void initializeTimerTask() {

        timerTask = new TimerTask() {
            public void run() {
                setUpdateField(true);
            }
        };
    }

    /**
     * Cancels the search timer, the shared site and location timer, and the gate timer, with their
     * pending tasks. The fields are left null, so the next start creates fresh timers.
     */
    public void stopTimerTask() {
        System.out.println("Removing count down timer");
        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;
        }

        if (timerTaskSites != null) {
            timerTaskSites.cancel();
            timerTaskSites = null;
        }
        if (waitTaskSites != null) {
            waitTaskSites.cancel();
            waitTaskSites = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

      //region Getters And Setters
      public ArrayList<SpaSite> getListDiningSites() {
          return listDiningSites;
      }

      public void setListDiningSites(ArrayList<SpaSite> listDiningSites) {
          this.listDiningSites = listDiningSites;
      }

      public ArrayList<DiningLocation> getListSiteLocations() {
        return diningLocations;
      }

      public void setListSiteLocations(ArrayList<DiningLocation> diningSiteLocations) {
          this.diningLocations = diningSiteLocations;
      }

    public DiningReservation getDiningReservation() {
        return diningReservation;
    }

    public void setDiningReservation(DiningReservation diningReservation) {
        this.diningReservation = diningReservation;
    }
    //endregion

    public OnItemClickCallback getCallback() {
        return callback;
    }

    /**
     * Replaces the target fragment taken in onCreate as the receiver of edited reservations.
     */
    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }



}
