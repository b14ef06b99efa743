/*
 * Binds the views of SpaSlotSearchFragmentOld's layout to the fragment's @Bind fields, and
 * releases them again. bind looks up each id in the source and assigns the cast view to the
 * matching field. unbind sets those same fields back to null, so both methods must list the same
 * set of fields. Adding or removing an @Bind field in the fragment means changing both methods
 * here.
 */
package com.normevo.foxland.fragments.spa;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * Assigns the fragment's fields directly. This works because the fields have no private modifier
 * and this class is in the same package, so making a bound field private would stop this class
 * from compiling.
 */
public class SpaSlotSearchFragmentOld$$ViewBinder<T extends SpaSlotSearchFragmentOld> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the given field description
   * instead of returning null when the layout lacks that view. castView then casts the view to the
   * field's declared type, such as AnyTextView, CustomNumberPicker, RecyclerView or LinearLayout.
   * A missing or mistyped view stops binding at that point, and later fields stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field for the error message raised when the id is missing.
    // It plays no part in the lookup.
    view = finder.findRequiredView(source, R.id.txtSelectProvider, "field 'txtSelectProvider'");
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
    // The three root containers wrap whole sections. The fragment hides a root to collapse a
    // section, and hides the inner picker container to close only the wheel.
    view = finder.findRequiredView(source, R.id.linRootProvider, "field 'linRootProvider'");
    target.linRootProvider = finder.castView(view, R.id.linRootProvider, "field 'linRootProvider'");
    view = finder.findRequiredView(source, R.id.linRootService, "field 'linRootService'");
    target.linRootService = finder.castView(view, R.id.linRootService, "field 'linRootService'");
    view = finder.findRequiredView(source, R.id.linRootDateTime, "field 'linRootDateTime'");
    target.linRootDateTime = finder.castView(view, R.id.linRootDateTime, "field 'linRootDateTime'");
    view = finder.findRequiredView(source, R.id.listSpaTimeSlots, "field 'listSpaTimeSlots'");
    target.listSpaTimeSlots = finder.castView(view, R.id.listSpaTimeSlots, "field 'listSpaTimeSlots'");
    // recyclerSpaSites and linHorizontalSpaSite make up the site strip, which the fragment hides
    // when there are fewer than two sites.
    view = finder.findRequiredView(source, R.id.recyclerSpaSites, "field 'recyclerSpaSites'");
    target.recyclerSpaSites = finder.castView(view, R.id.recyclerSpaSites, "field 'recyclerSpaSites'");
    view = finder.findRequiredView(source, R.id.linHorizontalSpaSite, "field 'linHorizontalSpaSite'");
    target.linHorizontalSpaSite = finder.castView(view, R.id.linHorizontalSpaSite, "field 'linHorizontalSpaSite'");
    view = finder.findRequiredView(source, R.id.txtSelectSpaType, "field 'txtSelectSpaType'");
    target.txtSelectSpaType = finder.castView(view, R.id.txtSelectSpaType, "field 'txtSelectSpaType'");
    view = finder.findRequiredView(source, R.id.linSpaTypes, "field 'linSpaTypes'");
    target.linSpaTypes = finder.castView(view, R.id.linSpaTypes, "field 'linSpaTypes'");
    view = finder.findRequiredView(source, R.id.picker_spa_types, "field 'pickerSpaTypes'");
    target.pickerSpaTypes = finder.castView(view, R.id.picker_spa_types, "field 'pickerSpaTypes'");
    view = finder.findRequiredView(source, R.id.linSpaTypesPicker, "field 'linSpaTypesPicker'");
    target.linSpaTypesPicker = finder.castView(view, R.id.linSpaTypesPicker, "field 'linSpaTypesPicker'");
    view = finder.findRequiredView(source, R.id.linRootSpaTypes, "field 'linRootSpaTypes'");
    target.linRootSpaTypes = finder.castView(view, R.id.linRootSpaTypes, "field 'linRootSpaTypes'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no view references after its view is
   * destroyed. The fragment's onDestroyView reaches this through ButterKnife.unbind; after that
   * these fields are null, and any late code that touches them must check first.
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
