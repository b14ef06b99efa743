/*
 * Connects a spa slot search fragment to its layout by looking up each widget by resource id and
 * storing it in a matching field on the fragment, then clearing those fields again. ButterKnife's
 * Finder does the lookup, so one binder works whatever kind of source holds the inflated views.
 * bind must run before the fragment touches any of these fields, and unbind should run once the
 * views are gone. After unbind, every field here reads null until bind runs again.
 */
package com.normevo.foxland.fragments.spa;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * The type bound lets a subclass of the fragment reuse this binder. The fields are assigned
 * directly, so the fragment must declare each one with at least package access and a type that the
 * matching view can be cast to.
 */
public class SpaSlotSearchFragment$$ViewBinder<T extends SpaSlotSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView looks the id up in source, and castView
   * converts the result to the field's declared type. Both steps fail with an error naming the
   * field, so a layout missing any of these ids stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries a view from the find step to the cast
    // step and holds nothing after bind returns.
    View view;
    // The quoted text names the target field. It is used only in the error message when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.txtSelectProvider, "field 'txtSelectProvider'");
    target.txtSelectProvider = finder.castView(view, R.id.txtSelectProvider, "field 'txtSelectProvider'");
    view = finder.findRequiredView(source, R.id.linSelectProvider, "field 'linSelectProvider'");
    target.linSelectProvider = finder.castView(view, R.id.linSelectProvider, "field 'linSelectProvider'");
    // castView infers the target type from the field being assigned. If the widget in the layout
    // has a type the field cannot hold, binding fails here rather than later, when the picker is
    // first used.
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
    // The date and time pickers are bound separately, while one text field and one container serve
    // both. Code that shows or reads the date-time choice has to deal with both picker fields.
    view = finder.findRequiredView(source, R.id.picker_date, "field 'pickerDate'");
    target.pickerDate = finder.castView(view, R.id.picker_date, "field 'pickerDate'");
    view = finder.findRequiredView(source, R.id.linDatePicker, "field 'linDatePicker'");
    target.linDatePicker = finder.castView(view, R.id.linDatePicker, "field 'linDatePicker'");
    view = finder.findRequiredView(source, R.id.picker_time, "field 'pickerTime'");
    target.pickerTime = finder.castView(view, R.id.picker_time, "field 'pickerTime'");
    // These outer containers for provider, service and date-time are distinct ids from the inner
    // rows and pickers bound above. Hiding a root does not clear the fields of its children.
    view = finder.findRequiredView(source, R.id.linRootProvider, "field 'linRootProvider'");
    target.linRootProvider = finder.castView(view, R.id.linRootProvider, "field 'linRootProvider'");
    view = finder.findRequiredView(source, R.id.linRootService, "field 'linRootService'");
    target.linRootService = finder.castView(view, R.id.linRootService, "field 'linRootService'");
    view = finder.findRequiredView(source, R.id.linRootDateTime, "field 'linRootDateTime'");
    target.linRootDateTime = finder.castView(view, R.id.linRootDateTime, "field 'linRootDateTime'");
    // The slot list and the spa site recycler are only stored here. No adapter or layout manager
    // is set in this binder.
    view = finder.findRequiredView(source, R.id.listSpaTimeSlots, "field 'listSpaTimeSlots'");
    target.listSpaTimeSlots = finder.castView(view, R.id.listSpaTimeSlots, "field 'listSpaTimeSlots'");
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
    // The label texts and the inner picker containers are bound in pairs per section, in the order
    // date-time, spa type, services, provider.
    view = finder.findRequiredView(source, R.id.txtLblSelectDateTime, "field 'txtLblSelectDateTime'");
    target.txtLblSelectDateTime = finder.castView(view, R.id.txtLblSelectDateTime, "field 'txtLblSelectDateTime'");
    view = finder.findRequiredView(source, R.id.linDatePickerChild, "field 'linDatePickerChild'");
    target.linDatePickerChild = finder.castView(view, R.id.linDatePickerChild, "field 'linDatePickerChild'");
    view = finder.findRequiredView(source, R.id.txtLblSelectSpaType, "field 'txtLblSelectSpaType'");
    target.txtLblSelectSpaType = finder.castView(view, R.id.txtLblSelectSpaType, "field 'txtLblSelectSpaType'");
    view = finder.findRequiredView(source, R.id.linSpaTypesPickerChild, "field 'linSpaTypesPickerChild'");
    target.linSpaTypesPickerChild = finder.castView(view, R.id.linSpaTypesPickerChild, "field 'linSpaTypesPickerChild'");
    view = finder.findRequiredView(source, R.id.txtLblServices, "field 'txtLblServices'");
    target.txtLblServices = finder.castView(view, R.id.txtLblServices, "field 'txtLblServices'");
    view = finder.findRequiredView(source, R.id.linServicePickerChild, "field 'linServicePickerChild'");
    target.linServicePickerChild = finder.castView(view, R.id.linServicePickerChild, "field 'linServicePickerChild'");
    view = finder.findRequiredView(source, R.id.txtLblProvider, "field 'txtLblProvider'");
    target.txtLblProvider = finder.castView(view, R.id.txtLblProvider, "field 'txtLblProvider'");
    view = finder.findRequiredView(source, R.id.linProviderPickerChild, "field 'linProviderPickerChild'");
    target.linProviderPickerChild = finder.castView(view, R.id.linProviderPickerChild, "field 'linProviderPickerChild'");
  }

  /**
   * Only the fragment's references are cleared. The views themselves are not detached or changed,
   * so any listeners set elsewhere stay on them.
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
    target.txtLblSelectDateTime = null;
    target.linDatePickerChild = null;
    target.txtLblSelectSpaType = null;
    target.linSpaTypesPickerChild = null;
    target.txtLblServices = null;
    target.linServicePickerChild = null;
    target.txtLblProvider = null;
    // This is the last field cleared. A field added to bind also needs a matching line here, or
    // its view stays referenced after unbind.
    target.linProviderPickerChild = null;
  }
}
