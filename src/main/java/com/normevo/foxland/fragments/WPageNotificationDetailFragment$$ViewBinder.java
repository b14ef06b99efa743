/*
 * Binds the seven view fields of WPageNotificationDetailFragment through ButterKnife's Finder and
 * clears them again on unbind. bind looks up each view by resource id with findRequiredView and
 * then casts it to the field's type, except viewDivider, which stays a plain View. unbind nulls
 * the same seven fields, so the fragment keeps no view references once its view is gone.
 */
package com.normevo.foxland.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class WPageNotificationDetailFragment$$ViewBinder<T extends WPageNotificationDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.navigateBack, "field 'navigateBack'");
    target.navigateBack = finder.castView(view, R.id.navigateBack, "field 'navigateBack'");
    view = finder.findRequiredView(source, R.id.navigateForward, "field 'navigateForward'");
    target.navigateForward = finder.castView(view, R.id.navigateForward, "field 'navigateForward'");
    view = finder.findRequiredView(source, R.id.relWpNavigation, "field 'relWpNavigation'");
    target.relWpNavigation = finder.castView(view, R.id.relWpNavigation, "field 'relWpNavigation'");
    view = finder.findRequiredView(source, R.id.relBackground, "field 'relBackground'");
    target.relBackground = finder.castView(view, R.id.relBackground, "field 'relBackground'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView, so fragment code that runs
   * after that must treat these fields as null.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.progressBar = null;
    target.viewDivider = null;
    target.navigateBack = null;
    target.navigateForward = null;
    target.relWpNavigation = null;
    target.relBackground = null;
  }
}
