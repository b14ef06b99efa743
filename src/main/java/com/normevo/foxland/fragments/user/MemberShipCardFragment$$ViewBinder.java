/*
 * Connects MemberShipCardFragment's view fields to the views of an inflated layout, and later
 * disconnects them. bind looks up one layout id for each field, casts the view it finds to that
 * field's declared type and assigns it to the target. unbind sets the same eighteen fields back to
 * null, so the fragment no longer holds references to the old view tree.
 */
package com.normevo.foxland.fragments.user;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * Typed on T, which can be any subclass of the fragment, so the same binder fills fields that a
 * subclass inherits.
 */
public class MemberShipCardFragment$$ViewBinder<T extends com.normevo.foxland.fragments.user.MemberShipCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout has no such id, and its
    // error names the quoted field. A missing view therefore shows up at bind time rather than
    // later as a null field.
    view = finder.findRequiredView(source, R.id.txtCheckInInfo, "field 'txtCheckInInfo'");
    // castView converts the view to the field's own type; a view of the wrong class fails here
    // with the same field description.
    target.txtCheckInInfo = finder.castView(view, R.id.txtCheckInInfo, "field 'txtCheckInInfo'");
    view = finder.findRequiredView(source, R.id.imgCross, "field 'imgCross'");
    target.imgCross = finder.castView(view, R.id.imgCross, "field 'imgCross'");
    view = finder.findRequiredView(source, R.id.profilePicture, "field 'profilePicture'");
    target.profilePicture = finder.castView(view, R.id.profilePicture, "field 'profilePicture'");
    view = finder.findRequiredView(source, R.id.txtLblWelcome, "field 'txtLblWelcome'");
    target.txtLblWelcome = finder.castView(view, R.id.txtLblWelcome, "field 'txtLblWelcome'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.linTop, "field 'linTop'");
    target.linTop = finder.castView(view, R.id.linTop, "field 'linTop'");
    view = finder.findRequiredView(source, R.id.linContent, "field 'linContent'");
    target.linContent = finder.castView(view, R.id.linContent, "field 'linContent'");
    view = finder.findRequiredView(source, R.id.txtLine1, "field 'txtLine1'");
    target.txtLine1 = finder.castView(view, R.id.txtLine1, "field 'txtLine1'");
    view = finder.findRequiredView(source, R.id.txtLine2, "field 'txtLine2'");
    target.txtLine2 = finder.castView(view, R.id.txtLine2, "field 'txtLine2'");
    view = finder.findRequiredView(source, R.id.txtLine3, "field 'txtLine3'");
    target.txtLine3 = finder.castView(view, R.id.txtLine3, "field 'txtLine3'");
    view = finder.findRequiredView(source, R.id.txtLine4, "field 'txtLine4'");
    target.txtLine4 = finder.castView(view, R.id.txtLine4, "field 'txtLine4'");
    view = finder.findRequiredView(source, R.id.listMemberCards, "field 'listMemberCards'");
    target.listMemberCards = finder.castView(view, R.id.listMemberCards, "field 'listMemberCards'");
    view = finder.findRequiredView(source, R.id.imgEdit, "field 'imgEdit'");
    target.imgEdit = finder.castView(view, R.id.imgEdit, "field 'imgEdit'");
    view = finder.findRequiredView(source, R.id.prgImage, "field 'prgImage'");
    target.prgImage = finder.castView(view, R.id.prgImage, "field 'prgImage'");
    view = finder.findRequiredView(source, R.id.txtLine5, "field 'txtLine5'");
    target.txtLine5 = finder.castView(view, R.id.txtLine5, "field 'txtLine5'");
    view = finder.findRequiredView(source, R.id.btnCheckIn, "field 'btnCheckIn'");
    target.btnCheckIn = finder.castView(view, R.id.btnCheckIn, "field 'btnCheckIn'");
    view = finder.findRequiredView(source, R.id.relRightSide, "field 'relRightSide'");
    target.relRightSide = finder.castView(view, R.id.relRightSide, "field 'relRightSide'");
    view = finder.findRequiredView(source, R.id.imgShadow, "field 'imgShadow'");
    // No cast is needed because the field is declared as a plain View, so any kind of view fits.
    target.imgShadow = view;
  }

  @Override
  public void unbind(T target) {
    target.txtCheckInInfo = null;
    target.imgCross = null;
    target.profilePicture = null;
    target.txtLblWelcome = null;
    target.txtUserName = null;
    target.linTop = null;
    target.linContent = null;
    target.txtLine1 = null;
    target.txtLine2 = null;
    target.txtLine3 = null;
    target.txtLine4 = null;
    target.listMemberCards = null;
    target.imgEdit = null;
    target.prgImage = null;
    target.txtLine5 = null;
    target.btnCheckIn = null;
    target.relRightSide = null;
    target.imgShadow = null;
  }
}
