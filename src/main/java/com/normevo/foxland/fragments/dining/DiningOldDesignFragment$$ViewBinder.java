/*
 * Connects the fragment's view fields to the views of its inflated layout, and detaches them
 * again. bind looks up each id under source, casts the view to the field's declared type and
 * assigns it. unbind sets the same nineteen fields back to null, so the fragment holds no views
 * after its view is torn down.
 */
package com.normevo.foxland.fragments.dining;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * The type parameter lets the binder write the fragment's package-private view fields directly,
 * with the subclass being bound as T.
 */
public class DiningOldDesignFragment$$ViewBinder<T extends com.normevo.foxland.fragments.dining.DiningOldDesignFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each of these ids must exist under source. The quoted
   * string names the field in the error raised when a view is missing or has the wrong type. One
   * local view variable is reused for each find and cast pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listReservations, "field 'listReservations'");
    // castView infers its return type from the field being assigned, so a change to a field's type
    // in the fragment changes the cast here with no other edit.
    target.listReservations = finder.castView(view, R.id.listReservations, "field 'listReservations'");
    view = finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
    target.viewScroll = finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
    // The layout id picker_persons differs from the field name pickerPersons. The description
    // string uses the field name, which is the name an error message would show.
    view = finder.findRequiredView(source, R.id.picker_persons, "field 'pickerPersons'");
    target.pickerPersons = finder.castView(view, R.id.picker_persons, "field 'pickerPersons'");
    view = finder.findRequiredView(source, R.id.picker_day, "field 'pickerDay'");
    target.pickerDay = finder.castView(view, R.id.picker_day, "field 'pickerDay'");
    view = finder.findRequiredView(source, R.id.picker_time, "field 'pickerTime'");
    target.pickerTime = finder.castView(view, R.id.picker_time, "field 'pickerTime'");
    view = finder.findRequiredView(source, R.id.txtInfo, "field 'txtInfo'");
    target.txtInfo = finder.castView(view, R.id.txtInfo, "field 'txtInfo'");
    view = finder.findRequiredView(source, R.id.linDateTime, "field 'linDateTime'");
    target.linDateTime = finder.castView(view, R.id.linDateTime, "field 'linDateTime'");
    view = finder.findRequiredView(source, R.id.txtLblLocation, "field 'txtLblLocation'");
    target.txtLblLocation = finder.castView(view, R.id.txtLblLocation, "field 'txtLblLocation'");
    view = finder.findRequiredView(source, R.id.txtLblTime, "field 'txtLblTime'");
    target.txtLblTime = finder.castView(view, R.id.txtLblTime, "field 'txtLblTime'");
    view = finder.findRequiredView(source, R.id.txtSiteName, "field 'txtSiteName'");
    target.txtSiteName = finder.castView(view, R.id.txtSiteName, "field 'txtSiteName'");
    view = finder.findRequiredView(source, R.id.linModuleTypes, "field 'linModuleTypes'");
    target.linModuleTypes = finder.castView(view, R.id.linModuleTypes, "field 'linModuleTypes'");
    view = finder.findRequiredView(source, R.id.picker_sites_types, "field 'pickerSitesTypes'");
    target.pickerSitesTypes = finder.castView(view, R.id.picker_sites_types, "field 'pickerSitesTypes'");
    view = finder.findRequiredView(source, R.id.linSitesTypesPicker, "field 'linSitesTypesPicker'");
    target.linSitesTypesPicker = finder.castView(view, R.id.linSitesTypesPicker, "field 'linSitesTypesPicker'");
    view = finder.findRequiredView(source, R.id.linRootSites, "field 'linRootSites'");
    target.linRootSites = finder.castView(view, R.id.linRootSites, "field 'linRootSites'");
    view = finder.findRequiredView(source, R.id.linLocationTypes, "field 'linLocationTypes'");
    target.linLocationTypes = finder.castView(view, R.id.linLocationTypes, "field 'linLocationTypes'");
    view = finder.findRequiredView(source, R.id.txtLocationName, "field 'txtLocationName'");
    target.txtLocationName = finder.castView(view, R.id.txtLocationName, "field 'txtLocationName'");
    view = finder.findRequiredView(source, R.id.picker_location_types, "field 'pickerLocationTypes'");
    target.pickerLocationTypes = finder.castView(view, R.id.picker_location_types, "field 'pickerLocationTypes'");
    view = finder.findRequiredView(source, R.id.linLocationsTypesPicker, "field 'linLocationsTypesPicker'");
    target.linLocationsTypesPicker = finder.castView(view, R.id.linLocationsTypesPicker, "field 'linLocationsTypesPicker'");
    view = finder.findRequiredView(source, R.id.linDatesPicker, "field 'linDatesPicker'");
    target.linDatesPicker = finder.castView(view, R.id.linDatesPicker, "field 'linDatesPicker'");
  }

  /**
   * ButterKnife.unbind, called from the fragment's onDestroyView, clears these fields. The
   * destroyed view hierarchy can then be collected while the fragment instance lives on, and any
   * later read of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.listReservations = null;
    target.viewScroll = null;
    target.pickerPersons = null;
    target.pickerDay = null;
    target.pickerTime = null;
    target.txtInfo = null;
    target.linDateTime = null;
    target.txtLblLocation = null;
    target.txtLblTime = null;
    target.txtSiteName = null;
    target.linModuleTypes = null;
    target.pickerSitesTypes = null;
    target.linSitesTypesPicker = null;
    target.linRootSites = null;
    target.linLocationTypes = null;
    target.txtLocationName = null;
    target.pickerLocationTypes = null;
    target.linLocationsTypesPicker = null;
    target.linDatesPicker = null;
  }
}
