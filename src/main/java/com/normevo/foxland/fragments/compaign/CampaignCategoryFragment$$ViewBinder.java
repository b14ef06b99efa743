/*
 * Looks up the three views that CampaignCategoryFragment uses, by their layout IDs, and assigns
 * them to its fields when ButterKnife.bind runs. unbind sets the same three fields back to null.
 * findRequiredView fails if an ID is missing from the inflated layout, so the layout and these
 * fields must stay in step.
 */
package com.normevo.foxland.fragments.compaign;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class CampaignCategoryFragment$$ViewBinder<T extends CampaignCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.parentView, "field 'parentView'");
    target.parentView = finder.castView(view, R.id.parentView, "field 'parentView'");
  }

  @Override public void unbind(T target) {
    target.rootView = null;
    target.scrollView = null;
    target.parentView = null;
  }
}
