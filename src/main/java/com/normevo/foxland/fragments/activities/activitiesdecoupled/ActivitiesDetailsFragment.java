/*
 * Builds the screen from its arguments: the slot (and through it the reservation), the area and
 * the date. These choose between a bookable path and a view-only path. The bookable path fetches
 * the durations and waivers, and setDuration then keeps the reservation's end time in step with
 * the picker. Members returned by the search collect in selectedMembers, and showPlayers redraws
 * the list from them after each change. reserve sends the shared reservation object with the
 * current players and the partner flag, and goes back once the success dialog is closed.
 */
package com.normevo.foxland.fragments.activities.activitiesdecoupled;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.activities.ActivitiesReservationRequest;
import com.normevo.foxland.dao.activities.ActivityArea;
import com.normevo.foxland.dao.activities.ActivityReservation;
import com.normevo.foxland.dao.activities.ActivitySlot;
import com.normevo.foxland.dao.activities.PlayerActivity;
import com.normevo.foxland.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;
import com.normevo.foxland.fragments.MemberSearchFragment;
import com.normevo.foxland.fragments.activities.ActivityMemberSearchFragment;
import com.normevo.foxland.model.event.Waiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Details of an activity area's slot, opened from the activity sheet, the calendar and the
 * member's reservations: BaseActivitiesDetailsFragment's screen, showing the activity, the area,
 * the date and the slot's start time handed in with it. A free slot (no reservation yet, KEY_FROM
 * not 1) is reserved from here: the member picks a duration, adds members through the activity
 * member search, agrees to the waivers and confirms; a reserved slot shows its players.
 */
public class ActivitiesDetailsFragment extends BaseActivitiesDetailsFragment implements OnItemClickCallback {

	private ActivitySlot slot;
	/**
	 * Holds only the members returned by the search; getPlayers adds the screen's member in front
	 * of them. The list is replaced as a whole on each result.
	 */
	private final ArrayList<Member> selectedMembers = new ArrayList<>();
	/**
	 * Minute counts from the server, where a picker value is an index into this list. The list is
	 * empty until the response arrives, so until then the picker stays closed.
	 */
	private ArrayList<Integer> durations = new ArrayList<>();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		slot = gson.fromJson(getArguments().getString("key_activity_slot"), ActivitySlot.class);
		setActivityArea(gson.fromJson(getArguments().getString("key_activity_selected_area"), ActivityArea.class));
		if (getSelectedActivity() != null) {
			txtReservationDetails.setText(getSelectedActivity().getActivityName());
		}
		if (getActivityArea() != null) {
			txtLocationValue.setText(getActivityArea().getAreaName());
		}
		txtDateValue.setText(getArguments().getString("key_activity_date"));
		if (slot != null) {
			txtStartTimeValue.setText(slot.getStartTime());
			// The slot's reservation becomes the shared reservation. If there is no slot, it stays
			// unset and the screen is view-only.
			setReservation(slot.getReservationActivities());
		}
		if (isNewReservation()) {
			loadDurations();
			if (getSelectedActivity() != null) {
				activitiesManager.getActivityWaivers(getSelectedActivity().getActivityId(), new OnFetchData() {
					@Override
					public void receivedData(Response response) {
						// The waivers are shown only for a valid response, and only while the
						// bound view field is still set.
						if (response.isValid() && txtWaiverContent != null) {
							showWaivers((ArrayList<Waiver>) response.getResponse());
						}
					}
				});
			}
		} else {
			// A view-only reservation hides every control for adding players, agreeing or
			// confirming.
			btnConfirm.setVisibility(View.GONE);
			imgBtnAddGuests.setVisibility(View.GONE);
			txtWaiverContent.setVisibility(View.GONE);
			checkBoxAgree.setVisibility(View.GONE);
			if (getReservation() != null) {
				// The duration comes from the reservation's own times. For example, 10:00 AM to
				// 11:30 AM shows "90 min".
				txtDurationValue.setText(minutesBetween(getReservation().getReservationStartTime(), getReservation().getReservationEndTime()) + " min");
			}
		}
		showPlayers();
	}

	@Override
	protected void setEventListeners() {
		// Calling the base first keeps its listeners; this class then adds its own three.
		super.setEventListeners();
		btnConfirm.setOnClickListener(this);
		imgBtnAddGuests.setOnClickListener(this);
		txtDurationValue.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imgBtnAddGuests:
				openMemberSearch();
				break;
			case R.id.txtDurationValue:
				showDurations();
				break;
			case R.id.btnConfirm:
				reserve();
				break;
		}
	}

	/** The members picked in the activity member search. */
	@Override
	public void onItemClicked(Object object) {
		// Only a list is accepted here. Its elements are taken as members without being checked.
		if (object instanceof ArrayList) {
			selectedMembers.clear();
			selectedMembers.addAll((ArrayList<Member>) object);
			if (linGuestFields != null) {
				showPlayers();
			}
		}
	}

	private boolean isNewReservation() {
		// Bundle.getInt returns 0 for a missing key, so only an explicit KEY_FROM of 1 makes the
		// screen view-only. A missing reservation does too.
		return getArguments().getInt("KEY_FROM") != 1 && getReservation() != null;
	}

	/** An area's slot may run for the durations the server allows; a trainer's slot runs as given. */
	private void loadDurations() {
		// With no area, the length is kept at the span of the reservation's start and end.
		// setDuration writes the same end time back again.
		if (getActivityArea() == null) {
			setDuration(minutesBetween(getReservation().getReservationStartTime(), getReservation().getReservationEndTime()));
			return;
		}
		ActivitiesReservationRequest request = new ActivitiesReservationRequest();
		request.setReservationActivities(getReservation());
		request.setSheetRequestHeader(new SheetRequestHeader(getMemberId()));
		showLoader();
		activitiesManager.getSlotDurations(request, new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				hideLoader();
				if (response.isValid() && response.getResponse() != null && txtDurationValue != null) {
					durations = (ArrayList<Integer>) response.getResponse();
					if (!durations.isEmpty()) {
						// The first duration the server returns is chosen by default and sets the
						// end time.
						setDuration(durations.get(0));
					}
				}
			}
		});
	}

	private void showDurations() {
		// A tap while the picker is open closes it, so the label works as a toggle.
		if (genericSinglePicker.getVisibility() == View.VISIBLE) {
			hidePicker(genericSinglePicker, animSlideOutBottom);
			return;
		}
		// With fewer than two durations there is nothing to choose from, so the picker never
		// opens.
		if (!isNewReservation() || durations.size() < 2) {
			return;
		}
		final String[] values = new String[durations.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = durations.get(i) + " min";
		}
		// Clearing the old labels before changing the range stops the picker from indexing an
		// older, shorter array.
		pickerGeneric.setDisplayedValues(null);
		pickerGeneric.setMinValue(0);
		pickerGeneric.setMaxValue(values.length - 1);
		pickerGeneric.setDisplayedValues(values);
		pickerGeneric.setWrapSelectorWheel(false);
		pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// For durations [30, 60, 90], moving the wheel to index 2 sets 90 min.
				setDuration(durations.get(newVal));
			}
		});
		showPicker(genericSinglePicker, animSlideInBottom);
	}

	private void setDuration(int minutes) {
		// The end time is the start plus the minutes. For example, "10:00 AM" plus 90 gives "11:30
		// AM".
		getReservation().setReservationEndTime(addMinutes(getReservation().getReservationStartTime(), minutes));
		txtDurationValue.setText(minutes + " min");
	}

	/** The member, then every member picked, up to the area's number of players. */
	private void openMemberSearch() {
		Bundle bundle = new Bundle();
		// One place is left for the member, so an area for 4 players lets the search pick 3.
		bundle.putInt(MemberSearchFragment.KEY_NO_OF_MEMBERS, getMaxPlayers() - 1);
		bundle.putSerializable("activities_member_search_request", new ReservationActivitiesMemberSearchRequest());
		ActivityMemberSearchFragment memberSearchFragment = new ActivityMemberSearchFragment();
		memberSearchFragment.setArguments(bundle);
		// This screen is the search's target and gets the picked list back through onItemClicked.
		memberSearchFragment.setTargetFragment(this, 0);
		replaceFragment(memberSearchFragment);
	}

	private int getMaxPlayers() {
		// A trainer's slot has no area, so the base screen's guest limit applies.
		return getActivityArea() != null ? getActivityArea().getDefaultNoOfPlayers() : getMaxGuests();
	}

	private void showPlayers() {
		linGuestFields.removeAllViews();
		// A bookable slot shows the member plus the picked members. A view-only one shows the
		// reservation's stored players, or nothing when there is no reservation.
		ArrayList<PlayerActivity> players = isNewReservation() ? getPlayers() : getReservation() != null ? getReservation().getPlayers() : null;
		if (players != null) {
			for (PlayerActivity player : players) {
				AnyTextView txtPlayer = new AnyTextView(getActivity());
				txtPlayer.setText(player.getDisplayName());
				themeManager.applyBackgroundFontColor(txtPlayer);
				linGuestFields.addView(txtPlayer);
			}
		}
	}

	private ArrayList<PlayerActivity> getPlayers() {
		ArrayList<PlayerActivity> players = new ArrayList<>();
		// getMember returns the member set on this screen, or else the signed-in member.
		players.add(player(getMember()));
		for (Member member : selectedMembers) {
			players.add(player(member));
		}
		return players;
	}

	private PlayerActivity player(Member member) {
		PlayerActivity player = new PlayerActivity();
		player.setReferenceId(member.getMemberId());
		player.setDisplayName(member.getDisplayName());
		return player;
	}

	private void reserve() {
		// The agreement is checked only when waivers apply and the box is shown.
		if (!waiverNotRequired && checkBoxAgree.getVisibility() == View.VISIBLE && !checkBoxAgree.isChecked()) {
			showInfoDialog("Please agree with the waiver content");
			return;
		}
		ActivityReservation reservation = getReservation();
		// Whatever players the reservation already had are replaced with the current list.
		reservation.setPlayers(getPlayers());
		reservation.setLookingForPartner(switchLookingForPartner.isChecked());
		ActivitiesReservationRequest request = new ActivitiesReservationRequest();
		request.setReservationActivities(reservation);
		request.setSheetRequestHeader(new SheetRequestHeader(getMemberId()));
		showLoader();
		activitiesManager.reserveActivity(request, new OnFetchData() {
			@Override
			public void receivedData(Response response) {
				hideLoader();
				if (response.isValid()) {
					showInfoDialog("Your reservation is confirmed", new OnItemClickCallback() {
						@Override
						public void onItemClicked(Object object) {
							// Closing the confirmation dialog takes the member back to the
							// previous screen.
							onBackPressed();
						}
					});
				} else {
					// On failure the server's own message is shown, and the screen stays open.
					showInfoDialog(response.getResponseMessage());
				}
			}
		});
	}

	/**
	 * A 12-hour clock with AM/PM markers; Locale.US keeps the markers parseable whatever the
	 * device language.
	 */
	private static final String TIME_FORMAT = "hh:mm a";

	private static String addMinutes(String time, int minutes) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
			Calendar calendar = Calendar.getInstance();
			// Only the time of day is parsed, so adding minutes wraps past midnight. For example,
			// "11:30 PM" plus 60 gives "12:30 AM".
			calendar.setTime(format.parse(time));
			calendar.add(Calendar.MINUTE, minutes);
			return format.format(calendar.getTime());
		} catch (ParseException e) {
			// An unparseable time comes back unchanged, which makes the end time equal the start.
			return time;
		}
	}

	private static int minutesBetween(String start, String end) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
			// The difference in milliseconds is divided by 60000 to give whole minutes.
			return (int) ((format.parse(end).getTime() - format.parse(start).getTime()) / 60000);
		} catch (ParseException e) {
			// An unparseable time counts as 0 minutes.
			return 0;
		}
	}
}
