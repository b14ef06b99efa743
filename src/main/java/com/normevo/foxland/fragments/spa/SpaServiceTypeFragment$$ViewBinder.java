/*
 * Connects the views of SpaServiceTypeFragment's layout to the fragment's fields and releases them
 * again. bind looks up each id in the source view through the ButterKnife Finder and stores the
 * cast view in the matching field. unbind sets those same fields back to null, so bind must run
 * before the fragment uses any field, and unbind undoes exactly what bind set.
 */
package com.normevo.foxland.fragments.spa;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class SpaServiceTypeFragment$$ViewBinder<T extends com.normevo.foxland.fragments.spa.SpaServiceTypeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment inflated. findRequiredView fails instead of returning
   * null when an id is missing, and the quoted text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtSelectProvider, "field 'txtSelectProvider'");
    // castView converts the found view to the declared field type, here AnyTextView, and reports
    // the same field description if the view has another type.
    target.txtSelectProvider = finder.castView(view, R.id.txtSelectProvider, "field 'txtSelectProvider'");
    view = finder.findRequiredView(source, R.id.linSelectProvider, "field 'linSelectProvider'");
    target.linSelectProvider = finder.castView(view, R.id.linSelectProvider, "field 'linSelectProvider'");
    view = finder.findRequiredView(source, R.id.picker_provider, "field 'pickerProvider'");
    target.pickerProvider = finder.castView(view, R.id.picker_provider, "field 'pickerProvider'");
    view = finder.findRequiredView(source, R.id.linProviderPicker, "field 'linProviderPicker'");
    target.linProviderPicker = finder.castView(view, R.id.linProviderPicker, "field 'linProviderPicker'");
    view = finder.findRequiredView(source, R.id.txtSelectService, "field 'txtSelectService'");
    target.txtSelectService = finder.castView(view, R.id.txtSelectService, "field 'txtSelectService'");
    view = finder.findRequiredView(source, R.id.linServices, "field 'linServices'");
    target.linServices = finder.castView(view, R.id.linServices, "field 'linServices'");
    view = finder.findRequiredView(source, R.id.picker_service, "field 'pickerService'");
    target.pickerService = finder.castView(view, R.id.picker_service, "field 'pickerService'");
    view = finder.findRequiredView(source, R.id.linServicePicker, "field 'linServicePicker'");
    target.linServicePicker = finder.castView(view, R.id.linServicePicker, "field 'linServicePicker'");
    view = finder.findRequiredView(source, R.id.txtSelectDateTime, "field 'txtSelectDateTime'");
    target.txtSelectDateTime = finder.castView(view, R.id.txtSelectDateTime, "field 'txtSelectDateTime'");
    view = finder.findRequiredView(source, R.id.linDateTime, "field 'linDateTime'");
    target.linDateTime = finder.castView(view, R.id.linDateTime, "field 'linDateTime'");
    view = finder.findRequiredView(source, R.id.picker_date, "field 'pickerDate'");
    target.pickerDate = finder.castView(view, R.id.picker_date, "field 'pickerDate'");
    view = finder.findRequiredView(source, R.id.linDatePicker, "field 'linDatePicker'");
    target.linDatePicker = finder.castView(view, R.id.linDatePicker, "field 'linDatePicker'");
    view = finder.findRequiredView(source, R.id.picker_time, "field 'pickerTime'");
    target.pickerTime = finder.castView(view, R.id.picker_time, "field 'pickerTime'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the fragment holds no views once
   * its hierarchy is torn down; ButterKnife.unbind in onDestroyView reaches this method.
   */
  @Override public void unbind(T target) {
    target.txtSelectProvider = null;
    target.linSelectProvider = null;
    target.pickerProvider = null;
    target.linProviderPicker = null;
    target.txtSelectService = null;
    target.linServices = null;
    target.pickerService = null;
    target.linServicePicker = null;
    target.txtSelectDateTime = null;
    target.linDateTime = null;
    target.pickerDate = null;
    target.linDatePicker = null;
    target.pickerTime = null;
  }
}
