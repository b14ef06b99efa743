/*
 * Binds the fragment's two view fields to views found by id in the inflated layout, and clears
 * both fields again on unbind.
 */
package com.normevo.foxland.fragments.parking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class ParkingInfoMapFragment$$ViewBinder<T extends ParkingInfoMapFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the source, and castView converts the found
   * view to the field's declared type, so both fields are set or binding stops.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerParkingSites, "field 'recyclerParkingSites'");
    target.recyclerParkingSites = finder.castView(view, R.id.recyclerParkingSites, "field 'recyclerParkingSites'");
    view = finder.findRequiredView(source, R.id.linHorizontalSpaSite, "field 'linHorizontalSpaSite'");
    target.linHorizontalSpaSite = finder.castView(view, R.id.linHorizontalSpaSite, "field 'linHorizontalSpaSite'");
  }

  /**
   * Nulls both fields so the fragment holds no views once unbound.
   */
  @Override public void unbind(T target) {
    target.recyclerParkingSites = null;
    target.linHorizontalSpaSite = null;
  }
}
