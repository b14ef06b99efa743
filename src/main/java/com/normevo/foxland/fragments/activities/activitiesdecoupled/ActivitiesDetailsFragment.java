package com.normevo.foxland.fragments.activities.activitiesdecoupled;

import android.os.Bundle;
import android.view.View;

import com.normevo.foxland.dao.activities.ActivityArea;
import com.normevo.foxland.dao.activities.ActivitySlot;

/**
 * Details of an activity area's slot, opened from the activity sheet, the calendar and the
 * member's reservations: BaseActivitiesDetailsFragment's screen, showing the activity, the area,
 * the date and the slot's start time handed in with it.
 */
public class ActivitiesDetailsFragment extends BaseActivitiesDetailsFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ActivitySlot slot = gson.fromJson(getArguments().getString("key_activity_slot"), ActivitySlot.class);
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
		}
	}
}
