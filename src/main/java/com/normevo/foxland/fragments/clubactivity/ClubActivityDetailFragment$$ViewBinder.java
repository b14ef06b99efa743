/*
 * Butter Knife binder for ClubActivityDetailFragment. On bind it looks up eight views by id from
 * the inflated layout and casts each into its matching field. On unbind it nulls the same eight
 * fields, so callbacks that check for null views can tell that the view is gone.
 */
package com.normevo.foxland.fragments.clubactivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;

public class ClubActivityDetailFragment$$ViewBinder<T extends com.normevo.foxland.fragments.clubactivity.ClubActivityDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair follows the same rule. The required lookup fails with an error naming the field if
    // the id is missing, and castView fails if the view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.profilePicture, "field 'profilePicture'");
    target.profilePicture = finder.<RoundedImageView>castView(view, R.id.profilePicture, "field 'profilePicture'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
    target.txtUserName = finder.<TextView>castView(view, R.id.txtUserName, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.txtMemberType, "field 'txtMemberType'");
    target.txtMemberType = finder.<TextView>castView(view, R.id.txtMemberType, "field 'txtMemberType'");
    view = finder.findRequiredView(source, R.id.txtPhone, "field 'txtPhone'");
    target.txtPhone = finder.<TextView>castView(view, R.id.txtPhone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txtEmail, "field 'txtEmail'");
    target.txtEmail = finder.<TextView>castView(view, R.id.txtEmail, "field 'txtEmail'");
    view = finder.findRequiredView(source, R.id.linParent, "field 'linParent'");
    target.linParent = finder.<LinearLayout>castView(view, R.id.linParent, "field 'linParent'");
    view = finder.findRequiredView(source, R.id.lblFamilyMembers, "field 'lblFamilyMembers'");
    target.lblFamilyMembers = finder.<AnyTextView>castView(view, R.id.lblFamilyMembers, "field 'lblFamilyMembers'");
    // The reservations list is the custom ScrollListenerListView, so the layout must declare that
    // class under this id for the cast to succeed.
    view = finder.findRequiredView(source, R.id.listReservations, "field 'listReservations'");
    target.listReservations = finder.<ScrollListenerListView>castView(view, R.id.listReservations, "field 'listReservations'");
  }

  @Override
  public void unbind(T target) {
    // These nulls are what the fragment's guard checks on linParent and listReservations rely on
    // when a response arrives after the view is destroyed.
    target.profilePicture = null;
    target.txtUserName = null;
    target.txtMemberType = null;
    target.txtPhone = null;
    target.txtEmail = null;
    target.linParent = null;
    target.lblFamilyMembers = null;
    target.listReservations = null;
  }
}
