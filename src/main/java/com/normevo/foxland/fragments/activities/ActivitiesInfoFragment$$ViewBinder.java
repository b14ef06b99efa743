/*
 * Butter Knife view binder that fills the view fields of an ActivitiesInfoFragment from its layout
 * and clears them again. bind runs one step per field: the Finder looks up the view by resource id
 * under the given source, then casts it to the field's declared type, and the result is stored
 * straight into the fragment's package-visible field. Because every lookup goes through
 * findRequiredView, every listed id must exist in the inflated layout. unbind nulls the same
 * fields, so they are only usable between a bind and the matching unbind.
 */
package com.normevo.foxland.fragments.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * Bounding T by ActivitiesInfoFragment lets this binder also serve subclasses of that fragment,
 * which inherit the same fields.
 */
public class ActivitiesInfoFragment$$ViewBinder<T extends ActivitiesInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how ids are resolved against source, which is the root the fragment hands
   * over, usually its inflated view; target is the fragment whose fields are written.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each binding is a pair of calls: a required lookup, then a cast to the field's type. The
    // quoted text names the field so that a missing view or a wrong type can be reported against
    // it.
    view = finder.findRequiredView(source, R.id.mins, "field 'mins'");
    target.mins = finder.castView(view, R.id.mins, "field 'mins'");
    view = finder.findRequiredView(source, R.id.linHorizontalDatePicker, "field 'linHorizontalDatePicker'");
    target.linHorizontalDatePicker = finder.castView(view, R.id.linHorizontalDatePicker, "field 'linHorizontalDatePicker'");
    view = finder.findRequiredView(source, R.id.centerIndicator, "field 'centerIndicator'");
    target.centerIndicator = finder.castView(view, R.id.centerIndicator, "field 'centerIndicator'");
    view = finder.findRequiredView(source, R.id.listViewDates, "field 'listViewDates'");
    target.listViewDates = finder.castView(view, R.id.listViewDates, "field 'listViewDates'");
    view = finder.findRequiredView(source, R.id.linDates, "field 'linDates'");
    target.linDates = finder.castView(view, R.id.linDates, "field 'linDates'");
    view = finder.findRequiredView(source, R.id.txtLocation, "field 'txtLocation'");
    target.txtLocation = finder.castView(view, R.id.txtLocation, "field 'txtLocation'");
    view = finder.findRequiredView(source, R.id.linCourseView, "field 'linCourseView'");
    target.linCourseView = finder.castView(view, R.id.linCourseView, "field 'linCourseView'");
    view = finder.findRequiredView(source, R.id.txtActivity, "field 'txtActivity'");
    target.txtActivity = finder.castView(view, R.id.txtActivity, "field 'txtActivity'");
    view = finder.findRequiredView(source, R.id.linActivityView, "field 'linActivityView'");
    target.linActivityView = finder.castView(view, R.id.linActivityView, "field 'linActivityView'");
    view = finder.findRequiredView(source, R.id.txtMorning, "field 'txtMorning'");
    target.txtMorning = finder.castView(view, R.id.txtMorning, "field 'txtMorning'");
    view = finder.findRequiredView(source, R.id.txtMidday, "field 'txtMidday'");
    target.txtMidday = finder.castView(view, R.id.txtMidday, "field 'txtMidday'");
    view = finder.findRequiredView(source, R.id.txtEvening, "field 'txtEvening'");
    target.txtEvening = finder.castView(view, R.id.txtEvening, "field 'txtEvening'");
    view = finder.findRequiredView(source, R.id.linCourseTimeSlots, "field 'linCourseTimeSlots'");
    target.linCourseTimeSlots = finder.castView(view, R.id.linCourseTimeSlots, "field 'linCourseTimeSlots'");
    view = finder.findRequiredView(source, R.id.listData, "field 'listData'");
    target.listData = finder.castView(view, R.id.listData, "field 'listData'");
    // The field name differs from the id here (recycler_view goes to recyclerView); the
    // description string carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToRefresh, "field 'swipeToRefresh'");
    target.swipeToRefresh = finder.castView(view, R.id.swipeToRefresh, "field 'swipeToRefresh'");
    // Same id-to-field renaming as above: picker_generic is stored in pickerGeneric.
    view = finder.findRequiredView(source, R.id.picker_generic, "field 'pickerGeneric'");
    target.pickerGeneric = finder.castView(view, R.id.picker_generic, "field 'pickerGeneric'");
    view = finder.findRequiredView(source, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    target.genericSinglePicker = finder.castView(view, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    view = finder.findRequiredView(source, R.id.txtAll, "field 'txtAll'");
    target.txtAll = finder.castView(view, R.id.txtAll, "field 'txtAll'");
  }

  /**
   * Clears exactly the 19 fields assigned in bind, so the fragment keeps no references to views
   * from a released layout.
   */
  @Override public void unbind(T target) {
    target.mins = null;
    target.linHorizontalDatePicker = null;
    target.centerIndicator = null;
    target.listViewDates = null;
    target.linDates = null;
    target.txtLocation = null;
    target.linCourseView = null;
    target.txtActivity = null;
    target.linActivityView = null;
    target.txtMorning = null;
    target.txtMidday = null;
    target.txtEvening = null;
    target.linCourseTimeSlots = null;
    target.listData = null;
    target.recyclerView = null;
    target.swipeToRefresh = null;
    target.pickerGeneric = null;
    target.genericSinglePicker = null;
    target.txtAll = null;
  }
}
