/*
 * Wires the create-group fragment's layout views into its fields and clears them again, as
 * ButterKnife's binder for CreateBuddyGroupFragment. bind looks up nine views by resource id in
 * source and casts each one to the type of its field. unbind sets the same nine fields to null.
 * The fragment must call bind before it uses any of these fields, and after unbind they are null.
 */
package com.normevo.foxland.fragments.buddy.buddygroup.creategroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;

public class CreateBuddyGroupFragment$$ViewBinder<T extends com.normevo.foxland.fragments.buddy.buddygroup.creategroup.CreateBuddyGroupFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source, so
   * every listed id must exist in the inflated layout. castView then converts the view to the
   * field's declared type and names the field again if the class does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgGroup, "field 'imgGroup'");
    target.imgGroup = finder.castView(view, R.id.imgGroup, "field 'imgGroup'");
    view = finder.findRequiredView(source, R.id.edtGroupName, "field 'edtGroupName'");
    target.edtGroupName = finder.castView(view, R.id.edtGroupName, "field 'edtGroupName'");
    view = finder.findRequiredView(source, R.id.linGroupName, "field 'linGroupName'");
    target.linGroupName = finder.castView(view, R.id.linGroupName, "field 'linGroupName'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.linGroupName1, "field 'linGroupName1'");
    target.linGroupName1 = finder.castView(view, R.id.linGroupName1, "field 'linGroupName1'");
    view = finder.findRequiredView(source, R.id.linearRootView, "field 'linearRootView'");
    target.linearRootView = finder.castView(view, R.id.linearRootView, "field 'linearRootView'");
    view = finder.findRequiredView(source, R.id.recyclerMembers, "field 'recyclerMembers'");
    target.recyclerMembers = finder.castView(view, R.id.recyclerMembers, "field 'recyclerMembers'");
    view = finder.findRequiredView(source, R.id.linHorizontal, "field 'linHorizontal'");
    target.linHorizontal = finder.castView(view, R.id.linHorizontal, "field 'linHorizontal'");
    view = finder.findRequiredView(source, R.id.txtExit, "field 'txtExit'");
    target.txtExit = finder.castView(view, R.id.txtExit, "field 'txtExit'");
  }

  /**
   * Nulls each field that bind set, so the fragment holds no views once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.imgGroup = null;
    target.edtGroupName = null;
    target.linGroupName = null;
    target.rootView = null;
    target.linGroupName1 = null;
    target.linearRootView = null;
    target.recyclerMembers = null;
    target.linHorizontal = null;
    target.txtExit = null;
  }
}
