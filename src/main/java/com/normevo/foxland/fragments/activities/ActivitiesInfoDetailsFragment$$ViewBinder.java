/*
 * Connects the fragment's 41 view fields to the views of its layout and releases them again. bind
 * looks up each id in the source through the finder, casts the result to the declared field type
 * and stores it on the target. unbind sets the same 41 fields back to null. The two methods must
 * stay in step: every field written by bind is cleared by unbind, and the fragment can only rely
 * on these fields between the two calls.
 */
package com.normevo.foxland.fragments.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * The bound on T lets bind and unbind write the fragment's non-private fields directly, and the
 * same binder also serves subclasses of the fragment.
 */
public class ActivitiesInfoDetailsFragment$$ViewBinder<T extends ActivitiesInfoDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever was handed to ButterKnife.bind, such as an inflated root view, and finder
   * decides how ids are looked up in it. One local view is reused for all lookups, so each cast
   * must come right after its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. A layout missing any of these ids stops binding with an error
    // naming the quoted field, and fields later in this method then stay unassigned.
    view = finder.findRequiredView(source, R.id.txtReservationDetails, "field 'txtReservationDetails'");
    // castView types the view from the field declaration, and a view of the wrong class also ends
    // binding with an error.
    target.txtReservationDetails = finder.castView(view, R.id.txtReservationDetails, "field 'txtReservationDetails'");
    view = finder.findRequiredView(source, R.id.lblStartTime, "field 'lblStartTime'");
    target.lblStartTime = finder.castView(view, R.id.lblStartTime, "field 'lblStartTime'");
    view = finder.findRequiredView(source, R.id.txtStartTimeValue, "field 'txtStartTimeValue'");
    target.txtStartTimeValue = finder.castView(view, R.id.txtStartTimeValue, "field 'txtStartTimeValue'");
    view = finder.findRequiredView(source, R.id.lblLocation, "field 'lblLocation'");
    target.lblLocation = finder.castView(view, R.id.lblLocation, "field 'lblLocation'");
    view = finder.findRequiredView(source, R.id.txtLocationValue, "field 'txtLocationValue'");
    target.txtLocationValue = finder.castView(view, R.id.txtLocationValue, "field 'txtLocationValue'");
    // Containers and leaf widgets are bound the same way, and nothing here relies on how they nest
    // in the layout.
    view = finder.findRequiredView(source, R.id.linContent, "field 'linContent'");
    target.linContent = finder.castView(view, R.id.linContent, "field 'linContent'");
    view = finder.findRequiredView(source, R.id.linOneH1, "field 'linOneH1'");
    target.linOneH1 = finder.castView(view, R.id.linOneH1, "field 'linOneH1'");
    view = finder.findRequiredView(source, R.id.lblType, "field 'lblType'");
    target.lblType = finder.castView(view, R.id.lblType, "field 'lblType'");
    view = finder.findRequiredView(source, R.id.txtTypeValue, "field 'txtTypeValue'");
    target.txtTypeValue = finder.castView(view, R.id.txtTypeValue, "field 'txtTypeValue'");
    view = finder.findRequiredView(source, R.id.lblDuration, "field 'lblDuration'");
    target.lblDuration = finder.castView(view, R.id.lblDuration, "field 'lblDuration'");
    view = finder.findRequiredView(source, R.id.txtDurationValue, "field 'txtDurationValue'");
    target.txtDurationValue = finder.castView(view, R.id.txtDurationValue, "field 'txtDurationValue'");
    view = finder.findRequiredView(source, R.id.lblLookingForPartner, "field 'lblLookingForPartner'");
    target.lblLookingForPartner = finder.castView(view, R.id.lblLookingForPartner, "field 'lblLookingForPartner'");
    // The switch is only stored; no listeners are attached anywhere in this binder, which only
    // assigns fields.
    view = finder.findRequiredView(source, R.id.switchLookingForPartner, "field 'switchLookingForPartner'");
    target.switchLookingForPartner = finder.castView(view, R.id.switchLookingForPartner, "field 'switchLookingForPartner'");
    // Field and id names differ here: linTrainers takes the view with id linOne1H1, and an error
    // message names linTrainers, so search the layout for linOne1H1.
    view = finder.findRequiredView(source, R.id.linOne1H1, "field 'linTrainers'");
    target.linTrainers = finder.castView(view, R.id.linOne1H1, "field 'linTrainers'");
    view = finder.findRequiredView(source, R.id.linOne1Content, "field 'linOne1Content'");
    target.linOne1Content = finder.castView(view, R.id.linOne1Content, "field 'linOne1Content'");
    view = finder.findRequiredView(source, R.id.lblTrainers, "field 'lblTrainers'");
    target.lblTrainers = finder.castView(view, R.id.lblTrainers, "field 'lblTrainers'");
    view = finder.findRequiredView(source, R.id.lblTrainerName, "field 'lblTrainerName'");
    target.lblTrainerName = finder.castView(view, R.id.lblTrainerName, "field 'lblTrainerName'");
    view = finder.findRequiredView(source, R.id.txtTrainerNameValue, "field 'txtTrainerNameValue'");
    target.txtTrainerNameValue = finder.castView(view, R.id.txtTrainerNameValue, "field 'txtTrainerNameValue'");
    view = finder.findRequiredView(source, R.id.lblTrainerFrom, "field 'lblTrainerFrom'");
    target.lblTrainerFrom = finder.castView(view, R.id.lblTrainerFrom, "field 'lblTrainerFrom'");
    view = finder.findRequiredView(source, R.id.txtTrainerFromValue, "field 'txtTrainerFromValue'");
    target.txtTrainerFromValue = finder.castView(view, R.id.txtTrainerFromValue, "field 'txtTrainerFromValue'");
    view = finder.findRequiredView(source, R.id.lblTrainerDuration, "field 'lblTrainerDuration'");
    target.lblTrainerDuration = finder.castView(view, R.id.lblTrainerDuration, "field 'lblTrainerDuration'");
    view = finder.findRequiredView(source, R.id.txtTrainerDurationValue, "field 'txtTrainerDurationValue'");
    target.txtTrainerDurationValue = finder.castView(view, R.id.txtTrainerDurationValue, "field 'txtTrainerDurationValue'");
    view = finder.findRequiredView(source, R.id.linContent3, "field 'linContent3'");
    target.linContent3 = finder.castView(view, R.id.linContent3, "field 'linContent3'");
    view = finder.findRequiredView(source, R.id.lblAddGuestDetails, "field 'lblAddGuestDetails'");
    target.lblAddGuestDetails = finder.castView(view, R.id.lblAddGuestDetails, "field 'lblAddGuestDetails'");
    // imgBtnAddGuests is only stored, like every view here; this binder sets up no event handling.
    view = finder.findRequiredView(source, R.id.imgBtnAddGuests, "field 'imgBtnAddGuests'");
    target.imgBtnAddGuests = finder.castView(view, R.id.imgBtnAddGuests, "field 'imgBtnAddGuests'");
    view = finder.findRequiredView(source, R.id.linGuestFields, "field 'linGuestFields'");
    target.linGuestFields = finder.castView(view, R.id.linGuestFields, "field 'linGuestFields'");
    view = finder.findRequiredView(source, R.id.linTwoH1, "field 'linTwoH1'");
    target.linTwoH1 = finder.castView(view, R.id.linTwoH1, "field 'linTwoH1'");
    view = finder.findRequiredView(source, R.id.lblComments, "field 'lblComments'");
    target.lblComments = finder.castView(view, R.id.lblComments, "field 'lblComments'");
    view = finder.findRequiredView(source, R.id.edtComments, "field 'edtComments'");
    target.edtComments = finder.castView(view, R.id.edtComments, "field 'edtComments'");
    view = finder.findRequiredView(source, R.id.linThreeH1, "field 'linThreeH1'");
    target.linThreeH1 = finder.castView(view, R.id.linThreeH1, "field 'linThreeH1'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.scrollParent, "field 'scrollParent'");
    target.scrollParent = finder.castView(view, R.id.scrollParent, "field 'scrollParent'");
    // Another name mismatch: the id is picker_generic in snake case, while the field is
    // pickerGeneric.
    view = finder.findRequiredView(source, R.id.picker_generic, "field 'pickerGeneric'");
    target.pickerGeneric = finder.castView(view, R.id.picker_generic, "field 'pickerGeneric'");
    // genericSinglePicker is looked up separately from pickerGeneric, so both ids must exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    target.genericSinglePicker = finder.castView(view, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    view = finder.findRequiredView(source, R.id.linResourcePicker, "field 'linResourcePicker'");
    target.linResourcePicker = finder.castView(view, R.id.linResourcePicker, "field 'linResourcePicker'");
    view = finder.findRequiredView(source, R.id.lblDate, "field 'lblDate'");
    target.lblDate = finder.castView(view, R.id.lblDate, "field 'lblDate'");
    view = finder.findRequiredView(source, R.id.txtDateValue, "field 'txtDateValue'");
    target.txtDateValue = finder.castView(view, R.id.txtDateValue, "field 'txtDateValue'");
    view = finder.findRequiredView(source, R.id.linLookingForPartner, "field 'linLookingForPartner'");
    target.linLookingForPartner = finder.castView(view, R.id.linLookingForPartner, "field 'linLookingForPartner'");
    view = finder.findRequiredView(source, R.id.txtWaiverContent, "field 'txtWaiverContent'");
    target.txtWaiverContent = finder.castView(view, R.id.txtWaiverContent, "field 'txtWaiverContent'");
    view = finder.findRequiredView(source, R.id.linReservationType, "field 'linReservationType'");
    target.linReservationType = finder.castView(view, R.id.linReservationType, "field 'linReservationType'");
    // No assignment depends on another, so a new field can go anywhere in this list. Its place
    // only decides which fields are already set if an earlier lookup fails.
    view = finder.findRequiredView(source, R.id.checkBoxAgree, "field 'checkBoxAgree'");
    target.checkBoxAgree = finder.castView(view, R.id.checkBoxAgree, "field 'checkBoxAgree'");
  }

  /**
   * Releases the references so the fragment no longer holds views after its view hierarchy is
   * gone; the views themselves are not changed or detached.
   */
  @Override public void unbind(T target) {
    target.txtReservationDetails = null;
    target.lblStartTime = null;
    target.txtStartTimeValue = null;
    target.lblLocation = null;
    target.txtLocationValue = null;
    target.linContent = null;
    target.linOneH1 = null;
    target.lblType = null;
    target.txtTypeValue = null;
    target.lblDuration = null;
    target.txtDurationValue = null;
    target.lblLookingForPartner = null;
    target.switchLookingForPartner = null;
    // Cleared under its field name, matching the linOne1H1 lookup in bind.
    target.linTrainers = null;
    target.linOne1Content = null;
    target.lblTrainers = null;
    target.lblTrainerName = null;
    target.txtTrainerNameValue = null;
    target.lblTrainerFrom = null;
    target.txtTrainerFromValue = null;
    target.lblTrainerDuration = null;
    target.txtTrainerDurationValue = null;
    target.linContent3 = null;
    target.lblAddGuestDetails = null;
    target.imgBtnAddGuests = null;
    target.linGuestFields = null;
    target.linTwoH1 = null;
    target.lblComments = null;
    target.edtComments = null;
    target.linThreeH1 = null;
    target.btnConfirm = null;
    target.scrollParent = null;
    target.pickerGeneric = null;
    target.genericSinglePicker = null;
    target.linResourcePicker = null;
    target.lblDate = null;
    target.txtDateValue = null;
    target.linLookingForPartner = null;
    target.txtWaiverContent = null;
    target.linReservationType = null;
    // A field bound above but missing from this list would keep pointing at the old view after
    // unbind.
    target.checkBoxAgree = null;
  }
}
