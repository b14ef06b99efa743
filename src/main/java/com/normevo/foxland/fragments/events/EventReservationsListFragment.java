/*
 * Shows the event reservations passed in as JSON as one flat list, each reservation followed by
 * its attendees and its sub-reservations with their attendees. onCreate parses the list and takes
 * the target fragment as the callback, onCreateView inflates and binds the views, and
 * onViewCreated builds the adapter and fills it. Tapping a reservation row passes that reservation
 * to the callback and goes back.
 */
package com.normevo.foxland.fragments.events;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.event.EventAttendee;
import com.normevo.foxland.model.event.EventReservationListUI;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.AlreadyReservedUsersBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class EventReservationsListFragment extends BaseFragment  implements View.OnClickListener {

	@Bind(R.id.txtLblWelcome)
	AnyTextView txtLblWelcome;
	@Bind(R.id.txtLblDate)
	AnyTextView txtLblDate;
	@Bind(R.id.txtLblname)
	AnyTextView txtLblname;
	@Bind(R.id.txtLblStatus)
	AnyTextView txtLblStatus;
	@Bind(R.id.listResrvations)
	ScrollListenerListView listResrvations;
	@Bind(R.id.linHeader)
	LinearLayout linHeader;
    /**
     * Root view returned from onCreateView and used for binding.
     */
    View view;

	private ArrayListAdapter<EventReservationListUI> adapterEventReservations;
	private ArrayList<EventReservation> eventReservations;
	/**
	 * Target fragment, cast here; a target that is not an OnItemClickCallback makes onCreate
	 * throw.
	 */
	private OnItemClickCallback callback;

	public ArrayList<EventReservation> getEventReservations() {
		return eventReservations;
	}

	public void setEventReservations(ArrayList<EventReservation> eventReservations) {
		this.eventReservations = eventReservations;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when no target fragment is set, and onClick then ignores taps.
		callback=(OnItemClickCallback) getTargetFragment();
        // The arguments must hold this key; a missing argument bundle makes onCreate throw.
        String listInStr = getArguments().getString("key_event_reservations");
        Type listType = new TypeToken<ArrayList<EventReservation>>() {}.getType();
        setEventReservations(new Gson().fromJson(listInStr, listType));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_events_reservations,container,false);
        ButterKnife.bind(this,view);
		return view;
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        handleReservationsList(getEventReservations());
    }

    private void initViews(){
		// This fragment is handed to the binder as the click listener that reaches onClick.
		adapterEventReservations=new ArrayListAdapter<>(getActivity(),new ArrayList(),new AlreadyReservedUsersBinder(getActivity(),this));
		listResrvations.setAdapter(adapterEventReservations);
	}

	@Override
	protected void setEventListeners() {

	}

	@Override
	protected void applyFragmentTheme() {
		// The four header labels share one primary font color.
		ArrayList<Object> b1TextViews = new ArrayList<Object>();
		b1TextViews.add(txtLblWelcome);
		b1TextViews.add(txtLblDate);
		b1TextViews.add(txtLblStatus);
		b1TextViews.add(txtLblname);
		themeManager.applyGroupPrimaryFontColor(b1TextViews);
		themeManager.applyH2ViewStyle(linHeader);
		themeManager.applyListDividerColor(listResrvations);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Passes this class's simple name to pick the bottom menu.
		handleBottomMenu(EventReservationsListFragment.class.getSimpleName());
	}

    public static BaseFragment newInstance(){
        return new EventReservationsListFragment();

    }

    @Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bound views so the fragment holds none after its view is gone.
		ButterKnife.unbind(this);
	}

    private void handleReservationsList(ArrayList<EventReservation> eventReservations){
        // Counts only top-level reservations; sub-reservation headers get 0.
        int sectionNumber = 0;
        ArrayList<EventReservationListUI> sectionedReservationList = new ArrayList<>();
        // A null or empty list leaves the adapter empty.
        if(eventReservations != null && eventReservations.size() > 0) {
            for (EventReservation eventReservation : eventReservations) {
                //Parent Section
                sectionNumber++;
                // Example: a reservation with two attendees and one sub-reservation holding one
                // attendee gives five rows: header 1, two attendee rows, a sub-header, and one
                // attendee row.
                sectionedReservationList.add(getPopulatedEventReservationListUI(eventReservation, true, false, false, sectionNumber));
                //Parent Section rows
                for (EventAttendee eventAttendee : eventReservation.getEventAttendees()) {
                    sectionedReservationList.add(getPopulatedEventReservationListUI(eventAttendee, true));
                }

                //Sub Reservations
                if(eventReservation.getSubReservations() != null && eventReservation.getSubReservations().size() > 0){
                    for(EventReservation subReservation : eventReservation.getSubReservations()) {
                        //Sub Section
                        sectionedReservationList.add(getPopulatedEventReservationListUI(subReservation, false, true, true, 0));
                        //Sub Section rows
                        if (subReservation.getEventAttendees() != null) {
                            for (EventAttendee eventAttendee : subReservation.getEventAttendees()) {
                                sectionedReservationList.add(getPopulatedEventReservationListUI(eventAttendee, true));
                            }
                        }
                    }
                }
            }

            // The rows are added in one call once the whole list is built.
            adapterEventReservations.addAll(sectionedReservationList);
        }
    }

    private EventReservationListUI getPopulatedEventReservationListUI(EventReservation eventReservation, boolean isSection,
                                                                         boolean isSubSection, boolean isSubSectionIndexZero, int sectionCount){
        EventReservationListUI eventReservationUI = new EventReservationListUI();
        eventReservationUI.setMemberId(eventReservation.getMemberId());
        eventReservationUI.setName(eventReservation.getFirstName() + " " + eventReservation.getLastName());
        // Takes the first schedule entry's date, given as MM/dd/yyyy, and shows it as MM/dd.
        eventReservationUI.setDate(Utilities.getFormattedDate(eventReservation.getEventSchedule().get(0).getScheduleDate(), "MM/dd/yyyy", "MM/dd"));
        eventReservationUI.setStatus(eventReservation.getStatus());
        if(isSection) {
            // Only section rows carry their reservation; sub-section headers and attendee rows
            // have none to pass back on a tap.
            eventReservationUI.setEventReservation(eventReservation);
        }
        eventReservationUI.setSection(isSection);
        eventReservationUI.setSectionCount(sectionCount);
        eventReservationUI.setSubSection(isSubSection);
        eventReservationUI.setSubSectionIndexZero(isSubSectionIndexZero);
        return eventReservationUI;
    }

    private EventReservationListUI getPopulatedEventReservationListUI(EventAttendee eventAttendee, boolean isSubSectionRow){
        EventReservationListUI eventReservationUI = new EventReservationListUI();
        eventReservationUI.setMemberId(eventAttendee.getMemberId());
        eventReservationUI.setName(eventAttendee.getFirstName() + " " + eventAttendee.getLastName());
        eventReservationUI.setStatus(eventAttendee.getDisplayStatus());
        // Every attendee row, top-level or under a sub-reservation, is marked as a sub-section
        // row.
        eventReservationUI.setSubSectionRow(isSubSectionRow);
        return eventReservationUI;
    }

    @Override
	public void setCustomTopBar(CustomTopBar customTopBar) {
		super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
		customTopBar.setTitle("Event Reservation List");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			// Handles taps on rows whose tag holds a reservation; a tap on a row with no
			// reservation tag does nothing.
			case R.id.linTop:
				EventReservation eventReservation= (EventReservation) view.getTag();
                if(callback!=null && eventReservation!=null) {
                    callback.onItemClicked(eventReservation);
                    // Returns to the previous screen only after the callback has the chosen
                    // reservation.
                    onBackPressed();
                }
				break;
		}

	}
}
