/*
 * Lets the user search members for an event reservation and collect them as attendees, with
 * per-event head-count and member-type limits applied before each add. onCreate reads the event,
 * the attendees already held, the reservation, the event properties and the per-type counts from
 * the arguments, and setEvent builds the shared search object that onRequestSearchQuery fills with
 * the typed text. A picked member goes through addSelectedMember, then the local limit check, then
 * a server validation in validateAttendee, and only then into addAttendee, which updates the
 * counts and the list. The tick in the top bar returns the whole attendee list to the screen shown
 * again.
 */
package com.normevo.foxland.fragments.events;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.events.EventManager;
import com.normevo.foxland.dao.events.EventProperties;
import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.fragments.MemberSearchFragment;
import com.normevo.foxland.model.PopupMessage;
import com.normevo.foxland.model.event.Event;
import com.normevo.foxland.model.event.EventAttendee;
import com.normevo.foxland.model.event.EventAttendeeWrapper;
import com.normevo.foxland.model.event.EventMemberSearch;
import com.normevo.foxland.model.event.EventReservationLimit;
import com.normevo.foxland.model.event.EventSchedule;
import com.normevo.foxland.model.event.Message;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventMemberSearchFragment extends MemberSearchFragment {
	private Event event;
	private boolean showOnlyGuestScreen = false;
	/**
	 * Stays -1 when the event has no positive head count; otherwise it is the head count minus the
	 * attendees held when setEvent ran.
	 */
	private int maxMembers = -1;
	/**
	 * Attendees for the reservation, indexed in step with the rows that deleteMember removes.
	 */
	private ArrayList<EventAttendee> attendees = new ArrayList<>();
	private EventReservation eventReservation;
	private EventProperties eventProperties;
	private int totalAvaialbleGuests = 0;
	private EventMemberSearch eventMemberSearch;
	/**
	 * Current count per member type id; read against the reservation limits and raised by
	 * addAttendee.
	 */
	private Map<Integer, Integer> memberTypeCount = new HashMap<>();
	public static final String MEMBER_TYPE_COUNT = "member_type_count";
	public static final String EVENT_RESERVATION = "event_reservation";
	public static final String EVENT_PROPERTIES = "event_properties";
	public final static String SHOW_ONLY_GUESTS = "only_guest_screen";
	public final static String RESERVATION_ATTENDEES = "reservation_attendee";
	/**
	 * Set in onViewCreated to guest-allowed or member-only from the event's guest flag.
	 */
	private int selectedMode = 0;
	private final int MODE_GUEST_ALLOWED = 2;
	private final int MODE_GUEST_ALLOWED_MEMBER_ONLY = 3;
	private final int MODE_MEMBER_ONLY = 4;
	private boolean onTopBarClick;

	public EventMemberSearchFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchType = SearchType.EVENT;
		if (getArguments() != null) {
			String event = getArguments().getString(Constants.KEY_EVENT);
			// setEvent runs here before the attendee list below is read, so maxMembers is computed
			// against the initial empty list and equals the event head count.
			setEvent(new Gson().fromJson(event, Event.class));
			showOnlyGuestScreen = getArguments().getBoolean(SHOW_ONLY_GUESTS);
			String attendeesJson = getArguments().getString(RESERVATION_ATTENDEES);
			Type listType = new TypeToken<ArrayList<EventAttendee>>() {
			}.getType();
			attendees = new Gson().fromJson(attendeesJson, listType);
			eventReservation = (EventReservation) getArguments().getSerializable(EVENT_RESERVATION);
			eventProperties = (EventProperties) getArguments().getSerializable(EVENT_PROPERTIES);
			// Replaces the empty default map; when the fragment has no arguments the default
			// stays.
			memberTypeCount = (HashMap) getArguments().getSerializable(MEMBER_TYPE_COUNT);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (showOnlyGuestScreen) {
			// INVISIBLE rather than GONE keeps the result list's space in the layout.
			recyclerView2.setVisibility(View.INVISIBLE);
		}
		if (eventProperties.getShowAdultChildColumnOnPortalScreen() == 1) {
			linAdultChild.setVisibility(View.VISIBLE);
		}
		if (event.getAllowGuest()) {
			selectedMode = MODE_GUEST_ALLOWED;
		} else {
			linAdditionalGuests.setVisibility(View.GONE);
			selectedMode = MODE_MEMBER_ONLY;
		}
	}

	@Override
	protected void onRequestSearchQuery() {
		// Reuses the search built in setEvent, changing only its query.
		eventMemberSearch.setQuery(getSearchText());
		memberManager.loadMembersForEvent(eventMemberSearch, new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				EventMemberSearchFragment.this.hideLoader();
				if (response.isValid()) {
					members = (ArrayList) response.getResponse();
					// An empty or null result leaves the adapter showing the previous results.
					if (members != null && !members.isEmpty()) {
						// Drops the current user from the results before they are shown.
						removeSelf(members);
						recyclerAdapter2.setMembers(members);
						recyclerAdapter2.notifyDataSetChanged();
					}
				}
			}
		});

	}

	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
		// Each call to setEvent resets the search with an empty query and a size of MAX_RECORDS.
		this.eventMemberSearch = new EventMemberSearch(event, "", MAX_RECORDS);
		if (event.getMaxMemberHeadCount() > 0) {
			// Example: head count 10 with 3 attendees already held gives room for 7 more.
			maxMembers = event.getMaxMemberHeadCount() - attendees.size();
		}
	}

	public void enableGuests() {
		try {
			linAdditionalGuests.setVisibility(View.VISIBLE);
			if (members != null && !members.isEmpty()) {
				for (Member m : members) {
					// Every listed member is marked selected when guests are enabled.
					m.setSelected(true);
				}
			}
			recyclerAdapter2.notifyDataSetChanged();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void disableGuests() {
		try {
			linAdditionalGuests.setVisibility(View.GONE);
			if (members != null && !members.isEmpty()) {
				for (Member m : members) {
					// Members of type 2 stay selected and all others are cleared.
					if (m.getType() != 2) {
						m.setSelected(false);
					} else {
						m.setSelected(true);
					}
				}
			}
			recyclerAdapter2.notifyDataSetChanged();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private Member addedMember;

	@Override
	protected void addSelectedMember(Member m) {
		boolean isAlreadyAdded = false;
		// A member id of 0 skips the duplicate check, so such entries can be added more than once.
		if (m.getMemberId() != 0) {
			for (EventAttendee eventAttendee : attendees) {
				if (m.getMemberId().equals(eventAttendee.getMemberId())) {
					isAlreadyAdded = true;
					break;
				}
			}
		}
		if (!isAlreadyAdded) {
			EventAttendee eventAttendee = m.eventAttendee();
			// An id of 0 marks the new attendee as a guest.
			eventAttendee.setIsGuest(m.getMemberId() == 0);
			eventAttendee.setIsSystemMember(false);
			eventAttendee.setGuestStatus(Constants.GUEST_STATUS_UNCHECKED);
			if (isAttendeeValidatedProperties(eventAttendee)) {
				// Kept so addAttendee can add it to the base list after the asynchronous
				// validation succeeds.
				addedMember = m;
				validateAttendee(eventAttendee);
			}
		} else {
			Toast.makeText(getContext(), "This member is already in member list", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void deleteMember(int index, boolean isMember) {
		// An index past the attendee list does nothing, so the base list is only trimmed when the
		// attendee is removed too.
		if (attendees.size() > index) {
			attendees.remove(index);
			super.deleteMember(index, isMember);
			hideKeyboard();
		}
	}

	private boolean isAttendeeValidatedProperties(EventAttendee eventAttendee) {
		// Taken when no head count applies (maxMembers -1) or the limit is reached. With the
		// head-count action off the add is refused. With it on, the add goes on, and a toast is
		// shown only when the event has a positive head count.
		if (maxMembers < 0 || attendees.size() >= maxMembers) {

			if (!event.getMaxMemberHeadCountAction()) {
				Toast.makeText(getContext(), "No more attendees can be added to Reservation!", Toast.LENGTH_SHORT)
						.show();
				return false;
			} else {
				if (event.getMaxMemberHeadCount() > 0) {
					Toast.makeText(getContext(), "Maximum Attendees limit(" + event.getMaxMemberHeadCount() + ") has been reached for reservation!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		for (EventReservationLimit eventReservationLimit : event.getEventDetail().getReservationLimits()) {
			// Only limits for the attendee's own member type apply; a null type id skips every
			// limit.
			if (eventAttendee.getMemberTypeId() != null
					&& eventReservationLimit.getMemberTypeId() == eventAttendee.getMemberTypeId()) {
				Integer typeCount = memberTypeCount.get(eventReservationLimit.getMemberTypeId());
				// A type missing from the map counts as 0, so with a maximum of 2 and a stored
				// count of 2 the add is refused.
				if ((typeCount != null ? typeCount : 0) >= eventReservationLimit
						.getMaximumReservationsAllowed()) {
					Toast.makeText(getContext(),
							"Max limit exceeds for Member Type " + eventReservationLimit.getMemberTypeName(),
							Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}

		return true;

	}

	private void validateAttendee(EventAttendee eventAttendee) {

		EventManager eventManager = new EventManager(getActivity());
		int eventId = eventReservation.getEventId();
		// Both dates are sent as empty strings when the reservation has no schedule or is not yet
		// saved with a creation date.
		String reservationDate = "";
		String reservationCrDate = "";
		if (eventReservation.getEventSchedule() != null && !eventReservation.getEventSchedule().isEmpty()) {
			// Only the first schedule entry supplies the date.
			EventSchedule schedule = eventReservation.getEventSchedule().get(0);
			reservationDate = schedule.getScheduleDate();
		}
		if (eventReservation != null && eventReservation.getReservationId() > 0
				&& eventReservation.getReservationCreationDate() != null) {
			reservationCrDate = eventReservation.getReservationCreationDate();
		}
		eventManager.loadValidatedAttendee(eventId, reservationDate, reservationCrDate, eventAttendee,
				new OnFetchData() {
					@Override
					public void receivedData(Response response) {
						final EventAttendeeWrapper eventAttendeeWrapper = (EventAttendeeWrapper) response.getResponse();
						// A response without a message adds nothing and shows nothing.
						if (eventAttendeeWrapper != null && eventAttendeeWrapper.getMessage() != null) {
							Message message = eventAttendeeWrapper.getMessage();
							String strMsg = "";
							if (message != null && message.getMessages() != null) {
								for (String messageStr : message.getMessages()) {
									// Each line is prefixed by a newline, so messages A and B give
									// "\nA\nB".
									strMsg = strMsg + "\n" + messageStr;
								}
							}
							// A restriction only informs the user; a warning lets them add the
							// attendee anyway through Override; type 0 adds it directly. Any other
							// type adds nothing.
							if (message.getMessageType() == PopupMessage.POPUP_MESSAGE_RESTRICTION) {
								showInfoDialog(strMsg);
							} else if (message.getMessageType() == PopupMessage.POPUP_MESSAGE_WARNING) {
								showInfoDialog("", strMsg, "Override", "Cancel", new OnItemClickCallback() {
									@Override
									public void onItemClicked(Object response) {
										// Adds the attendee returned by the server, not the one
										// that was sent.
										addAttendee(eventAttendeeWrapper.getAttendee());
									}
								}, new OnItemClickCallback() {
									@Override
									public void onItemClicked(Object response) {

									}
								});
							} else if (message.getMessageType() == 0) {
								addAttendee(eventAttendeeWrapper.getAttendee());
							}
						}
					}
				});
	}

	private void addAttendee(EventAttendee eventAttendee) {
		// Only types already in the map are counted up; an unknown type gets no entry.
		if (!memberTypeCount.isEmpty() && eventAttendee.getMemberTypeId() != null) {
			Integer count = memberTypeCount.get(eventAttendee.getMemberTypeId());
			if (count != null) {
				memberTypeCount.put(eventAttendee.getMemberTypeId(), ++count);
			}
		}
		if (addedMember != null) {
			// Runs only once per validated pick, since addedMember is cleared right after.
			super.addSelectedMember(addedMember);
			addedMember = null;
		}
		attendees.add(eventAttendee);
	}

	@Override
	public void setCustomTopBar(CustomTopBar customTopBar) {
		super.setCustomTopBar(customTopBar);
		customTopBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tick does nothing until at least one attendee is held. It then goes back and
				// hands the whole list to the screen shown again.
				if (onSelectCallback != null && !attendees.isEmpty()) {
					// Set before going back and never read in this class.
					onTopBarClick = true;
					getMainActivity().onBackPressed();
					onSelectCallback.onItemClicked(attendees);
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
