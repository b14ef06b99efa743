/*
 * Guides a user through booking a spa slot as a chain of pickers: site, spa type, service, then
 * either a provider or straight to date and time, and finally a list of open slots. Each picker
 * change calls a load*Info method, which updates the header text, collapses the sections that
 * follow and restarts a 1.5-second Timer. When that Timer fires, its task posts back to the main
 * thread and then does one of three things: fills the next picker, fetches providers through
 * SpaManager, or asks the parent SpaDetailsFragment for slots. Selection indices and lists are
 * shared through fields. A tapped slot is serialised with Gson into the arguments of a
 * SpaReservationFragment.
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
import com.normevo.foxland.customviews.MyCustomAnimation;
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
 * The fragment is the click listener for the four section headers. onClick also handles the slot
 * view ids used in the list rows, whose binders are handed this fragment.
 */
public class SpaProviderTypeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Debounce delay in milliseconds, shared by all four wait timers. A new change within 1500 ms
     * cancels the pending task, so only the last change in a burst moves the flow on.
     */
    private static final long CONFIGURED_WAIT_TIME = 1500;
    /**
     * -1 means no date has been picked yet. populateTimePicker treats -1 like index 0 (today) and
     * trims past times.
     */
    private int selectedDateIndex = -1;
    /**
     * Indexes the current time array. That array is shortened for today, so the same index can
     * name a different time after populateTimePicker runs again.
     */
    private int selectedTimeIndex = -1;
    /**
     * Indexes listProviders. handleProviders resets it to 0, and populateProviderPicker then sets
     * it to -1 until a value is picked or there is only one provider.
     */
    private int selectedProviderIndex = 0;
    private int selectedSpaTypeIndex = 0;
    private String timeSelected = "";
    private String providerSelected = "";
    private String serviceSelected = "";
    private String spaTypeSelected = "";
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
    ArrayList<Service> listSearchedServices;
    @Bind(R.id.listSpaTimeSlots)
    ScrollListenerListView listSpaTimeSlots;
    /**
     * adapter shows slots grouped four to a row (SpaListWrapper) for holding-area spa types.
     * adaptershowProvider shows one slot per row otherwise. handleSpaSlots attaches only one of
     * them to listSpaTimeSlots at a time.
     */
    private ArrayListAdapter<SpaListWrapper> adapter;
    private ArrayListAdapter<SpaTimeSlot> adaptershowProvider;
    private ArrayList<SpaTimeSlot> spaTimeSlots;
    /**
     * Each Timer/TimerTask pair below drives one debounce step. The start* methods cancel and
     * replace their pair, and stopTimerTask cancels all of them.
     */
    private Timer waitTask;
    private Timer waitTaskDateTime;
    private Timer waitTaskSlotTime;
    private TimerTask timerTaskWaitService;
    private TimerTask timerTaskWaitDateTime;
    private TimerTask timerTaskWaitSlotTime;
    /**
     * Provider first names in listProviders order, so a picker index maps straight to a Provider.
     * It is null when no provider is known or after a spa type or service change.
     */
    private String[] providers;
    ArrayList<Provider> listProviders;
    /**
     * Root of the inflated layout. The timer tasks post onto it so that their view changes run on
     * the main thread.
     */
    View view;
    @Bind(R.id.recyclerSpaSites)
    RecyclerView recyclerSpaSites;
    @Bind(R.id.linHorizontalSpaSite)
    LinearLayout linHorizontalSpaSite;
    /**
     * Services of the chosen spa type, sorted by name. selectedServiceIndex indexes both this list
     * and the services name array, which are kept in step.
     */
    ArrayList<Service> listServicesBySite;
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
    ArrayList<SpaType> listSpaTypes;
    /**
     * Spa types of the selected site, or of every site when none is selected, sorted by name.
     * pickerSpaTypes and selectedSpaTypeIndex index this list.
     */
    ArrayList<SpaType> listSearchedSpaType=new ArrayList<>();
    private String[] spaTypes;
    private int selectedServiceIndex = -1;
    private String[] services;
    private TimerTask timerTaskWaitSpaType;
    private Timer waitTaskSpaType;
    /**
     * Selectors passed to hidePicker and showPicker.
     */
    private final int PICKER_PROVIDER = 0;
    private final int PICKER_SERVICE = 1;
    private final int PICKER_DATE_TIME = 2;
    private final int PICKER_SPA_TYPE = 3;
    /**
     * These flags start true, so the first tap on a header hides its picker. onClick toggles on
     * these flags, not on the views' visibility.
     */
    private boolean providerPickerShown = true;
    private boolean servicePickerShown = true;
    private boolean dateTimePickerShow = true;
    private boolean spaTypePickerShown = true;
    /**
     * Reused for every provider lookup. memberId is set once in onCreate, and serviceId and
     * spaActivityId are set before each request.
     */
    ProviderServiceSearchCriteria providerServiceSearchCriteria;
    SpaManager spaManager;
    /**
     * date is the label shown to the user, such as "Today"; dateToSend is the same day as
     * MM/dd/yyyy for requests. Both stay null until getDaysBetweenDates has run.
     */
    private String date = null;
    private String dateToSend = null;
    private String[] datesInArray;
    private String[] formattedDates;
    private String[] time;
    private int height;
    private SpaProperties spaProperties;
    private int selectedSpaSiteIndex = 0;
    private int selectedSpaTypeId;
    private ArrayList<SpaSite> spaSites;
    private ArrayList<SpaListWrapper> spaListWrapper;
    /**
     * Reused for every slot search; getSpaSlots rewrites all of its fields before each request.
     */
    SlotSearchCriteria slotSearchCriteria;

    public SpaProviderTypeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listProviders = ((SpaDetailsFragment) getParentFragment()).getProviders();
        listSpaTypes = ((SpaDetailsFragment) getParentFragment()).getSpaTypes();
        spaSites = ((SpaDetailsFragment) getParentFragment()).getSpaSites();
        if (spaSites != null && !spaSites.isEmpty()) {
            setListSearchedSpaType(getSpaTypesFromSiteId(getListSpaTypes(), spaSites.get(0).getSiteId()));
        }else{
            // With no sites, -1 keeps every spa type.
            setListSearchedSpaType(getSpaTypesFromSiteId(getListSpaTypes(),-1));
        }

        spaManager = ((SpaDetailsFragment) getParentFragment()).spaManager;
        spaProperties = ((SpaDetailsFragment) getParentFragment()).getSpaProperties();

        providerServiceSearchCriteria = new ProviderServiceSearchCriteria();
        providerServiceSearchCriteria.setMemberId(getMemberId());

        slotSearchCriteria = new SlotSearchCriteria();


    }

    /**
     * Flattens the service lists of the spa types whose activity id equals spaActivityId, or of
     * every spa type when it is -1, and sorts the result by name, ignoring case. Each service gets
     * a back-reference to its spa type. Later steps read that reference to choose between the
     * holding-area path and the provider path. The Service objects themselves are changed, not
     * copies of them.
     */
    private ArrayList<Service> getServicesFromSpa(ArrayList<SpaType> listSpaTypes, int spaActivityId) {
        ArrayList<Service> services = new ArrayList<>();
        for (SpaType spaType : listSpaTypes) {
            for (Service service : spaType.getServiceList()) {
                if(spaActivityId!=-1) {
                    if (spaType.getSpaActivityId().intValue()==spaActivityId) {
                        service.setSpaType(spaType);
                        services.add(service);
                    }
                }else{
                    service.setSpaType(spaType);
                    services.add(service);
                }
            }
        }
        if (!services.isEmpty()) {
            // Collections.sort is stable, so names that differ only in case keep their spa-type
            // order.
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
        // ButterKnife.bind must follow inflation so that the @Bind fields are set before
        // onViewCreated uses them; onDestroyView undoes the binding.
        view = inflater.inflate(R.layout.fragment_spa_provider_type, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadServicesInfo();
    }

    private void loadServicesInfo() {
        // CalculatesDates fills pickerDate later, on the main thread. When populateTimePicker runs
        // just below, date may still be null, in which case loadDateInfo leaves the header alone.
        // With selectedDateIndex still -1, no slot search starts.
        new CalculatesDates(false).execute();
        populateTimePicker();
        initViews();
        // The site strip is hidden when there is at most one site to choose from.
        if(spaSites==null || spaSites.isEmpty() ||spaSites.size()==1){
            linHorizontalSpaSite.setVisibility(View.GONE);
        }
        // Fills the spa type picker from listSearchedSpaType, which onCreate limited to the first
        // site.
        populateSpaTypePicker();
    }

    public void initViews() {

        // Both adapters start empty and are filled by handleSpaSlots.
        adapter = new ArrayListAdapter<>(getActivity(), new ArrayList<SpaListWrapper>(), new SpaTimeSlotsBinder(getActivity(), this));
        adaptershowProvider = new ArrayListAdapter<>(getActivity(), new ArrayList<SpaTimeSlot>(), new SpaListBinder(getActivity(), this));
        if (spaSites != null && !spaSites.isEmpty()) {
            // The first site starts selected, matching the spa type filter that onCreate applied.
            spaSites.get(0).setSelected(true);
            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerSpaSites.setLayoutManager(horizontalLayoutManagaer);
            recyclerSpaSites.setAdapter(new SpaSitesAdapter(spaSites));
        }
    }

    /**
     * Horizontal row of site buttons, at most one of them selected. Tapping a site limits the spa
     * types to that site; tapping the selected site again removes the filter. The adapter holds
     * the same list object as the fragment, so selection flags set here are visible through the
     * fragment's spaSites.
     */
    public class SpaSitesAdapter extends RecyclerView.Adapter<SpaSitesAdapter.MyViewHolder> {

        private List<SpaSite> spaSites;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtListitem;

            public MyViewHolder(View view) {
                super(view);

                txtListitem = (TextView) view.findViewById(R.id.txtListitem);
            }
        }

        public SpaSitesAdapter(List<SpaSite> spaSites) {
            this.spaSites = spaSites;
        }

        @Override
        public SpaSitesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_button, parent, false);

            return new SpaSitesAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final SpaSitesAdapter.MyViewHolder holder, final int position) {
            holder.txtListitem.setText(spaSites.get(position).getSiteName());
            // A selected button gets the accent fill and the primary font colour. The others get a
            // transparent fill, the font background colour on the shape, and the background font
            // colour.
            if (spaSites.get(position).isSelected()) {
                themeManager.setShapeBackgroundColor(holder.txtListitem.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.applyPrimaryFontColor(holder.txtListitem);
            } else {
                themeManager.setShapeBackgroundColor(holder.txtListitem.getBackground(), "#00000000");
                themeManager.setShapeBackgroundColorEditText(holder.txtListitem.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyBackgroundFontColor(holder.txtListitem);
            }
            // A new listener is set on each bind, capturing that row's position.
            // notifyDataSetChanged rebinds every row after each tap, so the captured positions
            // stay current.
            holder.txtListitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle: deselecting shows the spa types of every site, and selecting filters
                    // them to this site's id.
                    if (spaSites.get(position).isSelected()) {
                        spaSites.get(position).setSelected(false);
                        setListSearchedSpaType(getSpaTypesFromSiteId(getListSpaTypes(),-1));
                    } else {
                        spaSites.get(position).setSelected(true);
                        setListSearchedSpaType(getSpaTypesFromSiteId(getListSpaTypes(),spaSites.get(position).getSiteId()));
                        }
                    // Every other site is deselected so that only one stays selected.
                    for (int i = 0; i < spaSites.size(); i++) {
                        if (i != position) {
                            spaSites.get(i).setSelected(false);
                        }
                    }
                    notifyDataSetChanged();
                    // The flow resets to the spa type step: the provider and date/time pickers are
                    // hidden, old slots are cleared, and the spa type picker is refilled from the
                    // new filter and shown.
                    hidePicker(PICKER_PROVIDER);
                    hidePicker(PICKER_DATE_TIME);
                    clearAdapters();
                    populateSpaTypePicker();
                    showPicker(PICKER_SPA_TYPE);


                }
            });

        }

        @Override
        public int getItemCount() {
            return spaSites.size();
        }
    }


    /**
     * Loads provider names into pickerProvider. selectedProviderIndex stays -1 and the label stays
     * "Select Provider" until the user scrolls, because setValue(0) does not fire the change
     * listener.
     */
    private void populateProviderPicker() {
        providers = getProviders();
        if (providers != null) {
            selectedProviderIndex = -1;
            providerSelected = "Select Provider";
            // The displayed values are cleared before the range changes, so the old array, which
            // may have another size, cannot clash with the new min and max.
            pickerProvider.setDisplayedValues(null);
            pickerProvider.setMinValue(0);
            pickerProvider.setMaxValue(providers.length - 1);
            pickerProvider.setDisplayedValues(providers);
            // Blocking descendant focus keeps the picker's text field from taking focus and
            // bringing up the keyboard.
            pickerProvider.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerProvider.setValue(0);
            pickerProvider.setWrapSelectorWheel(false);
            pickerProvider.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Each pick clears stale slots and, through loadProviderInfo, restarts the
                    // date/time wait.
                    selectedProviderIndex = newVal;
                    providerSelected = providers[newVal];
                    pickerProvider.setValue(newVal);
                    pickerProvider.setSelected(true);
                    clearAdapters();
                    loadProviderInfo();
                }
            });
            // A single name is chosen at once, since there is nothing to scroll to. A non-empty
            // fetched list has at least two entries after setListProviders prepends "Any", so this
            // path needs providers that did not pass through that setter.
            if (providers.length == 1) {
                selectedProviderIndex = 0;
                providerSelected = providers[0];
                loadProviderInfo();
            }
        } else {
            // With no providers, both provider sections are hidden and a dialog tells the user.
            linRootProvider.setVisibility(View.GONE);
            linProviderPicker.setVisibility(View.GONE);
            showInfoDialog("Providers not found");
        }
    }


    /**
     * Returns first names in list order. It returns null, not an empty array, when listProviders
     * is null or empty, and populateProviderPicker relies on that null to take its not-found
     * branch.
     */
    private String[] getProviders() {
        String[] providers = new String[0];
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
     * Returns the first index for which Utilities.getTimeDifference against the current time (as
     * hh:mm a) is zero or more. If no entry qualifies, it returns 0. Each negative difference is
     * logged.
     */
    private int getCurrentSelectedTimeIndex() {
        int i;
        String currentTime = Utilities.getCurrentDateInFormat("hh:mm a");
        for (i = 0; i < time.length; i++) {
            int differnce = Utilities.getTimeDifference(time[i], currentTime);
            if (differnce >= 0) {
                return i;
            } else {
                Log.e(SpaProviderTypeFragment.class.getSimpleName(), "Difference is : " + differnce);
            }
        }
        return i = 0;
    }

    /**
     * Builds the time choices and selects one. For today (selectedDateIndex -1 or 0), the array is
     * cut to start at the current-time index and the selection moves to 0, so earlier times cannot
     * be picked. For example, index 40 in a 96-entry array leaves 56 entries. For later days the
     * whole array is kept, and the selection stays on the current-time index.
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
                // time is replaced, so the change listener below indexes the shortened array.
                time = timeTemp;
                selectedTimeIndex = 0;
            }
            pickerTime.setDisplayedValues(null);
            pickerTime.setMinValue(0);
            pickerTime.setMaxValue(time.length - 1);
            pickerTime.setDisplayedValues(time);
            pickerTime.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerTime.setValue(selectedTimeIndex);
            // timeSelected follows the picker position just set. loadDateInfo then refreshes the
            // header and may start the slot wait.
            timeSelected = time[pickerTime.getValue()];
            loadDateInfo();


            pickerTime.setWrapSelectorWheel(false);
            pickerTime.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selectedTimeIndex = newVal;
                    timeSelected = time[newVal];

                    // A time picked before any date counts as today, which lets loadDateInfo start
                    // the slot search.
                    if (selectedDateIndex == -1) {
                        selectedDateIndex = 0;
                    }
                    clearAdapters();

                    loadDateInfo();

                }

            });

            // When scrolling stops, the slot wait is restarted again, so the debounce counts from
            // the end of the scroll.
            pickerTime.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {
                    if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                        loadDateInfo();
                    }
                }
            });
        }
    }


    @Override
    protected void setEventListeners() {
        txtSelectProvider.setOnClickListener(this);
        txtSelectService.setOnClickListener(this);
        txtSelectDateTime.setOnClickListener(this);
        txtSelectSpaType.setOnClickListener(this);
    }


    @Override
    protected void applyFragmentTheme() {
        // Headers get the primary colour fill and the secondary font colour on their shape; the
        // pickers get themed dividers and container backgrounds.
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


    /**
     * method to return instance of this class
     *
     * @return BaseFragment class instance
     */
    public static BaseFragment newInstance() {
        return new SpaProviderTypeFragment();
    }

    @Override
    public void onDestroyView() {
        // Timers are cancelled before unbinding, so no scheduled debounce task fires afterwards
        // and posts work that reads the nulled view fields.
        super.onDestroyView();
        stopTimerTask();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(final CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
    }

    @Override
    public void onClick(View v) {
        // Header taps toggle their picker using the *Shown flags. For the request and slot ids,
        // the view's tag is expected to hold the SpaTimeSlot, which then opens the reservation
        // screen.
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
            case R.id.spaSlot1:
            case R.id.spaSlot2:
            case R.id.spaSlot3:
            case R.id.spaSlot4:
                SpaTimeSlot spaTimeSlot= (SpaTimeSlot) v.getTag();
                loadSpaSlotForReservations(spaTimeSlot);
                break;
        }
    }

    /**
     * Packs the current selection into the SpaReservationFragment arguments as JSON strings. For
     * holding-area spa types, SPA_PROVIDER is Gson's JSON for null; otherwise it is the provider
     * at selectedProviderIndex. selectedServiceIndex must point into listServicesBySite.
     */
    private void loadSpaSlotForReservations(SpaTimeSlot spaTimeSlot) {
        Bundle bundle=new Bundle();
        bundle.putString("SPA_DATE",dateToSend);
        bundle.putString("SPA_TIME",timeSelected);
        if(listServicesBySite.get(selectedServiceIndex).getSpaType().getShowHoldingArea()) {
            bundle.putString("SPA_PROVIDER", new Gson().toJson(null));
        }else{
            bundle.putString("SPA_PROVIDER", new Gson().toJson(listProviders.get(selectedProviderIndex)));
        }
        SpaType spaType=listServicesBySite.get(selectedServiceIndex).getSpaType();

        bundle.putString("SPA_TYPE_SLOT", new Gson().toJson(spaType));
        bundle.putString("SPA_SERVICE", new Gson().toJson(listServicesBySite.get(selectedServiceIndex)));
        bundle.putString("SPA_TIME_SLOT", new Gson().toJson(spaTimeSlot));
        BaseFragment spaReservationFragment=SpaReservationFragment.newInstance();
        spaReservationFragment.setArguments(bundle);
        replaceFragment(spaReservationFragment);
    }

    /**
     * Collapses a picker and clears its flag. For date/time, only the header icon and the flag
     * change; linDatePicker keeps its visibility.
     */
    private void hidePicker(int pickerType) {
        switch (pickerType) {
            case PICKER_PROVIDER:
                linProviderPicker.setVisibility(View.GONE);
                setProviderPickerShown(false);
                break;
            case PICKER_SERVICE:
                linServicePicker.setVisibility(View.GONE);
                setServicePickerShown(false);
                break;
            case PICKER_SPA_TYPE:
                linSpaTypesPicker.setVisibility(View.GONE);
                setSpaTypePickerShown(false);
                break;
            case PICKER_DATE_TIME:
                Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
                // The icon is tinted with the primary font colour and set as the header's
                // right-hand drawable.
                themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setViewDrawablesLTRB(txtSelectDateTime, null, null, img, null);
                setDateTimePickerShow(false);

                break;

        }
    }

    /**
     * Shows both the section root and its picker, because the handle* methods may have hidden the
     * root.
     */
    private void showPicker(int pickerType) {
        switch (pickerType) {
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
            case PICKER_SPA_TYPE:
                linRootSpaTypes.setVisibility(View.VISIBLE);
                linSpaTypesPicker.setVisibility(View.VISIBLE);
                setSpaTypePickerShown(true);
                break;
            case PICKER_DATE_TIME:
                Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
                themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setViewDrawablesLTRB(txtSelectDateTime, null, null, img, null);
                linDatePicker.setVisibility(View.VISIBLE);
                setDateTimePickerShow(true);
                // The date/time block is animated in through MyCustomAnimation, and the
                // animation's height is stored in height.
                MyCustomAnimation animation = new MyCustomAnimation(linDatePicker, 1000, 1);
                height = animation.getHeight();
                linDatePicker.startAnimation(animation);
                break;

        }
    }

    /**
     * Lists every day from startdate up to and including the first day not before enddate. It
     * fills two parallel arrays: the returned labels and formattedDates as MM/dd/yyyy for
     * requests. Label 0 is "Today", label 1 is "Tomorrow", labels 2 to 6 are the weekday only (the
     * part of "EEE, MMM dd" before the comma), and later labels use the full pattern. At least
     * seven days are needed.
     */
    public String[] getDaysBetweenDates(Date startdate, Date enddate) {
        List<Date> dates = new ArrayList<Date>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startdate);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd");
        sdf.format(calendar.getTime());
        SimpleDateFormat formatToSend = new SimpleDateFormat("MM/dd/yyyy");
        formatToSend.format(calendar.getTime());

        Date result;
        while (calendar.getTime().before(enddate)) {
            result = calendar.getTime();
            dates.add(result);
            calendar.add(Calendar.DATE, 1);
        }
        // The day on which the loop stops is added too, so the end day is included.
        result = calendar.getTime();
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

        datesInArray[0] = "Today";
        datesInArray[1] = "Tomorrow";

        for (int i = 2; i < 7; i++) {
            datesInArray[i] = datesInArray[i].split(",")[0];
        }

        // date and dateToSend are seeded with today only on the first call, so a later run does
        // not override a user's pick.
        if (this.date == null) {
            this.date = datesInArray[0];
            this.dateToSend = formattedDates[0];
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
     * Shows, for example, "Tomorrow 10:00 AM" once both parts are known. It restarts the slot wait
     * only when both a date index and a time index are set.
     */
    private void loadDateInfo() {
        if (date != null && timeSelected!=null && !timeSelected.equalsIgnoreCase("")) {
            txtSelectDateTime.setText(date + " " + timeSelected);
        }
        if (selectedTimeIndex != -1 && selectedDateIndex!=-1) {
            startWaitSlotTimes();
        }
    }

    /**
     * Fills slotSearchCriteria and asks the parent for slots. Holding-area types search with
     * provider id 0, the id that setListProviders gives "Any"; other types use the chosen
     * provider. The window runs from one hour before the chosen time to one hour plus the service
     * duration after it. For example, 10:00 AM with a 30-minute service gives 09:00 AM to 11:30
     * AM.
     */
    private void getSpaSlots() {
        if (selectedServiceIndex != -1) {
            if (listServicesBySite.get(selectedServiceIndex).getSpaType().getShowHoldingArea()) {
                slotSearchCriteria.setProviderId(0);
            }else{
                slotSearchCriteria.setProviderId(listProviders.get(selectedProviderIndex).getProviderId());
            }
            slotSearchCriteria.setServiceId(listServicesBySite.get(selectedServiceIndex).getServiceId());
            slotSearchCriteria.setSpaActivityId(listServicesBySite.get(selectedServiceIndex).getSpaType().getSpaActivityId());
            slotSearchCriteria.setScheduleDate(dateToSend);
            // Only the time of day is parsed; the date travels separately as dateToSend.
            Date dateBefore = Utilities.getFormattedDateInDate(timeSelected, "hh:mm a", "hh:mm a");
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateBefore);
            cal.add(Calendar.HOUR, -1);
            String fromTime = Utilities.getFormattedDate(cal.getTime(), "hh:mm a");
            Calendar calToTime = Calendar.getInstance();
            calToTime.setTime(dateBefore);
            calToTime.add(Calendar.MINUTE,  60+listServicesBySite.get(selectedServiceIndex).getDuration());
            String toTime = Utilities.getFormattedDate(calToTime.getTime(), "hh:mm a");
            slotSearchCriteria.setTime(timeSelected);
            slotSearchCriteria.setFromTime(fromTime);
            slotSearchCriteria.setToTime(toTime);
            slotSearchCriteria.setMemberId(getMemberId());

            ((SpaDetailsFragment)getParentFragment()).getTimeSlots(slotSearchCriteria, new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    handleSpaSlots(object);
                }
            });
        }
    }

    /**
     * Empties both adapters first. A non-empty result hides the date/time picker and fills the
     * adapter that matches the spa type (rows of four for holding areas, single slots otherwise),
     * then attaches it to the list. A null or empty result shows a dialog.
     */
    private void handleSpaSlots(Object object) {
        // The callback must deliver an ArrayList of SpaTimeSlot; anything else fails this cast
        // when the list is first used.
        spaTimeSlots = (ArrayList<SpaTimeSlot>) object;
        if (spaTimeSlots != null && !spaTimeSlots.isEmpty()) {
            adaptershowProvider.clearList();
            adapter.clearList();
            hidePicker(PICKER_DATE_TIME);
            if (listServicesBySite.get(selectedServiceIndex).getSpaType().getShowHoldingArea()) {
                setSpaListWrapper(getSpaData(spaTimeSlots));
                adapter.addAll(getSpaListWrapper());
                listSpaTimeSlots.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                adaptershowProvider.addAll(spaTimeSlots);
                listSpaTimeSlots.setAdapter(adaptershowProvider);
            }
        } else {
            showInfoDialog("Spa slots not found");
            adapter.clearList();
        }
    }

    /**
     * Groups slots into rows of four. count cycles through 1, 2 and 3 to fill time1 to time3; on 4
     * the row is completed and stored, and a fresh wrapper starts. With 6 slots, slots 1 to 4 form
     * row one and slots 5 and 6 fill time1 and time2 of row two; count ends at 3, so that partial
     * row is added. With 8 slots, count ends at 1, so no empty row is added.
     */
    private ArrayList<SpaListWrapper> getSpaData(ArrayList<SpaTimeSlot> spaTimeSlots) {
        int count = 1;
        ArrayList<SpaListWrapper> list = new ArrayList<>();
        SpaListWrapper data = new SpaListWrapper();
        for (SpaTimeSlot spaTimeSlot : spaTimeSlots) {
            if (count % 4 == 0) {
                data.setTime4(spaTimeSlot);
                Log.i(SpaProviderTypeFragment.class.getSimpleName(), data.getTime1() + ": " + data.getTime2() + ": " + data.getTime3() + ": " + data.getTime4());
                list.add(data);
                data = new SpaListWrapper();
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
        // keep a last, partly filled row
        if (spaTimeSlots.size() < 4 || count != 1) {
            list.add(data);
        }

        return list;
    }

    /**
     * Shows the chosen provider, closes the date/time picker if its section is open, and restarts
     * the date/time wait. When that wait fires with a service chosen, the time picker is rebuilt
     * and the date/time section opens.
     */
    private void loadProviderInfo() {
        Log.e(SpaProviderTypeFragment.class.getSimpleName(), providerSelected + " Index is: " + selectedProviderIndex);
        if (!providerSelected.equalsIgnoreCase("")) {
            txtSelectProvider.setText(providerSelected);
        }

        if (linRootDateTime.getVisibility() == View.VISIBLE) {
            handleDateTime(false);
        }

        startWaitTimerDateTime();
    }

    private void loadSpaTypeInfo() {
        // A spa type change invalidates every later step. The provider, service and date/time
        // sections are collapsed, the provider names are dropped and the slot lists are cleared
        // before the spa type wait restarts.
        Log.e(SpaProviderTypeFragment.class.getSimpleName(), spaTypeSelected + " : " + selectedSpaTypeIndex);
        if (spaTypeSelected != null && !spaTypeSelected.equalsIgnoreCase("")) {
            txtSelectSpaType.setText(spaTypeSelected);
        }

        if (linRootProvider.getVisibility() == View.VISIBLE) {
            handleProviders(false);
        }

        if (linRootService.getVisibility() == View.VISIBLE) {
            handleServices(false);
        }
        if (linRootDateTime.getVisibility() == View.VISIBLE) {
            handleDateTime(false);
        }
        providers=null;
        clearAdapters();
        startWaitTimerSpaType();

    }

    /**
     * Cancels any pending Timer and task before scheduling a new pair, so within
     * CONFIGURED_WAIT_TIME only the latest spa type change takes effect. A cancelled Timer cannot
     * schedule again, which is why a new one is created each time.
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
        // schedule task
        waitTaskSpaType.schedule(timerTaskWaitSpaType, CONFIGURED_WAIT_TIME);
    }

    // this method add tasks to perform for countdown timer.
    public void initWaitTaskSpaType() {
        // The task runs on the Timer's own thread, which must not touch views, so its work is
        // posted to view to run on the main thread.
        timerTaskWaitSpaType = new TimerTask() {

            @Override
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Services come from the full spa type list, filtered by the activity id
                        // of the chosen entry in the site-filtered list. Nothing happens while no
                        // spa type is picked (-1).
                        if(selectedSpaTypeIndex!=-1) {
                            setListServicesBySite(getServicesFromSpa(getListSpaTypes(), getListSearchedSpaType().get(selectedSpaTypeIndex).getSpaActivityId()));
                            populateServicesPicker();
                            hidePicker(PICKER_SPA_TYPE);
                            showPicker(PICKER_SERVICE);
                        }
                    }
                });
            }
        };
    }

    /**
     * Updates the service header, collapses the provider section if it is open, and restarts the
     * service wait.
     */
    private void loadServiceInfo() {
        Log.e(SpaProviderTypeFragment.class.getSimpleName(), serviceSelected + " : " + selectedServiceIndex);
        if (serviceSelected != null && !serviceSelected.equalsIgnoreCase("")) {
            txtSelectService.setText(serviceSelected);
        }

        if (linRootProvider.getVisibility() == View.VISIBLE) {
            handleProviders(false);
        }

        startWaitTimer();
    }

    /**
     * Same cancel-and-replace debounce as startWaitTimerSpaType, for service changes.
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
        // schedule task
        waitTask.schedule(timerTaskWaitService, CONFIGURED_WAIT_TIME);
    }

    // this method add tasks to perform for countdown timer.
    public void initWaitTask() {
        timerTaskWaitService = new TimerTask() {

            @Override
            public void run() {
                view.post(new Runnable() {

                    @Override
                    public void run() {
                        // Holding-area types skip the provider step and open date/time directly.
                        // For other types, providers for the service are fetched, and
                        // handleProviders opens the provider picker.
                        if (selectedServiceIndex != -1) {
                            if (listServicesBySite.get(selectedServiceIndex).getSpaType().getShowHoldingArea()) {
                                handleDateTime(true);
                            } else {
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
     * Same debounce pattern, driven by provider changes.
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
        // schedule task
        waitTaskDateTime.schedule(timerTaskWaitDateTime, CONFIGURED_WAIT_TIME);
    }

    // this method add tasks to perform for countdown timer.
    public void initWaitTaskDate() {
        timerTaskWaitDateTime = new TimerTask() {

            @Override
            public void run() {
                view.post(new Runnable() {

                    @Override
                    public void run() {
                        // The time picker is rebuilt here so that today's past times are trimmed
                        // again at the moment the section opens.
                        if (selectedServiceIndex != -1) {
                            populateTimePicker();
                            handleDateTime(true);
                        }
                    }
                });
            }
        };
    }

    /**
     * Same debounce pattern, driven by date or time changes.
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
        // schedule task
        waitTaskSlotTime.schedule(timerTaskWaitSlotTime, CONFIGURED_WAIT_TIME);
    }

    // this method add tasks to perform for countdown timer.
    public void initWaitTaskSlotTime() {
        timerTaskWaitSlotTime = new TimerTask() {

            @Override
            public void run() {
                view.post(new Runnable() {

                    @Override
                    public void run() {
                        // The indices are checked again because they may have changed during the
                        // wait.
                        if (selectedDateIndex != -1 && selectedTimeIndex != -1) {
                            getSpaSlots();
                        }
                    }
                });
            }
        };
    }


    /**
     * Fetches services for the current criteria and opens the service picker. The loader is hidden
     * whatever the result, and an invalid response leaves the screen unchanged.
     */
    private void getServicesByProviderId() {
        showLoader();
        spaManager.getAllServicesBySearchCriteria(providerServiceSearchCriteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setListSearchedServices((ArrayList<Service>) response.getResponse());
                    handleServices(true);

                }
            }
        });

    }


    /**
     * On a valid response, setListProviders prepends "Any" before handleProviders builds the
     * picker from the list.
     */
    private void getProvidersByServiceId() {
        showLoader();
        spaManager.getAllProvidersBySearchCritera(providerServiceSearchCriteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setListProviders((ArrayList<Provider>) response.getResponse());
                    handleProviders(true);

                }
            }
        });
    }

    /**
     * true opens the service section and hides the date/time section and the provider picker.
     * false collapses the service and date/time sections.
     */
    private void handleServices(boolean creation) {
        if (creation) {
            populateServicesPicker();
            expand(linRootService);
            linRootDateTime.setVisibility(View.GONE);
            linProviderPicker.setVisibility(View.GONE);
            showPicker(PICKER_SERVICE);
            selectedServiceIndex = -1;
        } else {
            linRootDateTime.setVisibility(View.GONE);
            linRootService.setVisibility(View.GONE);
        }
    }

    /**
     * true opens the provider section and fills it. false collapses the provider and date/time
     * sections and the date picker.
     */
    private void handleProviders(boolean creation) {
        if (creation) {
            linRootDateTime.setVisibility(View.GONE);
            linServicePicker.setVisibility(View.GONE);
            showPicker(PICKER_PROVIDER);
            selectedProviderIndex = 0;
            populateProviderPicker();
        } else {
            linRootDateTime.setVisibility(View.GONE);
            linRootProvider.setVisibility(View.GONE);
            linDatePicker.setVisibility(View.GONE);
        }
    }

    /**
     * true opens the date/time section and hides the service and provider pickers; false hides
     * only the date picker.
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
     * loadSpaTypeInfo runs with the placeholder label before the picker is refilled. That
     * collapses the later sections and replaces any pending spa type task with one that does
     * nothing, since the index is -1.
     */
    private void populateSpaTypePicker() {
        spaTypes = getSpaTypes();
        if (spaTypes != null && spaTypes.length>0) {
            selectedSpaTypeIndex = -1;
            spaTypeSelected = "Select Spa Type";
            loadSpaTypeInfo();
            pickerSpaTypes.setDisplayedValues(null);
            pickerSpaTypes.setMinValue(0);
            pickerSpaTypes.setMaxValue(spaTypes.length - 1);
            pickerSpaTypes.setDisplayedValues(spaTypes);
            pickerSpaTypes.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerSpaTypes.setValue(0);
            pickerSpaTypes.setWrapSelectorWheel(false);
            pickerSpaTypes.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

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

            // Marks the picker as selected so that it is drawn in its selected state.
            pickerSpaTypes.setSelected(true);

            // A single spa type is chosen without any scrolling.
            if (spaTypes.length == 1) {
                selectedSpaTypeIndex = 0;
                spaTypeSelected = spaTypes[0];
                loadSpaTypeInfo();
            }
        }else{
            // With no spa types, the listeners are removed so that no callback indexes the old
            // spaTypes array.
            selectedSpaTypeIndex = -1;
            pickerSpaTypes.setOnValueChangedListener(null);
            pickerSpaTypes.setOnScrollListener(null);
            hidePicker(PICKER_SERVICE);
        }
    }


    /**
     * Mirrors populateSpaTypePicker for services. Unlike the other pickers, this wheel wraps
     * around.
     */
    private void populateServicesPicker() {
        services = getServices();

        if (services != null && services.length>0) {
            selectedServiceIndex = -1;
            serviceSelected = "Select Service";
            loadServiceInfo();
            pickerService.setDisplayedValues(null);
            pickerService.setMinValue(0);
            pickerService.setMaxValue(services.length - 1);
            pickerService.setDisplayedValues(services);
            pickerService.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerService.setValue(0);
            pickerService.setWrapSelectorWheel(true);
            pickerService.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                    selectedServiceIndex = newVal;
                    serviceSelected = services[newVal];
                    // Provider names from the previous service are dropped.
                    providers=null;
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
        }else{
            hidePicker(PICKER_SERVICE);
        }
    }


    /**
     * Returns an empty array, not null, when there are no services; populateServicesPicker checks
     * the length.
     */
    private String[] getServices() {
        String[] services = new String[0];
        if (listServicesBySite != null && !listServicesBySite.isEmpty()) {
            services = new String[listServicesBySite.size()];
            for (int i = 0; i < listServicesBySite.size(); i++) {
                services[i] = listServicesBySite.get(i).getServiceName();
            }
        }

        return services;
    }

    /**
     * Returns activity names in listSearchedSpaType order, or an empty array when there are none.
     */
    private String[] getSpaTypes() {
        String[] spaTypes = new String[0];
        if (listSearchedSpaType != null && !listSearchedSpaType.isEmpty()) {
            spaTypes = new String[listSearchedSpaType.size()];
            for (int i = 0; i < listSearchedSpaType.size(); i++) {
                spaTypes[i] = listSearchedSpaType.get(i).getSpaActivityName();
            }
        }

        return spaTypes;
    }

    /**
     * Cancels every task and Timer and nulls the fields. Calling it again, or calling it with
     * nothing scheduled, does nothing further.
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
     * Builds a year of date labels in doInBackground and sets up pickerDate in onPostExecute,
     * which runs on the main thread. showHide true also opens the date/time picker;
     * loadServicesInfo passes false.
     */
    private class CalculatesDates extends AsyncTask<Void, Void, Void> {
        boolean showHide = false;

        CalculatesDates(boolean showHide) {
            this.showHide = showHide;
        }

        @Override
        protected Void doInBackground(Void... params) {
            Calendar cal = Calendar.getInstance();
            // The end point is the same moment one year ahead.
            cal.set(Calendar.YEAR,
                    Calendar.getInstance().get(Calendar.YEAR) + 1);
            datesInArray = getDaysBetweenDates(Calendar.getInstance()
                    .getTime(), cal.getTime());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pickerDate.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerDate.setDisplayedValues(datesInArray);
            pickerDate.setMinValue(0);
            pickerDate.setMaxValue(datesInArray.length - 1);
            pickerDate.setWrapSelectorWheel(false);
            // Both branches set selectedDateIndex. When it is -1, the non-wrapping picker clamps
            // the value to its minimum, 0, which shows "Today".
            if (selectedDateIndex != -1 && datesInArray.length > selectedDateIndex) {
                pickerDate.setValue(selectedDateIndex);
            } else {
                pickerDate.setValue(selectedDateIndex);
            }

            pickerDate.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // A date pick updates both date strings and rebuilds the time picker, which
                    // trims past times only for index 0.
                    selectedDateIndex = newVal;
                    date = datesInArray[newVal];
                    dateToSend = formattedDates[newVal];
                    clearAdapters();
                    populateTimePicker();
                    loadDateInfo();

                }
            });
            pickerDate.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {
                    if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                        loadDateInfo();
                    }
                }
            });
            if (showHide) {
                showPicker(PICKER_DATE_TIME);
            }
        }
    }

    /**
     * Safe to call before initViews has created the adapters.
     */
    private void clearAdapters(){
        if(adapter!=null){
            adapter.clearList();
        }
        if(adaptershowProvider!=null){
            adaptershowProvider.clearList();
        }
    }

    /**
     * Keeps the spa types whose site id equals siteId, or all of them when it is -1, and sorts
     * them by activity name, ignoring case.
     */
    private ArrayList<SpaType> getSpaTypesFromSiteId(ArrayList<SpaType> listSpaTypes,int siteId){
        ArrayList<SpaType> siteSpaTypes=new ArrayList<>();
        for (SpaType spaType:listSpaTypes){
            if(siteId!=-1) {
                if (spaType.getSiteId().intValue() == siteId) {
                    siteSpaTypes.add(spaType);
                }
            }else{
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

    public ArrayList<SpaType> getListSpaTypes() {
        return listSpaTypes;
    }

    public void setListSpaTypes(ArrayList<SpaType> listSpaTypes) {
        this.listSpaTypes = listSpaTypes;
    }

    public ArrayList<Provider> getListProviders() {
        return listProviders;
    }


    /**
     * Prepends a provider named "Any" with id 0 to a non-empty list, changing the caller's list; a
     * null or empty list is stored as given. Picker index 0 is therefore "Any", and real providers
     * start at 1.
     */
    public void setListProviders(ArrayList<Provider> listProviders) {
        if(listProviders!=null && !listProviders.isEmpty()) {
            Provider providerAny = new Provider();
            providerAny.setProviderId(0);
            providerAny.setFirstName("Any");
            providerAny.setLastName("Any");
            listProviders.add(0,providerAny);
        }
        this.listProviders = listProviders;
    }

    public ArrayList<Service> getListServicesBySite() {
        return listServicesBySite;
    }

    public void setListServicesBySite(ArrayList<Service> listServicesBySite) {
        this.listServicesBySite = listServicesBySite;
    }

    public ArrayList<SpaType> getListSearchedSpaType() {
        return listSearchedSpaType;
    }

    public void setListSearchedSpaType(ArrayList<SpaType> listSearchedSpaType) {
        this.listSearchedSpaType = listSearchedSpaType;
    }

}
