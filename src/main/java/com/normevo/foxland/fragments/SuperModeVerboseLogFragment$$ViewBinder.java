/*
 * Binds SuperModeVerboseLogFragment's five views from the inflated source: the verbose list, the
 * empty-state image, the log text view, the full scroll view and the pause button. Each is found
 * by id, cast to its declared type and assigned to the target. No click listeners are set here;
 * the fragment registers the pause button itself. unbind nulls all five fields, and the fragment
 * relies on this in its null checks on txtData after its view is destroyed.
 */
package com.normevo.foxland.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;

public class SuperModeVerboseLogFragment$$ViewBinder<T extends com.normevo.foxland.fragments.SuperModeVerboseLogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a layout missing any of these ids fails binding.
    view = finder.findRequiredView(source, R.id.listVerbose, "field 'listVerbose'");
    target.listVerbose = (ScrollListenerListView) finder.castView(view, R.id.listVerbose, "field 'listVerbose'");
    view = finder.findRequiredView(source, R.id.imgEmpty, "field 'imgEmpty'");
    target.imgEmpty = (ImageView) finder.castView(view, R.id.imgEmpty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.txtData, "field 'txtData'");
    target.txtData = (AnyTextView) finder.castView(view, R.id.txtData, "field 'txtData'");
    view = finder.findRequiredView(source, R.id.scrollFull, "field 'scrollFull'");
    target.scrollFull = (ScrollView) finder.castView(view, R.id.scrollFull, "field 'scrollFull'");
    view = finder.findRequiredView(source, R.id.btnPause, "field 'btnPause'");
    target.btnPause = (Button) finder.castView(view, R.id.btnPause, "field 'btnPause'");
  }

  @Override
  public void unbind(T target) {
    target.listVerbose = null;
    target.imgEmpty = null;
    target.txtData = null;
    target.scrollFull = null;
    target.btnPause = null;
  }
}
