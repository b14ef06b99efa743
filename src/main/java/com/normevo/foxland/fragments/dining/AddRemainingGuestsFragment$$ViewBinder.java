/*
 * Looks up the guest container, the reservation-details text and the root layout of
 * AddRemainingGuestsFragment by ID, and assigns them to its fields when ButterKnife.bind runs.
 * unbind returns all three fields to null. A missing ID makes findRequiredView fail, so these IDs
 * must exist in the fragment's layout.
 */
package com.normevo.foxland.fragments.dining;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class AddRemainingGuestsFragment$$ViewBinder<T extends AddRemainingGuestsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linAddGuestsRoot, "field 'linAddGuestsRoot'");
    target.linAddGuestsRoot = finder.castView(view, R.id.linAddGuestsRoot, "field 'linAddGuestsRoot'");
    view = finder.findRequiredView(source, R.id.txtLoadReservationDetails, "field 'txtLoadReservationDetails'");
    target.txtLoadReservationDetails = finder.castView(view, R.id.txtLoadReservationDetails, "field 'txtLoadReservationDetails'");
    view = finder.findRequiredView(source, R.id.linRoot, "field 'linRoot'");
    target.linRoot = finder.castView(view, R.id.linRoot, "field 'linRoot'");
  }

  @Override public void unbind(T target) {
    target.linAddGuestsRoot = null;
    target.txtLoadReservationDetails = null;
    target.linRoot = null;
  }
}
