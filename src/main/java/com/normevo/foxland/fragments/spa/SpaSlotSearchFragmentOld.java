/*
 * Runs a step-by-step spa slot search inside a parent SpaDetailsFragment. The user picks a site
 * from a horizontal strip, then a day and time, a spa type, a service and, for types without a
 * holding area, a provider; the fragment then lists matching time slots and opens a reservation
 * screen for a tapped slot. Sites, providers, spa types and the SpaManager come from the parent in
 * onCreate. Each later step fetches or derives a list into a field, and the next steps index that
 * list with the selected*Index fields, where -1 means nothing is chosen. A wheel change restarts
 * that step's own 1500 ms Timer, whose task posts back to the view and starts the next step, so a
 * time leads to the spa type fetch, a type to the service wheel, a service to the provider fetch
 * or straight to the slot search, and a provider to the slot search. Changing an earlier step
 * clears shown results and hides later sections, and onDestroyView cancels every pending timer
 * before the views are unbound.
 */
package com.normevo.foxland.fragments.spa;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.spa.Provider;
import com.normevo.foxland.dao.spa.ProviderServiceSearchCriteria;
import com.normevo.foxland.dao.spa.Service;
import com.normevo.foxland.dao.spa.SlotSearchCriteria;
import com.normevo.foxland.dao.spa.SpaListWrapper;
import com.normevo.foxland.dao.spa.SpaManager;
import com.normevo.foxland.dao.spa.SpaProperties;
import com.normevo.foxland.dao.spa.SpaSite;
import com.normevo.foxland.dao.spa.SpaTimeSlot;
import com.normevo.foxland.dao.spa.SpaType;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.SpaListBinder;
import com.normevo.foxland.viewbinders.SpaTimeSlotsBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles header taps as a View.OnClickListener, and is passed as the OnItemClickCallback to both
 * slot list binders; its onItemClicked restarts the search from today.
 */
public class SpaSlotSearchFragmentOld extends BaseFragment implements View.OnClickListener, OnItemClickCallback {


    /**
     * Delay in milliseconds that each step waits after its latest change before acting. Every
     * restart cancels the pending task, so turning a wheel through five values inside the window
     * triggers one fetch, 1500 ms after the last value.
     */
    private static final long CONFIGURED_WAIT_TIME = 1500;

    /**
     * Providers for the chosen service. The list starts as the parent's list and is replaced after
     * each provider fetch. Position i matches providers[i] and pickerProvider value i, and
     * selectedProviderIndex indexes it.
     */
    ArrayList<Provider> listProviders;
    /**
     * Services of the chosen spa type, sorted by name. Positions match services[] and the
     * pickerService values, and selectedServiceIndex indexes it in every later step.
     */
    ArrayList<Service> listServicesBySite;
    /**
     * Root view from onCreateView. Timer tasks post to it to get back onto the UI thread.
     */
    View view;


    @Bind(R.id.txtSelectProvider)
    AnyTextView txtSelectProvider;
    @Bind(R.id.linSelectProvider)
    LinearLayout linSelectProvider;
    @Bind(R.id.picker_provider)
    CustomNumberPicker pickerProvider;
    @Bind(R.id.linProviderPicker)
    LinearLayout linProviderPicker;
    @Bind(R.id.txtSelectService)
    AnyTextView txtSelectService;
    @Bind(R.id.linServices)
    LinearLayout linServices;
    @Bind(R.id.picker_service)
    CustomNumberPicker pickerService;
    @Bind(R.id.linServicePicker)
    LinearLayout linServicePicker;

    @Bind(R.id.txtSelectDateTime)
    AnyTextView txtSelectDateTime;
    @Bind(R.id.linDateTime)
    LinearLayout linDateTime;
    @Bind(R.id.picker_date)
    CustomNumberPicker pickerDate;

    @Bind(R.id.linDatePicker)
    LinearLayout linDatePicker;
    @Bind(R.id.picker_time)
    CustomNumberPicker pickerTime;

    @Bind(R.id.linRootProvider)
    LinearLayout linRootProvider;
    @Bind(R.id.linRootService)
    LinearLayout linRootService;
    @Bind(R.id.linRootDateTime)
    LinearLayout linRootDateTime;
    @Bind(R.id.listSpaTimeSlots)
    ScrollListenerListView listSpaTimeSlots;


    /**
     * Rows of up to four slots, used when the slots belong to one provider or to a holding-area
     * type.
     */
    private ArrayListAdapter<SpaListWrapper> adapter;
    /**
     * One slot per row, used when a type without a holding area was searched with the "Any"
     * provider (id 0).
     */
    private ArrayListAdapter<SpaTimeSlot> adapterShowProvider;

    /**
     * Days as MM/dd/yyyy strings for requests. The array runs parallel to datesInArray, which
     * holds the wheel labels, and both are indexed by the date wheel value.
     */
    private String[] formattedDates;
    private String[] datesInArray;
    /**
     * Stays -1 until a wheel is turned. loadDateInfo and the slot timer do nothing while it is -1,
     * and onItemClicked sets it back to -1.
     */
    private int selectedDateIndex = -1;//default selection will be today

    /**
     * Index into time[], which starts at the current time when the day is today.
     * populateTimePicker sets it before any search can run.
     */
    private int selectedTimeIndex = -1;

    /**
     * Set to -1 by populateProviderPicker until the user turns the provider wheel. Once
     * setListProviders has run, value 0 is the "Any" entry.
     */
    private int selectedProviderIndex = 0;
    private int selectedSpaTypeIndex = 0;
    private int selectedServiceIndex = -1;


    /**
     * The chosen time as an "hh:mm a" string. getSpaSlots parses it to build the search window,
     * and SPA_TIME carries it to the reservation screen.
     */
    private String timeSelected = "";


    /**
     * Label that loadProviderInfo writes to txtSelectProvider.
     */
    private String providerSelected = "";

    /**
     * Labels shown on the time, provider, service and spa type wheels. In each array the index
     * equals the wheel value.
     */
    private String[] time;
    private String[] providers;
    private String[] services;
    private String[] spaTypes;
    private String serviceSelected = "";
    private String spaTypeSelected = "";
    /**
     * One Timer and TimerTask pair per step: service, date/time, slot and spa type. The start
     * methods cancel a pair before replacing it, and stopTimerTask cancels all of them.
     */
    private TimerTask timerTaskWaitService;
    private Timer waitTask;
    private Timer waitTaskDateTime;
    private Timer waitTaskSlotTime;
    private TimerTask timerTaskWaitDateTime;
    private TimerTask timerTaskWaitSlotTime;
    private Timer waitTaskSpaType;
    private TimerTask timerTaskWaitSpaType;

    /**
     * Rows last built by getSpaData for the grid adapter.
     */
    private ArrayList<SpaListWrapper> spaListWrapper;

    private SpaProperties spaProperties;
    private ArrayList<SpaSite> spaSites;
    /**
     * Position in spaSites of the site chosen in the strip. The date/time task reads it each time
     * it fires.
     */
    private int selectedSpaSiteIndex=0;
    private int selectedSpaTypeId=0;

    /**
     * True after the date wheel changes and false after the time wheel changes. While it is true,
     * loadSpaTypeInfo also collapses the provider and service sections.
     */
    private boolean dateChange=false;
    /**
     * Spa types returned for the chosen site. spaTypes[] and selectedSpaTypeIndex follow the order
     * of this list.
     */
    ArrayList<SpaType> listSearchedSpaType=new ArrayList<SpaType>();

    public ArrayList<SpaType> getListSpaTypes() {
        return listSpaTypes;
    }

    public void setListSpaTypes(ArrayList<SpaType> listSpaTypes) {
        this.listSpaTypes = listSpaTypes;
    }

    /**
     * Spa types handed over by the parent in onCreate.
     */
    ArrayList<SpaType> listSpaTypes;

    @Bind(R.id.recyclerSpaSites)
    RecyclerView recyclerSpaSites;
    @Bind(R.id.linHorizontalSpaSite)
    LinearLayout linHorizontalSpaSite;

    public ArrayList<Provider> getListProviders() {
        return listProviders;
    }


    /**
     * Puts an "Any" provider with id 0 at the front of a non-empty list, changing the caller's
     * list in place. For example, [A, B] becomes [Any, A, B], so wheel value 0 searches with
     * provider id 0. A null or empty list is stored unchanged; getProviders then returns null, and
     * populateProviderPicker hides the section.
     */
    public void setListProviders(ArrayList<Provider> listProviders) {
        if (listProviders != null && !listProviders.isEmpty()) {
            Provider providerAny = new Provider();
            providerAny.setProviderId(0);
            providerAny.setFirstName("Any");
            providerAny.setLastName("Any");
            listProviders.add(0, providerAny);
        }
        this.listProviders = listProviders;
    }


    ArrayList<Service> listSearchedServices;
    private ArrayList<SpaTimeSlot> spaTimeSlots;


    public ArrayList<Service> getListSearchedServices() {
        return listSearchedServices;
    }

    public void setListSearchedServices(ArrayList<Service> listSearchedServices) {
        this.listSearchedServices = listSearchedServices;
    }


    public ArrayList<SpaTimeSlot> getSpaTimeSlots() {
        return spaTimeSlots;
    }

    public void setSpaTimeSlots(ArrayList<SpaTimeSlot> spaTimeSlots) {
        this.spaTimeSlots = spaTimeSlots;
    }


    /**
     * Codes passed to showPicker and hidePicker to choose the section.
     */
    private final int PICKER_PROVIDER = 0;
    private final int PICKER_SERVICE = 1;
    private final int PICKER_DATE_TIME = 2;
    private final int PICKER_SPA_TYPE = 3;

    /**
     * Track whether each wheel is open. onClick reads them to toggle, and the show and hide
     * methods keep them in step with the views.
     */
    private boolean providerPickerShown = true;
    private boolean servicePickerShown = true;
    private boolean dateTimePickerShow = true;
    private boolean spaTypePickerShown = true;


    /**
     * Label of the chosen day, such as "Today". getDaysBetweenDates sets it only while it is null,
     * so a recomputed date list does not move it.
     */
    private String date = null;
    @Bind(R.id.txtSelectSpaType)
    AnyTextView txtSelectSpaType;
    @Bind(R.id.linSpaTypes)
    LinearLayout linSpaTypes;
    @Bind(R.id.picker_spa_types)
    CustomNumberPicker pickerSpaTypes;
    @Bind(R.id.linSpaTypesPicker)
    LinearLayout linSpaTypesPicker;
    @Bind(R.id.linRootSpaTypes)
    LinearLayout linRootSpaTypes;
    /**
     * The chosen day as an MM/dd/yyyy string. getSpaSlots sends it as the schedule date, and
     * SPA_DATE passes it on.
     */
    private String dateToSend = null;

    /**
     * The parent fragment must be a SpaDetailsFragment, because the shared lists and the
     * SpaManager are read from it through a cast. Both criteria objects are created once here and
     * reused for every search. Only the provider criteria gets the member id now; the slot
     * criteria sets it on each search.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listProviders = ((SpaDetailsFragment) getParentFragment()).getProviders();
        listSpaTypes = ((SpaDetailsFragment) getParentFragment()).getSpaTypes();
        spaManager= ((SpaDetailsFragment) getParentFragment()).spaManager;
        spaSites= ((SpaDetailsFragment) getParentFragment()).getSpaSites();
        if(spaSites!=null && !spaSites.isEmpty())
        {
        }

        spaProperties=((SpaDetailsFragment) getParentFragment()).getSpaProperties();
        providerServiceSearchCriteria=new ProviderServiceSearchCriteria();
        providerServiceSearchCriteria.setMemberId(getMemberId());
        slotSearchCriteria=new SlotSearchCriteria();


    }


    /**
     * Flattens the services of the given types and tags each kept service with its type through
     * setSpaType. Unless spaActivityId is -1, it keeps only the services of the type with that id;
     * it then sorts them by name, ignoring case. For types X (id 5: Massage, facial) and Y (id 7:
     * Body wrap), id 5 gives [facial, Massage] and -1 gives [Body wrap, facial, Massage]. The
     * tagging changes the Service objects themselves, and later steps read getSpaType from them.
     */
    private ArrayList<Service> getServicesFromSpa(ArrayList<SpaType> listSpaTypes, int spaActivityId) {
        ArrayList<Service> services = new ArrayList<>();
        for (SpaType spaType : listSpaTypes) {
            for (Service service : spaType.getServiceList()) {
                if (spaActivityId != -1) {
                    if (spaType.getSpaActivityId() == spaActivityId) {
                        service.setSpaType(spaType);
                        services.add(service);
                    }
                } else {
                    service.setSpaType(spaType);
                    services.add(service);
                }
            }
        }
        if (!services.isEmpty()) {
            Collections.sort(services, new Comparator<Service>() {
                @Override
                public int compare(Service lhs, Service rhs) {
                    return lhs.getServiceName().compareToIgnoreCase(rhs.getServiceName());
                }
            });
        }
        return services;
    }





    /**
     * Same filtering, tagging and name sort as getServicesFromSpa.
     */
    private ArrayList<Service> getServicesFromSpaNew(ArrayList<SpaType> listSpaTypes, int spaActivityId) {
        ArrayList<Service> services = new ArrayList<>();
        for (SpaType spaType : listSpaTypes) {
            for (Service service : spaType.getServiceList()) {
                if (spaActivityId != -1) {
                    if (spaType.getSpaActivityId() == spaActivityId) {
                        service.setSpaType(spaType);
                        services.add(service);
                    }
                } else {
                    service.setSpaType(spaType);
                    services.add(service);
                }
            }
        }
        if (!services.isEmpty()) {
            Collections.sort(services, new Comparator<Service>() {
                @Override
                public int compare(Service lhs, Service rhs) {
                    return lhs.getServiceName().compareToIgnoreCase(rhs.getServiceName());
                }
            });
        }
        return services;
    }






    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_spa_slot_search_old, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only now because it fills the pickers straight away, and they must
        // already be bound.
        loadServicesInfo();

    }

    /**
     * Reused for every provider search. The service task fills in the date, service and activity
     * before each request.
     */
    ProviderServiceSearchCriteria providerServiceSearchCriteria;
    /**
     * Reused for every slot search. The slot callback reads its provider id again when results
     * arrive.
     */
    SlotSearchCriteria slotSearchCriteria;
    SpaManager spaManager;


    /**
     * The date labels are computed on a background task and reach the date wheel later, in
     * onPostExecute; the time wheel is filled at once. No search starts here, because loadDateInfo
     * needs selectedDateIndex to be set and it is still -1.
     */
    private void loadServicesInfo() {
        new CalculatesDates(false).execute();
        populateTimePicker();
        initViews();
        // The site strip is hidden when there is nothing to choose between, meaning no site or
        // only one.
        if (spaSites == null || spaSites.isEmpty() || spaSites.size() == 1) {
            linHorizontalSpaSite.setVisibility(View.GONE);
        }
    }

    /**
     * Creates both slot adapters anew, so earlier results are dropped. The strip is set up only
     * while the first site is the chosen one: it marks that site selected and attaches a fresh
     * SpaSitesAdapter. When a later site is chosen, the existing strip is left as it is.
     */
    public void initViews() {
        adapter = new ArrayListAdapter<>(getActivity(), new ArrayList<SpaListWrapper>(), new SpaTimeSlotsBinder(getActivity(), this));
        adapterShowProvider = new ArrayListAdapter<>(getActivity(), new ArrayList<SpaTimeSlot>(), new SpaListBinder(getActivity(), this));
        if (spaSites != null && !spaSites.isEmpty() && getSelectedSpaSiteIndex() == 0) {
            spaSites.get(0).setSelected(true);
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerSpaSites.setLayoutManager(horizontalLayoutManagaer);
            recyclerSpaSites.setAdapter(new SpaSlotSearchFragmentOld.SpaSitesAdapter(spaSites));
        }
    }


    /**
     * Fills the provider wheel from listProviders. The choice resets to -1 while the wheel rests
     * on entry 0, so a search waits until the user turns the wheel. The exception is a single
     * entry, which is chosen at once and starts the slot timer through loadProviderInfo.
     */
    private void populateProviderPicker() {
        providers = getProviders();
        if (providers != null) {
            selectedProviderIndex = -1;
            providerSelected = "Select Provider";
            // Displayed values are cleared before the range changes, so the old labels never have
            // to cover the new range. The new labels are set once min and max match their length.
            pickerProvider.setDisplayedValues(null);
            pickerProvider.setMinValue(0);
            pickerProvider.setMaxValue(providers.length - 1);
            pickerProvider.setDisplayedValues(providers);
            pickerProvider.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickerProvider.setValue(0);
            pickerProvider.setWrapSelectorWheel(false);
            pickerProvider.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                    // A turn records the provider, clears the shown slots and restarts the slot
                    // timer.
                    selectedProviderIndex = newVal;
                    providerSelected = providers[newVal];
                    pickerProvider.setValue(newVal);
                    pickerProvider.setSelected(true);
                    clearAdapters();
                    loadProviderInfo();
                }
            });
            if (providers.length == 1) {
                selectedProviderIndex = 0;
                providerSelected = providers[0];
                loadProviderInfo();
            }

        } else {
            // With no providers, the whole provider section is hidden and the user is told.
            linRootProvider.setVisibility(View.GONE);
            linProviderPicker.setVisibility(View.GONE);
            showInfoDialog("Providers not found");
        }
    }

    /**
     * Collects first names in list order. An empty result becomes null, which
     * populateProviderPicker treats as no providers.
     */
    private String[] getProviders() {
        String[] providers = new String[]{};
        if (listProviders != null && !listProviders.isEmpty()) {
            providers = new String[listProviders.size()];
            for (int i = 0; i < listProviders.size(); i++) {
                providers[i] = listProviders.get(i).getFirstName();
            }
        }
        if (providers.length == 0) {
            providers = null;
        }
        return providers;
    }

    /**
     * Returns the first index whose Utilities.getTimeDifference from the current time is zero or
     * more, with both times as "hh:mm a". If no entry qualifies it returns 0, and
     * populateTimePicker then keeps the whole list.
     */
    private int getCurrentSelectedTimeIndex() {
        String currentTime = Utilities.getCurrentDateInFormat("hh:mm a");
        int i;
        for (i = 0; i < time.length; i++) {

            int differnce = Utilities.getTimeDifference(time[i], currentTime);
            if (differnce >= 0) {
                return i;
            }
            Log.e(SpaSlotSearchFragmentOld.class.getSimpleName(), "Difference is : " + differnce);
        }
        return 0;
    }

    /**
     * Builds the time wheel from Utilities.getTimeLapses(15). For today, or when no day is chosen
     * yet, entries before getCurrentSelectedTimeIndex are dropped and the first remaining one is
     * chosen. For example, with 96 entries where index 40 qualifies, the wheel shows the 56
     * entries from 40 on and selects the first. For other days the full list stays and the wheel
     * starts at that same index. The wheel is rebuilt on every date change, and loadDateInfo is
     * called here to refresh the header.
     */
    private void populateTimePicker() {
        time = Utilities.getTimeLapses(15);
        if (time != null) {
            selectedTimeIndex = getCurrentSelectedTimeIndex();
            if (selectedDateIndex == -1 || selectedDateIndex == 0) {
                ArrayList<String> validTimeList = new ArrayList<>();
                int i;
                for (i = selectedTimeIndex; i < time.length; i++) {
                    validTimeList.add(time[i]);
                }
                String[] timeTemp = new String[validTimeList.size()];
                for (i = 0; i < validTimeList.size(); i++) {
                    timeTemp[i] = validTimeList.get(i);
                }
                time = timeTemp;
                selectedTimeIndex = 0;
            }
            // Same clear-then-resize order as the provider wheel.
            pickerTime.setDisplayedValues(null);
            pickerTime.setMinValue(0);
            pickerTime.setMaxValue(time.length - 1);
            pickerTime.setDisplayedValues(time);
            pickerTime.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickerTime.setValue(selectedTimeIndex);
            timeSelected = time[pickerTime.getValue()];
            loadDateInfo();
            pickerTime.setWrapSelectorWheel(false);
            pickerTime.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selectedTimeIndex = newVal;
                    timeSelected = time[newVal];
                    // Turning the time first implies today, which lets loadDateInfo start the
                    // search.
                    if (selectedDateIndex == -1) {
                        selectedDateIndex = 0;
                    }
                    clearAdapters();
                    loadDateInfo();
                    setDateChange(false);
                }
            });

            pickerTime.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {
                    // When the wheel comes to rest, the date timer restarts, so the wait runs from
                    // the end of the scroll.
                    if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                        setDateChange(false);
                        loadDateInfo();
                    }
                }
            });
        }
    }

    /**
     * Each of the four section headers toggles its wheel through onClick.
     */
    @Override
    protected void setEventListeners() {

        txtSelectProvider.setOnClickListener(this);
        txtSelectService.setOnClickListener(this);
        txtSelectDateTime.setOnClickListener(this);
        txtSelectSpaType.setOnClickListener(this);
    }

    /**
     * Headers get the primary colours, each wheel its divider and background colours, and the slot
     * list its divider colour.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applyPrimaryFontColor(txtSelectProvider);
        themeManager.setShapeBackgroundColor(txtSelectProvider.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtSelectProvider.getBackground(), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.applyPrimaryFontColor(txtSelectService);
        themeManager.setShapeBackgroundColor(txtSelectService.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtSelectService.getBackground(), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.applyPrimaryFontColor(txtSelectDateTime);
        themeManager.setShapeBackgroundColor(txtSelectDateTime.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtSelectDateTime.getBackground(), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        themeManager.applyPrimaryFontColor(txtSelectSpaType);
        themeManager.setShapeBackgroundColor(txtSelectSpaType.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtSelectSpaType.getBackground(), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        themeManager.applyNumberPickerDividerColor(pickerProvider);
        themeManager.applyNumberPickerBackground(linProviderPicker);
        themeManager.applyNumberPickerDividerColor(pickerService);
        themeManager.applyNumberPickerBackground(linServicePicker);
        themeManager.applyNumberPickerDividerColor(pickerSpaTypes);
        themeManager.applyNumberPickerBackground(linSpaTypes);
        themeManager.applyNumberPickerDividerColor(pickerDate);
        themeManager.applyNumberPickerDividerColor(pickerTime);
        themeManager.applyNumberPickerBackground(linDatePicker);
        themeManager.applyListDividerColor(listSpaTimeSlots);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        return new SpaSlotSearchFragmentOld();
    }

    /**
     * Timers are cancelled before unbinding. Otherwise a task firing later would post work that
     * touches the picker fields after unbind has set them to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimerTask();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
    }

    /**
     * Header taps toggle their wheel using the shown flags. A tap on a slot view, either the
     * request button or one of the four grid cells, needs a SpaTimeSlot in the view's tag and
     * opens the reservation screen for that slot.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txtSelectSpaType:
                if (isSpaTypePickerShown()) {
                    hidePicker(PICKER_SPA_TYPE);
                } else {
                    showPicker(PICKER_SPA_TYPE);
                }
                break;

            case R.id.txtSelectService:
                if (isServicePickerShown()) {
                    hidePicker(PICKER_SERVICE);
                } else {
                    showPicker(PICKER_SERVICE);
                }
                break;

            case R.id.txtSelectProvider:
                if (isProviderPickerShown()) {
                    hidePicker(PICKER_PROVIDER);
                } else {
                    showPicker(PICKER_PROVIDER);
                }
                break;

            case R.id.txtSelectDateTime:

                if (isDateTimePickerShow()) {
                    hidePicker(PICKER_DATE_TIME);
                } else {
                    showPicker(PICKER_DATE_TIME);
                }
                break;

            case R.id.txtDiningRequest:
                SpaTimeSlot spaTimeSlot = (SpaTimeSlot) v.getTag();
                loadSpaSlotForReservations(spaTimeSlot);
                break;

            case R.id.spaSlot1:
            case R.id.spaSlot2:
            case R.id.spaSlot3:
            case R.id.spaSlot4:
                SpaTimeSlot tappedSlot = (SpaTimeSlot) v.getTag();
                loadSpaSlotForReservations(tappedSlot);
                break;
        }
    }

    /**
     * Requires a chosen service. For holding-area spa types the provider is sent as JSON null.
     * Otherwise the chosen listProviders entry is overwritten with the slot's provider id and name
     * before it is serialised, so an "Any" entry then carries a real provider and keeps it. The
     * reservation screen opens in the activity, where this child fragment can't be its target;
     * going back rebuilds the spa screen.
     */
    private void loadSpaSlotForReservations(SpaTimeSlot spaTimeSlot) {
        Bundle bundle=new Bundle();
        bundle.putString("SPA_DATE",dateToSend);
        bundle.putString("SPA_TIME",timeSelected);
        // Needs selectedServiceIndex to be a valid position, and for types without a holding area,
        // selectedProviderIndex too.
        if(listServicesBySite.get(selectedServiceIndex).getSpaType().getShowHoldingArea()){
            bundle.putString("SPA_PROVIDER",new Gson().toJson(null));
        }else{
            Provider provider=listProviders.get(selectedProviderIndex);
            provider.setProviderId(spaTimeSlot.getProviderId());
            provider.setFirstName(spaTimeSlot.getProviderName());
            bundle.putString("SPA_PROVIDER",new Gson().toJson(listProviders.get(selectedProviderIndex)));
        }

        // SPA_TYPE_SLOT and SPA_SERVICE both come from the service chosen on the wheel. Every
        // value except SPA_DATE and SPA_TIME is Gson JSON text.
        SpaType spaType=listServicesBySite.get(selectedServiceIndex).getSpaType();
        bundle.putString("SPA_TYPE_SLOT",new Gson().toJson(spaType));

        bundle.putString("SPA_SERVICE",new Gson().toJson(listServicesBySite.get(selectedServiceIndex)));

        bundle.putString("SPA_TIME_SLOT",new Gson().toJson(spaTimeSlot));
        BaseFragment spaReservationFragment= SpaReservationFragment.newInstance();
        spaReservationFragment.setArguments(bundle);
        replaceFragment(spaReservationFragment);
    }

    /**
     * Closes only the wheel container and clears the matching flag; the section root stays
     * visible, so its header remains. The date/time case also redraws the header icon, tinted with
     * the primary font colour.
     */
    private void hidePicker(int pickerIndex) {
        switch (pickerIndex) {
            case PICKER_PROVIDER:
                linProviderPicker.setVisibility(View.GONE);
                setProviderPickerShown(false);
                break;
            case PICKER_SERVICE:
                linServicePicker.setVisibility(View.GONE);
                setServicePickerShown(false);
                break;
            case PICKER_DATE_TIME:
                Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
                themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setViewDrawablesLTRB(txtSelectDateTime, null, null, img, null);
                linDatePicker.setVisibility(View.GONE);
                setDateTimePickerShow(false);
                break;
            case PICKER_SPA_TYPE:
                linSpaTypesPicker.setVisibility(View.GONE);
                setSpaTypePickerShown(false);
                break;
        }
    }

    /**
     * Opens the section root as well as its wheel, so a section collapsed by handleServices or
     * handleProviders reappears. The date/time case has no root to open here.
     */
    private void showPicker(int pickerIndex) {

        switch (pickerIndex) {
            case PICKER_PROVIDER:
                linRootProvider.setVisibility(View.VISIBLE);
                linProviderPicker.setVisibility(View.VISIBLE);
                setProviderPickerShown(true);

                break;
            case PICKER_SERVICE:
                linRootService.setVisibility(View.VISIBLE);
                linServicePicker.setVisibility(View.VISIBLE);
                setServicePickerShown(true);
                break;
            case PICKER_DATE_TIME:
                Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
                themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setViewDrawablesLTRB(txtSelectDateTime, null, null, img, null);
                linDatePicker.setVisibility(View.VISIBLE);
                setDateTimePickerShow(true);
                break;
            case PICKER_SPA_TYPE:
                linRootSpaTypes.setVisibility(View.VISIBLE);
                linSpaTypesPicker.setVisibility(View.VISIBLE);
                setSpaTypePickerShown(true);
                break;
        }
    }






    /**
     * Lists each day from startdate up to enddate; one more day is added after the loop so the end
     * day is included. It keeps two parallel arrays: labels in "EEE, MMM dd" form, and MM/dd/yyyy
     * strings in formattedDates. Labels 0 and 1 become "Today" and "Tomorrow", and labels 2 to 6
     * keep only the weekday before the comma, so the range must span at least seven days. It runs
     * from CalculatesDates.doInBackground, off the UI thread.
     */
    public String[] getDaysBetweenDates(Date startdate, Date enddate) {
        List<Date> dates = new ArrayList<Date>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startdate);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd");
        SimpleDateFormat formatToSend = new SimpleDateFormat("MM/dd/yyyy");
        while (calendar.getTime().before(enddate)) {
            Date result = calendar.getTime();
            dates.add(result);
            calendar.add(Calendar.DATE, 1);
        }
        Date result = calendar.getTime();
        dates.add(result);
        calendar.add(Calendar.DATE, 1);
        String[] datesInArray = new String[dates.size()];
        String[] formattedDates = new String[dates.size()];
        int count = 0;
        for (Date date : dates) {
            datesInArray[count] = sdf.format(date);
            formattedDates[count] = formatToSend.format(date);
            count++;
        }
        this.formattedDates = formattedDates;
        datesInArray[0] = "Today";
        datesInArray[1] = "Tomorrow";
        for (int i = 2; i < 7; i++) {
            datesInArray[i] = datesInArray[i].split(",")[0];
        }
        // date and dateToSend are seeded with today only on the first run. Later runs keep the
        // user's choice.
        if (this.date == null) {
            this.date = datesInArray[0];
            dateToSend = formattedDates[0];
        }
        return datesInArray;
    }

    public SpaProperties getSpaProperties() {
        return spaProperties;
    }

    public void setSpaProperties(SpaProperties spaProperties) {
        this.spaProperties = spaProperties;
    }

    public ArrayList<SpaListWrapper> getSpaListWrapper() {
        return spaListWrapper;
    }

    public void setSpaListWrapper(ArrayList<SpaListWrapper> spaListWrapper) {
        this.spaListWrapper = spaListWrapper;
    }

    public int getSelectedSpaSiteIndex() {
        return selectedSpaSiteIndex;
    }

    public void setSelectedSpaSiteIndex(int selectedSpaSiteIndex) {
        this.selectedSpaSiteIndex = selectedSpaSiteIndex;
    }

    public int getSelectedSpaTypeId() {
        return selectedSpaTypeId;
    }

    public void setSelectedSpaTypeId(int selectedSpaTypeId) {
        this.selectedSpaTypeId = selectedSpaTypeId;
    }

    public int getSelectedSpaTypeIndex() {
        return selectedSpaTypeIndex;
    }

    public void setSelectedSpaTypeIndex(int selectedSpaTypeIndex) {
        this.selectedSpaTypeIndex = selectedSpaTypeIndex;
    }

    public boolean isSpaTypePickerShown() {
        return spaTypePickerShown;
    }

    public void setSpaTypePickerShown(boolean spaTypePickerShown) {
        this.spaTypePickerShown = spaTypePickerShown;
    }

    /**
     * Starts over from today. It resets the day, collapses the provider, service and spa type
     * sections, clears results and reloads the date and time wheels. Then the time wheel moves to
     * its first entry. NumberPicker does not fire its change listener for setValue, so no search
     * starts until the user turns a wheel.
     */
    @Override
    public void onItemClicked(Object object) {
        selectedDateIndex = -1;
        date = datesInArray[0];
        dateToSend = formattedDates[0];
        if (linRootProvider.getVisibility() == View.VISIBLE) {
            handleProviders(false);
        }
        if (linRootService.getVisibility() == View.VISIBLE) {
            handleServices(false);
        }
        if (linRootSpaTypes.getVisibility() == View.VISIBLE) {
            linRootSpaTypes.setVisibility(View.GONE);
        }

        hidePicker(PICKER_SPA_TYPE);
        hidePicker(PICKER_PROVIDER);
        hidePicker(PICKER_SERVICE);
        clearAdapters();
        loadServicesInfo();
        pickerTime.setValue(0);
    }


    /**
     * Shows one button per site in the horizontal strip and keeps the choice in each SpaSite's
     * selected flag. Picking a site only records it and resets the other sections. The date/time
     * task reads the new index the next time it runs.
     */
    public class SpaSitesAdapter extends RecyclerView.Adapter<SpaSlotSearchFragmentOld.SpaSitesAdapter.MyViewHolder> {
        private List<SpaSite> spaSites;

        public SpaSitesAdapter(List<SpaSite> spaSites) {
            this.spaSites = spaSites;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtListitem;

            public MyViewHolder(View view) {
                super(view);
                txtListitem = (TextView) view.findViewById(R.id.txtListitem);
            }
        }


        @Override
        public SpaSlotSearchFragmentOld.SpaSitesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_button, parent, false);

            return new SpaSlotSearchFragmentOld.SpaSitesAdapter.MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(SpaSlotSearchFragmentOld.SpaSitesAdapter.MyViewHolder holder, final int position) {

            holder.txtListitem.setText(spaSites.get(position).getSiteName());


            // The selected site gets the accent fill and the primary font colour. The others get
            // the background font colour.
            if (spaSites.get(position).isSelected()) {
                themeManager.setShapeBackgroundColor(holder.txtListitem.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.applyPrimaryFontColor(holder.txtListitem);
            } else {
                themeManager.setShapeBackgroundColor(holder.txtListitem.getBackground(), "#00000000");
                themeManager.setShapeBackgroundColorEditText(holder.txtListitem.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyBackgroundFontColor(holder.txtListitem);
            }

            holder.txtListitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the site already chosen does nothing. Otherwise every other site is
                    // cleared so exactly one stays selected, and notifyDataSetChanged rebinds
                    // every row, which also refreshes the positions the click listeners captured.
                    if (!spaSites.get(position).isSelected()) {
                        spaSites.get(position).setSelected(true);
                        setSelectedSpaSiteIndex(position);
                        hideAllOtherPickers();
                        for (int i = 0; i < spaSites.size(); i++) {
                            if (i != position) {
                                spaSites.get(i).setSelected(false);
                            }
                        }
                        SpaSlotSearchFragmentOld.SpaSitesAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return spaSites.size();
        }
    }

    public boolean isDateChange() {
        return dateChange;
    }

    public void setDateChange(boolean dateChange) {
        this.dateChange = dateChange;
    }

    /**
     * Builds a year of date labels off the UI thread and fills the date wheel in onPostExecute.
     * When showHide is true it also opens the date/time section.
     */
    private class CalculatesDates extends AsyncTask<Void, Void, Void> {
        boolean showHide = false;

        CalculatesDates(boolean showHide) {
            this.showHide = showHide;
        }

        @Override
        protected Void doInBackground(Void... params) {
            Calendar cal = Calendar.getInstance();
            // The end is the same moment one year later, so the list covers a year of days
            // starting with today.
            cal.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 1);
            datesInArray = getDaysBetweenDates(Calendar.getInstance().getTime(), cal.getTime());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pickerDate.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickerDate.setDisplayedValues(datesInArray);
            pickerDate.setMinValue(0);
            pickerDate.setMaxValue(datesInArray.length - 1);
            pickerDate.setWrapSelectorWheel(false);
            // On first load selectedDateIndex is -1. With wrapping turned off just above,
            // NumberPicker clamps that to the minimum, so the wheel rests on "Today" while the
            // field stays -1 until a wheel is turned.
            if (selectedDateIndex != -1 && datesInArray.length > selectedDateIndex) {
                pickerDate.setValue(selectedDateIndex);
            } else {
                pickerDate.setValue(selectedDateIndex);
            }
            pickerDate.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Choosing a day updates both date strings and rebuilds the time wheel, which
                    // is trimmed only for today, then restarts the date timer. populateTimePicker
                    // already calls loadDateInfo, so the second call only restarts the same timer.
                    selectedDateIndex = newVal;
                    date = datesInArray[newVal];
                    dateToSend = formattedDates[newVal];

                    if (selectedTimeIndex == -1) {
                        selectedTimeIndex = 0;
                    }
                    clearAdapters();
                    populateTimePicker();
                    loadDateInfo();
                    setDateChange(true);
                }
            });

            pickerDate.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {
                    if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                        loadDateInfo();
                        setDateChange(true);

                    }
                }
            });
            if (showHide) {
                showPicker(PICKER_DATE_TIME);
            }
        }
    }

    /**
     * Writes "label time" to the header, for example "Tomorrow 10:15 AM", once both parts exist.
     * It restarts the date timer only when both a day index and a time index are set.
     */
    private void loadDateInfo() {
        if ((date != null) && (timeSelected != null) && (!timeSelected.equalsIgnoreCase(""))) {
            txtSelectDateTime.setText(date + " " + timeSelected);
        }
        if (selectedTimeIndex != -1 && selectedDateIndex != -1) {
            startWaitTimerDateTime();
        }
    }

    /**
     * Runs only when a service is chosen. Holding-area types search with provider id 0; other
     * types use the chosen provider's id, which is 0 for the "Any" entry. The window runs from one
     * hour before the chosen time to one hour plus the service duration after it, so 10:00 AM with
     * a 30 minute service gives 09:00 AM to 11:30 AM. The request goes through the parent's
     * getTimeSlots, and its result goes to handleSpaSlots.
     */
    private void getSpaSlots() {
        if (selectedServiceIndex != -1) {
            if (listServicesBySite.get(selectedServiceIndex).getSpaType().getShowHoldingArea()) {
                slotSearchCriteria.setProviderId(0);
            } else {
                // selectedProviderIndex must be a valid position here. It is set either by the
                // provider wheel or by the single-provider case.
                slotSearchCriteria.setProviderId(listProviders.get(selectedProviderIndex).getProviderId());
            }
            slotSearchCriteria.setServiceId(listServicesBySite.get(selectedServiceIndex).getServiceId());
            slotSearchCriteria.setSpaActivityId(listServicesBySite.get(selectedServiceIndex).getSpaType().getSpaActivityId());
            slotSearchCriteria.setScheduleDate(dateToSend);

            // Parsed with the same pattern it was shown in, so only the clock time matters for the
            // window arithmetic.
            Date dateBefore = Utilities.getFormattedDateInDate(timeSelected, "hh:mm a", "hh:mm a");





            Calendar cal = Calendar.getInstance();
            cal.setTime(dateBefore);
            cal.add(Calendar.HOUR,-1);

            String fromTime = Utilities.getFormattedDate(cal.getTime(),"hh:mm a");

            Calendar calToTime = Calendar.getInstance();
            calToTime.setTime(dateBefore);
            calToTime.add(Calendar.MINUTE,60+listServicesBySite.get(selectedServiceIndex).getDuration());

            String toTime = Utilities.getFormattedDate(calToTime.getTime(),"hh:mm a");


            slotSearchCriteria.setTime(timeSelected);
            slotSearchCriteria.setFromTime(fromTime);
            slotSearchCriteria.setToTime(toTime);
            slotSearchCriteria.setMemberId(getMemberId());

            ((SpaDetailsFragment)getParentFragment()).getTimeSlots(slotSearchCriteria, new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    // The provider id read here decides which list layout handleSpaSlots uses.
                    handleSpaSlots(object, slotSearchCriteria.getProviderId());
                }
            });
        }
    }

    /**
     * Expects the callback object to be an ArrayList of SpaTimeSlot. A holding-area type or a
     * specific provider shows rows of four through showGridListControl. A search with the "Any"
     * provider shows one slot per row. A null or empty result shows a message and clears the grid
     * adapter.
     */
    private void handleSpaSlots(Object object, int providerId) {
        spaTimeSlots = (ArrayList<SpaTimeSlot>) object;
        if (spaTimeSlots != null && !spaTimeSlots.isEmpty()) {
            adapterShowProvider.clearList();
            adapter.clearList();
            if (listServicesBySite.get(selectedServiceIndex).getSpaType().getShowHoldingArea() || providerId != 0) {
                showGridListControl(spaTimeSlots);
            } else {
                adapterShowProvider.addAll(spaTimeSlots);
                listSpaTimeSlots.setAdapter(adapterShowProvider);
                adapterShowProvider.notifyDataSetChanged();
            }
        } else {
            showInfoDialog("Spa slots not found");
            adapter.clearList();
        }
    }

    /**
     * Regroups the slots into rows and shows them with the grid adapter.
     */
    private void showGridListControl(ArrayList<SpaTimeSlot> spaTimeSlots) {
        setSpaListWrapper(getSpaData(spaTimeSlots));
        adapter.addAll(getSpaListWrapper());
        listSpaTimeSlots.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Packs slots into rows of four, filling time1 to time4 in order. count cycles 1, 2, 3, 4 and
     * resets after each full row. A partial last row is kept: 3 slots give one row with time4
     * empty, 6 slots a full row and a row of two, and 8 slots give two full rows.
     */
    private ArrayList<SpaListWrapper> getSpaData(ArrayList<SpaTimeSlot> spaTimeSlots) {
        int count = 1;
        ArrayList<SpaListWrapper> list = new ArrayList<>();
        SpaListWrapper data = new SpaListWrapper();
        for (SpaTimeSlot spaTimeSlot : spaTimeSlots) {
            if (count % 4 == 0) {
                data.setTime4(spaTimeSlot);
                Log.i(SpaSlotSearchFragmentOld.class.getSimpleName(), data.getTime1() + ": " + data.getTime2() + ": " + data.getTime3() + ": " + data.getTime4());
                list.add(data);
                data = new SpaListWrapper();
                // Reset to 0 so that the count++ below brings it back to 1, which fills time1 of
                // the next row.
                count = 0;
            } else {
                switch (count) {
                    case 1:
                        data.setTime1(spaTimeSlot);
                        break;
                    case 2:
                        data.setTime2(spaTimeSlot);
                        break;
                    case 3:
                        data.setTime3(spaTimeSlot);
                        break;
                }
            }
            count++;


        }
        // A list that ends on a full row leaves count at 1 and an empty wrapper, which is not
        // added. Fewer than four slots always add their one row, so an empty list would add one
        // empty row.
        if(spaTimeSlots.size()<4 || count!=1){
            list.add(data);
        }
        return list;
    }

    /**
     * Shows the chosen provider and restarts the slot timer, so the slot search follows 1500 ms
     * after the last provider change.
     */
    private void loadProviderInfo() {
        Log.e(SpaSlotSearchFragmentOld.class.getSimpleName(), providerSelected + " Index is: " + selectedProviderIndex);
        if (!providerSelected.equalsIgnoreCase("")) {
            txtSelectProvider.setText(providerSelected);
        }
        startWaitSlotTimes();
    }

    /**
     * Runs on each spa type change, when the wheel comes to rest, and from populateSpaTypePicker.
     * It clears the provider labels and shown results and restarts the spa type timer. The
     * provider and service sections are collapsed as well, but only after a date change.
     */
    private void loadSpaTypeInfo() {
        Log.e(SpaSlotSearchFragmentOld.class.getSimpleName(), spaTypeSelected + " : " + selectedSpaTypeIndex);
        if (spaTypeSelected != null && !spaTypeSelected.equalsIgnoreCase("")) {
            txtSelectSpaType.setText(spaTypeSelected);
        }

        if(dateChange){
            if (linRootProvider.getVisibility() == View.VISIBLE) {
                handleProviders(false);
            }
            if (linRootService.getVisibility() == View.VISIBLE) {
                handleServices(false);
            }
        }
        providers=null;
        clearAdapters();
        startWaitTimerSpaType();
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so each restart cancels the old Timer and
     * task and builds new ones. The service, date/time and slot timers follow the same pattern.
     */
    public void startWaitTimerSpaType() {
        if (waitTaskSpaType != null) {
            waitTaskSpaType.cancel();
            waitTaskSpaType = null;
        }
        if (timerTaskWaitSpaType != null) {
            timerTaskWaitSpaType.cancel();
            timerTaskWaitSpaType = null;
        }
        waitTaskSpaType = new Timer();
        initWaitTaskSpaType();
        waitTaskSpaType.schedule(timerTaskWaitSpaType, CONFIGURED_WAIT_TIME);
    }

    /**
     * The task runs on the Timer's own thread, so it posts its work to the view to touch views on
     * the UI thread. With a spa type chosen, it builds that type's services, fills the service
     * wheel and moves from the type and date sections to the service section. While the index is
     * -1, as right after populateSpaTypePicker resets it, the task does nothing.
     */
    public void initWaitTaskSpaType() {
        timerTaskWaitSpaType = new TimerTask() {
            @Override
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (selectedSpaTypeIndex != -1) {
                            // The services come from listSearchedSpaType, filtered to the chosen
                            // type's activity id.
                            setListServicesBySite(getServicesFromSpa(getListSearchedSpaType(),getListSearchedSpaType().get(selectedSpaTypeIndex).getSpaActivityId()));
                            populateServicesPicker();
                            hidePicker(PICKER_DATE_TIME);
                            hidePicker(PICKER_SPA_TYPE);
                            showPicker(PICKER_SERVICE);
                        }
                    }
                });
            }
        };
    }


    /**
     * Shows the chosen service, collapses any provider section left from an earlier service and
     * restarts the service timer.
     */
    private void loadServiceInfo() {
        Log.e(SpaSlotSearchFragmentOld.class.getSimpleName(), serviceSelected + " : " + selectedServiceIndex);
        if (serviceSelected != null && !serviceSelected.equalsIgnoreCase("")) {
            txtSelectService.setText(serviceSelected);
        }
        if (linRootProvider.getVisibility() == View.VISIBLE) {
            handleProviders(false);
        }
        startWaitTimer();
    }

    /**
     * Waits for service changes to settle before acting. See startWaitTimerSpaType for why both
     * objects are replaced.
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
     * After the wait, closes the service wheel. Holding-area types skip the provider step and go
     * to the slot timer. Other types get a provider search for the service and its activity id.
     * Once a day has been chosen, that day's MM/dd/yyyy date is set too; otherwise the criteria
     * keeps whatever date it held before.
     */
    public void initWaitTask() {
        timerTaskWaitService = new TimerTask() {
            @Override
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (selectedServiceIndex != -1) {
                            hidePicker(PICKER_SERVICE);
                            if (listServicesBySite.get(selectedServiceIndex).getSpaType().getShowHoldingArea()) {
                                startWaitSlotTimes();
                            } else {
                                if (selectedDateIndex != -1) {
                                    providerServiceSearchCriteria.setScheduleDate(formattedDates[selectedDateIndex]);
                                }
                                providerServiceSearchCriteria.setServiceId(listServicesBySite.get(selectedServiceIndex).getServiceId());
                                providerServiceSearchCriteria.setSpaActivityId(listServicesBySite.get(selectedServiceIndex).getSpaType().getSpaActivityId());
                                getProvidersByServiceId();
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Waits for date and time changes to settle before the spa type fetch.
     */
    public void startWaitTimerDateTime() {
        if (waitTaskDateTime != null) {
            waitTaskDateTime.cancel();
            waitTaskDateTime = null;
        }
        if (timerTaskWaitDateTime != null) {
            timerTaskWaitDateTime.cancel();
            timerTaskWaitDateTime = null;
        }
        waitTaskDateTime = new Timer();
        initWaitTaskDate();
        waitTaskDateTime.schedule(timerTaskWaitDateTime, CONFIGURED_WAIT_TIME);
    }

    /**
     * Posts to the UI thread and, once a day is chosen, fetches the spa types for the site picked
     * in the strip.
     */
    public void initWaitTaskDate() {
        timerTaskWaitDateTime = new TimerTask() {
            @Override
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (selectedDateIndex != -1 && spaSites != null && !spaSites.isEmpty()) {
                            // Uses the site chosen in the strip; without sites there is nothing to search.
                            getSpaTypesBySiteId(spaSites.get(getSelectedSpaSiteIndex()).getSiteId(),getMemberId());
                        }
                    }
                });
            }
        };
    }

    /**
     * Shows the loader while the request runs. On a valid response it stores the types and resets
     * the later steps through handleSpaTypePicker. The null check on linSpaTypesPicker skips that
     * work once unbind has cleared the views. An invalid response only hides the loader.
     */
    public void getSpaTypesBySiteId(int siteId, int memberId) {
        showLoader();
        spaManager.getSpaTypeBySiteId(siteId, memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid() && linSpaTypesPicker != null) {
                    setListSearchedSpaType((ArrayList<SpaType>) response.getResponse());
                    handleSpaTypePicker();
                }
            }
        });
    }

    /**
     * Waits for provider and service choices to settle before the slot search.
     */
    public void startWaitSlotTimes() {
        if (waitTaskSlotTime != null) {
            waitTaskSlotTime.cancel();
            waitTaskSlotTime = null;
        }
        if (timerTaskWaitSlotTime != null) {
            timerTaskWaitSlotTime.cancel();
            timerTaskWaitSlotTime = null;
        }
        waitTaskSlotTime = new Timer();
        initWaitTaskSlotTime();
        waitTaskSlotTime.schedule(timerTaskWaitSlotTime, CONFIGURED_WAIT_TIME);
    }

    /**
     * With a day and a time chosen, closes the provider wheel and runs the slot search, which
     * itself needs a chosen service.
     */
    public void initWaitTaskSlotTime() {
        timerTaskWaitSlotTime = new TimerTask() {
            @Override
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (selectedDateIndex != -1 && selectedTimeIndex != -1) {
                            hidePicker(PICKER_PROVIDER);
                            getSpaSlots();
                        }
                    }
                });
            }
        };
    }

    /**
     * Fetches services for providerServiceSearchCriteria, stores them in listSearchedServices and
     * opens the service section through handleServices(true). The same view check as in the spa
     * type fetch guards the UI work.
     */
    private void getServicesByProviderId() {
        showLoader();
        spaManager.getAllServicesBySearchCriteria(providerServiceSearchCriteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid() && linSpaTypesPicker != null) {
                    setListSearchedServices((ArrayList<Service>) response.getResponse());
                    handleServices(true);
                }
            }
        });
    }

    /**
     * Fetches providers for the service criteria. setListProviders puts the "Any" entry first,
     * before handleProviders(true) opens and fills the provider wheel.
     */
    private void getProvidersByServiceId() {
        showLoader();
        spaManager.getAllProvidersBySearchCritera(providerServiceSearchCriteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid() && linSpaTypesPicker != null) {
                    setListProviders((ArrayList<Provider>) response.getResponse());
                    handleProviders(true);
                }
            }
        });
    }


    /**
     * With creation, fills and opens the service section, closes the provider wheel and leaves
     * selectedServiceIndex at -1. Without creation, the whole service section is collapsed.
     */
    private void handleServices(boolean creation) {
        if (creation) {
            populateServicesPicker();
            expand(linRootService);
            linProviderPicker.setVisibility(View.GONE);
            showPicker(PICKER_SERVICE);
            selectedServiceIndex = -1;
        } else {
            linRootService.setVisibility(View.GONE);
        }
    }

    /**
     * With creation, opens the provider section and fills its wheel. Without creation, collapses
     * the whole section.
     */
    private void handleProviders(boolean creation) {
        if (creation) {
            showPicker(PICKER_PROVIDER);
            selectedProviderIndex = 0;
            populateProviderPicker();
        } else {
            linRootProvider.setVisibility(View.GONE);
        }
    }

    /**
     * With creation, opens and fills the spa type wheel. Without creation, collapses the spa type
     * section.
     */
    private void handleSpaTypes(boolean creation) {
        if (creation) {
            showPicker(PICKER_SPA_TYPE);
            selectedSpaTypeId = 0;
            populateSpaTypePicker();
        } else {
            linRootSpaTypes.setVisibility(View.GONE);
        }
    }

    /**
     * With creation, expands the date/time section and opens its wheel while closing the service
     * and provider wheels. Without creation, closes only the date wheel container.
     */
    private void handleDateTime(boolean creation) {
        if (creation) {
            expand(linRootDateTime);
            linServicePicker.setVisibility(View.GONE);
            linProviderPicker.setVisibility(View.GONE);
            showPicker(PICKER_DATE_TIME);
        } else {
            linDatePicker.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the choice to -1 and the label to "Select Spa Type", or chooses the only type when
     * there is just one. The loadSpaTypeInfo call here also clears shown results. An empty list
     * resets the choice to -1 and detaches the wheel's listeners.
     */
    private void populateSpaTypePicker() {
        spaTypes = getSpaTypes();
        if (spaTypes != null && spaTypes.length > 0) {
            selectedSpaTypeIndex = -1;
            spaTypeSelected = "Select Spa Type";
            loadSpaTypeInfo();
            // Same clear-then-resize order as the provider wheel.
            pickerSpaTypes.setDisplayedValues(null);
            pickerSpaTypes.setMinValue(0);
            pickerSpaTypes.setMaxValue(spaTypes.length - 1);
            pickerSpaTypes.setDisplayedValues(spaTypes);
            pickerSpaTypes.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickerSpaTypes.setValue(0);
            pickerSpaTypes.setWrapSelectorWheel(false);
            pickerSpaTypes.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                    // A turn records the type. Through loadSpaTypeInfo, it also clears results and
                    // restarts the spa type timer.
                    selectedSpaTypeIndex = newVal;
                    spaTypeSelected = spaTypes[newVal];
                    loadSpaTypeInfo();
                }
            });

            pickerSpaTypes.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {
                    if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                        loadSpaTypeInfo();
                    }
                }
            });
            pickerSpaTypes.setSelected(true);
            // A single spa type is chosen without waiting for the wheel.
            if (spaTypes.length == 1) {
                selectedSpaTypeIndex = 0;
                spaTypeSelected = spaTypes[0];
                loadSpaTypeInfo();
            }

        } else {
            selectedSpaTypeIndex = -1;
            pickerSpaTypes.setOnValueChangedListener(null);
            pickerSpaTypes.setOnScrollListener(null);
        }
    }

    /**
     * Fills the service wheel from listServicesBySite. The choice resets to -1 with a "Select
     * Service" label, and the loadServiceInfo call restarts the service timer, which does nothing
     * until a service is chosen. Unlike the other wheels, this one wraps. A single service is
     * chosen at once, and an empty list just closes the service wheel.
     */
    private void populateServicesPicker() {
        services = getServices();
        if (services != null && services.length > 0) {
            selectedServiceIndex = -1;
            serviceSelected = "Select Service";
            loadServiceInfo();
            pickerService.setDisplayedValues(null);
            pickerService.setMinValue(0);
            pickerService.setMaxValue(services.length - 1);
            pickerService.setDisplayedValues(services);
            pickerService.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickerService.setValue(0);
            pickerService.setWrapSelectorWheel(true);
            pickerService.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                    selectedServiceIndex = newVal;
                    serviceSelected = services[newVal];
                    // A new service makes the provider names stale, and the next provider fetch
                    // refills them.
                    providers = null;
                    clearAdapters();
                    loadServiceInfo();
                }
            });

            pickerService.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {
                    if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                        loadServiceInfo();
                    }
                }
            });
            pickerService.setSelected(true);
            if (services.length == 1) {
                selectedServiceIndex = 0;
                serviceSelected = services[0];
                loadServiceInfo();
            }
        } else {
            hidePicker(PICKER_SERVICE);
        }
    }

    /**
     * Service names in listServicesBySite order. Returns an empty array, never null.
     */
    private String[] getServices() {
        String[] services = new String[]{};
        if (listServicesBySite != null && !listServicesBySite.isEmpty()) {
            services = new String[listServicesBySite.size()];
            for (int i = 0; i < listServicesBySite.size(); i++) {
                services[i] = listServicesBySite.get(i).getServiceName();
            }
        }
        return services;
    }

    /**
     * Spa activity names in listSearchedSpaType order, so wheel value i matches
     * listSearchedSpaType.get(i). Returns an empty array when there are none.
     */
    private String[] getSpaTypes() {
        String[] spaTypes = new String[]{};
        if (listSearchedSpaType != null && !listSearchedSpaType.isEmpty()) {
            spaTypes = new String[listSearchedSpaType.size()];
            for (int i = 0; i < listSearchedSpaType.size(); i++) {
                spaTypes[i] = listSearchedSpaType.get(i).getSpaActivityName();
            }
        }
        return spaTypes;
    }

    /**
     * Cancels the service, date, slot and spa type timers along with their tasks.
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
        if (timerTaskWaitDateTime != null) {
            timerTaskWaitDateTime.cancel();
            timerTaskWaitDateTime = null;
        }
        if (waitTaskDateTime != null) {
            waitTaskDateTime.cancel();
            waitTaskDateTime = null;
        }
        if (timerTaskWaitSlotTime != null) {
            timerTaskWaitSlotTime.cancel();
            timerTaskWaitSlotTime = null;
        }
        if (waitTaskSlotTime != null) {
            waitTaskSlotTime.cancel();
            waitTaskSlotTime = null;
        }
        if (timerTaskWaitSpaType != null) {
            timerTaskWaitSpaType.cancel();
            timerTaskWaitSpaType = null;
        }
        if (waitTaskSpaType != null) {
            waitTaskSpaType.cancel();
            waitTaskSpaType = null;
        }
    }


    public boolean isProviderPickerShown() {
        return providerPickerShown;
    }


    public void setProviderPickerShown(boolean providerPickerShown) {
        this.providerPickerShown = providerPickerShown;
    }

    public boolean isServicePickerShown() {
        return servicePickerShown;
    }

    public void setServicePickerShown(boolean servicePickerShown) {
        this.servicePickerShown = servicePickerShown;
    }

    public boolean isDateTimePickerShow() {
        return dateTimePickerShow;
    }

    public void setDateTimePickerShow(boolean dateTimePickerShow) {
        this.dateTimePickerShow = dateTimePickerShow;
    }

    /**
     * Called when new spa types arrive. It clears results, closes the provider, date/time and
     * service wheels, collapses the service and provider sections, and opens and refills the spa
     * type wheel.
     */
    private void handleSpaTypePicker() {
        clearAdapters();
        hidePicker(PICKER_PROVIDER);
        hidePicker(PICKER_DATE_TIME);
        hidePicker(PICKER_SERVICE);
        handleServices(false);
        handleProviders(false);
        showPicker(PICKER_SPA_TYPE);
        populateSpaTypePicker();

    }


    public ArrayList<SpaType> getListSearchedSpaType() {
        return listSearchedSpaType;
    }

    public void setListSearchedSpaType(ArrayList<SpaType> listSearchedSpaType) {
        this.listSearchedSpaType = listSearchedSpaType;
    }

    /**
     * Used after a site change. It leaves the date/time wheel open for the next choice, and closes
     * every later section along with its results.
     */
    private void hideAllOtherPickers() {
        hidePicker(PICKER_PROVIDER);
        hidePicker(PICKER_SERVICE);
        hidePicker(PICKER_SPA_TYPE);
        showPicker(PICKER_DATE_TIME);
        handleServices(false);
        handleProviders(false);
        handleSpaTypes(false);
        clearAdapters();
    }

    /**
     * Both adapters exist only after initViews, hence the null checks.
     */
    private void clearAdapters() {
        if (adapter != null) {
            adapter.clearList();
        }
        if (adapterShowProvider != null) {
            adapterShowProvider.clearList();
        }

    }


    /**
     * Keeps the types whose site id matches, or all of them when siteId is -1, sorted by activity
     * name ignoring case. For site 3, the types Yoga (site 3), Facial (site 4) and body (site 3)
     * give [body, Yoga].
     */
    private ArrayList<SpaType> getSpaTypesFromSiteId(ArrayList<SpaType> listSpaTypes, int siteId) {
        ArrayList<SpaType> siteSpaTypes = new ArrayList<>();
        for (SpaType spaType : listSpaTypes) {
            if (siteId != -1) {
                if (spaType.getSiteId() == siteId) {
                    siteSpaTypes.add(spaType);
                }
            } else {
                siteSpaTypes.add(spaType);
            }
        }
        if (!siteSpaTypes.isEmpty()) {
            Collections.sort(siteSpaTypes, new Comparator<SpaType>() {
                @Override
                public int compare(SpaType lhs, SpaType rhs) {
                    return lhs.getSpaActivityName().compareToIgnoreCase(rhs.getSpaActivityName());
                }
            });
        }
        return siteSpaTypes;
    }

    public ArrayList<Service> getListServicesBySite() {
        return listServicesBySite;
    }

    /**
     * Positions in this list must stay aligned with services[] and the service wheel;
     * populateServicesPicker rebuilds both from this list.
     */
    public void setListServicesBySite(ArrayList<Service> listServicesBySite) {
        this.listServicesBySite = listServicesBySite;
    }
}
