/*
 * Connects the fragment's annotated view fields to the views in its inflated layout, and later
 * releases them. bind looks up each required view by resource id and casts it to the field's
 * declared type. The string names the field, so a missing or wrongly typed view fails with a
 * message that points at it. unbind sets all ten fields back to null, which is why the fragment's
 * async callbacks check txtCardType before touching any view.
 */
package com.normevo.foxland.fragments.statements;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.SwitchPlus;

/**
 * Typed on T so the same binder serves the fragment or any subclass of it that keeps these fields.
 */
public class CreateNewACHEFTFragment$$ViewBinder<T extends com.normevo.foxland.fragments.statements.CreateNewACHEFTFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is independent: the shared local only holds the found view until it is cast into
    // its field.
    view = finder.findRequiredView(source, R.id.txtCardType, "field 'txtCardType'");
    target.txtCardType = (AnyTextView) finder.castView(view, R.id.txtCardType, "field 'txtCardType'");
    view = finder.findRequiredView(source, R.id.txtBankName, "field 'txtBankName'");
    target.txtBankName = (AnyEditTextView) finder.castView(view, R.id.txtBankName, "field 'txtBankName'");
    view = finder.findRequiredView(source, R.id.txtCardHolderName, "field 'txtCardHolderName'");
    target.txtCardHolderName = (AnyEditTextView) finder.castView(view, R.id.txtCardHolderName, "field 'txtCardHolderName'");
    view = finder.findRequiredView(source, R.id.txtRoutingNumber, "field 'txtRoutingNumber'");
    target.txtRoutingNumber = (AnyEditTextView) finder.castView(view, R.id.txtRoutingNumber, "field 'txtRoutingNumber'");
    view = finder.findRequiredView(source, R.id.txtAccountNumber, "field 'txtAccountNumber'");
    target.txtAccountNumber = (AnyEditTextView) finder.castView(view, R.id.txtAccountNumber, "field 'txtAccountNumber'");
    view = finder.findRequiredView(source, R.id.txtImage, "field 'txtImage'");
    target.txtImage = (AnyTextView) finder.castView(view, R.id.txtImage, "field 'txtImage'");
    view = finder.findRequiredView(source, R.id.imgSaveForFuture, "field 'imgSaveForFuture'");
    target.imgSaveForFuture = (SwitchPlus) finder.castView(view, R.id.imgSaveForFuture, "field 'imgSaveForFuture'");
    view = finder.findRequiredView(source, R.id.txtSave, "field 'txtSave'");
    target.txtSave = (AnyButtonView) finder.castView(view, R.id.txtSave, "field 'txtSave'");
    view = finder.findRequiredView(source, R.id.txtReset, "field 'txtReset'");
    target.txtReset = (AnyButtonView) finder.castView(view, R.id.txtReset, "field 'txtReset'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the destroyed view hierarchy be collected while the fragment
    // instance lives on, and any code that runs after this sees null fields.
    target.txtCardType = null;
    target.txtBankName = null;
    target.txtCardHolderName = null;
    target.txtRoutingNumber = null;
    target.txtAccountNumber = null;
    target.txtImage = null;
    target.imgSaveForFuture = null;
    target.txtSave = null;
    target.txtReset = null;
    target.scrollView = null;
  }
}
