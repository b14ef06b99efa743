/*
 * Fills the fragment's five view fields from its layout on bind, and sets them back to null on
 * unbind, which the fragment triggers from onDestroyView. Each id must exist in the layout, or
 * binding stops with an error naming the quoted field. castView converts each found view to the
 * declared type of its field.
 */
package com.normevo.foxland.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class WebPageFragmentExternal$$ViewBinder<T extends WebPageFragmentExternal> implements ButterKnife.ViewBinder<T> {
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
    // No cast is needed because viewDivider is declared as a plain View.
    target.viewDivider = view;
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.navigateBack = null;
    target.navigateForward = null;
    target.relWpNavigation = null;
    target.viewDivider = null;
  }
}
