/*
 * Connects each view of the parking-lot details layout to its matching field on the fragment, and
 * later clears those fields. bind finds each view id in the source view, casts it to the field's
 * declared type and stores it. unbind sets the same 23 fields back to null. The fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields hold
 * views only between those two calls.
 */
package com.normevo.foxland.fragments.parking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;

/**
 * The type bound T lets one binder serve ParkingLotDetailsFragment or any subclass, because every
 * write goes to fields declared on ParkingLotDetailsFragment.
 */
public class ParkingLotDetailsFragment$$ViewBinder<T extends ParkingLotDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view passed by the fragment. findRequiredView throws if an id is
   * absent from that tree, and castView throws if the view is not of the field's type. The quoted
   * string appears only in those error messages, to name the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field and id names differ here: txtParkingName is filled from the txtReservationDetails
    // view, matching the fragment's @Bind annotation. Renaming either one means changing both
    // files together.
    view = finder.findRequiredView(source, R.id.txtReservationDetails, "field 'txtParkingName'");
    target.txtParkingName = finder.castView(view, R.id.txtReservationDetails, "field 'txtParkingName'");
    view = finder.findRequiredView(source, R.id.lblLocation, "field 'lblLocation'");
    target.lblLocation = finder.castView(view, R.id.lblLocation, "field 'lblLocation'");
    view = finder.findRequiredView(source, R.id.txtLocationValue, "field 'txtLocationValue'");
    target.txtLocationValue = finder.castView(view, R.id.txtLocationValue, "field 'txtLocationValue'");
    view = finder.findRequiredView(source, R.id.lblPartyOf, "field 'lblPartyOf'");
    target.lblPartyOf = finder.castView(view, R.id.lblPartyOf, "field 'lblPartyOf'");
    view = finder.findRequiredView(source, R.id.txtPartyOf, "field 'txtPartyOf'");
    target.txtPartyOf = finder.castView(view, R.id.txtPartyOf, "field 'txtPartyOf'");
    // lblAvailablePercentage and txtPercentage take the lblDate and txtDate views, so the date row
    // of the layout is the one that shows availability.
    view = finder.findRequiredView(source, R.id.lblDate, "field 'lblAvailablePercentage'");
    target.lblAvailablePercentage = finder.castView(view, R.id.lblDate, "field 'lblAvailablePercentage'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtPercentage'");
    target.txtPercentage = finder.castView(view, R.id.txtDate, "field 'txtPercentage'");
    view = finder.findRequiredView(source, R.id.lblTime, "field 'lblTime'");
    target.lblTime = finder.castView(view, R.id.lblTime, "field 'lblTime'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    // The container rows from here on are hidden or shown by the fragment's initViews, which
    // relies on these fields already being assigned.
    view = finder.findRequiredView(source, R.id.linContent, "field 'linContent'");
    target.linContent = finder.castView(view, R.id.linContent, "field 'linContent'");
    view = finder.findRequiredView(source, R.id.linOneH1, "field 'linOneH1'");
    target.linOneH1 = finder.castView(view, R.id.linOneH1, "field 'linOneH1'");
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
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.scrollParent, "field 'scrollParent'");
    target.scrollParent = finder.castView(view, R.id.scrollParent, "field 'scrollParent'");
    view = finder.findRequiredView(source, R.id.linPartyOf, "field 'linPartyOf'");
    target.linPartyOf = finder.castView(view, R.id.linPartyOf, "field 'linPartyOf'");
    view = finder.findRequiredView(source, R.id.linDate, "field 'linDate'");
    target.linDate = finder.castView(view, R.id.linDate, "field 'linDate'");
    view = finder.findRequiredView(source, R.id.linTime, "field 'linTime'");
    target.linTime = finder.castView(view, R.id.linTime, "field 'linTime'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the fragment holds no references into a destroyed
   * view tree. Any access between onDestroyView and the next bind sees null.
   */
  @Override public void unbind(T target) {
    target.txtParkingName = null;
    target.lblLocation = null;
    target.txtLocationValue = null;
    target.lblPartyOf = null;
    target.txtPartyOf = null;
    target.lblAvailablePercentage = null;
    target.txtPercentage = null;
    target.lblTime = null;
    target.txtTime = null;
    target.linContent = null;
    target.linOneH1 = null;
    target.lblAddGuestDetails = null;
    target.imgBtnAddGuests = null;
    target.linGuestFields = null;
    target.linTwoH1 = null;
    target.lblComments = null;
    target.edtComments = null;
    target.linThreeH1 = null;
    target.btnConfirm = null;
    target.scrollParent = null;
    target.linPartyOf = null;
    target.linDate = null;
    target.linTime = null;
  }
}
