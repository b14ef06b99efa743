/*
 * Copies the fragment's layout views into its fields and clears them again, for the ButterKnife
 * library. bind looks up twenty view ids in the source, checks each view's type and assigns it to
 * the target field of the same name. unbind sets those same twenty fields back to null. bind must
 * run before the target uses any of these fields, and after unbind each field stays null until
 * bind runs again.
 */
package com.normevo.foxland.fragments.reservations;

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
 * The type parameter lets this one binder serve the fragment and any subclass. The fields are
 * assigned directly, so they cannot be private in the target.
 */
public class ReservationDetailsFragment$$ViewBinder<T extends com.normevo.foxland.fragments.reservations.ReservationDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup, so only the cast result is kept on the target.
    View view;
    // Each field takes two steps. findRequiredView throws, quoting the field description, when the
    // id is not in source. castView throws, naming the same field, when the view has the wrong
    // type. The first failure stops bind, so the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.txtReservationDetails, "field 'txtReservationDetails'");
    target.txtReservationDetails = (AnyTextView) finder.castView(view, R.id.txtReservationDetails, "field 'txtReservationDetails'");
    view = finder.findRequiredView(source, R.id.lblLocation, "field 'lblLocation'");
    target.lblLocation = (AnyTextView) finder.castView(view, R.id.lblLocation, "field 'lblLocation'");
    view = finder.findRequiredView(source, R.id.txtLocationValue, "field 'txtLocationValue'");
    target.txtLocationValue = (AnyTextView) finder.castView(view, R.id.txtLocationValue, "field 'txtLocationValue'");
    view = finder.findRequiredView(source, R.id.lblPartyOf, "field 'lblPartyOf'");
    target.lblPartyOf = (AnyTextView) finder.castView(view, R.id.lblPartyOf, "field 'lblPartyOf'");
    view = finder.findRequiredView(source, R.id.txtPartyOf, "field 'txtPartyOf'");
    target.txtPartyOf = (AnyTextView) finder.castView(view, R.id.txtPartyOf, "field 'txtPartyOf'");
    view = finder.findRequiredView(source, R.id.lblDate, "field 'lblDate'");
    target.lblDate = (AnyTextView) finder.castView(view, R.id.lblDate, "field 'lblDate'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = (AnyTextView) finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.lblTime, "field 'lblTime'");
    target.lblTime = (AnyTextView) finder.castView(view, R.id.lblTime, "field 'lblTime'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (AnyTextView) finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.lblAddGuestDetails, "field 'lblAddGuestDetails'");
    target.lblAddGuestDetails = (AnyTextView) finder.castView(view, R.id.lblAddGuestDetails, "field 'lblAddGuestDetails'");
    view = finder.findRequiredView(source, R.id.imgBtnAddGuests, "field 'imgBtnAddGuests'");
    // This field and the ones that follow are cast to framework types rather than the custom text
    // views, so the layout ids must point at an ImageView, a LinearLayout, an edit view, a button
    // and a ScrollView respectively.
    target.imgBtnAddGuests = (ImageView) finder.castView(view, R.id.imgBtnAddGuests, "field 'imgBtnAddGuests'");
    view = finder.findRequiredView(source, R.id.linGuestFields, "field 'linGuestFields'");
    target.linGuestFields = (LinearLayout) finder.castView(view, R.id.linGuestFields, "field 'linGuestFields'");
    view = finder.findRequiredView(source, R.id.edtComments, "field 'edtComments'");
    target.edtComments = (AnyEditTextView) finder.castView(view, R.id.edtComments, "field 'edtComments'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = (AnyButtonView) finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.scrollParent, "field 'scrollParent'");
    target.scrollParent = (ScrollView) finder.castView(view, R.id.scrollParent, "field 'scrollParent'");
    view = finder.findRequiredView(source, R.id.lblComments, "field 'lblComments'");
    target.lblComments = (AnyTextView) finder.castView(view, R.id.lblComments, "field 'lblComments'");
    view = finder.findRequiredView(source, R.id.linOneH1, "field 'linOneH1'");
    target.linOneH1 = (LinearLayout) finder.castView(view, R.id.linOneH1, "field 'linOneH1'");
    view = finder.findRequiredView(source, R.id.linTwoH1, "field 'linTwoH1'");
    target.linTwoH1 = (LinearLayout) finder.castView(view, R.id.linTwoH1, "field 'linTwoH1'");
    view = finder.findRequiredView(source, R.id.linThreeH1, "field 'linThreeH1'");
    target.linThreeH1 = (LinearLayout) finder.castView(view, R.id.linThreeH1, "field 'linThreeH1'");
    view = finder.findRequiredView(source, R.id.linContent, "field 'linContent'");
    target.linContent = (LinearLayout) finder.castView(view, R.id.linContent, "field 'linContent'");
  }

  /**
   * Clears the same twenty fields that bind sets. The views can then be released, but any code
   * that reads a field before the next bind gets null.
   */
  @Override
  public void unbind(T target) {
    target.txtReservationDetails = null;
    target.lblLocation = null;
    target.txtLocationValue = null;
    target.lblPartyOf = null;
    target.txtPartyOf = null;
    target.lblDate = null;
    target.txtDate = null;
    target.lblTime = null;
    target.txtTime = null;
    target.lblAddGuestDetails = null;
    target.imgBtnAddGuests = null;
    target.linGuestFields = null;
    target.edtComments = null;
    target.btnConfirm = null;
    target.scrollParent = null;
    target.lblComments = null;
    target.linOneH1 = null;
    target.linTwoH1 = null;
    target.linThreeH1 = null;
    target.linContent = null;
  }
}
