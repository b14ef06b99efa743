/*
 * Attaches the fragment's view fields to the views of its inflated layout and later detaches them.
 * bind looks each layout id up in source, checks the view's type and stores it on target. unbind
 * sets the same 26 fields back to null in the same order, so the fragment keeps no views once its
 * layout is gone. bind has to finish before any code reads these fields, and between unbind and
 * the next bind every one of them is null.
 */
package com.normevo.foxland.fragments.statements;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ExpandedListview;

/**
 * The type parameter lets each castView call take its return type from the field it is assigned
 * to, so one binder serves the fragment and any subclass of it.
 */
public class RecentStatementFragment$$ViewBinder<T extends RecentStatementFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls below first finds a view by id inside source and then casts it; in the
   * fragment, source is the root view passed to ButterKnife.bind in onCreateView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source, and the quoted text names the field in
    // that error; binding then stops partway, with only the fields before the missing one set.
    view = finder.findRequiredView(source, R.id.lblDate, "field 'lblDate'");
    // castView throws rather than store a view whose class does not match the field, for example a
    // plain TextView for lblDate, which is declared as AnyTextView.
    target.lblDate = finder.castView(view, R.id.lblDate, "field 'lblDate'");
    view = finder.findRequiredView(source, R.id.lblDescription, "field 'lblDescription'");
    target.lblDescription = finder.castView(view, R.id.lblDescription, "field 'lblDescription'");
    view = finder.findRequiredView(source, R.id.lblTotalCharges, "field 'lblTotalCharges'");
    target.lblTotalCharges = finder.castView(view, R.id.lblTotalCharges, "field 'lblTotalCharges'");
    view = finder.findRequiredView(source, R.id.listData, "field 'listData'");
    // listData is cast to ExpandedListview, so a layout that uses any other list class fails here.
    target.listData = finder.castView(view, R.id.listData, "field 'listData'");
    view = finder.findRequiredView(source, R.id.lblTop, "field 'lblTop'");
    target.lblTop = finder.castView(view, R.id.lblTop, "field 'lblTop'");
    view = finder.findRequiredView(source, R.id.txtBalance, "field 'txtBalance'");
    target.txtBalance = finder.castView(view, R.id.txtBalance, "field 'txtBalance'");
    view = finder.findRequiredView(source, R.id.lblMinimums, "field 'lblMinimums'");
    target.lblMinimums = finder.castView(view, R.id.lblMinimums, "field 'lblMinimums'");
    view = finder.findRequiredView(source, R.id.lblRecent, "field 'lblRecent'");
    target.lblRecent = finder.castView(view, R.id.lblRecent, "field 'lblRecent'");
    view = finder.findRequiredView(source, R.id.txtDueBalance, "field 'txtDueBalance'");
    target.txtDueBalance = finder.castView(view, R.id.txtDueBalance, "field 'txtDueBalance'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
    target.viewScroll = finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
    view = finder.findRequiredView(source, R.id.linMinimumsRoot, "field 'linMinimumsRoot'");
    target.linMinimumsRoot = finder.castView(view, R.id.linMinimumsRoot, "field 'linMinimumsRoot'");
    view = finder.findRequiredView(source, R.id.lblBalanceDue1, "field 'lblBalanceDue1'");
    target.lblBalanceDue1 = finder.castView(view, R.id.lblBalanceDue1, "field 'lblBalanceDue1'");
    view = finder.findRequiredView(source, R.id.linMinimums, "field 'linMinimums'");
    target.linMinimums = finder.castView(view, R.id.linMinimums, "field 'linMinimums'");
    view = finder.findRequiredView(source, R.id.linTopH1, "field 'linTopH1'");
    target.linTopH1 = finder.castView(view, R.id.linTopH1, "field 'linTopH1'");
    view = finder.findRequiredView(source, R.id.linTopOneH1, "field 'linTopOneH1'");
    target.linTopOneH1 = finder.castView(view, R.id.linTopOneH1, "field 'linTopOneH1'");
    view = finder.findRequiredView(source, R.id.linTopTwoH1, "field 'linTopTwoH1'");
    target.linTopTwoH1 = finder.castView(view, R.id.linTopTwoH1, "field 'linTopTwoH1'");
    view = finder.findRequiredView(source, R.id.linTopThreeH1, "field 'linTopThreeH1'");
    target.linTopThreeH1 = finder.castView(view, R.id.linTopThreeH1, "field 'linTopThreeH1'");
    view = finder.findRequiredView(source, R.id.linTopFourH1, "field 'linTopFourH1'");
    target.linTopFourH1 = finder.castView(view, R.id.linTopFourH1, "field 'linTopFourH1'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.lblDescriptionDummy, "field 'lblDescriptionDummy'");
    target.lblDescriptionDummy = finder.castView(view, R.id.lblDescriptionDummy, "field 'lblDescriptionDummy'");
    view = finder.findRequiredView(source, R.id.txtDecimals, "field 'txtDecimals'");
    target.txtDecimals = finder.castView(view, R.id.txtDecimals, "field 'txtDecimals'");
    view = finder.findRequiredView(source, R.id.txtSubTitle, "field 'txtSubTitle'");
    target.txtSubTitle = finder.castView(view, R.id.txtSubTitle, "field 'txtSubTitle'");
    view = finder.findRequiredView(source, R.id.txtDescription1, "field 'txtDescription1'");
    target.txtDescription1 = finder.castView(view, R.id.txtDescription1, "field 'txtDescription1'");
    view = finder.findRequiredView(source, R.id.linROot, "field 'linROot'");
    // The field and the id both use the spelling linROot, and this line must match both.
    target.linROot = finder.castView(view, R.id.linROot, "field 'linROot'");
    view = finder.findRequiredView(source, R.id.linCreditBook, "field 'linCreditBook'");
    target.linCreditBook = finder.castView(view, R.id.linCreditBook, "field 'linCreditBook'");
  }

  /**
   * unbind only drops the fragment's references and leaves the views unchanged; code that needs a
   * field, such as removing a listener from scrollView, must run before this, since afterwards the
   * field is null.
   */
  @Override public void unbind(T target) {
    target.lblDate = null;
    target.lblDescription = null;
    target.lblTotalCharges = null;
    target.listData = null;
    target.lblTop = null;
    target.txtBalance = null;
    target.lblMinimums = null;
    target.lblRecent = null;
    target.txtDueBalance = null;
    target.scrollView = null;
    target.viewScroll = null;
    target.linMinimumsRoot = null;
    target.lblBalanceDue1 = null;
    target.linMinimums = null;
    target.linTopH1 = null;
    target.linTopOneH1 = null;
    target.linTopTwoH1 = null;
    target.linTopThreeH1 = null;
    target.linTopFourH1 = null;
    target.txtAmount = null;
    target.lblDescriptionDummy = null;
    target.txtDecimals = null;
    target.txtSubTitle = null;
    target.txtDescription1 = null;
    target.linROot = null;
    target.linCreditBook = null;
  }
}
