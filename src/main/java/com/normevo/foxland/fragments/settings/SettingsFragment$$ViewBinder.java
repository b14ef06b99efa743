/*
 * Copies the settings list and empty-state image out of the layout into the fragment's fields on
 * bind, each looked up as a required view and cast to its field type. unbind sets both fields back
 * to null.
 */
package com.normevo.foxland.fragments.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class SettingsFragment$$ViewBinder<T extends com.normevo.foxland.fragments.settings.SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listRecyclerSettings, "field 'listRecyclerSettings'");
    target.listRecyclerSettings = finder.castView(view, R.id.listRecyclerSettings, "field 'listRecyclerSettings'");
    view = finder.findRequiredView(source, R.id.imgEmpty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.imgEmpty, "field 'imgEmpty'");
  }

  /**
   * The null listRecyclerSettings left here is what SettingsFragment's fetch callback tests for.
   */
  @Override public void unbind(T target) {
    target.listRecyclerSettings = null;
    target.imgEmpty = null;
  }
}
