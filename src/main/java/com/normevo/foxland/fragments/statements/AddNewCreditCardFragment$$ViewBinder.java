/*
 * Connects AddNewCreditCardFragment's view fields to the views of an inflated layout through
 * ButterKnife, and releases them again. bind looks up each of the 22 ids in the source and stores
 * the cast view in the matching field of the target. unbind sets those same 22 fields back to
 * null. bind must run before the fragment touches any of these fields. After unbind, the
 * fragment's null checks on txtCardType, txtCountry and txtCity keep late lookup callbacks away
 * from released views.
 */
package com.normevo.foxland.fragments.statements;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.SwitchPlus;

/**
 * T is bounded by the fragment type, so the binder can assign the fragment's package-private view
 * fields directly.
 */
public class AddNewCreditCardFragment$$ViewBinder<T extends com.normevo.foxland.fragments.statements.AddNewCreditCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtLblCardType, "field 'txtLblCardType'");
    target.txtLblCardType = finder.castView(view, R.id.txtLblCardType, "field 'txtLblCardType'");
    view = finder.findRequiredView(source, R.id.txtCardType, "field 'txtCardType'");
    target.txtCardType = finder.castView(view, R.id.txtCardType, "field 'txtCardType'");
    view = finder.findRequiredView(source, R.id.txtLblCardNumber, "field 'txtLblCardNumber'");
    target.txtLblCardNumber = finder.castView(view, R.id.txtLblCardNumber, "field 'txtLblCardNumber'");
    view = finder.findRequiredView(source, R.id.txtCardNumber, "field 'txtCardNumber'");
    target.txtCardNumber = finder.castView(view, R.id.txtCardNumber, "field 'txtCardNumber'");
    view = finder.findRequiredView(source, R.id.txtLblCardExpiration, "field 'txtLblCardExpiration'");
    target.txtLblCardExpiration = finder.castView(view, R.id.txtLblCardExpiration, "field 'txtLblCardExpiration'");
    view = finder.findRequiredView(source, R.id.txtCardExpiration, "field 'txtCardExpiration'");
    target.txtCardExpiration = finder.castView(view, R.id.txtCardExpiration, "field 'txtCardExpiration'");
    view = finder.findRequiredView(source, R.id.txtLblSecurityUpdate, "field 'txtLblSecurityUpdate'");
    target.txtLblSecurityUpdate = finder.castView(view, R.id.txtLblSecurityUpdate, "field 'txtLblSecurityUpdate'");
    view = finder.findRequiredView(source, R.id.txtSecurityCode, "field 'txtSecurityCode'");
    target.txtSecurityCode = finder.castView(view, R.id.txtSecurityCode, "field 'txtSecurityCode'");
    view = finder.findRequiredView(source, R.id.txtLblCardHolderName, "field 'txtLblCardHolderName'");
    target.txtLblCardHolderName = finder.castView(view, R.id.txtLblCardHolderName, "field 'txtLblCardHolderName'");
    view = finder.findRequiredView(source, R.id.txtCardHolderName, "field 'txtCardHolderName'");
    target.txtCardHolderName = finder.castView(view, R.id.txtCardHolderName, "field 'txtCardHolderName'");
    view = finder.findRequiredView(source, R.id.txtLblBillingAddress, "field 'txtLblBillingAddress'");
    target.txtLblBillingAddress = finder.castView(view, R.id.txtLblBillingAddress, "field 'txtLblBillingAddress'");
    view = finder.findRequiredView(source, R.id.txtBillingAddress1, "field 'txtBillingAddress1'");
    target.txtBillingAddress1 = finder.castView(view, R.id.txtBillingAddress1, "field 'txtBillingAddress1'");
    view = finder.findRequiredView(source, R.id.txtBillingAddress2, "field 'txtBillingAddress2'");
    target.txtBillingAddress2 = finder.castView(view, R.id.txtBillingAddress2, "field 'txtBillingAddress2'");
    view = finder.findRequiredView(source, R.id.txtCountry, "field 'txtCountry'");
    target.txtCountry = finder.castView(view, R.id.txtCountry, "field 'txtCountry'");
    view = finder.findRequiredView(source, R.id.txtCity, "field 'txtCity'");
    target.txtCity = finder.castView(view, R.id.txtCity, "field 'txtCity'");
    view = finder.findRequiredView(source, R.id.txtState, "field 'txtState'");
    target.txtState = finder.castView(view, R.id.txtState, "field 'txtState'");
    view = finder.findRequiredView(source, R.id.txtZipCode, "field 'txtZipCode'");
    target.txtZipCode = finder.castView(view, R.id.txtZipCode, "field 'txtZipCode'");
    view = finder.findRequiredView(source, R.id.txtImage, "field 'txtImage'");
    target.txtImage = finder.castView(view, R.id.txtImage, "field 'txtImage'");
    view = finder.findRequiredView(source, R.id.txtSave, "field 'txtSave'");
    target.txtSave = finder.castView(view, R.id.txtSave, "field 'txtSave'");
    view = finder.findRequiredView(source, R.id.txtReset, "field 'txtReset'");
    target.txtReset = finder.castView(view, R.id.txtReset, "field 'txtReset'");
    view = finder.findRequiredView(source, R.id.imgSaveForFuture, "field 'imgSaveForFuture'");
    target.imgSaveForFuture = finder.castView(view, R.id.imgSaveForFuture, "field 'imgSaveForFuture'");
    // scrollView is bound last; the fragment attaches its touch listener to it so that a touch on
    // the form closes any open popup.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    target.txtLblCardType = null;
    target.txtCardType = null;
    target.txtLblCardNumber = null;
    target.txtCardNumber = null;
    target.txtLblCardExpiration = null;
    target.txtCardExpiration = null;
    target.txtLblSecurityUpdate = null;
    target.txtSecurityCode = null;
    target.txtLblCardHolderName = null;
    target.txtCardHolderName = null;
    target.txtLblBillingAddress = null;
    target.txtBillingAddress1 = null;
    target.txtBillingAddress2 = null;
    target.txtCountry = null;
    target.txtCity = null;
    target.txtState = null;
    target.txtZipCode = null;
    target.txtImage = null;
    target.txtSave = null;
    target.txtReset = null;
    target.imgSaveForFuture = null;
    target.scrollView = null;
  }
}
