/*
 * Copies the notification settings views out of the fragment's layout into its bound fields, and
 * clears them again. bind looks up each id with findRequiredView, which fails when the view is
 * absent, then casts it to the field's type. unbind sets every field back to null, so the fragment
 * holds no views after its layout is gone.
 */
package com.normevo.foxland.fragments.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class NotificationSettingsFragment$$ViewBinder<T extends com.normevo.foxland.fragments.settings.NotificationSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listRecyclerSettings, "field 'listRecyclerSettings'");
    target.listRecyclerSettings = finder.castView(view, R.id.listRecyclerSettings, "field 'listRecyclerSettings'");
    view = finder.findRequiredView(source, R.id.imgEmpty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.imgEmpty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.txtInfo, "field 'txtInfo'");
    target.txtInfo = finder.castView(view, R.id.txtInfo, "field 'txtInfo'");
    view = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    // viewDivider is declared as a plain View, so it is assigned without a cast.
    target.viewDivider = view;
  }

  @Override public void unbind(T target) {
    target.listRecyclerSettings = null;
    target.imgEmpty = null;
    target.txtInfo = null;
    target.viewDivider = null;
  }
}
