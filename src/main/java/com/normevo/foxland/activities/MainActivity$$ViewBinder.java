/*
 * Connects MainActivity's relativeMain field to the layout view with that id: bind looks the view
 * up as a required view and casts it to the field's type, and unbind sets the field back to null.
 */
package com.normevo.foxland.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relativeMain, "field 'relativeMain'");
    target.relativeMain = finder.castView(view, R.id.relativeMain, "field 'relativeMain'");
  }

  @Override public void unbind(T target) {
    target.relativeMain = null;
  }
}
