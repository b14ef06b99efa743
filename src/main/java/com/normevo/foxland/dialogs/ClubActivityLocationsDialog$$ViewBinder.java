/*
 * Connects the club activities layout to ClubActivityLocationsDialog: bind finds the required list
 * and cross container by id and casts them into the dialog's fields, and ButterKnife fails if
 * either is missing. unbind sets both fields back to null.
 */
package com.normevo.foxland.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.ScrollListenerListView;

public class ClubActivityLocationsDialog$$ViewBinder<T extends ClubActivityLocationsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listPlayers, "field 'listPlayers'");
    target.listPlayers = finder.castView(view, R.id.listPlayers, "field 'listPlayers'");
    view = finder.findRequiredView(source, R.id.linCross, "field 'linCross'");
    target.linCross = finder.castView(view, R.id.linCross, "field 'linCross'");
  }

  @Override public void unbind(T target) {
    target.listPlayers = null;
    target.linCross = null;
  }
}
