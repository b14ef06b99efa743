/*
 * Binds ViewImageFragment's gesture image view, description text, root layout and reset button
 * from the inflated source by id. Each is cast to its declared type, including the library's
 * CircleGestureImageView. No listeners are set here; the fragment's setEventListeners attaches the
 * reset button's listener. unbind nulls the four fields so the fragment keeps no view references
 * after its view is destroyed.
 */
package com.normevo.foxland.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alexvasilkov.gestures.commons.circle.CircleGestureImageView;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyTextView;

public class ViewImageFragment$$ViewBinder<T extends com.normevo.foxland.fragments.ViewImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a layout missing any of these ids fails binding.
    view = finder.findRequiredView(source, R.id.imageFull, "field 'imageFull'");
    target.imageFull = (CircleGestureImageView) finder.castView(view, R.id.imageFull, "field 'imageFull'");
    view = finder.findRequiredView(source, R.id.txtImageDescription, "field 'txtImageDescription'");
    target.txtImageDescription = (AnyTextView) finder.castView(view, R.id.txtImageDescription, "field 'txtImageDescription'");
    view = finder.findRequiredView(source, R.id.linViewImageRoot, "field 'linViewImageRoot'");
    target.linViewImageRoot = (LinearLayout) finder.castView(view, R.id.linViewImageRoot, "field 'linViewImageRoot'");
    view = finder.findRequiredView(source, R.id.btnReset, "field 'btnReset'");
    target.btnReset = (AnyButtonView) finder.castView(view, R.id.btnReset, "field 'btnReset'");
  }

  @Override
  public void unbind(T target) {
    target.imageFull = null;
    target.txtImageDescription = null;
    target.linViewImageRoot = null;
    target.btnReset = null;
  }
}
