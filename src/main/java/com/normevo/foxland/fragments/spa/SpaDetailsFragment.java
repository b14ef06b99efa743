/*
 * Shows a two-tab spa screen whose tabs swap a child fragment in the frame below the header.
 * Creating the view loads all spa sites, and once some are found the remembered tab is shown. The
 * provider tab hosts the slot search and is shown first; the service tab hosts the service types.
 * Child screens call getTimeSlots, which debounces searches with a one-shot Timer and sends at
 * most one slot request at a time. The latest criteria, callback, search counter and loading flag
 * are shared between the timer task and the response handler, which re-runs the search if newer
 * criteria arrived while a request was in flight.
 */
package com.normevo.foxland.fragments.spa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.spa.Provider;
import com.normevo.foxland.dao.spa.Service;
import com.normevo.foxland.dao.spa.SlotSearchCriteria;
import com.normevo.foxland.dao.spa.SpaManager;
import com.normevo.foxland.dao.spa.SpaProperties;
import com.normevo.foxland.dao.spa.SpaReservation;
import com.normevo.foxland.dao.spa.SpaSite;
import com.normevo.foxland.dao.spa.SpaType;
import com.normevo.foxland.fragments.abstracts.BaseFragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SpaDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Index values for handleTabs and selectedIndex; onCreate makes the provider tab (0) the
     * starting tab.
     */
    private final int TAB_SERVICE = 1;
    private final int TAB_PROVIDER = 0;
    SpaManager spaManager;
    public ArrayList<Provider> providers;
    public ArrayList<Service> services;
    @Bind(R.id.txtServiceTab)
    AnyTextView txtServiceTab;
    @Bind(R.id.viewServiceTab)
    View viewServiceTab;
    @Bind(R.id.txtProviderTab)
    AnyTextView txtProviderTab;
    @Bind(R.id.viewProviderTab)
    View viewProviderTab;
    @Bind(R.id.linH1Bg)
    LinearLayout linH1Bg;
    @Bind(R.id.frame_child_content)
    FrameLayout frameChildContent;
    View view;
    private SlotSearchCriteria searchCriteria;
    /**
     * Tab currently shown; onClick compares against it so re-clicking the active tab does nothing.
     */
    private int selectedIndex;
    /**
     * Pending delayed slot search; startWaitTimer and stopTimerTask cancel it and null it.
     */
    private TimerTask timerTaskWaitService;
    /**
     * Delay in milliseconds between the last getTimeSlots call and the request being sent.
     */
    private final static long CONFIGURED_WAIT_TIME = 1500;
    /**
     * Timer that runs timerTaskWaitService; a cancelled Timer cannot schedule again, so
     * startWaitTimer builds a new one each time.
     */
    private Timer waitTask;
    private OnItemClickCallback callBack;
    private SpaProperties spaProperties;
    public ArrayList<SpaSite> spaSites;
    public ArrayList<SpaType> spaTypes;
    /**
     * True only while a slot request is in flight; initWaitTask builds no task while it is set.
     */
    private boolean loading = false;
    /**
     * Bumped on every getTimeSlots call; a response whose captured count differs from this is
     * stale.
     */
    private int searchCount;
    private OnItemClickCallback callBackEditReservation;
    SpaReservation spaReservation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedIndex = TAB_PROVIDER;
        spaManager = new SpaManager(getActivity());
        // Casts the target fragment, so a target that does not implement OnItemClickCallback
        // throws here; with no target the field stays null.
        callBackEditReservation = (OnItemClickCallback) getTargetFragment();
        // A reservation passed as JSON under KEY_RESERVATION is restored; without it an empty
        // reservation is used, as with newInstance, which passes no arguments.
        if (getArguments() != null && getArguments().containsKey("KEY_RESERVATION")) {
            setSpaReservation(new Gson().fromJson(getArguments().getString("KEY_RESERVATION"), SpaReservation.class));
        } else {
            spaReservation = new SpaReservation();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_spa_details, container, false);
        // Binding here fills the view fields before onViewCreated, setEventListeners and
        // applyFragmentTheme use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the site load; the tab content appears only when the response comes back.
        getAllSpaSites();
        linH1Bg.setVisibility(View.GONE);
    }

    @Deprecated
    private void getProvidersFromServer() {
        showLoader();
        spaManager.getAllProviders(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setProviders((ArrayList<Provider>) response.getResponse());
                    loadTabs();
                }
            }
        });
    }

    @Deprecated
    private void getServicesFromServer() {
        showLoader();
        spaManager.getAllServices(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setServices((ArrayList<Service>) response.getResponse());
                    loadTabs();
                }
            }
        });
    }

    /**
     * Chains requests: on a valid types response it goes on to load sites for module 29, which
     * then calls loadTabs.
     */
    private void getSpaTypesByMemberId(int memberId) {
        showLoader();
        spaManager.getSpaTypesByMemberId(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setSpaTypes((ArrayList<SpaType>) response.getResponse());
                    getSpaSitesByModuleId(29);
                }
            }
        });
    }

    @Deprecated
    private void getSpaSites(int memberId) {
        showLoader();
        spaManager.getSpaSites(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setSpaSites((ArrayList<SpaSite>) response.getResponse());
                }
                // Tabs are loaded even when the response is invalid, leaving the site list as it
                // was.
                loadTabs();
            }
        });
    }

    private void getSpaSitesByModuleId(int moduleId) {
        showLoader();
        spaManager.getSpaSitesByModuleId(moduleId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setSpaSites((ArrayList<SpaSite>) response.getResponse());
                }
                loadTabs();
            }
        });
    }

    /**
     * Load all spa sites from server
     */
    private void getAllSpaSites() {
        showLoader();
        spaManager.getAllSpaSites(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // viewProviderTab is null once the view has been unbound, so a response arriving
                // after onDestroyView is dropped without touching views.
                if (response.isValid() && viewProviderTab != null) {
                    setSpaSites((ArrayList<SpaSite>) response.getResponse());
                    // A null or empty site list shows a dialog instead of any tab content.
                    if (getSpaSites() != null && getSpaSites().size() > 0) {
                        loadTabs();
                    } else {
                        showInfoDialog("Spa sites not found");
                    }
                }

            }
        });
    }


    @Deprecated
    public void getSpaPropertiesFromServer() {
        showLoader();
        spaManager.getSpaProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setSpaProperties((SpaProperties) response.getResponse());
                    getSpaTypesByMemberId(getMemberId());
                }
            }
        });
    }

    private void loadTabs() {
        // While the main activity reports a load in progress, no tab is shown; handleTabs uses the
        // remembered selectedIndex.
        if (!getMainActivity().isLoading()) {
            handleTabs(selectedIndex);
        }
    }

    @Override
    protected void setEventListeners() {
        txtProviderTab.setOnClickListener(this);
        txtServiceTab.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(linH1Bg);
        themeManager.applyAccentColor(viewProviderTab);
        themeManager.applyAccentColor(viewServiceTab);
        ArrayList<Object> listH2Styles = new ArrayList<>();
        listH2Styles.add(txtProviderTab);
        listH2Styles.add(txtServiceTab);
        themeManager.applyGroupSecondaryFontColor(listH2Styles);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(SpaDetailsFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new SpaDetailsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending search first stops a queued task from posting work to the view
        // after it is torn down.
        stopTimerTask();
        ButterKnife.unbind(this);
    }

    public void stopTimerTask() {
        System.out.println("Removing count down timer");
        // Each timer field is checked before cancelling, so calling this when nothing is scheduled
        // only prints the message.
        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtProviderTab:
                // Skipping the selected tab avoids replacing the child fragment with a fresh copy.
                if (selectedIndex != TAB_PROVIDER)
                    handleTabs(TAB_PROVIDER);
                break;
            case R.id.txtServiceTab:
                if (selectedIndex != TAB_SERVICE)
                    handleTabs(TAB_SERVICE);
                break;
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        if (getMainActivity().getTitleText() != null)
            topBar.setTitle(getMainActivity().getTitleText());
    }

    /**
     * Shows the chosen tab's underline, hides the other and replaces the child fragment; an index
     * other than 0 or 1 changes no views but is still stored in selectedIndex.
     */
    public void handleTabs(int index) {
        switch (index) {
            case TAB_PROVIDER:
                viewProviderTab.setVisibility(View.VISIBLE);
                viewServiceTab.setVisibility(View.GONE);
                replaceFragment(SpaSlotSearchFragment.newInstance(), false);
                break;
            case TAB_SERVICE:

                viewProviderTab.setVisibility(View.GONE);
                viewServiceTab.setVisibility(View.VISIBLE);
                replaceFragment(SpaServiceTypeFragment.newInstance(), false);
                break;
        }
        selectedIndex = index;
    }

    public ArrayList<Provider> getProviders() {
        return providers;
    }

    public void setProviders(ArrayList<Provider> providers) {
        // Prepends a placeholder provider with id 0 named "Any" to the given list, which must not
        // be null; for example [A, B] becomes [Any, A, B] and that same list is stored.
        Provider providerAny = new Provider();
        providerAny.setProviderId(0);
        providerAny.setFirstName("Any");
        providerAny.setLastName("Any");
        providers.add(0, providerAny);
        this.providers = providers;
    }

    /**
     * Only the last criteria and callback are kept: three calls within 1500 ms send one request,
     * with the third call's criteria, 1500 ms after that call.
     */
    public void getTimeSlots(SlotSearchCriteria searchCriteria, OnItemClickCallback callBack) {
        this.searchCriteria = searchCriteria;
        this.callBack = callBack;
        searchCount++;
        startWaitTimer();
    }

    /**
     * Restarts the debounce: any earlier timer and task are cancelled so only the newest search
     * can fire.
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
        // no task is created while a request is still loading
        if (timerTaskWaitService != null) {
            waitTask.schedule(timerTaskWaitService, CONFIGURED_WAIT_TIME);
        }
    }

    /**
     * While a request is in flight, no task is built. startWaitTimer has already nulled the old
     * task, so this search is started again once the pending response arrives.
     */
    public void initWaitTask() {
        if (!isLoading()) {
            timerTaskWaitService = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's background thread; posting to the view
                    // moves the loader and the request onto the UI thread.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(SpaDetailsFragment.class.getSimpleName(), "Running ::::: ");
                            showLoader();
                            setLoading(true);
                            // Captured when the request is sent so the response can tell whether
                            // getTimeSlots was called again meanwhile.
                            final int requestedSearch = searchCount;
                            spaManager.getSpaTimeSlots(searchCriteria, new OnFetchData() {
                                @Override
                                public void receivedData(Response response) {
                                    Log.e(SpaDetailsFragment.class.getSimpleName(), "Calling Service");
                                    // Loading is cleared before the stale check so the restarted
                                    // timer in startWaitTimer can build a new task.
                                    setLoading(false);
                                    hideLoader();
                                    if (requestedSearch != searchCount) {
                                        // A newer search came in meanwhile: it is sent now, unless
                                        // the screen is gone (onDestroyView stopped the timers).
                                        if (getView() != null) {
                                            startWaitTimer();
                                        }
                                        return;
                                    }
                                    // Only the response for the latest search reaches the
                                    // callback, and only when it is valid and a callback was
                                    // given.
                                    if (response.isValid() && callBack != null)
                                        callBack.onItemClicked(response.getResponse());
                                }
                            });

                        }
                    });

                }
            };
        }
    }


    public ArrayList<Service> getServices() {
        return services;
    }

    public void setServices(ArrayList<Service> services) {
        this.services = services;
    }

    public SpaProperties getSpaProperties() {
        return spaProperties;
    }

    public void setSpaProperties(SpaProperties spaProperties) {
        this.spaProperties = spaProperties;
    }

    public ArrayList<SpaType> getSpaTypes() {
        return spaTypes;
    }

    public void setSpaTypes(ArrayList<SpaType> spaTypes) {
        this.spaTypes = spaTypes;
    }

    public ArrayList<SpaSite> getSpaSites() {
        return spaSites;
    }

    public void setSpaSites(ArrayList<SpaSite> spaSites) {
        this.spaSites = spaSites;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This flag is the fragment's own slot-request state, separate from the main activity's
     * isLoading used by loadTabs.
     */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public OnItemClickCallback getCallBackEditReservation() {
        return callBackEditReservation;
    }

    public void setCallBackEditReservation(OnItemClickCallback callBackEditReservation) {
        this.callBackEditReservation = callBackEditReservation;
    }

    public SpaReservation getSpaReservation() {
        return spaReservation;
    }

    public void setSpaReservation(SpaReservation spaReservation) {
        this.spaReservation = spaReservation;
    }
}
