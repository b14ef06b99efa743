/*
 * Binds the six view fields of WebPageFragment through ButterKnife's Finder and nulls them again
 * on unbind. Each view is looked up by resource id with findRequiredView and cast to the field's
 * type, except viewDivider, which stays a plain View. Unlike the notification screen's binder,
 * there is no relBackground field.
 */
package com.normevo.foxland.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class WebPageFragment$$ViewBinder<T extends WebPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.navigateBack, "field 'navigateBack'");
    target.navigateBack = finder.castView(view, R.id.navigateBack, "field 'navigateBack'");
    view = finder.findRequiredView(source, R.id.navigateForward, "field 'navigateForward'");
    target.navigateForward = finder.castView(view, R.id.navigateForward, "field 'navigateForward'");
    view = finder.findRequiredView(source, R.id.relWpNavigation, "field 'relWpNavigation'");
    target.relWpNavigation = finder.castView(view, R.id.relWpNavigation, "field 'relWpNavigation'");
    view = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Runs through ButterKnife.unbind in onDestroyView. After that, the fragment's null checks on
   * webView, progressBar and relWpNavigation are what keep late callbacks from failing.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.navigateBack = null;
    target.navigateForward = null;
    target.relWpNavigation = null;
    target.viewDivider = null;
    target.progressBar = null;
  }
}
