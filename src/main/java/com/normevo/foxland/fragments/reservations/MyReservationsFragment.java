/*
 * Shows the signed-in member's concierge reservations, grouped under heading rows for the member,
 * the spouse and each child, and lets the user open, cancel or calendar-sync them. onResume calls
 * getMyReservations, whose callback loadReservations sorts rows into three group lists and fills
 * the adapter; cancellation and BackgroundSync later read those same lists. Tapping a row routes
 * by activity type to a chain of asynchronous manager calls. The chain ends by serialising its
 * results with Gson into a Bundle and replacing this fragment with a detail screen. Cancelling and
 * syncing both touch the device calendar; when permission is missing, the syncToCalendar flag
 * tells onPermissionsGranted which of the two to finish.
 */
package com.normevo.foxland.fragments.reservations;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnClickListenerWithData;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.activities.ActivitiesManager;
import com.normevo.foxland.dao.activities.ActivitiesReservationRequest;
import com.normevo.foxland.dao.activities.Activity;
import com.normevo.foxland.dao.activities.ActivityArea;
import com.normevo.foxland.dao.activities.ActivityAreaView;
import com.normevo.foxland.dao.activities.ActivityProperties;
import com.normevo.foxland.dao.activities.ActivityReservation;
import com.normevo.foxland.dao.activities.ActivitySlot;
import com.normevo.foxland.dao.concierge.ConciergeManager;
import com.normevo.foxland.dao.dining.DiningManager;
import com.normevo.foxland.dao.dining.model.DiningReservation;
import com.normevo.foxland.dao.events.EventManager;
import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.dao.spa.SpaManager;
import com.normevo.foxland.dao.spa.SpaReservation;
import com.normevo.foxland.dao.teetime.CourseViewTeeTime;
import com.normevo.foxland.dao.teetime.PlayerSlot;
import com.normevo.foxland.dao.teetime.ReservationTeeTime;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;
import com.normevo.foxland.dao.teetime.TeeSlot;
import com.normevo.foxland.dao.teetime.TeeTimeManager;
import com.normevo.foxland.dao.teetime.TeeTimeProperties;
import com.normevo.foxland.dao.teetime.TeeTimeReservationRequest;
import com.normevo.foxland.dao.teetime.TimeSlotTeeTime;
import com.normevo.foxland.dialogs.GenericConfirmationDialog;
import com.normevo.foxland.dialogs.GenericConfirmationDialogWithText;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragment;
import com.normevo.foxland.fragments.events.EventDetailsFragment;
import com.normevo.foxland.fragments.spa.SpaReservationFragment;
import com.normevo.foxland.fragments.teetime.BookTeeTimeFragment;
import com.normevo.foxland.model.BookTeeTimeDataHolder;
import com.normevo.foxland.model.concierge.ConciergeReservation;
import com.normevo.foxland.model.event.Event;
import com.normevo.foxland.utils.PermissionUtil;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.ReservedUsersBinder;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Serves as the click listener handed to ReservedUsersBinder for the cancel icons, and as the
 * callback for the calendar permission request.
 */
public class MyReservationsFragment extends BaseFragment implements View.OnClickListener, OnPermissionsCallBack {
    /**
     * Filled by the ViewBinder during ButterKnife.bind in onCreateView and set back to null in
     * onDestroyView.
     */
    @Bind(R.id.listMyReservations)
    ScrollListenerListView listMyReservations;
    @Bind(R.id.imgEmpty)
    ImageView imgEmpty;
    /**
     * Created once in onCreate and used both to load the list and to cancel reservations.
     */
    ConciergeManager conciergeManager;
    /**
     * Holds the durations fetched by the last step of handleActivitiesNavigation, serialised into
     * the activities detail bundle.
     */
    ArrayList<Integer> slotDurations;
    View view;

    /**
     * Set by the third request of the activities chain, just before the bundle is built.
     */
    ActivityProperties activityProperties;
    /**
     * Rebuilt by loadReservations on each load. The member and spouse lists start with their
     * heading row, and cancelReservation removes cancelled rows from all three lists.
     */
    ArrayList<ConciergeReservation> myReservations = new ArrayList<>();
    ArrayList<ConciergeReservation> spouseReservations = new ArrayList<>();
    ArrayList<ConciergeReservation> childReservations = new ArrayList<>();
    /**
     * Reused across activity taps; each tap overwrites its area and sheet header before it is
     * serialised.
     */
    ActivityAreaView activityAreaView = new ActivityAreaView();
    /**
     * Keep the last event reservation and event fetched in handleEventNavigation.
     */
    EventReservation eventReservation = null;
    Event event = null;
    private ArrayListAdapter<ConciergeReservation> adapterMyReservations;
    private Member member;
    /**
     * Reservation from the latest cancel attempt, kept so onPermissionsGranted can delete its
     * calendar entry after access is granted.
     */
    private ConciergeReservation eventToDeleteFromCalendar;
    /**
     * True when the pending permission request came from the sync button, false when it came from
     * a cancellation.
     */
    private boolean syncToCalendar = false;
    /**
     * Snapshots written on the main thread in BackgroundSync.onPreExecute and read in
     * doInBackground. volatile makes the writes visible to the worker thread, and being copies,
     * they stay unchanged if loadReservations clears the live lists meanwhile.
     */
    private volatile ArrayList<ConciergeReservation> syncMyReservations;
    private volatile ArrayList<ConciergeReservation> syncSpouse;
    private volatile ArrayList<ConciergeReservation> syncChild;


    public static BaseFragment newInstance() {
        return new MyReservationsFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The member is captured once here from the Configuration singleton; every later list load
        // uses this member's id.
        conciergeManager = new ConciergeManager(getActivity());
        setMember(Configuration.getInstance().getMember());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment machinery adds the returned view to
        // container itself.
        view = inflater.inflate(R.layout.fragment_my_reservations, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    protected void setEventListeners() {
        // The adapter position maps straight into the merged list built by loadReservations,
        // heading rows included.
        listMyReservations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap that clickedAgain() flags is ignored. Otherwise the time is recorded
                // before loading, so the next check compares against this tap.
                if (!clickedAgain()) {
                    setmLastClickTime(getSystemClockTime());
                    ConciergeReservation selected = adapterMyReservations.getItem(i);
                    loadReservationToScreen(selected);
                }
            }
        });
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyListDividerColor(listMyReservations);
    }

    private void initViews() {
        // Starts empty and is filled by loadReservations. ReservedUsersBinder receives this
        // fragment, so its cancel icons report to onClick.
        adapterMyReservations = new ArrayListAdapter<>(getActivity(), new ArrayList(), new ReservedUsersBinder(getActivity(), this));
        listMyReservations.setAdapter(adapterMyReservations);
        // Whenever the adapter holds no rows, for example after an empty or null server list,
        // imgEmpty is shown in place of the list.
        listMyReservations.setEmptyView(imgEmpty);
    }

    private void getMyReservations() {
        // The loader is hidden on every response. A failed response only shows its message as a
        // toast and leaves the previous rows in place.
        showLoader();
        conciergeManager.loadMemberReservations(getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    loadReservations(response);
                } else {
                    showToast(response.getResponseMessage());
                }
            }
        });
    }

    private void loadReservations(Response response) {
        // Clearing the adapter and all three groups first makes each reload replace rather than
        // append; a null or empty result leaves the list empty.
        ArrayList<ConciergeReservation> reservations = (ArrayList<ConciergeReservation>) response.getResponse();
        adapterMyReservations.clearList();
        myReservations.clear();
        spouseReservations.clear();
        childReservations.clear();

        if (reservations != null && reservations.size() > 0) {
            // Rows whose dependent type is not 0, 7 or 8 match no case and are not shown.
            for (ConciergeReservation conciergeReservation : reservations) {
                // dependent type: 0 member, 7 spouse, 8 child
                switch (conciergeReservation.getDependentType()) {
                    case 0:
                        myReservations.add(conciergeReservation);
                        break;

                    case 8:
                        childReservations.add(conciergeReservation);
                        break;

                    case 7:
                        spouseReservations.add(conciergeReservation);
                        break;
                }

            }
            // Each non-empty group gets a heading row at index 0, named after the first row's
            // member, and the heading also stays inside myReservations or spouseReservations.
            // Example: two member rows become [heading, row1, row2], with the heading's section
            // name taken from row1.
            if (myReservations.size() > 0) {
                ConciergeReservation conciergeReservation = new ConciergeReservation();
                conciergeReservation.setSection(true);
                conciergeReservation.setSectionName(myReservations.get(0).getMemberName());
                myReservations.add(0, conciergeReservation);
                adapterMyReservations.addAll(myReservations);
            }
            if (spouseReservations.size() > 0) {
                ConciergeReservation conciergeReservation = new ConciergeReservation();
                conciergeReservation.setSection(true);
                conciergeReservation.setSectionName(spouseReservations.get(0).getMemberName());
                spouseReservations.add(0, conciergeReservation);
                adapterMyReservations.addAll(spouseReservations);
            }

            if (childReservations.size() > 0) {
                // Groups child rows by member id: the outer loop walks a snapshot of every child
                // row, and the inner loop moves each row with the same id out of childCopy into
                // perChild. Example: rows with ids 5, 9, 5 give a pass that collects both id 5
                // rows, a pass for 9, and a third pass that finds nothing left.
                ArrayList<ConciergeReservation> childCopy = new ArrayList<>(childReservations);
                Iterator<ConciergeReservation> iterator = new ArrayList<>(childReservations).iterator();
                while (iterator.hasNext()) {
                    ConciergeReservation conciergeReservation = iterator.next();
                    ArrayList<ConciergeReservation> perChild = new ArrayList<>();
                    Iterator<ConciergeReservation> childIterator = childCopy.iterator();
                    while (childIterator.hasNext()) {
                        ConciergeReservation sameChildReservation = childIterator.next();
                        if (conciergeReservation.getMemberId() == sameChildReservation.getMemberId()) {
                            perChild.add(sameChildReservation);
                            childIterator.remove();
                        }
                    }
                    // An empty perChild means this child's rows were gathered on an earlier pass,
                    // so no second heading is added.
                    if (perChild.size() > 0) {
                        ConciergeReservation heading = new ConciergeReservation();
                        heading.setSection(true);
                        heading.setSectionName(perChild.get(0).getMemberName());
                        // The child heading goes only into perChild and the adapter;
                        // childReservations itself holds no heading rows.
                        perChild.add(0, heading);
                        adapterMyReservations.addAll(perChild);
                    }
                    // Removing through the iterator empties its copy, so childReservations keeps its rows.
                    iterator.remove();
                }

            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(MyReservationsFragment.class.getSimpleName());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the ViewBinder null the two bound view fields once the layout is gone.
        ButterKnife.unbind(this);
    }

    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // Puts a calendar-sync button in the right-hand menu slot.
        customTopBar.hideNotificationIcon();
        customTopBar.setRightMenuClickListener(R.drawable.ic_sync_calendar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the permission check, so a grant that arrives later
                // through onPermissionsGranted starts the sync rather than a calendar deletion.
                setSyncToCalendar(true);
                if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.READ_CALENDAR)) {
                    new BackgroundSync().execute();
                } else {
                    getMainActivity().requestPermission(MainActivity.REQUEST_CALENDAR, MainActivity.PERMISSIONS_CALENDAR, MyReservationsFragment.this);
                }
            }
        });
        // The title is set only when the main activity has one; otherwise the bar's current title
        // stays.
        if (getMainActivity().getTitleText() != null)
            customTopBar.setTitle(getMainActivity().getTitleText());

    }

    /**
     * Runs on the AsyncTask's background thread. It reads copies of the three group lists taken
     * when the sync started, heading rows included.
     */
    private void syncReservations() {
        // Each volatile field is read once into a local, so every loop works on one snapshot even
        // if a new sync replaces the fields.
        ArrayList<ConciergeReservation> mine = syncMyReservations;
        ArrayList<ConciergeReservation> spouse = syncSpouse;
        ArrayList<ConciergeReservation> child = syncChild;
        // Null or empty groups are skipped. Utilities.syncReservation is called once per row, in
        // member, spouse, child order.
        if (mine != null && !mine.isEmpty()) {
            for (ConciergeReservation reservation : mine)
                Utilities.syncReservation(getActivity(), reservation);
        }
        if (spouse != null && !spouse.isEmpty()) {
            for (ConciergeReservation reservation : spouse)
                Utilities.syncReservation(getActivity(), reservation);
        }
        if (child != null && !child.isEmpty()) {
            for (ConciergeReservation reservation : child)
                Utilities.syncReservation(getActivity(), reservation);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the cancel icon is handled, and its tag is cast to the reservation it belongs to.
        // Reservations that require a reason get the text-entry dialog; the rest get a yes/no
        // confirmation.
        switch (view.getId()) {
            case R.id.imgCancelReservation:
                ConciergeReservation conciergeReservation = (ConciergeReservation) view.getTag();
                if (!conciergeReservation.isCancelReasonMandatory())
                    showDialog(conciergeReservation);
                else
                    showWarningWithEditText(conciergeReservation);
                break;
        }
    }

    private void cancelReservation(final ConciergeReservation conciergeReservation) {
        // Stored before the null check and the request, so a later permission grant can delete
        // this reservation's calendar entry.
        eventToDeleteFromCalendar = conciergeReservation;
        if (conciergeReservation != null) {
            showLoader();
            conciergeManager.cancelReservation(conciergeReservation, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        showInfoDialog(response.getResponseMessage());
                        // On success the row leaves the adapter and every group list. List.remove
                        // does nothing for lists that never held it, so no group lookup is needed.
                        // A failed response only hides the loader.
                        adapterMyReservations.removeItem(conciergeReservation);
                        myReservations.remove(conciergeReservation);
                        spouseReservations.remove(conciergeReservation);
                        childReservations.remove(conciergeReservation);
                        // Clearing the flag marks any permission grant that follows as belonging
                        // to this cancellation. The calendar entry is matched by the reservation's
                        // display message.
                        setSyncToCalendar(false);
                        if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.READ_CALENDAR))
                            Utilities.deleteEvent(conciergeReservation.getDisplayMessage(), getActivity());
                        else
                            getMainActivity().requestPermission(MainActivity.REQUEST_CALENDAR,
                                    MainActivity.PERMISSIONS_CALENDAR, MyReservationsFragment.this);
                    }
                }
            });
        }
    }

    @Override
    public Member getMember() {
        return member;
    }

    @Override
    public void setMember(Member member) {
        this.member = member;
    }

    /**
     * The title, info, cancel_info and okay_info keys set the dialog texts. Only Yes leads to
     * cancelReservation; No and the cross close the dialog without action.
     */
    public void showDialog(final ConciergeReservation reservation) {
        GenericConfirmationDialog warningDialog = new GenericConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "Confirmation");
        bundle.putString("info", "Are you sure, You want to cancel " + reservation.getDisplayMessage());
        bundle.putString("cancel_info", "No");
        bundle.putString("okay_info", "Yes");
        warningDialog.setArguments(bundle);
        warningDialog.setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {
                cancelReservation(reservation);
            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }
        });
        warningDialog.show(getActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
    }

    /**
     * Same confirmation, plus a hint for the reason field.
     */
    private void showWarningWithEditText(final ConciergeReservation conciergeReservation) {
        GenericConfirmationDialogWithText warningDialog = new GenericConfirmationDialogWithText();
        Bundle bundle = new Bundle();
        bundle.putString("title", "Confirmation");
        bundle.putString("info", "Are you sure, You want to cancel " + conciergeReservation.getDisplayMessage());
        bundle.putString("cancel_info", "No");
        bundle.putString("okay_info", "Yes");
        bundle.putString("hint", "Reason for cancellation*");
        warningDialog.setArguments(bundle);
        warningDialog.setCallBack(new OnClickListenerWithData() {
            @Override
            public void onOkayPressed(Object object) {
                // Only a String result cancels. The reason is stored on the reservation first, so
                // it is on the object handed to conciergeManager.
                if (object != null && object instanceof String) {
                    conciergeReservation.setCancelReservationText((String) object);
                    cancelReservation(conciergeReservation);
                }
            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }
        });
        warningDialog.show(getActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
    }


    @Override
    public void onPermissionsGranted(boolean granted, String requestType) {
        // A refusal does nothing. On a grant, the flag picks the pending work: false deletes
        // eventToDeleteFromCalendar's entry, true starts the sync.
        if (granted) {
            if (!isSyncToCalendar()) {
                Utilities.deleteEvent(eventToDeleteFromCalendar.getDisplayMessage(), getActivity());
            } else {
                new BackgroundSync().execute();
            }

        }
    }

    public boolean isSyncToCalendar() {
        return syncToCalendar;
    }

    public void setSyncToCalendar(boolean syncToCalendar) {
        this.syncToCalendar = syncToCalendar;
    }

    /**
     * Runs the calendar sync off the main thread, while onPreExecute and onPostExecute handle the
     * snapshots and the loader on the main thread.
     */
    private class BackgroundSync extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Copies are taken here on the main thread, so the worker never iterates lists that
            // loadReservations or cancelReservation may change.
            syncMyReservations = new ArrayList<>(myReservations);
            syncSpouse = new ArrayList<>(spouseReservations);
            syncChild = new ArrayList<>(childReservations);
            showLoader();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            syncReservations();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Hides the loader shown in onPreExecute once every row has been passed to the
            // calendar.
            hideLoader();
            showInfoDialog("Reservations Synced to your Calendar" + "Configurations");
        }
    }


    /**
     * Dispatches on activity type; any type not handled in the switch does nothing.
     */
    private void loadReservationToScreen(ConciergeReservation conciergeReservation) {
        // activity type: 21 tee time, 23 event, 210 activities, 32 dining, 29 spa
        switch (conciergeReservation.getActivityType()) {
            case 21:
                handleTeeTimeNavigation(conciergeReservation);
                break;
            case 23:
                handleEventNavigation(conciergeReservation);
                break;
            case 210:
                handleActivitiesNavigation(conciergeReservation);
                break;
            case 32:
                handleDiningNavigation(conciergeReservation);
                break;
            case 29:
                handleSpaNavigation(conciergeReservation);
                break;
        }
    }


    private void handleSpaNavigation(final ConciergeReservation conciergeReservation) {
        // Fetches the full spa reservation by id before navigating; a failed response only hides
        // the loader.
        int memberId = getMemberId();
        showLoader();
        final SpaManager spaManager = new SpaManager(getActivity());
        spaManager.loadReservationById(memberId, conciergeReservation.getReservationId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    Bundle data = new Bundle();
                    // Passes the reservation as JSON under SPA_RESERVATION, with KEY_FROM 1 as in
                    // every route of this class.
                    data.putString("SPA_RESERVATION", new Gson().toJson((SpaReservation) response.getResponse()));
                    data.putInt("KEY_FROM", 1);
                    SpaReservationFragment spaReservationFragment = new SpaReservationFragment();
                    spaReservationFragment.setArguments(data);
                    replaceFragment(spaReservationFragment);
                }
            }
        });
    }


    /**
     * Runs four dependent requests in sequence, each started inside the previous callback:
     * reservation by id, its activity, the activity's properties, then slot durations. An invalid
     * response, a null activity or an area not found on the activity ends the chain with the
     * loader hidden.
     */
    private void handleActivitiesNavigation(final ConciergeReservation conciergeReservation) {
        final int memberId = getMemberId();
        showLoader();
        final ActivitiesManager activityManager = new ActivitiesManager(getActivity());
        activityManager.getReservationById(memberId, conciergeReservation.getReservationId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // The slot passed on is rebuilt from the reservation's own start and end
                    // times.
                    final ActivitySlot activitySlot = new ActivitySlot();
                    final ActivityReservation activityReservation = (ActivityReservation) response.getResponse();
                    activitySlot.setReservationActivities((ActivityReservation) response.getResponse());
                    activitySlot.setStartTime(activityReservation.getReservationStartTime());
                    activitySlot.setEndTime(activityReservation.getReservationEndTime());
                    showLoader();
                    activityManager.getActivityByActivityId(memberId, activityReservation.getActivityId(), new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            if (response.isValid()) {
                                final Activity activity = (Activity) response.getResponse();
                                if (activity != null) {
                                    // The reservation carries only an area id, so the matching
                                    // area object is looked up on the fetched activity.
                                    final ActivityArea activityArea = getActivityArea(activity, activityReservation.getAreaId());
                                    if (activityArea != null) {
                                        showLoader();
                                        activityManager.loadProperties(activity.getActivityId().intValue(), getMemberId(), new OnFetchData() {
                                            @Override
                                            public void receivedData(Response response) {
                                                hideLoader();
                                                if (response.isValid()) {
                                                    activityProperties = (ActivityProperties) response.getResponse();
                                                    ActivitiesReservationRequest activitiesReservationRequest = new ActivitiesReservationRequest();
                                                    activitiesReservationRequest.setReservationActivities(activityReservation);
                                                    // One SheetRequestHeader for the current member goes
                                                    // into both the durations request and the serialised
                                                    // area view.
                                                    SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
                                                    activitiesReservationRequest.setSheetRequestHeader(sheetRequestHeader);
                                                    activityAreaView.setActivityArea(activityArea);
                                                    activityAreaView.setSheetRequestHeader(sheetRequestHeader);
                                                    activityManager.getSlotDurations(activitiesReservationRequest, new OnFetchData() {
                                                        @Override
                                                        public void receivedData(Response response) {
                                                            slotDurations = (ArrayList<Integer>) response.getResponse();
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("key_activity_slot", new Gson().toJson(activitySlot));
                                                            bundle.putString("key_activity_propertie", new Gson().toJson(activityProperties));
                                                            bundle.putString("key_activity_area_view", new Gson().toJson(activityAreaView));
                                                            bundle.putString("key_activity", new Gson().toJson(activity));
                                                            // The slot count travels as the string form of 1;
                                                            // the original concierge reservation is included
                                                            // with the other serialised objects.
                                                            bundle.putString("key_no_of_time_slots", Integer.toString(1));
                                                            bundle.putString("key_activity_date", activityReservation.getReservationDate());
                                                            bundle.putString("key_activity_slot_durations", new Gson().toJson(slotDurations));
                                                            bundle.putString("key_activity_selected_area", new Gson().toJson(activityArea));
                                                            bundle.putInt("KEY_FROM", 1);
                                                            bundle.putBoolean("KEY_EDITABLE", false);
                                                            bundle.putString("key_concierge_reservation", new Gson().toJson(conciergeReservation));
                                                            ActivitiesDetailsFragment activitiesInfoDetailsFragment = new ActivitiesDetailsFragment();
                                                            activitiesInfoDetailsFragment.setArguments(bundle);
                                                            replaceFragment(activitiesInfoDetailsFragment);
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Searches the areas linearly, comparing Integer ids with equals so boxed ids match by value;
     * a null area list or no match returns null.
     */
    private ActivityArea getActivityArea(Activity activity, Integer areaId) {
        if (activity.getActivityAreas() != null) {
            Iterator<ActivityArea> activityAreaIterator = activity.getActivityAreas().iterator();
            while (activityAreaIterator.hasNext()) {
                ActivityArea activityArea = activityAreaIterator.next();
                if (activityArea.getAreaId().equals(areaId)) {
                    return activityArea;
                }
            }
        }
        return null;
    }


    private void handleDiningNavigation(final ConciergeReservation conciergeReservation) {
        // Unlike the spa and activities routes, takes the member id straight from the
        // Configuration singleton rather than from getMemberId.
        int memberId = Configuration.getInstance().getMember().getMemberId();
        DiningManager diningManager = new DiningManager(getActivity());
        diningManager.getDiningReservation(memberId, conciergeReservation.getReservationId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    Bundle bundle = new Bundle();
                    DiningReservation diningReservation = (DiningReservation) response.getResponse();
                    ReservationDetailsFragment reservationDetailsFragment = new ReservationDetailsFragment();
                    bundle.putString("KEY_DINING_RESERVATION", new Gson().toJson(diningReservation));
                    reservationDetailsFragment.setArguments(bundle);
                    // Gives the detail fragment this fragment as its target, with request code 0.
                    reservationDetailsFragment.setTargetFragment(MyReservationsFragment.this, 0);
                    replaceFragment(reservationDetailsFragment);
                }
            }
        });
    }

    /**
     * Fetches the reservation with its sheet request and rebuilds the course, tee and time-slot
     * objects the booking screen expects. It then loads tee-time properties before navigating.
     */
    private void handleTeeTimeNavigation(final ConciergeReservation conciergeReservation) {
        int memberId = Configuration.getInstance().getMember().getMemberId();

        showLoader();
        final TeeTimeManager teeTimeManager = new TeeTimeManager(getActivity());
        teeTimeManager.loadReservationByIdWithRequest(memberId, conciergeReservation.getReservationId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {

                hideLoader();
                if (response.isValid()) {
                    final TeeTimeReservationRequest teeTimeReservationRequest = (TeeTimeReservationRequest) response.getResponse();
                    final TeeSlot teeSlot = new TeeSlot();
                    final ReservationTeeTime reservationTeeTime = teeTimeReservationRequest.getReservationTeeTime();
                    // Reports the tee as having as many free player slots as the course's per-slot
                    // maximum, and getPlayerSlots adds that many blank PlayerSlot objects. For a
                    // maximum of 4, that gives 4 free slots and 4 empty entries.
                    teeSlot.setNoOfFreePlayerSlots(reservationTeeTime.getCourse().getMaxParticipantsPerSlot());
                    teeSlot.setTeeOffLabel(reservationTeeTime.getTeeOffLabel());
                    teeSlot.setPlayerSlots(getPlayerSlots(reservationTeeTime));
                    final CourseViewTeeTime courseViewTeeTime = new CourseViewTeeTime();
                    courseViewTeeTime.setCourse(reservationTeeTime.getCourse());
                    courseViewTeeTime.setDate(reservationTeeTime.getReservationDate());
                    final TimeSlotTeeTime timeSlotTeeTime = new TimeSlotTeeTime();
                    timeSlotTeeTime.setTime(reservationTeeTime.getTime());
                    ArrayList<TeeSlot> teeSlots = new ArrayList<TeeSlot>();
                    teeSlots.add(teeSlot);
                    timeSlotTeeTime.setTees(teeSlots);

                    TeeTimeManager teeTimeManager = new TeeTimeManager(getActivity());
                    showLoader();
                    teeTimeManager.loadProperties(new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            if (response.isValid()) {
                                TeeTimeProperties teeTimeProperties = (TeeTimeProperties) response.getResponse();
                                // Navigation also needs non-null properties; otherwise the chain
                                // ends quietly.
                                if (teeTimeProperties != null) {
                                    Bundle bundle = new Bundle();
                                    BookTeeTimeDataHolder bookTeeTimeDataHolder = new BookTeeTimeDataHolder();
                                    bookTeeTimeDataHolder.setParentRowTime(timeSlotTeeTime.getParentTime());
                                    bookTeeTimeDataHolder.setTimeSlotTeeTime(timeSlotTeeTime);
                                    bookTeeTimeDataHolder.setTeeTimeProperties((TeeTimeProperties) response.getResponse());
                                    bookTeeTimeDataHolder.setSheetRequestHeader(teeTimeReservationRequest.getSheetRequestHeader());
                                    bookTeeTimeDataHolder.setCourseViewTeeTime(courseViewTeeTime);
                                    bookTeeTimeDataHolder.setReservationTeeTime(teeTimeReservationRequest.getReservationTeeTime());
                                    // Packs all booking state into one BookTeeTimeDataHolder sent
                                    // as a single JSON string, next to the concierge reservation.
                                    bundle.putString("key_tee_time_slot", new Gson().toJson(bookTeeTimeDataHolder));
                                    bundle.putString("key_concierge_reservation", new Gson().toJson(conciergeReservation));
                                    bundle.putInt("KEY_FROM", 1);
                                    BookTeeTimeFragment bookTeeTimeFragment = new BookTeeTimeFragment();
                                    bookTeeTimeFragment.setArguments(bundle);
                                    replaceFragment(bookTeeTimeFragment);
                                }
                            }
                        }
                    });
                }
            }
        });

    }

    private ArrayList<PlayerSlot> getPlayerSlots(ReservationTeeTime reservationTeeTime) {
        ArrayList<PlayerSlot> playerSlots = new ArrayList<>();
        // A maximum of 0 or less yields an empty list.
        for (int i = 0; i < reservationTeeTime.getCourse().getMaxParticipantsPerSlot(); i++) {
            playerSlots.add(new PlayerSlot());
        }
        return playerSlots;
    }

    /**
     * Makes two requests, the event reservation and then its event, and keeps both results in
     * fields. Unlike the other routes, a failed first request shows an info dialog.
     */
    private void handleEventNavigation(final ConciergeReservation conciergeReservation) {
        showLoader();
        final EventManager eventManager = new EventManager(getActivity());
        eventManager.loadReservationById(conciergeReservation.getReservationId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    eventReservation = (EventReservation) response.getResponse();
                    showLoader();
                    eventManager.loadEventDetail(eventReservation.getEventId(), new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            if (response.isValid()) {
                                event = (Event) response.getResponse();
                                navigateToEventDetails(conciergeReservation, event, eventReservation);
                            }
                        }
                    });
                } else
                    showInfoDialog("Unable to View Event Reservation");

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user returns from a detail screen
        // that replaced this fragment.
        getMyReservations();
    }

    private void navigateToEventDetails(final ConciergeReservation conciergeReservation, Event event, EventReservation eventReservation) {
        // Wraps the single reservation in a list for the detail screen, and sends the event id as
        // a decimal string.
        ArrayList<EventReservation> reservations = new ArrayList<EventReservation>();
        reservations.add(eventReservation);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.KEY_EVENT, new Gson().toJson(event));
        bundle.putString(Constants.KEY_EVENT_ID, Integer.toString(event.getEventId().intValue()));
        bundle.putString("key_event_reservations", new Gson().toJson(reservations));
        bundle.putInt("KEY_FROM", 1);
        EventDetailsFragment eventDetailsFragment = new EventDetailsFragment();
        eventDetailsFragment.setArguments(bundle);
        replaceFragment(eventDetailsFragment);
    }
}
