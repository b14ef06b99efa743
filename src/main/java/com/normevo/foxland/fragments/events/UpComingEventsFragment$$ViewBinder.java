/*
 * Connects each view field of UpComingEventsFragment to its view in the inflated layout, and
 * clears those fields again. bind looks up one id after another in source through the finder,
 * which throws with the description text naming the field when a view is absent. It then casts the
 * view to the field's declared type before assigning it. unbind sets the same fields to null and
 * is reached through ButterKnife.unbind in the fragment's onDestroyView, so bind and unbind must
 * keep matching field lists. linLocationPicker takes the genericSinglePicker view, the one panel
 * the fragment uses for both its location and type pickers.
 */
package com.normevo.foxland.fragments.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import antistatic.spinnerwheel.WheelHorizontalView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.ScrollListenerListView;

/**
 * T is bounded to the fragment type so the assignments below compile against its package-private
 * fields, which also ties this class to the fragment's package.
 */
public class UpComingEventsFragment$$ViewBinder<T extends com.normevo.foxland.fragments.events.UpComingEventsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs with source being the fragment's inflated root view. Fields are assigned in a fixed
   * order, so if a lookup throws part way, the fields before it are already set and the rest keep
   * their old values. The view local only carries one view from its find to its cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id, then casts it with the same id and description, so any error
    // message points at the same field.
    view = finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
    target.viewScroll = finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
    view = finder.findRequiredView(source, R.id.listUpComingEvents, "field 'listUpComingEvents'");
    target.listUpComingEvents = finder.castView(view, R.id.listUpComingEvents, "field 'listUpComingEvents'");
    view = finder.findRequiredView(source, R.id.mins, "field 'mins'");
    target.mins = finder.castView(view, R.id.mins, "field 'mins'");
    view = finder.findRequiredView(source, R.id.imgEmpty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.imgEmpty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.txtEventTitle, "field 'txtEventTitle'");
    target.txtEventTitle = finder.castView(view, R.id.txtEventTitle, "field 'txtEventTitle'");
    view = finder.findRequiredView(source, R.id.txtEventLocation, "field 'txtEventLocation'");
    target.txtEventLocation = finder.castView(view, R.id.txtEventLocation, "field 'txtEventLocation'");
    view = finder.findRequiredView(source, R.id.txtFrom, "field 'txtFrom'");
    target.txtFrom = finder.castView(view, R.id.txtFrom, "field 'txtFrom'");
    view = finder.findRequiredView(source, R.id.txtTo, "field 'txtTo'");
    target.txtTo = finder.castView(view, R.id.txtTo, "field 'txtTo'");
    view = finder.findRequiredView(source, R.id.txtSearch, "field 'txtSearch'");
    target.txtSearch = finder.castView(view, R.id.txtSearch, "field 'txtSearch'");
    view = finder.findRequiredView(source, R.id.txtSearchQuery, "field 'txtSearchQuery'");
    target.txtSearchQuery = finder.castView(view, R.id.txtSearchQuery, "field 'txtSearchQuery'");
    view = finder.findRequiredView(source, R.id.linUpComingEventsSearch, "field 'linUpComingEventsSearch'");
    target.linUpComingEventsSearch = finder.castView(view, R.id.linUpComingEventsSearch, "field 'linUpComingEventsSearch'");
    view = finder.findRequiredView(source, R.id.linSeach, "field 'linSeach'");
    target.linSeach = finder.castView(view, R.id.linSeach, "field 'linSeach'");
    view = finder.findRequiredView(source, R.id.imgCrossLocation, "field 'imgCrossLocation'");
    target.imgCrossLocation = finder.castView(view, R.id.imgCrossLocation, "field 'imgCrossLocation'");
    view = finder.findRequiredView(source, R.id.imgCrossFrom, "field 'imgCrossFrom'");
    target.imgCrossFrom = finder.castView(view, R.id.imgCrossFrom, "field 'imgCrossFrom'");
    view = finder.findRequiredView(source, R.id.imgCrossTo, "field 'imgCrossTo'");
    target.imgCrossTo = finder.castView(view, R.id.imgCrossTo, "field 'imgCrossTo'");
    view = finder.findRequiredView(source, R.id.linEventLocations, "field 'linEventLocations'");
    target.linEventLocations = finder.castView(view, R.id.linEventLocations, "field 'linEventLocations'");
    view = finder.findRequiredView(source, R.id.linFrom, "field 'linFrom'");
    target.linFrom = finder.castView(view, R.id.linFrom, "field 'linFrom'");
    view = finder.findRequiredView(source, R.id.linTo, "field 'linTo'");
    target.linTo = finder.castView(view, R.id.linTo, "field 'linTo'");
    // The id is genericSinglePicker while the field is linLocationPicker; the fragment shows and
    // hides this single panel for both the location list and the event type list.
    view = finder.findRequiredView(source, R.id.genericSinglePicker, "field 'linLocationPicker'");
    target.linLocationPicker = finder.castView(view, R.id.genericSinglePicker, "field 'linLocationPicker'");
    view = finder.findRequiredView(source, R.id.picker_months, "field 'pickerMonths'");
    target.pickerMonths = finder.castView(view, R.id.picker_months, "field 'pickerMonths'");
    view = finder.findRequiredView(source, R.id.picker_days, "field 'pickerDays'");
    target.pickerDays = finder.castView(view, R.id.picker_days, "field 'pickerDays'");
    view = finder.findRequiredView(source, R.id.picker_years, "field 'pickerYears'");
    target.pickerYears = finder.castView(view, R.id.picker_years, "field 'pickerYears'");
    view = finder.findRequiredView(source, R.id.linDatePicker, "field 'linDatePicker'");
    target.linDatePicker = finder.castView(view, R.id.linDatePicker, "field 'linDatePicker'");
    view = finder.findRequiredView(source, R.id.relRoot, "field 'relRoot'");
    target.relRoot = finder.castView(view, R.id.relRoot, "field 'relRoot'");
    view = finder.findRequiredView(source, R.id.linH2Dialog, "field 'linH2Dialog'");
    target.linH2Dialog = finder.castView(view, R.id.linH2Dialog, "field 'linH2Dialog'");
    // picker_generic is also found by plain findViewById on the same root in the fragment's
    // initViews and stored as pickerLocation, so this field and pickerLocation refer to the same
    // NumberPicker.
    view = finder.findRequiredView(source, R.id.picker_generic, "field 'pickerGeneric'");
    target.pickerGeneric = finder.castView(view, R.id.picker_generic, "field 'pickerGeneric'");
    view = finder.findRequiredView(source, R.id.txtEventType, "field 'txtEventType'");
    target.txtEventType = finder.castView(view, R.id.txtEventType, "field 'txtEventType'");
    view = finder.findRequiredView(source, R.id.linEventType, "field 'linEventType'");
    target.linEventType = finder.castView(view, R.id.linEventType, "field 'linEventType'");
    view = finder.findRequiredView(source, R.id.imgCrossType, "field 'imgCrossType'");
    target.imgCrossType = finder.castView(view, R.id.imgCrossType, "field 'imgCrossType'");
    view = finder.findRequiredView(source, R.id.btnRemoveFilter, "field 'btnRemoveFilter'");
    target.btnRemoveFilter = finder.castView(view, R.id.btnRemoveFilter, "field 'btnRemoveFilter'");
  }

  /**
   * Drops every reference set in bind, so the fragment no longer holds these views once its view
   * is destroyed. Code that runs afterwards sees null here, a case the fragment's hide helpers
   * cover with their null checks.
   */
  @Override public void unbind(T target) {
    target.viewScroll = null;
    target.listUpComingEvents = null;
    target.mins = null;
    target.imgEmpty = null;
    target.txtEventTitle = null;
    target.txtEventLocation = null;
    target.txtFrom = null;
    target.txtTo = null;
    target.txtSearch = null;
    target.txtSearchQuery = null;
    target.linUpComingEventsSearch = null;
    target.linSeach = null;
    target.imgCrossLocation = null;
    target.imgCrossFrom = null;
    target.imgCrossTo = null;
    target.linEventLocations = null;
    target.linFrom = null;
    target.linTo = null;
    target.linLocationPicker = null;
    target.pickerMonths = null;
    target.pickerDays = null;
    target.pickerYears = null;
    target.linDatePicker = null;
    target.relRoot = null;
    target.linH2Dialog = null;
    target.pickerGeneric = null;
    target.txtEventType = null;
    target.linEventType = null;
    target.imgCrossType = null;
    target.btnRemoveFilter = null;
  }
}
