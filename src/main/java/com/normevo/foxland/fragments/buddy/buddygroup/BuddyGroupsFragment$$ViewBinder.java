/*
 * Wires the views of an inflated buddy-groups layout into the matching fields of a
 * BuddyGroupsFragment and clears them again. bind looks up ten ids in the source view and casts
 * each one to its field's type. unbind nulls those same ten fields. The two methods list the
 * fields in the same order, so a field added to one needs adding to the other.
 */
package com.normevo.foxland.fragments.buddy.buddygroup;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class BuddyGroupsFragment$$ViewBinder<T extends BuddyGroupsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is cast and stored before the next id is
    // searched.
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout. A layout without rootView stops binding here, before any later field is set.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.addBuddies, "field 'addBuddies'");
    target.addBuddies = finder.castView(view, R.id.addBuddies, "field 'addBuddies'");
    view = finder.findRequiredView(source, R.id.txtAddGuests, "field 'txtAddGuests'");
    target.txtAddGuests = finder.castView(view, R.id.txtAddGuests, "field 'txtAddGuests'");
    view = finder.findRequiredView(source, R.id.linHeader, "field 'linHeader'");
    target.linHeader = finder.castView(view, R.id.linHeader, "field 'linHeader'");
    view = finder.findRequiredView(source, R.id.recyclerViewBuddies, "field 'recyclerViewBuddies'");
    target.recyclerViewBuddies = finder.castView(view, R.id.recyclerViewBuddies, "field 'recyclerViewBuddies'");
    view = finder.findRequiredView(source, R.id.txtMute, "field 'txtMute'");
    target.txtMute = finder.castView(view, R.id.txtMute, "field 'txtMute'");
    view = finder.findRequiredView(source, R.id.txtContactInfo, "field 'txtContactInfo'");
    target.txtContactInfo = finder.castView(view, R.id.txtContactInfo, "field 'txtContactInfo'");
    view = finder.findRequiredView(source, R.id.txtDeleteChat, "field 'txtDeleteChat'");
    target.txtDeleteChat = finder.castView(view, R.id.txtDeleteChat, "field 'txtDeleteChat'");
    view = finder.findRequiredView(source, R.id.txtCancel, "field 'txtCancel'");
    target.txtCancel = finder.castView(view, R.id.txtCancel, "field 'txtCancel'");
    view = finder.findRequiredView(source, R.id.linGroupInfo, "field 'linGroupInfo'");
    target.linGroupInfo = finder.castView(view, R.id.linGroupInfo, "field 'linGroupInfo'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field is nulled so the fragment keeps no reference to views from a destroyed
    // layout.
    target.rootView = null;
    target.addBuddies = null;
    target.txtAddGuests = null;
    target.linHeader = null;
    target.recyclerViewBuddies = null;
    target.txtMute = null;
    target.txtContactInfo = null;
    target.txtDeleteChat = null;
    target.txtCancel = null;
    target.linGroupInfo = null;
  }
}
