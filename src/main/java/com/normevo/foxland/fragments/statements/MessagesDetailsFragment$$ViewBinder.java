/*
 * Binds the fragment's single list field to the listAllMessages view in its layout, failing with a
 * message naming the field if that view is missing or of another type. On unbind it sets the field
 * back to null.
 */
package com.normevo.foxland.fragments.statements;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.ScrollListenerListView;

public class MessagesDetailsFragment$$ViewBinder<T extends com.normevo.foxland.fragments.statements.MessagesDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listAllMessages, "field 'listAllMessages'");
    target.listAllMessages = (ScrollListenerListView) finder.castView(view, R.id.listAllMessages, "field 'listAllMessages'");
  }

  @Override
  public void unbind(T target) {
    target.listAllMessages = null;
  }
}
