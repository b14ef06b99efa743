/*
 * Copies ClubSettingsFragment's imgEmpty and listRecyclerSettings fields from the views with the
 * same ids in the source, casting each to its field type; unbind sets both fields back to null.
 */
package com.normevo.foxland.fragments.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class ClubSettingsFragment$$ViewBinder<T extends com.normevo.foxland.fragments.settings.ClubSettingsFragment>
implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgEmpty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.imgEmpty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.listRecyclerSettings, "field 'listRecyclerSettings'");
    target.listRecyclerSettings = finder.castView(view, R.id.listRecyclerSettings, "field 'listRecyclerSettings'");
  }

  /**
   * ButterKnife.unbind in the fragment's onDestroyView reaches this, so the fragment keeps no view
   * references after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.imgEmpty = null;
    target.listRecyclerSettings = null;
  }
}
