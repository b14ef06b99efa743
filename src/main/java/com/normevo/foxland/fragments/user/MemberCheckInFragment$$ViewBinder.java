/*
 * Wires the member check-in fragment's layout views into its fields, and clears them again. bind
 * looks up each of the fifteen view ids in the given source, casts each result to its field's
 * declared type and stores it on the target. unbind sets the same fifteen fields to null. bind has
 * to run after the layout is inflated and before any of these fields is used, and unbind drops the
 * view references once the view is torn down.
 */
package com.normevo.foxland.fragments.user;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * The type parameter lets this binder also serve subclasses of the fragment, because it only
 * touches fields declared on MemberCheckInFragment.
 */
public class MemberCheckInFragment$$ViewBinder<T extends com.normevo.foxland.fragments.user.MemberCheckInFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids, the finder decides how that lookup is done on it,
   * and target receives every result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair is a required lookup followed by a cast. The quoted field name goes into the error
    // raised when an id is missing or the view has the wrong type, so a layout lacking any of
    // these ids fails here in bind rather than later in the fragment.
    view = finder.findRequiredView(source, R.id.txtCheckInInfo, "field 'txtCheckInInfo'");
    target.txtCheckInInfo = finder.castView(view, R.id.txtCheckInInfo, "field 'txtCheckInInfo'");
    view = finder.findRequiredView(source, R.id.imgCross, "field 'imgCross'");
    target.imgCross = finder.castView(view, R.id.imgCross, "field 'imgCross'");
    view = finder.findRequiredView(source, R.id.profilePicture, "field 'profilePicture'");
    target.profilePicture = finder.castView(view, R.id.profilePicture, "field 'profilePicture'");
    view = finder.findRequiredView(source, R.id.imgEdit, "field 'imgEdit'");
    target.imgEdit = finder.castView(view, R.id.imgEdit, "field 'imgEdit'");
    view = finder.findRequiredView(source, R.id.prgImage, "field 'prgImage'");
    target.prgImage = finder.castView(view, R.id.prgImage, "field 'prgImage'");
    view = finder.findRequiredView(source, R.id.txtLblWelcome, "field 'txtLblWelcome'");
    target.txtLblWelcome = finder.castView(view, R.id.txtLblWelcome, "field 'txtLblWelcome'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.txtLine1, "field 'txtLine1'");
    target.txtLine1 = finder.castView(view, R.id.txtLine1, "field 'txtLine1'");
    view = finder.findRequiredView(source, R.id.txtLine2, "field 'txtLine2'");
    target.txtLine2 = finder.castView(view, R.id.txtLine2, "field 'txtLine2'");
    view = finder.findRequiredView(source, R.id.txtLine3, "field 'txtLine3'");
    target.txtLine3 = finder.castView(view, R.id.txtLine3, "field 'txtLine3'");
    view = finder.findRequiredView(source, R.id.txtLine4, "field 'txtLine4'");
    target.txtLine4 = finder.castView(view, R.id.txtLine4, "field 'txtLine4'");
    view = finder.findRequiredView(source, R.id.linTop, "field 'linTop'");
    target.linTop = finder.castView(view, R.id.linTop, "field 'linTop'");
    view = finder.findRequiredView(source, R.id.linContent, "field 'linContent'");
    target.linContent = finder.castView(view, R.id.linContent, "field 'linContent'");
    view = finder.findRequiredView(source, R.id.txtCheckIn, "field 'txtCheckIn'");
    target.txtCheckIn = finder.castView(view, R.id.txtCheckIn, "field 'txtCheckIn'");
    view = finder.findRequiredView(source, R.id.txtCLubInfo, "field 'txtCLubInfo'");
    target.txtCLubInfo = finder.castView(view, R.id.txtCLubInfo, "field 'txtCLubInfo'");
  }

  /**
   * Only the field references are cleared. Listeners attached to these views elsewhere are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.txtCheckInInfo = null;
    target.imgCross = null;
    target.profilePicture = null;
    target.imgEdit = null;
    target.prgImage = null;
    target.txtLblWelcome = null;
    target.txtUserName = null;
    target.txtLine1 = null;
    target.txtLine2 = null;
    target.txtLine3 = null;
    target.txtLine4 = null;
    target.linTop = null;
    target.linContent = null;
    target.txtCheckIn = null;
    target.txtCLubInfo = null;
  }
}
