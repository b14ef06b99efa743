/*
 * Connects the views of the tee time drag and drop layout to BookTeePlayersDialog: bind finds each
 * required view by id and casts it into the dialog's matching field, and unbind clears the same
 * three fields. If a view is missing from the layout, ButterKnife fails and names the quoted field
 * in its message.
 */
package com.normevo.foxland.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;

public class BookTeePlayersDialog$$ViewBinder<T extends BookTeePlayersDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.imgDismiss, "field 'imgDismiss'");
    target.imgDismiss = finder.castView(view, R.id.imgDismiss, "field 'imgDismiss'");
    view = finder.findRequiredView(source, R.id.txtBookTeeTimeLable, "field 'txtBookTeeTimeLable'");
    target.txtBookTeeTimeLable = finder.castView(view, R.id.txtBookTeeTimeLable, "field 'txtBookTeeTimeLable'");
  }

  /**
   * BookTeePlayersDialog reaches this through ButterKnife.unbind in onDestroyView, so it holds no
   * view references after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.imgDismiss = null;
    target.txtBookTeeTimeLable = null;
  }
}
