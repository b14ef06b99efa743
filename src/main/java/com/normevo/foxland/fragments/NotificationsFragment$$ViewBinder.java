/*
 * Binds five views of the fragment's inflated layout to its fields and releases them again. bind
 * looks up each id in the source through the ButterKnife finder, casts the view to the field's
 * type and assigns it. unbind sets the same five fields to null. The fragment calls bind when it
 * creates its view and unbind when it destroys it.
 */
package com.normevo.foxland.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.ScrollListenerListView;

public class NotificationsFragment$$ViewBinder<T extends com.normevo.foxland.fragments.NotificationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats a missing id as an error, so each of these ids must exist in the
    // layout. The quoted field name appears only in that error text.
    view = finder.findRequiredView(source, R.id.listAnnouncements, "field 'listNotifications'");
    // The listNotifications field is filled from the R.id.listAnnouncements view.
    target.listNotifications = (ScrollListenerListView) finder.castView(view, R.id.listAnnouncements, "field 'listNotifications'");
    view = finder.findRequiredView(source, R.id.imgEmpty, "field 'imgEmpty'");
    target.imgEmpty = (ImageView) finder.castView(view, R.id.imgEmpty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.btnDeleteAll, "field 'btnDeleteAll'");
    target.btnDeleteAll = (AnyButtonView) finder.castView(view, R.id.btnDeleteAll, "field 'btnDeleteAll'");
    view = finder.findRequiredView(source, R.id.btnReadAll, "field 'btnReadAll'");
    target.btnReadAll = (AnyButtonView) finder.castView(view, R.id.btnReadAll, "field 'btnReadAll'");
    view = finder.findRequiredView(source, R.id.linBottomDelete, "field 'linBottomDelete'");
    target.linBottomDelete = (RelativeLayout) finder.castView(view, R.id.linBottomDelete, "field 'linBottomDelete'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, code that runs late has to null-check these fields.
    target.listNotifications = null;
    target.imgEmpty = null;
    target.btnDeleteAll = null;
    target.btnReadAll = null;
    target.linBottomDelete = null;
  }
}
