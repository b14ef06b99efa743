/*
 * Adds nothing to the base screen's behaviour except view binding. The fields below are bound by
 * ButterKnife to the details layout's ids. onCreateView lets the base class build the view and
 * then runs the base screen's binder on it, so that both this class's fields and the base class's
 * fields point at the same views.
 */
package com.normevo.foxland.fragments.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.SwitchPlus;
import com.normevo.foxland.fragments.activities.activitiesdecoupled.BaseActivitiesDetailsFragment;
import com.normevo.foxland.fragments.activities.activitiesdecoupled.BaseActivitiesDetailsFragment$$ViewBinder;

/**
 * The activity details screen under its earlier name: BaseActivitiesDetailsFragment's screen, with
 * the views its own binder names.
 */
public class ActivitiesInfoDetailsFragment extends BaseActivitiesDetailsFragment {
	/**
	 * The header rows: the activity name, then a label and a value for the start time and for the
	 * location.
	 */
	@Bind(R.id.txtReservationDetails)
	AnyTextView txtReservationDetails;
	@Bind(R.id.lblStartTime)
	AnyTextView lblStartTime;
	@Bind(R.id.txtStartTimeValue)
	AnyTextView txtStartTimeValue;
	@Bind(R.id.lblLocation)
	AnyTextView lblLocation;
	@Bind(R.id.txtLocationValue)
	AnyTextView txtLocationValue;
	@Bind(R.id.linContent)
	LinearLayout linContent;
	/**
	 * The type, duration and looking-for-partner rows of the first section.
	 */
	@Bind(R.id.linOneH1)
	LinearLayout linOneH1;
	@Bind(R.id.lblType)
	AnyTextView lblType;
	@Bind(R.id.txtTypeValue)
	AnyTextView txtTypeValue;
	@Bind(R.id.lblDuration)
	AnyTextView lblDuration;
	@Bind(R.id.txtDurationValue)
	AnyTextView txtDurationValue;
	@Bind(R.id.lblLookingForPartner)
	AnyTextView lblLookingForPartner;
	@Bind(R.id.switchLookingForPartner)
	SwitchPlus switchLookingForPartner;
	/**
	 * The field is named linTrainers but is bound to the id linOne1H1, so search the layout by the
	 * id, not the field name.
	 */
	@Bind(R.id.linOne1H1)
	LinearLayout linTrainers;
	@Bind(R.id.linOne1Content)
	LinearLayout linOne1Content;
	@Bind(R.id.lblTrainers)
	AnyTextView lblTrainers;
	@Bind(R.id.lblTrainerName)
	AnyTextView lblTrainerName;
	@Bind(R.id.txtTrainerNameValue)
	AnyTextView txtTrainerNameValue;
	@Bind(R.id.lblTrainerFrom)
	AnyTextView lblTrainerFrom;
	@Bind(R.id.txtTrainerFromValue)
	AnyTextView txtTrainerFromValue;
	@Bind(R.id.lblTrainerDuration)
	AnyTextView lblTrainerDuration;
	@Bind(R.id.txtTrainerDurationValue)
	AnyTextView txtTrainerDurationValue;
	/**
	 * The guest section: the add button and the container that player rows are drawn into.
	 */
	@Bind(R.id.linContent3)
	LinearLayout linContent3;
	@Bind(R.id.lblAddGuestDetails)
	AnyTextView lblAddGuestDetails;
	@Bind(R.id.imgBtnAddGuests)
	ImageView imgBtnAddGuests;
	@Bind(R.id.linGuestFields)
	LinearLayout linGuestFields;
	@Bind(R.id.linTwoH1)
	LinearLayout linTwoH1;
	@Bind(R.id.lblComments)
	AnyTextView lblComments;
	@Bind(R.id.edtComments)
	AnyEditTextView edtComments;
	@Bind(R.id.linThreeH1)
	LinearLayout linThreeH1;
	@Bind(R.id.btnConfirm)
	AnyButtonView btnConfirm;
	/**
	 * The scroll container and the single-value picker panel, which other screens show and hide
	 * with slide animations.
	 */
	@Bind(R.id.scrollParent)
	ScrollView scrollParent;
	@Bind(R.id.picker_generic)
	CustomNumberPicker pickerGeneric;
	@Bind(R.id.genericSinglePicker)
	LinearLayout genericSinglePicker;
	@Bind(R.id.linResourcePicker)
	LinearLayout linResourcePicker;
	@Bind(R.id.lblDate)
	AnyTextView lblDate;
	@Bind(R.id.txtDateValue)
	AnyTextView txtDateValue;
	@Bind(R.id.linLookingForPartner)
	LinearLayout linLookingForPartner;
	/**
	 * The waiver text and the agreement box, which must be ticked before confirming when waivers
	 * apply.
	 */
	@Bind(R.id.txtWaiverContent)
	AnyTextView txtWaiverContent;
	@Bind(R.id.linReservationType)
	LinearLayout linReservationType;
	@Bind(R.id.checkBoxAgree)
	CheckBox checkBoxAgree;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class inflates and returns the layout, so binding has to wait until after this
		// call, when the views exist.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// ButterKnife runs only this class's binder; the base screen's views are bound by its own.
		new BaseActivitiesDetailsFragment$$ViewBinder<BaseActivitiesDetailsFragment>().bind(ButterKnife.Finder.VIEW, this, view);
		return view;
	}
}
