/*
 * Binds the bottom bar's linParent field: bind finds the required view with id linParent in the
 * source and casts it to a LinearLayout, and unbind clears the field again.
 */
package com.normevo.foxland.customviews;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class CustomBottomBar$$ViewBinder<T extends CustomBottomBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.linParent, "field 'linParent'");
    target.linParent = (LinearLayout) finder.castView(view, R.id.linParent, "field 'linParent'");
  }

  @Override public void unbind(T target) {
    target.linParent = null;
  }
}
