/*
 * Butter Knife binder for CalendarSideView: bind looks up the required linRootTopBar view in
 * source, casts it to LinearLayout and stores it on the target; unbind sets that field back to
 * null.
 */
package com.normevo.foxland.customviews.calendar;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class CalendarSideView$$ViewBinder<T extends com.normevo.foxland.customviews.calendar.CalendarSideView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linRootTopBar, "field 'linRootTopBar'");
    target.linRootTopBar = (LinearLayout) finder.castView(view, R.id.linRootTopBar, "field 'linRootTopBar'");
  }

  @Override public void unbind(T target) {
    target.linRootTopBar = null;
  }
}
