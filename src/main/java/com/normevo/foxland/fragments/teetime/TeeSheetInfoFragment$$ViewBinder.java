/*
 * Connects a TeeSheetInfoFragment to eighteen views of its layout: bind finds each one by resource
 * id through the ButterKnife finder, casts it to the type of the receiving fragment field and
 * assigns it, and unbind nulls the same eighteen fields. Every lookup is required, so a layout
 * missing any one of these ids makes bind throw before the remaining fields are set.
 */
package com.normevo.foxland.fragments.teetime;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class TeeSheetInfoFragment$$ViewBinder<T extends TeeSheetInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields earlier in this sequence are already assigned when a later lookup fails, so after a
   * failed bind the fragment can hold a partly filled set of views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtLocation, "field 'txtLocation'");
    target.txtLocation = finder.castView(view, R.id.txtLocation, "field 'txtLocation'");
    // Field and id differ here: txtAll receives the view whose id is txtTime, and the description
    // names txtAll so that failure messages point at the field rather than at the id.
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtAll'");
    target.txtAll = finder.castView(view, R.id.txtTime, "field 'txtAll'");
    view = finder.findRequiredView(source, R.id.txtMorning, "field 'txtMorning'");
    target.txtMorning = finder.castView(view, R.id.txtMorning, "field 'txtMorning'");
    view = finder.findRequiredView(source, R.id.txtAfterNoon, "field 'txtAfterNoon'");
    target.txtAfterNoon = finder.castView(view, R.id.txtAfterNoon, "field 'txtAfterNoon'");
    view = finder.findRequiredView(source, R.id.txtAvailable, "field 'txtAvailable'");
    target.txtAvailable = finder.castView(view, R.id.txtAvailable, "field 'txtAvailable'");
    view = finder.findRequiredView(source, R.id.listData, "field 'listData'");
    target.listData = finder.castView(view, R.id.listData, "field 'listData'");
    view = finder.findRequiredView(source, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    target.genericSinglePicker = finder.castView(view, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    view = finder.findRequiredView(source, R.id.linCourseTimeSlots, "field 'linCourseTimeSlots'");
    target.linCourseTimeSlots = finder.castView(view, R.id.linCourseTimeSlots, "field 'linCourseTimeSlots'");
    view = finder.findRequiredView(source, R.id.linCourseView, "field 'linCourseView'");
    target.linCourseView = finder.castView(view, R.id.linCourseView, "field 'linCourseView'");
    // The ids written with underscores, picker_generic and recycler_view, land in the camel-case
    // fields pickerGeneric and recyclerView. The assignment decides the field, and the string only
    // labels errors.
    view = finder.findRequiredView(source, R.id.picker_generic, "field 'pickerGeneric'");
    target.pickerGeneric = finder.castView(view, R.id.picker_generic, "field 'pickerGeneric'");
    view = finder.findRequiredView(source, R.id.linHorizontalDatePicker, "field 'linHorizontalDatePicker'");
    target.linHorizontalDatePicker = finder.castView(view, R.id.linHorizontalDatePicker, "field 'linHorizontalDatePicker'");
    view = finder.findRequiredView(source, R.id.listViewDates, "field 'listViewDates'");
    target.listViewDates = finder.castView(view, R.id.listViewDates, "field 'listViewDates'");
    view = finder.findRequiredView(source, R.id.centerIndicator, "field 'centerIndicator'");
    target.centerIndicator = finder.castView(view, R.id.centerIndicator, "field 'centerIndicator'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToRefresh, "field 'swipeToRefresh'");
    target.swipeToRefresh = finder.castView(view, R.id.swipeToRefresh, "field 'swipeToRefresh'");
    view = finder.findRequiredView(source, R.id.txtSection, "field 'txtSection'");
    target.txtSection = finder.castView(view, R.id.txtSection, "field 'txtSection'");
    view = finder.findRequiredView(source, R.id.linSectionInfo, "field 'linSectionInfo'");
    target.linSectionInfo = finder.castView(view, R.id.linSectionInfo, "field 'linSectionInfo'");
    view = finder.findRequiredView(source, R.id.linMemberRule, "field 'linMemberRule'");
    target.linMemberRule = finder.castView(view, R.id.linMemberRule, "field 'linMemberRule'");
  }

  /**
   * Resets every field that bind assigned, including txtAll, so none of the eighteen view
   * references outlive this call.
   */
  @Override public void unbind(T target) {
    target.txtLocation = null;
    target.txtAll = null;
    target.txtMorning = null;
    target.txtAfterNoon = null;
    target.txtAvailable = null;
    target.listData = null;
    target.genericSinglePicker = null;
    target.linCourseTimeSlots = null;
    target.linCourseView = null;
    target.pickerGeneric = null;
    target.linHorizontalDatePicker = null;
    target.listViewDates = null;
    target.centerIndicator = null;
    target.recyclerView = null;
    target.swipeToRefresh = null;
    target.txtSection = null;
    target.linSectionInfo = null;
    target.linMemberRule = null;
  }
}
