/*
 * Copies the views of an inflated calendar layout into the matching fields of a CalendarFragment,
 * and clears those fields again later. ButterKnife calls bind with a Finder and a source view that
 * must contain every listed id. unbind reverses bind, and the fragment triggers it from
 * onDestroyView through ButterKnife.unbind.
 */
package com.normevo.foxland.fragments.calendar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.calendar.CalendarSideView;

/**
 * The type bound lets the same binder fill any subclass of CalendarFragment, since it only writes
 * fields declared on that class.
 */
public class CalendarFragment$$ViewBinder<T extends CalendarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up a required view by id and casts it to the field's declared type.
   * If the id is missing, the lookup fails with the quoted field description as the message, so
   * binding stops at the first absent view. Fields are assigned directly, so they must not be
   * private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linRoot, "field 'linRoot'");
    target.linRoot = finder.castView(view, R.id.linRoot, "field 'linRoot'");
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.imgMenu, "field 'imgMenu'");
    target.imgMenu = finder.castView(view, R.id.imgMenu, "field 'imgMenu'");
    view = finder.findRequiredView(source, R.id.txtMonthInfo, "field 'txtMonthInfo'");
    target.txtMonthInfo = finder.castView(view, R.id.txtMonthInfo, "field 'txtMonthInfo'");
    view = finder.findRequiredView(source, R.id.linToolBar, "field 'linToolBar'");
    target.linToolBar = finder.castView(view, R.id.linToolBar, "field 'linToolBar'");
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.txtSite, "field 'txtSite'");
    target.txtSite = finder.castView(view, R.id.txtSite, "field 'txtSite'");
    view = finder.findRequiredView(source, R.id.linSearchContainer, "field 'linSearchContainer'");
    target.linSearchContainer = finder.castView(view, R.id.linSearchContainer, "field 'linSearchContainer'");
    view = finder.findRequiredView(source, R.id.calendarSideView, "field 'calendarSideView'");
    target.calendarSideView = finder.castView(view, R.id.calendarSideView, "field 'calendarSideView'");
    view = finder.findRequiredView(source, R.id.linSideView, "field 'linSideView'");
    target.linSideView = finder.castView(view, R.id.linSideView, "field 'linSideView'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.listRecyclerEvents, "field 'listRecyclerEvents'");
    target.listRecyclerEvents = finder.castView(view, R.id.listRecyclerEvents, "field 'listRecyclerEvents'");
    // The layout id and the field name differ here: picker_generic fills pickerGeneric.
    view = finder.findRequiredView(source, R.id.picker_generic, "field 'pickerGeneric'");
    target.pickerGeneric = finder.castView(view, R.id.picker_generic, "field 'pickerGeneric'");
    view = finder.findRequiredView(source, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    target.genericSinglePicker = finder.castView(view, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    view = finder.findRequiredView(source, R.id.txtSection, "field 'txtSection'");
    target.txtSection = finder.castView(view, R.id.txtSection, "field 'txtSection'");
    view = finder.findRequiredView(source, R.id.linRecycler, "field 'linRecycler'");
    target.linRecycler = finder.castView(view, R.id.linRecycler, "field 'linRecycler'");
    view = finder.findRequiredView(source, R.id.linSectionDate, "field 'linSectionDate'");
    target.linSectionDate = finder.castView(view, R.id.linSectionDate, "field 'linSectionDate'");
    view = finder.findRequiredView(source, R.id.btnRemoveFilter, "field 'btnRemoveFilter'");
    target.btnRemoveFilter = finder.castView(view, R.id.btnRemoveFilter, "field 'btnRemoveFilter'");
    // viewDivider is a plain View, so the found view is stored without a cast, and its id
    // viewDividerCalendar differs from the field name.
    view = finder.findRequiredView(source, R.id.viewDividerCalendar, "field 'viewDivider'");
    target.viewDivider = view;
  }

  /**
   * Sets each of the 19 fields that bind filled back to null, so the fragment holds no views after
   * its layout is gone.
   */
  @Override public void unbind(T target) {
    target.linRoot = null;
    target.imgSearch = null;
    target.imgMenu = null;
    target.txtMonthInfo = null;
    target.linToolBar = null;
    target.edtSearch = null;
    target.txtSite = null;
    target.linSearchContainer = null;
    target.calendarSideView = null;
    target.linSideView = null;
    target.btnSearch = null;
    target.listRecyclerEvents = null;
    target.pickerGeneric = null;
    target.genericSinglePicker = null;
    target.txtSection = null;
    target.linRecycler = null;
    target.linSectionDate = null;
    target.btnRemoveFilter = null;
    target.viewDivider = null;
  }
}
