/*
 * Looks up eight views of SideMenuFragment by id in its inflated layout and assigns them to the
 * fragment's fields; unbind sets the same fields back to null.
 */
package com.normevo.foxland.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;

public class SideMenuFragment$$ViewBinder<T extends SideMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout. castView then converts the plain View to the field's declared type and fails if the
    // types differ, so each layout id must match both existence and type.
    view = finder.findRequiredView(source, R.id.profilePicture, "field 'profilePicture'");
    target.profilePicture = finder.castView(view, R.id.profilePicture, "field 'profilePicture'");
    view = finder.findRequiredView(source, R.id.txtLblWelcome, "field 'txtLblWelcome'");
    target.txtLblWelcome = finder.castView(view, R.id.txtLblWelcome, "field 'txtLblWelcome'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.listMenu, "field 'listMenu'");
    target.listMenu = finder.castView(view, R.id.listMenu, "field 'listMenu'");
    view = finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
    target.viewScroll = finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
    view = finder.findRequiredView(source, R.id.relSideMenu, "field 'relSideMenu'");
    target.relSideMenu = finder.castView(view, R.id.relSideMenu, "field 'relSideMenu'");
    view = finder.findRequiredView(source, R.id.imgMemberCard, "field 'imgMemberCard'");
    target.imgMemberCard = finder.castView(view, R.id.imgMemberCard, "field 'imgMemberCard'");
    view = finder.findRequiredView(source, R.id.linHeader, "field 'linHeader'");
    target.linHeader = finder.castView(view, R.id.linHeader, "field 'linHeader'");
  }

  /**
   * Clears every field that bind set, so the fragment no longer references views from a destroyed
   * layout. SideMenuFragment reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.profilePicture = null;
    target.txtLblWelcome = null;
    target.txtUserName = null;
    target.listMenu = null;
    target.viewScroll = null;
    target.relSideMenu = null;
    target.imgMemberCard = null;
    target.linHeader = null;
  }
}
