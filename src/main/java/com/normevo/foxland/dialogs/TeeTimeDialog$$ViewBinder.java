/*
 * Connects TeeTimeDialog's annotated fields to its inflated views for ButterKnife. bind finds each
 * view by id, fails with the quoted field name if the view is absent, casts the view to the
 * field's type and assigns it. unbind clears the same three fields.
 */
package com.normevo.foxland.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;

public class TeeTimeDialog$$ViewBinder<T extends com.normevo.foxland.dialogs.TeeTimeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listPlayers, "field 'listPlayers'");
    target.listPlayers = finder.<ScrollListenerListView>castView(view, R.id.listPlayers, "field 'listPlayers'");
    view = finder.findRequiredView(source, R.id.linH2Bg, "field 'linH2Bg'");
    target.linH2Bg = finder.<LinearLayout>castView(view, R.id.linH2Bg, "field 'linH2Bg'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.<AnyTextView>castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  /**
   * Nulling the fields drops the references to views of the destroyed layout.
   */
  @Override public void unbind(T target) {
    target.listPlayers = null;
    target.linH2Bg = null;
    target.txtTitle = null;
  }
}
