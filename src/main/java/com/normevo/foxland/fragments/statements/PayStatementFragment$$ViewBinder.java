/*
 * Connects the pay statement fragment to the views of its inflated layout. bind looks up each of
 * sixteen views by resource id in the given source and stores it, cast to the field's type, in the
 * matching field of the target. unbind sets the same sixteen fields back to null. The fragment
 * calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields
 * hold views only between those two calls.
 */
package com.normevo.foxland.fragments.statements;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * T is bounded by the fragment type so its fields can be written directly; those fields therefore
 * cannot be private, because this class assigns them from outside the fragment.
 */
public class PayStatementFragment$$ViewBinder<T extends com.normevo.foxland.fragments.statements.PayStatementFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field if an id is missing from the
   * layout, and castView fails the same way if the view is not of the field's type. A layout edit
   * that drops or retypes any of these views therefore breaks binding at once, not at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listDuePayments, "field 'listDuePayments'");
    target.listDuePayments = finder.castView(view, R.id.listDuePayments, "field 'listDuePayments'");
    view = finder.findRequiredView(source, R.id.txtCurrentDate, "field 'txtCurrentDate'");
    target.txtCurrentDate = finder.castView(view, R.id.txtCurrentDate, "field 'txtCurrentDate'");
    view = finder.findRequiredView(source, R.id.txtLblReceiveType, "field 'txtLblReceiveType'");
    target.txtLblReceiveType = finder.castView(view, R.id.txtLblReceiveType, "field 'txtLblReceiveType'");
    view = finder.findRequiredView(source, R.id.txtLblAmountDue, "field 'txtLblAmountDue'");
    target.txtLblAmountDue = finder.castView(view, R.id.txtLblAmountDue, "field 'txtLblAmountDue'");
    view = finder.findRequiredView(source, R.id.txtLblPaymentAmt, "field 'txtLblPaymentAmt'");
    target.txtLblPaymentAmt = finder.castView(view, R.id.txtLblPaymentAmt, "field 'txtLblPaymentAmt'");
    view = finder.findRequiredView(source, R.id.txtLblTotalAmount, "field 'txtLblTotalAmount'");
    target.txtLblTotalAmount = finder.castView(view, R.id.txtLblTotalAmount, "field 'txtLblTotalAmount'");
    view = finder.findRequiredView(source, R.id.txtAmountReceived, "field 'txtAmountReceived'");
    target.txtAmountReceived = finder.castView(view, R.id.txtAmountReceived, "field 'txtAmountReceived'");
    view = finder.findRequiredView(source, R.id.txtInfo, "field 'txtInfo'");
    target.txtInfo = finder.castView(view, R.id.txtInfo, "field 'txtInfo'");
    view = finder.findRequiredView(source, R.id.txtPaymentDate, "field 'txtPaymentDate'");
    target.txtPaymentDate = finder.castView(view, R.id.txtPaymentDate, "field 'txtPaymentDate'");
    view = finder.findRequiredView(source, R.id.txtSecurityCode, "field 'txtSecurityCode'");
    target.txtSecurityCode = finder.castView(view, R.id.txtSecurityCode, "field 'txtSecurityCode'");
    view = finder.findRequiredView(source, R.id.txtMakePayment, "field 'txtMakePayment'");
    target.txtMakePayment = finder.castView(view, R.id.txtMakePayment, "field 'txtMakePayment'");
    view = finder.findRequiredView(source, R.id.linPaymentDetailsH1Bg, "field 'linPaymentDetailsH1Bg'");
    target.linPaymentDetailsH1Bg = finder.castView(view, R.id.linPaymentDetailsH1Bg, "field 'linPaymentDetailsH1Bg'");
    view = finder.findRequiredView(source, R.id.linDetailsH1Bg, "field 'linDetailsH1Bg'");
    target.linDetailsH1Bg = finder.castView(view, R.id.linDetailsH1Bg, "field 'linDetailsH1Bg'");
    view = finder.findRequiredView(source, R.id.linPaymentInfoH1, "field 'linPaymentInfoH1'");
    target.linPaymentInfoH1 = finder.castView(view, R.id.linPaymentInfoH1, "field 'linPaymentInfoH1'");
    view = finder.findRequiredView(source, R.id.linParent, "field 'linParent'");
    target.linParent = finder.castView(view, R.id.linParent, "field 'linParent'");
    view = finder.findRequiredView(source, R.id.linParentList, "field 'linParentList'");
    target.linParentList = finder.castView(view, R.id.linParentList, "field 'linParentList'");
  }

  /**
   * Clearing every bound field lets the fragment outlive its view hierarchy without holding on to
   * it; afterwards any access to these fields throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.listDuePayments = null;
    target.txtCurrentDate = null;
    target.txtLblReceiveType = null;
    target.txtLblAmountDue = null;
    target.txtLblPaymentAmt = null;
    target.txtLblTotalAmount = null;
    target.txtAmountReceived = null;
    target.txtInfo = null;
    target.txtPaymentDate = null;
    target.txtSecurityCode = null;
    target.txtMakePayment = null;
    target.linPaymentDetailsH1Bg = null;
    target.linDetailsH1Bg = null;
    target.linPaymentInfoH1 = null;
    target.linParent = null;
    target.linParentList = null;
  }
}
