/*
 * Copies seven views from the fragment's layout into the fragment's fields and clears them again.
 * bind looks up each id in the source, casts the view to the field's type and assigns it. unbind
 * sets the same seven fields back to null. The fragment reaches these methods through
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.normevo.foxland.fragments.buddy.buddygroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;

public class BuddyGroupInfoFragment$$ViewBinder<T extends BuddyGroupInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup-and-cast pair reuses the one local view. The quoted field name is the description
   * ButterKnife reports if the id is missing from the layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtParticipantsCount, "field 'txtParticipantsCount'");
    target.txtParticipantsCount = finder.castView(view, R.id.txtParticipantsCount, "field 'txtParticipantsCount'");
    view = finder.findRequiredView(source, R.id.linParticipantsCount, "field 'linParticipantsCount'");
    target.linParticipantsCount = finder.castView(view, R.id.linParticipantsCount, "field 'linParticipantsCount'");
    view = finder.findRequiredView(source, R.id.recyclerViewBuddies, "field 'recyclerViewBuddies'");
    target.recyclerViewBuddies = finder.castView(view, R.id.recyclerViewBuddies, "field 'recyclerViewBuddies'");
    view = finder.findRequiredView(source, R.id.txtExit, "field 'txtExit'");
    target.txtExit = finder.castView(view, R.id.txtExit, "field 'txtExit'");
    view = finder.findRequiredView(source, R.id.txtCreationDate, "field 'txtCreationDate'");
    target.txtCreationDate = finder.castView(view, R.id.txtCreationDate, "field 'txtCreationDate'");
    view = finder.findRequiredView(source, R.id.linExit, "field 'linExit'");
    target.linExit = finder.castView(view, R.id.linExit, "field 'linExit'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  /**
   * Nulls every field that bind assigned, so the fragment keeps no references into a view
   * hierarchy that has been torn down.
   */
  @Override public void unbind(T target) {
    target.txtParticipantsCount = null;
    target.linParticipantsCount = null;
    target.recyclerViewBuddies = null;
    target.txtExit = null;
    target.txtCreationDate = null;
    target.linExit = null;
    target.rootView = null;
  }
}
