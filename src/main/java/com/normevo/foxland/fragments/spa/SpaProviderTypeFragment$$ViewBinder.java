/*
 * Connects each view field of SpaProviderTypeFragment to its view in the inflated layout and later
 * clears those fields again. bind looks up every view by its resource id through the ButterKnife
 * Finder and casts it to the field's declared type. unbind sets the same fields back to null. The
 * fragment reaches these two methods through ButterKnife.bind and ButterKnife.unbind, so its view
 * fields can be used only between those two calls.
 */
package com.normevo.foxland.fragments.spa;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.ScrollListenerListView;

/**
 * The type bound on T lets this binder write the fragment's package-visible fields directly. Any
 * field bound here therefore cannot be made private without breaking this class.
 */
public class SpaProviderTypeFragment$$ViewBinder<T extends com.normevo.foxland.fragments.spa.SpaProviderTypeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView throws when source has no view with the id, and its
   * message uses the quoted field description. castView throws when the found view is of another
   * class. A layout that lacks one of these ids therefore fails the whole binding instead of
   * leaving a null field. The pairs follow the order in which the fields are declared in the
   * fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field takes the result of castView, not this
    // variable.
    View view;
    view = finder.findRequiredView(source, R.id.txtSelectProvider, "field 'txtSelectProvider'");
    target.txtSelectProvider = finder.<AnyTextView>castView(view, R.id.txtSelectProvider, "field 'txtSelectProvider'");
    view = finder.findRequiredView(source, R.id.linSelectProvider, "field 'linSelectProvider'");
    target.linSelectProvider = finder.<LinearLayout>castView(view, R.id.linSelectProvider, "field 'linSelectProvider'");
    // The layout id picker_provider feeds the camel-cased field pickerProvider. The quoted text
    // names the field, and that name is what a failed lookup reports.
    view = finder.findRequiredView(source, R.id.picker_provider, "field 'pickerProvider'");
    target.pickerProvider = finder.<CustomNumberPicker>castView(view, R.id.picker_provider, "field 'pickerProvider'");
    view = finder.findRequiredView(source, R.id.linProviderPicker, "field 'linProviderPicker'");
    target.linProviderPicker = finder.<LinearLayout>castView(view, R.id.linProviderPicker, "field 'linProviderPicker'");
    view = finder.findRequiredView(source, R.id.txtSelectService, "field 'txtSelectService'");
    target.txtSelectService = finder.<AnyTextView>castView(view, R.id.txtSelectService, "field 'txtSelectService'");
    view = finder.findRequiredView(source, R.id.linServices, "field 'linServices'");
    target.linServices = finder.<LinearLayout>castView(view, R.id.linServices, "field 'linServices'");
    view = finder.findRequiredView(source, R.id.picker_service, "field 'pickerService'");
    target.pickerService = finder.<CustomNumberPicker>castView(view, R.id.picker_service, "field 'pickerService'");
    view = finder.findRequiredView(source, R.id.linServicePicker, "field 'linServicePicker'");
    target.linServicePicker = finder.<LinearLayout>castView(view, R.id.linServicePicker, "field 'linServicePicker'");
    view = finder.findRequiredView(source, R.id.txtSelectDateTime, "field 'txtSelectDateTime'");
    target.txtSelectDateTime = finder.<AnyTextView>castView(view, R.id.txtSelectDateTime, "field 'txtSelectDateTime'");
    view = finder.findRequiredView(source, R.id.linDateTime, "field 'linDateTime'");
    target.linDateTime = finder.<LinearLayout>castView(view, R.id.linDateTime, "field 'linDateTime'");
    view = finder.findRequiredView(source, R.id.picker_date, "field 'pickerDate'");
    target.pickerDate = finder.<CustomNumberPicker>castView(view, R.id.picker_date, "field 'pickerDate'");
    view = finder.findRequiredView(source, R.id.linDatePicker, "field 'linDatePicker'");
    target.linDatePicker = finder.<LinearLayout>castView(view, R.id.linDatePicker, "field 'linDatePicker'");
    view = finder.findRequiredView(source, R.id.picker_time, "field 'pickerTime'");
    target.pickerTime = finder.<CustomNumberPicker>castView(view, R.id.picker_time, "field 'pickerTime'");
    view = finder.findRequiredView(source, R.id.linRootProvider, "field 'linRootProvider'");
    target.linRootProvider = finder.<LinearLayout>castView(view, R.id.linRootProvider, "field 'linRootProvider'");
    view = finder.findRequiredView(source, R.id.linRootService, "field 'linRootService'");
    target.linRootService = finder.<LinearLayout>castView(view, R.id.linRootService, "field 'linRootService'");
    view = finder.findRequiredView(source, R.id.linRootDateTime, "field 'linRootDateTime'");
    target.linRootDateTime = finder.<LinearLayout>castView(view, R.id.linRootDateTime, "field 'linRootDateTime'");
    // The cast needs the layout to declare the custom ScrollListenerListView class, or a subclass
    // of it, for this id.
    view = finder.findRequiredView(source, R.id.listSpaTimeSlots, "field 'listSpaTimeSlots'");
    target.listSpaTimeSlots = finder.<ScrollListenerListView>castView(view, R.id.listSpaTimeSlots, "field 'listSpaTimeSlots'");
    // The sites strip is a support-library RecyclerView, which the fragment gives a horizontal
    // LinearLayoutManager.
    view = finder.findRequiredView(source, R.id.recyclerSpaSites, "field 'recyclerSpaSites'");
    target.recyclerSpaSites = finder.<RecyclerView>castView(view, R.id.recyclerSpaSites, "field 'recyclerSpaSites'");
    view = finder.findRequiredView(source, R.id.linHorizontalSpaSite, "field 'linHorizontalSpaSite'");
    target.linHorizontalSpaSite = finder.<LinearLayout>castView(view, R.id.linHorizontalSpaSite, "field 'linHorizontalSpaSite'");
    view = finder.findRequiredView(source, R.id.txtSelectSpaType, "field 'txtSelectSpaType'");
    target.txtSelectSpaType = finder.<AnyTextView>castView(view, R.id.txtSelectSpaType, "field 'txtSelectSpaType'");
    view = finder.findRequiredView(source, R.id.linSpaTypes, "field 'linSpaTypes'");
    target.linSpaTypes = finder.<LinearLayout>castView(view, R.id.linSpaTypes, "field 'linSpaTypes'");
    view = finder.findRequiredView(source, R.id.picker_spa_types, "field 'pickerSpaTypes'");
    target.pickerSpaTypes = finder.<CustomNumberPicker>castView(view, R.id.picker_spa_types, "field 'pickerSpaTypes'");
    view = finder.findRequiredView(source, R.id.linSpaTypesPicker, "field 'linSpaTypesPicker'");
    target.linSpaTypesPicker = finder.<LinearLayout>castView(view, R.id.linSpaTypesPicker, "field 'linSpaTypesPicker'");
    view = finder.findRequiredView(source, R.id.linRootSpaTypes, "field 'linRootSpaTypes'");
    target.linRootSpaTypes = finder.<LinearLayout>castView(view, R.id.linRootSpaTypes, "field 'linRootSpaTypes'");
  }

  /**
   * Clears exactly the 24 fields that bind set, so the fragment keeps no references into a
   * destroyed view tree. Any use of these fields after this call sees null.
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
    target.linRootProvider = null;
    target.linRootService = null;
    target.linRootDateTime = null;
    target.listSpaTimeSlots = null;
    target.recyclerSpaSites = null;
    target.linHorizontalSpaSite = null;
    target.txtSelectSpaType = null;
    target.linSpaTypes = null;
    target.pickerSpaTypes = null;
    target.linSpaTypesPicker = null;
    target.linRootSpaTypes = null;
  }
}
