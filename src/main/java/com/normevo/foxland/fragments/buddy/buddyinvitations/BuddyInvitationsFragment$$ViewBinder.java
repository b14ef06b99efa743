/*
 * Butter Knife binder for BuddyInvitationsFragment. On bind it fills the fragment's RecyclerView
 * field from the inflated layout, and on unbind it clears that field.
 */
package com.normevo.foxland.fragments.buddy.buddyinvitations;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class BuddyInvitationsFragment$$ViewBinder<T extends com.normevo.foxland.fragments.buddy.buddyinvitations.BuddyInvitationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted string names the field in that
    // error. castView then checks that the view is a RecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerBuddiesInviatations, "field 'recyclerBuddiesInviatations'");
    target.recyclerBuddiesInviatations = finder.<RecyclerView>castView(view, R.id.recyclerBuddiesInviatations, "field 'recyclerBuddiesInviatations'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field drops the fragment's reference to the destroyed view.
    target.recyclerBuddiesInviatations = null;
  }
}
