/*
 * Copies references to the views of the details layout into the matching fields of a
 * BaseActivitiesDetailsFragment, and later clears them. bind looks up each id in the source view
 * through the ButterKnife finder, then casts the result to the type of the field it is assigned
 * to. unbind sets the same fields back to null. The fragment calls ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, so the bound fields hold views only
 * between those two calls. Adding a bound view means changing bind, unbind and the layout
 * together.
 */
package com.normevo.foxland.fragments.activities.activitiesdecoupled;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.SwitchPlus;

/**
 * Typed on T so the same binder serves the fragment and any subclass of it. It writes the
 * fragment's package-private fields directly, which only works because it lives in the fragment's
 * package.
 */
public class BaseActivitiesDetailsFragment$$ViewBinder<T extends BaseActivitiesDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view passed in from onCreateView. Every lookup is required: if a
   * layout lacks any of these 42 ids, binding stops at the first missing one with an exception
   * that names the field, and the fields assigned before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and each castView call takes it straight
    // after the matching find.
    View view;
    view = finder.findRequiredView(source, R.id.txtReservationDetails, "field 'txtReservationDetails'");
    // castView converts the found View to the field's declared type, inferred from the assignment.
    // An id that points at a view of another class therefore fails here, with the same field
    // description, rather than later inside the fragment.
    target.txtReservationDetails = finder.castView(view, R.id.txtReservationDetails, "field 'txtReservationDetails'");
    view = finder.findRequiredView(source, R.id.lblLocation, "field 'lblLocation'");
    target.lblLocation = finder.castView(view, R.id.lblLocation, "field 'lblLocation'");
    view = finder.findRequiredView(source, R.id.txtLocationValue, "field 'txtLocationValue'");
    target.txtLocationValue = finder.castView(view, R.id.txtLocationValue, "field 'txtLocationValue'");
    view = finder.findRequiredView(source, R.id.lblDate, "field 'lblDate'");
    target.lblDate = finder.castView(view, R.id.lblDate, "field 'lblDate'");
    view = finder.findRequiredView(source, R.id.txtDateValue, "field 'txtDateValue'");
    target.txtDateValue = finder.castView(view, R.id.txtDateValue, "field 'txtDateValue'");
    view = finder.findRequiredView(source, R.id.lblStartTime, "field 'lblStartTime'");
    target.lblStartTime = finder.castView(view, R.id.lblStartTime, "field 'lblStartTime'");
    view = finder.findRequiredView(source, R.id.txtStartTimeValue, "field 'txtStartTimeValue'");
    target.txtStartTimeValue = finder.castView(view, R.id.txtStartTimeValue, "field 'txtStartTimeValue'");
    view = finder.findRequiredView(source, R.id.linContent, "field 'linContent'");
    target.linContent = finder.castView(view, R.id.linContent, "field 'linContent'");
    view = finder.findRequiredView(source, R.id.linOneH1, "field 'linOneH1'");
    target.linOneH1 = finder.castView(view, R.id.linOneH1, "field 'linOneH1'");
    view = finder.findRequiredView(source, R.id.lblDuration, "field 'lblDuration'");
    target.lblDuration = finder.castView(view, R.id.lblDuration, "field 'lblDuration'");
    view = finder.findRequiredView(source, R.id.txtDurationValue, "field 'txtDurationValue'");
    target.txtDurationValue = finder.castView(view, R.id.txtDurationValue, "field 'txtDurationValue'");
    view = finder.findRequiredView(source, R.id.lblType, "field 'lblType'");
    target.lblType = finder.castView(view, R.id.lblType, "field 'lblType'");
    view = finder.findRequiredView(source, R.id.txtTypeValue, "field 'txtTypeValue'");
    target.txtTypeValue = finder.castView(view, R.id.txtTypeValue, "field 'txtTypeValue'");
    view = finder.findRequiredView(source, R.id.linReservationType, "field 'linReservationType'");
    target.linReservationType = finder.castView(view, R.id.linReservationType, "field 'linReservationType'");
    view = finder.findRequiredView(source, R.id.lblLookingForPartner, "field 'lblLookingForPartner'");
    target.lblLookingForPartner = finder.castView(view, R.id.lblLookingForPartner, "field 'lblLookingForPartner'");
    view = finder.findRequiredView(source, R.id.switchLookingForPartner, "field 'switchLookingForPartner'");
    target.switchLookingForPartner = finder.castView(view, R.id.switchLookingForPartner, "field 'switchLookingForPartner'");
    view = finder.findRequiredView(source, R.id.linLookingForPartner, "field 'linLookingForPartner'");
    target.linLookingForPartner = finder.castView(view, R.id.linLookingForPartner, "field 'linLookingForPartner'");
    view = finder.findRequiredView(source, R.id.linContent3, "field 'linContent3'");
    target.linContent3 = finder.castView(view, R.id.linContent3, "field 'linContent3'");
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
    view = finder.findRequiredView(source, R.id.linOne1Content, "field 'linOne1Content'");
    target.linOne1Content = finder.castView(view, R.id.linOne1Content, "field 'linOne1Content'");
    view = finder.findRequiredView(source, R.id.linOne1H1, "field 'linOne1H1'");
    target.linOne1H1 = finder.castView(view, R.id.linOne1H1, "field 'linOne1H1'");
    view = finder.findRequiredView(source, R.id.lblAddGuestDetails, "field 'lblAddGuestDetails'");
    target.lblAddGuestDetails = finder.castView(view, R.id.lblAddGuestDetails, "field 'lblAddGuestDetails'");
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
    view = finder.findRequiredView(source, R.id.checkBoxAgree, "field 'checkBoxAgree'");
    target.checkBoxAgree = finder.castView(view, R.id.checkBoxAgree, "field 'checkBoxAgree'");
    view = finder.findRequiredView(source, R.id.txtWaiverContent, "field 'txtWaiverContent'");
    target.txtWaiverContent = finder.castView(view, R.id.txtWaiverContent, "field 'txtWaiverContent'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.scrollParent, "field 'scrollParent'");
    target.scrollParent = finder.castView(view, R.id.scrollParent, "field 'scrollParent'");
    view = finder.findRequiredView(source, R.id.linResourcePicker, "field 'linResourcePicker'");
    target.linResourcePicker = finder.castView(view, R.id.linResourcePicker, "field 'linResourcePicker'");
    // The id uses an underscore while the field is camel case. The description names the field, so
    // an error raised here mentions pickerGeneric, not picker_generic.
    view = finder.findRequiredView(source, R.id.picker_generic, "field 'pickerGeneric'");
    target.pickerGeneric = finder.castView(view, R.id.picker_generic, "field 'pickerGeneric'");
    view = finder.findRequiredView(source, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    target.genericSinglePicker = finder.castView(view, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    // The pickerGeneral id is stored in the field pickerRoot, so a search for pickerGeneral in the
    // fragment finds only the annotation and none of the places that use the view.
    view = finder.findRequiredView(source, R.id.pickerGeneral, "field 'pickerRoot'");
    target.pickerRoot = finder.castView(view, R.id.pickerGeneral, "field 'pickerRoot'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. Nulling every field stops
   * the fragment instance from holding the destroyed view tree. After this, code such as
   * removeViews has to null-check a view before using it.
   */
  @Override public void unbind(T target) {
    // The order mirrors bind. Keep the two lists in step: a field that is bound but not cleared
    // keeps its view alive after onDestroyView.
    target.txtReservationDetails = null;
    target.lblLocation = null;
    target.txtLocationValue = null;
    target.lblDate = null;
    target.txtDateValue = null;
    target.lblStartTime = null;
    target.txtStartTimeValue = null;
    target.linContent = null;
    target.linOneH1 = null;
    target.lblDuration = null;
    target.txtDurationValue = null;
    target.lblType = null;
    target.txtTypeValue = null;
    target.linReservationType = null;
    target.lblLookingForPartner = null;
    target.switchLookingForPartner = null;
    target.linLookingForPartner = null;
    target.linContent3 = null;
    target.lblTrainers = null;
    target.lblTrainerName = null;
    target.txtTrainerNameValue = null;
    target.lblTrainerFrom = null;
    target.txtTrainerFromValue = null;
    target.lblTrainerDuration = null;
    target.txtTrainerDurationValue = null;
    target.linOne1Content = null;
    target.linOne1H1 = null;
    target.lblAddGuestDetails = null;
    target.imgBtnAddGuests = null;
    target.linGuestFields = null;
    target.linTwoH1 = null;
    target.lblComments = null;
    target.edtComments = null;
    target.linThreeH1 = null;
    target.checkBoxAgree = null;
    target.txtWaiverContent = null;
    target.btnConfirm = null;
    target.scrollParent = null;
    target.linResourcePicker = null;
    target.pickerGeneric = null;
    target.genericSinglePicker = null;
    target.pickerRoot = null;
  }
}
