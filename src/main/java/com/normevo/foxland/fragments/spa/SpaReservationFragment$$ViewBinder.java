/*
 * Connects each annotated view field of a SpaReservationFragment to the matching widget in an
 * inflated layout, and later releases those references. bind looks up every id in the source
 * through the Finder and casts the found view to the field's declared type. The field types in the
 * fragment and the widget classes in the layout must therefore agree. unbind sets the same fields
 * back to null. The fragment calls ButterKnife.unbind from onDestroyView, which reaches this
 * binder, so the fields are usable only between onCreateView and onDestroyView.
 */
package com.normevo.foxland.fragments.spa;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.SwitchPlus;

public class SpaReservationFragment$$ViewBinder<T extends SpaReservationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is resolved with findRequiredView, which throws if the source lacks that id. A layout
   * missing any of the twenty-one widgets therefore fails here at bind time instead of leaving a
   * null field behind. The description string names the field in that error, and source is the
   * root view the fragment passes to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblDuration, "field 'lblDuration'");
    // castView casts to the field's type, so a widget of the wrong class in the layout fails here
    // with the field name in the message.
    target.lblDuration = finder.castView(view, R.id.lblDuration, "field 'lblDuration'");
    view = finder.findRequiredView(source, R.id.txtDuration, "field 'txtDuration'");
    target.txtDuration = finder.castView(view, R.id.txtDuration, "field 'txtDuration'");
    view = finder.findRequiredView(source, R.id.lblAddGuestDetails, "field 'lblAddGuestDetails'");
    target.lblAddGuestDetails = finder.castView(view, R.id.lblAddGuestDetails, "field 'lblAddGuestDetails'");
    view = finder.findRequiredView(source, R.id.lblDate, "field 'lblDate'");
    target.lblDate = finder.castView(view, R.id.lblDate, "field 'lblDate'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.lblTime, "field 'lblTime'");
    target.lblTime = finder.castView(view, R.id.lblTime, "field 'lblTime'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.linTwoH1, "field 'linTwoH1'");
    target.linTwoH1 = finder.castView(view, R.id.linTwoH1, "field 'linTwoH1'");
    view = finder.findRequiredView(source, R.id.lblProvider, "field 'lblProvider'");
    target.lblProvider = finder.castView(view, R.id.lblProvider, "field 'lblProvider'");
    // The three provider switches are only bound here; their click listeners are attached later,
    // in the fragment's setEventListeners.
    view = finder.findRequiredView(source, R.id.switchMale, "field 'switchMale'");
    target.switchMale = finder.castView(view, R.id.switchMale, "field 'switchMale'");
    view = finder.findRequiredView(source, R.id.switchFemale, "field 'switchFemale'");
    target.switchFemale = finder.castView(view, R.id.switchFemale, "field 'switchFemale'");
    view = finder.findRequiredView(source, R.id.switchBoth, "field 'switchBoth'");
    target.switchBoth = finder.castView(view, R.id.switchBoth, "field 'switchBoth'");
    view = finder.findRequiredView(source, R.id.linTwoH4, "field 'linTwoH4'");
    target.linTwoH4 = finder.castView(view, R.id.linTwoH4, "field 'linTwoH4'");
    view = finder.findRequiredView(source, R.id.lblComments, "field 'lblComments'");
    target.lblComments = finder.castView(view, R.id.lblComments, "field 'lblComments'");
    view = finder.findRequiredView(source, R.id.edtComments, "field 'edtComments'");
    target.edtComments = finder.castView(view, R.id.edtComments, "field 'edtComments'");
    view = finder.findRequiredView(source, R.id.linThreeH1, "field 'linThreeH1'");
    target.linThreeH1 = finder.castView(view, R.id.linThreeH1, "field 'linThreeH1'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.lblProvidera, "field 'lblProvidera'");
    target.lblProvidera = finder.castView(view, R.id.lblProvidera, "field 'lblProvidera'");
    view = finder.findRequiredView(source, R.id.txtProvider, "field 'txtProvider'");
    target.txtProvider = finder.castView(view, R.id.txtProvider, "field 'txtProvider'");
    view = finder.findRequiredView(source, R.id.lblService, "field 'lblService'");
    target.lblService = finder.castView(view, R.id.lblService, "field 'lblService'");
    view = finder.findRequiredView(source, R.id.txtService, "field 'txtService'");
    target.txtService = finder.castView(view, R.id.txtService, "field 'txtService'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the fragment keeps no reference to the
   * destroyed view tree; any access after this point sees null.
   */
  @Override public void unbind(T target) {
    target.lblDuration = null;
    target.txtDuration = null;
    target.lblAddGuestDetails = null;
    target.lblDate = null;
    target.txtDate = null;
    target.lblTime = null;
    target.txtTime = null;
    target.linTwoH1 = null;
    target.lblProvider = null;
    target.switchMale = null;
    target.switchFemale = null;
    target.switchBoth = null;
    target.linTwoH4 = null;
    target.lblComments = null;
    target.edtComments = null;
    target.linThreeH1 = null;
    target.btnConfirm = null;
    target.lblProvidera = null;
    target.txtProvider = null;
    target.lblService = null;
    target.txtService = null;
  }
}
