/*
 * Ties the view fields of a LoginActivity to the views in its layout. bind looks up each of the
 * nineteen ids in source through the finder and casts the view to the type of its field, so every
 * field is set once bind succeeds. unbind sets the same nineteen fields back to null, so the
 * activity no longer holds its views. Both method bodies must stay in step with the annotated
 * fields of the activity.
 */
package com.normevo.foxland.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;

/**
 * The bound on T lets one binder serve LoginActivity or a subclass, writing straight into its
 * package-visible fields.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids, here the activity itself. findRequiredView throws
   * with the quoted description when an id is absent, so a missing view stops binding at that
   * field instead of leaving a null behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgClubLogo, "field 'imgClubLogo'");
    target.imgClubLogo = finder.castView(view, R.id.imgClubLogo, "field 'imgClubLogo'");
    view = finder.findRequiredView(source, R.id.edtUserName, "field 'edtUserName'");
    target.edtUserName = finder.castView(view, R.id.edtUserName, "field 'edtUserName'");
    view = finder.findRequiredView(source, R.id.edtFirstName, "field 'edtFirstName'");
    target.edtFirstName = finder.castView(view, R.id.edtFirstName, "field 'edtFirstName'");
    view = finder.findRequiredView(source, R.id.edtLastName, "field 'edtLastName'");
    target.edtLastName = finder.castView(view, R.id.edtLastName, "field 'edtLastName'");
    view = finder.findRequiredView(source, R.id.edtEmailAddress, "field 'edtEmailAddress'");
    target.edtEmailAddress = finder.castView(view, R.id.edtEmailAddress, "field 'edtEmailAddress'");
    view = finder.findRequiredView(source, R.id.edtPhoneNo, "field 'edtPhoneNo'");
    target.edtPhoneNo = finder.castView(view, R.id.edtPhoneNo, "field 'edtPhoneNo'");
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.txtForgotPassword, "field 'txtForgotPassword'");
    target.txtForgotPassword = finder.castView(view, R.id.txtForgotPassword, "field 'txtForgotPassword'");
    view = finder.findRequiredView(source, R.id.txtOR, "field 'txtOR'");
    target.txtOR = finder.castView(view, R.id.txtOR, "field 'txtOR'");
    // The id and the field name differ here: the view with id linFieldsBox goes into viewLayout,
    // and the description names the field so an error points at the activity's member.
    view = finder.findRequiredView(source, R.id.linFieldsBox, "field 'viewLayout'");
    target.viewLayout = finder.castView(view, R.id.linFieldsBox, "field 'viewLayout'");
    view = finder.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn'");
    target.btnSignIn = finder.castView(view, R.id.btnSignIn, "field 'btnSignIn'");
    view = finder.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp'");
    target.btnSignUp = finder.castView(view, R.id.btnSignUp, "field 'btnSignUp'");
    view = finder.findRequiredView(source, R.id.imgEye, "field 'imgEye'");
    target.imgEye = finder.castView(view, R.id.imgEye, "field 'imgEye'");
    view = finder.findRequiredView(source, R.id.linBackground, "field 'linBackground'");
    target.linBackground = finder.castView(view, R.id.linBackground, "field 'linBackground'");
    view = finder.findRequiredView(source, R.id.imgBackground, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.imgBackground, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.imgSettings, "field 'imgSettings'");
    target.imgSettings = finder.castView(view, R.id.imgSettings, "field 'imgSettings'");
    view = finder.findRequiredView(source, R.id.btnLink1, "field 'btnLink1'");
    target.btnLink1 = finder.castView(view, R.id.btnLink1, "field 'btnLink1'");
    view = finder.findRequiredView(source, R.id.btnLink2, "field 'btnLink2'");
    target.btnLink2 = finder.castView(view, R.id.btnLink2, "field 'btnLink2'");
    view = finder.findRequiredView(source, R.id.btnLink3, "field 'btnLink3'");
    target.btnLink3 = finder.castView(view, R.id.btnLink3, "field 'btnLink3'");
  }

  /**
   * Clears every reference set in bind; the fields must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.imgClubLogo = null;
    target.edtUserName = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtEmailAddress = null;
    target.edtPhoneNo = null;
    target.edtPassword = null;
    target.txtForgotPassword = null;
    target.txtOR = null;
    target.viewLayout = null;
    target.btnSignIn = null;
    target.btnSignUp = null;
    target.imgEye = null;
    target.linBackground = null;
    target.imgBackground = null;
    target.imgSettings = null;
    target.btnLink1 = null;
    target.btnLink2 = null;
    target.btnLink3 = null;
  }
}
