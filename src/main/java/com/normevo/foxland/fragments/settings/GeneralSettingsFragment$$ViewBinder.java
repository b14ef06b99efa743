/*
 * Fills GeneralSettingsFragment's listRecyclerSettings, imgEmpty, txtInfo and
 * linNotificationSettings fields from the views with matching ids in the source, casting each to
 * its field type; unbind sets all four to null, which is why the fragment's fields read null once
 * its view is destroyed.
 */
package com.normevo.foxland.fragments.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class GeneralSettingsFragment$$ViewBinder<T extends com.normevo.foxland.fragments.settings.GeneralSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes bind fail when the layout lacks any of these ids, instead of leaving
    // a field null.
    view = finder.findRequiredView(source, R.id.listRecyclerSettings, "field 'listRecyclerSettings'");
    target.listRecyclerSettings = finder.castView(view, R.id.listRecyclerSettings, "field 'listRecyclerSettings'");
    view = finder.findRequiredView(source, R.id.imgEmpty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.imgEmpty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.txtInfo, "field 'txtInfo'");
    target.txtInfo = finder.castView(view, R.id.txtInfo, "field 'txtInfo'");
    view = finder.findRequiredView(source, R.id.linNotificationSettings, "field 'linNotificationSettings'");
    target.linNotificationSettings = finder.castView(view, R.id.linNotificationSettings, "field 'linNotificationSettings'");
  }

  @Override
  public void unbind(T target) {
    target.listRecyclerSettings = null;
    target.imgEmpty = null;
    target.txtInfo = null;
    target.linNotificationSettings = null;
  }
}
