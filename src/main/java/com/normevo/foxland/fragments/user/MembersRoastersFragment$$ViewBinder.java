/*
 * Wires the six view fields of the roster fragment to views in its inflated layout, and clears
 * them again. bind looks each view up by resource id through the Finder and casts it to the
 * field's type, and unbind sets the same six fields back to null. The fragment calls
 * ButterKnife.bind after inflating and ButterKnife.unbind in onDestroyView, so the fields hold
 * views only between those two calls.
 */
package com.normevo.foxland.fragments.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;

public class MembersRoastersFragment$$ViewBinder<T extends com.normevo.foxland.fragments.user.MembersRoastersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is missing from
    // the layout or the view has another type.
    view = (View) finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
    target.edtSearch = (AnyEditTextView) finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
    view = (View) finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'");
    target.imgSearch = (ImageView) finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view = (View) finder.findRequiredView(source, R.id.listSearch, "field 'listSearch'");
    target.listSearch = (ScrollListenerListView) finder.castView(view, R.id.listSearch, "field 'listSearch'");
    // The field name and the id differ here: listMembers is bound to the listMenu view.
    view = (View) finder.findRequiredView(source, R.id.listMenu, "field 'listMembers'");
    target.listMembers = (ScrollListenerListView) finder.castView(view, R.id.listMenu, "field 'listMembers'");
    view = (View) finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
    target.viewScroll = (ImageView) finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
    view = (View) finder.findRequiredView(source, R.id.linSearch, "field 'linSearch'");
    target.linSearch = (LinearLayout) finder.castView(view, R.id.linSearch, "field 'linSearch'");
  }

  @Override public void unbind(T target) {
    // Nulling every field drops the references to views of a layout that has been destroyed.
    target.edtSearch = null;
    target.imgSearch = null;
    target.listSearch = null;
    target.listMembers = null;
    target.viewScroll = null;
    target.linSearch = null;
  }
}
