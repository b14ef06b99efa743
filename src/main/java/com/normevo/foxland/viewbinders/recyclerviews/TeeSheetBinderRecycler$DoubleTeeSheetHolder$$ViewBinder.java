/*
 * Binds the double tee-sheet holder's fields to views inside the given source by resource id, and
 * clears them again on unbind. Each required lookup fails with the quoted field name if the id is
 * absent, and castView fails if the view is not the field's type.
 */
package com.normevo.foxland.viewbinders.recyclerviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class TeeSheetBinderRecycler$DoubleTeeSheetHolder$$ViewBinder<T extends TeeSheetBinderRecycler.DoubleTeeSheetHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Lookups run in this order; the first missing id stops binding and leaves the later fields
    // unset.
    view = finder.findRequiredView(source, R.id.linParentSingleTeeTime, "field 'linParentSingleTeeTime'");
    target.linParentSingleTeeTime = (LinearLayout) finder.castView(view, R.id.linParentSingleTeeTime, "field 'linParentSingleTeeTime'");
    view = finder.findRequiredView(source, R.id.linParentDouble, "field 'linParentDouble'");
    target.linParentDouble = (LinearLayout) finder.castView(view, R.id.linParentDouble, "field 'linParentDouble'");
    view = finder.findRequiredView(source, R.id.linParentBlocked, "field 'linParentBlocked'");
    target.linParentBlocked = (LinearLayout) finder.castView(view, R.id.linParentBlocked, "field 'linParentBlocked'");
    view = finder.findRequiredView(source, R.id.viewBlock, "field 'viewBlock'");
    // viewBlock is a plain View field, so no cast is needed.
    target.viewBlock = view;
    view = finder.findRequiredView(source, R.id.txtTimeUnit, "field 'txtTimeUnit'");
    target.txtTimeUnit = (TextView) finder.castView(view, R.id.txtTimeUnit, "field 'txtTimeUnit'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (TextView) finder.castView(view, R.id.txtTime, "field 'txtTime'");
  }

  @Override public void unbind(T target) {
    // Every field bound above is nulled so that the holder stops referencing the views after
    // unbinding.
    target.linParentSingleTeeTime = null;
    target.linParentDouble = null;
    target.linParentBlocked = null;
    target.viewBlock = null;
    target.txtTimeUnit = null;
    target.txtTime = null;
  }
}
