/*
 * Copies views from an inflated fragment layout into the matching fields of a
 * BuddiesRosterFragment, and clears those fields again. bind looks up each view by id and stores
 * it in its field. unbind sets the same eleven fields to null, so the fragment keeps no views once
 * its own view is gone. The fragment calls ButterKnife.bind after inflating its layout and
 * ButterKnife.unbind in onDestroyView.
 */
package com.normevo.foxland.fragments.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;

public class BuddiesRosterFragment$$ViewBinder<T extends BuddiesRosterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a find and then a cast. The quoted text names the field and goes into the
   * error ButterKnife raises when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.listSearch, "field 'listSearch'");
    target.listSearch = finder.castView(view, R.id.listSearch, "field 'listSearch'");
    // The listMembers field is filled from the view with id listMenu, not from an id of its own
    // name; a layout change to either id must keep this pairing.
    view = finder.findRequiredView(source, R.id.listMenu, "field 'listMembers'");
    target.listMembers = finder.castView(view, R.id.listMenu, "field 'listMembers'");
    view = finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
    target.viewScroll = finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
    view = finder.findRequiredView(source, R.id.linSearch, "field 'linSearch'");
    target.linSearch = finder.castView(view, R.id.linSearch, "field 'linSearch'");
    view = finder.findRequiredView(source, R.id.recyclerMembers, "field 'recyclerMembers'");
    target.recyclerMembers = finder.castView(view, R.id.recyclerMembers, "field 'recyclerMembers'");
    view = finder.findRequiredView(source, R.id.linHorizontal, "field 'linHorizontal'");
    target.linHorizontal = finder.castView(view, R.id.linHorizontal, "field 'linHorizontal'");
    view = finder.findRequiredView(source, R.id.btnAddFriends, "field 'btnAddFriends'");
    target.btnAddFriends = finder.castView(view, R.id.btnAddFriends, "field 'btnAddFriends'");
    view = finder.findRequiredView(source, R.id.btnCreateGroup, "field 'btnCreateGroup'");
    target.btnCreateGroup = finder.castView(view, R.id.btnCreateGroup, "field 'btnCreateGroup'");
    view = finder.findRequiredView(source, R.id.viewScroll2, "field 'viewScroll2'");
    target.viewScroll2 = finder.castView(view, R.id.viewScroll2, "field 'viewScroll2'");
  }

  /**
   * Nulls exactly the fields that bind sets. A field added to bind needs a line here too, or the
   * fragment keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.edtSearch = null;
    target.imgSearch = null;
    target.listSearch = null;
    target.listMembers = null;
    target.viewScroll = null;
    target.linSearch = null;
    target.recyclerMembers = null;
    target.linHorizontal = null;
    target.btnAddFriends = null;
    target.btnCreateGroup = null;
    target.viewScroll2 = null;
  }
}
