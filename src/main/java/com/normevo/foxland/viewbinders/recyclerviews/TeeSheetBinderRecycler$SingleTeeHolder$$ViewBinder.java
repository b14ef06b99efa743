/*
 * Attaches the single tee holder's layouts, time labels, status layout and block view to views
 * found by id in the source, and releases them on unbind. A missing id or a view of the wrong type
 * makes bind fail, naming the field from the description string.
 */
package com.normevo.foxland.viewbinders.recyclerviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class TeeSheetBinderRecycler$SingleTeeHolder$$ViewBinder<T extends TeeSheetBinderRecycler.SingleTeeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linGreenPart, "field 'linGreenPart'");
    target.linGreenPart = (LinearLayout) finder.castView(view, R.id.linGreenPart, "field 'linGreenPart'");
    view = finder.findRequiredView(source, R.id.relAllViews, "field 'relAllViews'");
    target.relAllViews = (RelativeLayout) finder.castView(view, R.id.relAllViews, "field 'relAllViews'");
    view = finder.findRequiredView(source, R.id.linParentBlocked, "field 'linParentBlocked'");
    target.linParentBlocked = (LinearLayout) finder.castView(view, R.id.linParentBlocked, "field 'linParentBlocked'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (TextView) finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtTimeUnit, "field 'txtTimeUnit'");
    target.txtTimeUnit = (TextView) finder.castView(view, R.id.txtTimeUnit, "field 'txtTimeUnit'");
    // The field layoutReservationStatus is read from the viewGeneric id; the message names the
    // field, so a failure points at the field rather than at the id.
    view = finder.findRequiredView(source, R.id.viewGeneric, "field 'layoutReservationStatus'");
    target.layoutReservationStatus = (LinearLayout) finder.castView(view, R.id.viewGeneric, "field 'layoutReservationStatus'");
    view = finder.findRequiredView(source, R.id.viewBlock, "field 'viewBlock'");
    // viewBlock takes the found view as it is, because its field type is View.
    target.viewBlock = view;
  }

  @Override public void unbind(T target) {
    // Clears all seven bound fields so the holder keeps no view after unbind.
    target.linGreenPart = null;
    target.relAllViews = null;
    target.linParentBlocked = null;
    target.txtTime = null;
    target.txtTimeUnit = null;
    target.layoutReservationStatus = null;
    target.viewBlock = null;
  }
}
