/*
 * Shows the member's shuttles as a sectioned list and lets the member reserve or release one.
 * After the view is created, the recycler is configured and getShuttles fetches the member's
 * shuttles through ShuttleDriverManager. Each result is regrouped by handleShuttles into Acquired,
 * Available and Reserved sections and shown through a new ShuttleDriverAdapter. A click on a
 * switch carries its Shuttle in the view tag to handleShuttle, which either leaves that shuttle or
 * acquires it and leaves the member's other reservations. listOfShuttles is the state shared by
 * all these callbacks: acquiring refetches it, while leaving edits it in place.
 */
package com.normevo.foxland.fragments.drivershuttle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.adapters.ShuttleDriverAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.dao.notification.NotificationManagerNS;
import com.normevo.foxland.dao.shuttledriver.Shuttle;
import com.normevo.foxland.dao.shuttledriver.ShuttleDriverManager;
import com.normevo.foxland.dao.shuttledriver.ShuttleRequest;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.settings.SettingsNotificationsTutorialFragment;
import com.normevo.foxland.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Class DriverShuttleSettingsFragment.
 */
public class DriverShuttleSettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The view.
     */
    View view;

    /**
     * The shuttle driver manager.
     */
    private ShuttleDriverManager shuttleDriverManager;

    /**
     * The list shuttles.
     */
    private List<Shuttle> listShuttles;

    /**
     * The img empty.
     */
    @Bind(R.id.imgEmpty)
    ImageView imgEmpty;

    /**
     * The txt info.
     */
    @Bind(R.id.txtInfo)
    TextView txtInfo;

    /**
     * The lin notification settings.
     */
    @Bind(R.id.linNotificationSettings)
    LinearLayout linNotificationSettings;

    /**
     * The list recycler settings.
     */
    @Bind(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;

    /**
     * The adapter shuttles.
     */
    private ShuttleDriverAdapter adapterShuttles;

    /**
     * The notification manager ns.
     */
    private NotificationManagerNS notificationManagerNS;

    /**
     * The list ids.
     */
    ArrayList<Integer> listIds = new ArrayList<>();

    /**
     * The list of shuttles
     */
    ArrayList<Shuttle> listOfShuttles = new ArrayList<>();

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listShuttles = new ArrayList<>();
        // Created here so the manager exists before onViewCreated calls getShuttles; it takes the
        // activity as its context.
        shuttleDriverManager = new ShuttleDriverManager(getActivity());
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation, because initViews in onViewCreated uses the bound fields.
        view = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first so the recycler has its layout manager before a fetch result
        // reaches handleShuttles and sets an adapter.
        initViews();
        getShuttles();
    }

    /**
     * Inits the views.
     */
    private void initViews() {
        linNotificationSettings.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerSettings.setLayoutManager(linearLayoutManager);
        listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));
    }

    /* (non-Javadoc)
     * @see com.normevo.foxland.fragments.abstracts.BaseFragment#setEventListeners()
     */
    @Override
    protected void setEventListeners() {
        // Only txtInfo is registered here, yet onClick also handles switchGeneralSettings views;
        // handleShuttles passes this fragment to each ShuttleDriverAdapter it creates.
        txtInfo.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyB1TextStyle(txtInfo);
    }

    /**
     * Instantiates and return  a new instance of fragment  DriverShuttleSettingsFragment.
     *
     * @return the base fragment
     */
    public static BaseFragment newInstance() {
        return new DriverShuttleSettingsFragment();
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /* (non-Javadoc)
     * @see com.normevo.foxland.fragments.abstracts.BaseFragment#setCustomTopBar(com.normevo.foxland.customviews.CustomTopBar)
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Shuttles");
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtInfo:
                replaceFragment(SettingsNotificationsTutorialFragment.newInstance());
                break;

            // The switch view's tag must hold the Shuttle of that row, because handleShuttle reads
            // its status and member id straight away.
            case R.id.switchGeneralSettings:
                Shuttle shuttle = (Shuttle) v.getTag();
                handleShuttle(shuttle);
                break;
        }
    }

    /**
     * Leaves the shuttle if this member has reserved it, otherwise acquires it
     * and leaves any other shuttle reserved by this member.
     *
     * @param shuttle
     */
    private void handleShuttle(Shuttle shuttle) {
        // One header carrying the current member id is shared by the acquire request and every
        // leave request sent from this call.
        RequestHeader requestHeader = new RequestHeader(getMemberId());
        ShuttleRequest shuttleRequest = new ShuttleRequest();
        shuttleRequest.setShuttle(shuttle);
        shuttleRequest.setRequestHeader(requestHeader);

        // This case check is case-sensitive and needs a non-null status and member id. For
        // example, a shuttle with status "Reserved" held by this member is left. A shuttle that is
        // "Available", or "Reserved" by someone else, goes to acquireShuttle.
        if (shuttle.getStatus().equals("Reserved") && shuttle.getMemberId().equals(getMemberId())) {
            leaveShuttle(shuttleRequest);
        } else {
            // The acquire request is sent first and the leave requests follow at once, each with
            // its own callback; nothing waits for one reply before sending the next.
            acquireShuttle(shuttleRequest);
            //leave the other shuttles reserved by this member
            for (Shuttle heldShuttle : listOfShuttles) {
                // At this point listOfShuttles is the sectioned list, section header entries
                // included. Entries without an id are skipped, and so is the shuttle being
                // acquired.
                if (heldShuttle.getShuttleId() != null && !heldShuttle.getShuttleId().equals(shuttle.getShuttleId())) {
                    // Unlike the check in the first branch, this status comparison ignores case.
                    if (heldShuttle.getStatus() != null && heldShuttle.getStatus().equalsIgnoreCase("Reserved") && heldShuttle.getMemberId().equals(getMemberId())) {
                        ShuttleRequest leaveRequest = new ShuttleRequest();
                        leaveRequest.setShuttle(heldShuttle);
                        leaveRequest.setRequestHeader(requestHeader);
                        leaveShuttle(leaveRequest);
                    }
                }
            }
        }
    }

    /**
     * Acquire shuttle.
     *
     * @param shuttleRequest the shuttle request
     */
    private void acquireShuttle(final ShuttleRequest shuttleRequest) {
        // The loader is hidden in the callback whether or not the response is valid.
        showLoader();
        shuttleDriverManager.acquireShuttle(shuttleRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // The list is emptied before the refetch. getShuttles replaces it only on a
                    // valid, non-empty response, and until then the adapter keeps the list it was
                    // given.
                    listOfShuttles = new ArrayList<>();
                    getShuttles();
                }
            }
        });
    }

    /**
     * Leave shuttle.
     *
     * @param shuttleRequest the shuttle request
     */
    private void leaveShuttle(final ShuttleRequest shuttleRequest) {
        showLoader();
        shuttleDriverManager.leaveShuttle(shuttleRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // A successful leave does not refetch. It clears the stored shuttle, marks the
                // shuttle available in place and re-sections the current list, which stores any
                // shuttle still held.
                if (response.isValid()) {
                    prefHelper.putShuttle(null);
                    handleShuttleUI(shuttleRequest.getShuttle());
                }
            }
        });
    }

    /**
     * This method is going to update the UI with the updated status
     *
     * @param shuttle
     */
    private void handleShuttleUI(Shuttle shuttle) {

        // The status is changed on the request's Shuttle object, so re-sectioning reflects it only
        // when that object is one of the entries in listOfShuttles.
        shuttle.setStatus("Available");
        handleShuttles(listOfShuttles);

    }

    /**
     * Gets the shuttles of the Member
     */
    private void getShuttles() {
        showLoader();
        shuttleDriverManager.getShuttles(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // The response payload is cast without a check, so it must be an ArrayList of
                    // Shuttle. A null or empty result leaves the current adapter and list as they
                    // were.
                    listOfShuttles = (ArrayList<Shuttle>) response.getResponse();
                    if (listOfShuttles != null && !listOfShuttles.isEmpty()) {
                        handleShuttles(listOfShuttles);
                    }
                }
            }
        });
    }

    /**
     * Filter the list to make sect wise.
     *
     * @param listOfShuttles the list of shuttles
     */
    private void handleShuttles(ArrayList<Shuttle> listOfShuttles) {
        // A first pass sets a flag for each section that has at least one member, so a header is
        // added only for those sections. Later passes fill the sections in the order Acquired,
        // Available, then Reserved by others. For example, [A1 Available, R1 Reserved by me, R2
        // Reserved by another] becomes [Acquired header, R1, Available header, A1, Reserved
        // header, R2].
        boolean hasAcquired = false;
        boolean available = false;
        boolean unavailable = false;
        Iterator itr = null;
        Shuttle shuttle;
        ArrayList<Shuttle> listSectionedShuttles = new ArrayList<>();

        //get the respective body here
        for (Shuttle listed : listOfShuttles) {
            if (listed.getStatus() != null && listed.getStatus().equalsIgnoreCase("Available")) {
                available = true;
            } else {
                // Any non-Available entry with this member's id sets the acquired flag, whatever
                // its status.
                if (listed.getMemberId() != null && listed.getMemberId().equals(getMemberId())) {
                    hasAcquired = true;
                } else if (listed.getStatus() != null && listed.getStatus().equalsIgnoreCase("Reserved") && listed.getMemberId() != null && !listed.getMemberId().equals(getMemberId())) {
                    unavailable = true;
                }
            }
        }
        //shuttles acquired by me
        itr = listOfShuttles.iterator();
        if (hasAcquired) {
            // Each section starts with a Shuttle built from the section name and true. The adapter
            // receives these entries in the same list as the real shuttles.
            shuttle = new Shuttle("Acquired",true);
            listSectionedShuttles.add(shuttle);
            while (itr.hasNext()) {
                Shuttle acquiredShuttle = (Shuttle) itr.next();
                if (acquiredShuttle.getMemberId() != null && acquiredShuttle.getMemberId().equals(getMemberId()) && acquiredShuttle.getStatus().equals("Reserved")) {
                    acquiredShuttle.setEnabled(true);
                    listSectionedShuttles.add(acquiredShuttle);
                    // Stored once for each acquired shuttle, in list order, so with several the
                    // last one stored is the last one written.
                    prefHelper.putShuttle(acquiredShuttle);
                }
            }
        }

        //available shuttles
        itr = listOfShuttles.iterator();
        if (available) {
            shuttle = new Shuttle("Available",true);
            listSectionedShuttles.add(shuttle);
            while (itr.hasNext()) {
                Shuttle availableShuttle = (Shuttle) itr.next();
                if (availableShuttle.getStatus() != null && availableShuttle.getStatus().equals("Available")) {
                    // Available shuttles are enabled, like the member's own. Shuttles reserved by
                    // others are set disabled below.
                    availableShuttle.setEnabled(true);
                    listSectionedShuttles.add(availableShuttle);
                }
            }
        }

        //unavailable shuttles other than me
        itr = listOfShuttles.iterator();
        if (unavailable) {
            shuttle = new Shuttle("Reserved",true);
            listSectionedShuttles.add(shuttle);
            while (itr.hasNext()) {
                Shuttle reservedShuttle = (Shuttle) itr.next();
                // Unlike the flag pass, this check calls getMemberId without a null check, so a
                // Reserved entry must carry a member id.
                if (reservedShuttle.getStatus() != null && reservedShuttle.getStatus().equals("Reserved") && !reservedShuttle.getMemberId().equals(getMemberId())) {
                    reservedShuttle.setEnabled(false);
                    listSectionedShuttles.add(reservedShuttle);
                }
            }
        }
        // Current callers pass the field itself, so the field ends up holding the sectioned list
        // with its headers. The sections are built in a separate list because this list is cleared
        // first.
        listOfShuttles.clear();
        listOfShuttles.addAll(listSectionedShuttles);
        // The field is null after onDestroyView unbinds, so a reply that arrives after the view is
        // gone updates the list but sets no adapter.
        if (listRecyclerSettings != null) {
            // A new adapter is built on every call and shares the field's list object rather than
            // a copy.
            adapterShuttles = new ShuttleDriverAdapter(getActivity(), getListOfShuttles(),this);
            listRecyclerSettings.setAdapter(adapterShuttles);
            adapterShuttles.notifyDataSetChanged();
        }
    }


    public ArrayList<Shuttle> getListOfShuttles() {
        return listOfShuttles;
    }

    /**
     * Replaces the list without re-sectioning it or updating the adapter.
     */
    public void setListOfShuttles(ArrayList<Shuttle> listOfShuttles) {
        this.listOfShuttles = listOfShuttles;
    }
}
