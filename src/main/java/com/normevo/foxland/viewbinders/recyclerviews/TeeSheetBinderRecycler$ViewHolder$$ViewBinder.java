/*
 * Connects the general tee-sheet holder's ten fields to views looked up by id in the source, and
 * sets them all back to null on unbind. The fields cover the single, shotgun and blocked
 * containers, the time and tee-type labels, and two block views. bind works through the ids in
 * order and stops at the first one that is missing or whose view is not the field's type,
 * reporting the quoted field name.
 */
package com.normevo.foxland.viewbinders.recyclerviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class TeeSheetBinderRecycler$ViewHolder$$ViewBinder<T extends TeeSheetBinderRecycler.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field needs two steps: findRequiredView locates the view and castView checks it against
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.linParentSingleTeeTime, "field 'linParentSingleTeeTime'");
    target.linParentSingleTeeTime = (LinearLayout) finder.castView(view, R.id.linParentSingleTeeTime, "field 'linParentSingleTeeTime'");
    view = finder.findRequiredView(source, R.id.txtTimeSlotTeeTime, "field 'txtTimeSlotTeeTime'");
    target.txtTimeSlotTeeTime = (TextView) finder.castView(view, R.id.txtTimeSlotTeeTime, "field 'txtTimeSlotTeeTime'");
    view = finder.findRequiredView(source, R.id.txtTeeType, "field 'txtTeeType'");
    target.txtTeeType = (TextView) finder.castView(view, R.id.txtTeeType, "field 'txtTeeType'");
    view = finder.findRequiredView(source, R.id.relAllViews, "field 'relAllViews'");
    target.relAllViews = (RelativeLayout) finder.castView(view, R.id.relAllViews, "field 'relAllViews'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (TextView) finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.linParentShotGun, "field 'linParentShotGun'");
    target.linParentShotGun = (LinearLayout) finder.castView(view, R.id.linParentShotGun, "field 'linParentShotGun'");
    view = finder.findRequiredView(source, R.id.linParentBlocked, "field 'linParentBlocked'");
    target.linParentBlocked = (LinearLayout) finder.castView(view, R.id.linParentBlocked, "field 'linParentBlocked'");
    // viewBlockTime and viewBlock are typed as View, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.viewBlockTime, "field 'viewBlockTime'");
    target.viewBlockTime = view;
    view = finder.findRequiredView(source, R.id.txtTimeUnit, "field 'txtTimeUnit'");
    target.txtTimeUnit = (TextView) finder.castView(view, R.id.txtTimeUnit, "field 'txtTimeUnit'");
    view = finder.findRequiredView(source, R.id.viewBlock, "field 'viewBlock'");
    target.viewBlock = view;
  }

  @Override public void unbind(T target) {
    // Nulling the ten fields lets the views be released after unbind; the holder must be bound
    // again before its fields are used.
    target.linParentSingleTeeTime = null;
    target.txtTimeSlotTeeTime = null;
    target.txtTeeType = null;
    target.relAllViews = null;
    target.txtTime = null;
    target.linParentShotGun = null;
    target.linParentBlocked = null;
    target.viewBlockTime = null;
    target.txtTimeUnit = null;
    target.viewBlock = null;
  }
}
