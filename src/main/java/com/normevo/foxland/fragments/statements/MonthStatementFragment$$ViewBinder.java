/*
 * Connects each view field of MonthStatementFragment to its view in the inflated layout, and later
 * clears those fields. bind looks up every id in source through the ButterKnife Finder, casts the
 * view to the field's declared type and assigns it on the target. unbind sets the same fields back
 * to null. The fragment's ButterKnife.bind call in onCreateView reaches bind, and
 * ButterKnife.unbind in onDestroyView reaches unbind, so the fragment's view fields hold views
 * only between those two calls.
 */
package com.normevo.foxland.fragments.statements;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ExpandedListview;

public class MonthStatementFragment$$ViewBinder<T extends MonthStatementFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with an exception if the id is absent from
   * source, and the quoted field name goes into that error message. castView then converts the
   * view to the field's type and fails if the layout holds a different class. Binding stops at the
   * first failure, so fields bound before it stay set and later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single local variable is reused for every lookup. Each lookup replaces it before the cast,
    // so no view carries over from one field to the next.
    view = finder.findRequiredView(source, R.id.txtPreviousDate, "field 'txtPreviousDate'");
    target.txtPreviousDate = finder.castView(view, R.id.txtPreviousDate, "field 'txtPreviousDate'");
    view = finder.findRequiredView(source, R.id.txtCurrentDate, "field 'txtCurrentDate'");
    target.txtCurrentDate = finder.castView(view, R.id.txtCurrentDate, "field 'txtCurrentDate'");
    view = finder.findRequiredView(source, R.id.txtNextDate, "field 'txtNextDate'");
    target.txtNextDate = finder.castView(view, R.id.txtNextDate, "field 'txtNextDate'");
    view = finder.findRequiredView(source, R.id.txtStatementDate, "field 'txtStatementDate'");
    target.txtStatementDate = finder.castView(view, R.id.txtStatementDate, "field 'txtStatementDate'");
    view = finder.findRequiredView(source, R.id.txtDueDate, "field 'txtDueDate'");
    target.txtDueDate = finder.castView(view, R.id.txtDueDate, "field 'txtDueDate'");
    view = finder.findRequiredView(source, R.id.txtBalanceDue, "field 'txtBalanceDue'");
    target.txtBalanceDue = finder.castView(view, R.id.txtBalanceDue, "field 'txtBalanceDue'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txtDescription, "field 'txtDescription'");
    target.txtDescription = finder.castView(view, R.id.txtDescription, "field 'txtDescription'");
    view = finder.findRequiredView(source, R.id.txtTotalCharges, "field 'txtTotalCharges'");
    target.txtTotalCharges = finder.castView(view, R.id.txtTotalCharges, "field 'txtTotalCharges'");
    // listData is cast to ExpandedListview. The layout's listData element must be that class or a
    // subclass, or the cast fails.
    view = finder.findRequiredView(source, R.id.listData, "field 'listData'");
    target.listData = finder.castView(view, R.id.listData, "field 'listData'");
    view = finder.findRequiredView(source, R.id.txtDueBalance, "field 'txtDueBalance'");
    target.txtDueBalance = finder.castView(view, R.id.txtDueBalance, "field 'txtDueBalance'");
    view = finder.findRequiredView(source, R.id.txtCurrent, "field 'txtCurrent'");
    target.txtCurrent = finder.castView(view, R.id.txtCurrent, "field 'txtCurrent'");
    view = finder.findRequiredView(source, R.id.txtOver30, "field 'txtOver30'");
    target.txtOver30 = finder.castView(view, R.id.txtOver30, "field 'txtOver30'");
    view = finder.findRequiredView(source, R.id.txtOver60, "field 'txtOver60'");
    target.txtOver60 = finder.castView(view, R.id.txtOver60, "field 'txtOver60'");
    view = finder.findRequiredView(source, R.id.txtOver90, "field 'txtOver90'");
    target.txtOver90 = finder.castView(view, R.id.txtOver90, "field 'txtOver90'");
    view = finder.findRequiredView(source, R.id.txtOver120, "field 'txtOver120'");
    target.txtOver120 = finder.castView(view, R.id.txtOver120, "field 'txtOver120'");
    // viewScroll is declared as an ImageView in the fragment and scrollView as a ScrollView. The
    // fragment's scroll listener needs both, to read the scroll offset and to toggle the hint.
    view = finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
    target.viewScroll = finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // linMinimumsRoot is the container that the fragment empties and refills with minimum rows.
    // linMinimums is the section around it that the fragment shows or hides.
    view = finder.findRequiredView(source, R.id.linMinimumsRoot, "field 'linMinimumsRoot'");
    target.linMinimumsRoot = finder.castView(view, R.id.linMinimumsRoot, "field 'linMinimumsRoot'");
    view = finder.findRequiredView(source, R.id.linMinimums, "field 'linMinimums'");
    target.linMinimums = finder.castView(view, R.id.linMinimums, "field 'linMinimums'");
    view = finder.findRequiredView(source, R.id.linTopHeadingOneH1, "field 'linTopHeadingOneH1'");
    target.linTopHeadingOneH1 = finder.castView(view, R.id.linTopHeadingOneH1, "field 'linTopHeadingOneH1'");
    view = finder.findRequiredView(source, R.id.linTopHeadingTwoH1, "field 'linTopHeadingTwoH1'");
    target.linTopHeadingTwoH1 = finder.castView(view, R.id.linTopHeadingTwoH1, "field 'linTopHeadingTwoH1'");
    view = finder.findRequiredView(source, R.id.linHeadingThreeH1, "field 'linHeadingThreeH1'");
    target.linHeadingThreeH1 = finder.castView(view, R.id.linHeadingThreeH1, "field 'linHeadingThreeH1'");
    view = finder.findRequiredView(source, R.id.linHeadingFourH1, "field 'linHeadingFourH1'");
    target.linHeadingFourH1 = finder.castView(view, R.id.linHeadingFourH1, "field 'linHeadingFourH1'");
    view = finder.findRequiredView(source, R.id.linTopHeadingFiveH1, "field 'linTopHeadingFiveH1'");
    target.linTopHeadingFiveH1 = finder.castView(view, R.id.linTopHeadingFiveH1, "field 'linTopHeadingFiveH1'");
    view = finder.findRequiredView(source, R.id.linTopH1, "field 'linTopH1'");
    target.linTopH1 = finder.castView(view, R.id.linTopH1, "field 'linTopH1'");
    // viewFor120 is a LinearLayout. The fragment makes it visible when the statement properties
    // allow the 120-day aging column.
    view = finder.findRequiredView(source, R.id.viewFor120, "field 'viewFor120'");
    target.viewFor120 = finder.castView(view, R.id.viewFor120, "field 'viewFor120'");
    view = finder.findRequiredView(source, R.id.lblStatementDate, "field 'lblStatementDate'");
    target.lblStatementDate = finder.castView(view, R.id.lblStatementDate, "field 'lblStatementDate'");
    view = finder.findRequiredView(source, R.id.lblDueDate, "field 'lblDueDate'");
    target.lblDueDate = finder.castView(view, R.id.lblDueDate, "field 'lblDueDate'");
    view = finder.findRequiredView(source, R.id.lblBalanceDue, "field 'lblBalanceDue'");
    target.lblBalanceDue = finder.castView(view, R.id.lblBalanceDue, "field 'lblBalanceDue'");
    view = finder.findRequiredView(source, R.id.lblDate, "field 'lblDate'");
    target.lblDate = finder.castView(view, R.id.lblDate, "field 'lblDate'");
    view = finder.findRequiredView(source, R.id.lblDescription, "field 'lblDescription'");
    target.lblDescription = finder.castView(view, R.id.lblDescription, "field 'lblDescription'");
    view = finder.findRequiredView(source, R.id.lblTotalCharges, "field 'lblTotalCharges'");
    target.lblTotalCharges = finder.castView(view, R.id.lblTotalCharges, "field 'lblTotalCharges'");
    view = finder.findRequiredView(source, R.id.lblBalanceDue1, "field 'lblBalanceDue1'");
    target.lblBalanceDue1 = finder.castView(view, R.id.lblBalanceDue1, "field 'lblBalanceDue1'");
    view = finder.findRequiredView(source, R.id.lblDescriptionDummy, "field 'lblDescriptionDummy'");
    target.lblDescriptionDummy = finder.castView(view, R.id.lblDescriptionDummy, "field 'lblDescriptionDummy'");
    view = finder.findRequiredView(source, R.id.lblAccountAging, "field 'lblAccountAging'");
    target.lblAccountAging = finder.castView(view, R.id.lblAccountAging, "field 'lblAccountAging'");
    view = finder.findRequiredView(source, R.id.lblCurrent, "field 'lblCurrent'");
    target.lblCurrent = finder.castView(view, R.id.lblCurrent, "field 'lblCurrent'");
    view = finder.findRequiredView(source, R.id.lblOver30, "field 'lblOver30'");
    target.lblOver30 = finder.castView(view, R.id.lblOver30, "field 'lblOver30'");
    view = finder.findRequiredView(source, R.id.lblOver60, "field 'lblOver60'");
    target.lblOver60 = finder.castView(view, R.id.lblOver60, "field 'lblOver60'");
    view = finder.findRequiredView(source, R.id.lblOver90, "field 'lblOver90'");
    target.lblOver90 = finder.castView(view, R.id.lblOver90, "field 'lblOver90'");
    view = finder.findRequiredView(source, R.id.lblOver120, "field 'lblOver120'");
    target.lblOver120 = finder.castView(view, R.id.lblOver120, "field 'lblOver120'");
    view = finder.findRequiredView(source, R.id.lblMinimums, "field 'lblMinimums'");
    target.lblMinimums = finder.castView(view, R.id.lblMinimums, "field 'lblMinimums'");
    // Each of these divider fields is declared as a plain View, so the found view is assigned
    // without a castView step.
    view = finder.findRequiredView(source, R.id.viewCurrent, "field 'viewCurrent'");
    target.viewCurrent = view;
    view = finder.findRequiredView(source, R.id.viewOver30, "field 'viewOver30'");
    target.viewOver30 = view;
    view = finder.findRequiredView(source, R.id.viewOver60, "field 'viewOver60'");
    target.viewOver60 = view;
    view = finder.findRequiredView(source, R.id.viewOver90, "field 'viewOver90'");
    target.viewOver90 = view;
    view = finder.findRequiredView(source, R.id.viewOver120, "field 'viewOver120'");
    target.viewOver120 = view;
    // txtSubTitle and txtDescription1 sit inside linCreditBook, which the fragment fills with the
    // credit book balance.
    view = finder.findRequiredView(source, R.id.txtSubTitle, "field 'txtSubTitle'");
    target.txtSubTitle = finder.castView(view, R.id.txtSubTitle, "field 'txtSubTitle'");
    view = finder.findRequiredView(source, R.id.txtDescription1, "field 'txtDescription1'");
    target.txtDescription1 = finder.castView(view, R.id.txtDescription1, "field 'txtDescription1'");
    view = finder.findRequiredView(source, R.id.linCreditBook, "field 'linCreditBook'");
    target.linCreditBook = finder.castView(view, R.id.linCreditBook, "field 'linCreditBook'");
    view = finder.findRequiredView(source, R.id.relParent, "field 'relParent'");
    target.relParent = finder.castView(view, R.id.relParent, "field 'relParent'");
    // linPicker is the container the fragment adds its NextGenPicker into. txtPickerDate is the
    // label that toggles the picker.
    view = finder.findRequiredView(source, R.id.linPicker, "field 'linPicker'");
    target.linPicker = finder.castView(view, R.id.linPicker, "field 'linPicker'");
    view = finder.findRequiredView(source, R.id.txtPickerDate, "field 'txtPickerDate'");
    target.txtPickerDate = finder.castView(view, R.id.txtPickerDate, "field 'txtPickerDate'");
    // Ids are matched exactly as written, so the layout must declare linROot with this same
    // spelling and case.
    view = finder.findRequiredView(source, R.id.linROot, "field 'linROot'");
    target.linROot = finder.castView(view, R.id.linROot, "field 'linROot'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the fragment keeps no view
   * references once its view hierarchy is destroyed. After this runs, any fragment code that
   * touches these fields gets a null reference until bind runs again.
   */
  @Override public void unbind(T target) {
    // Fields are assigned null here without any check, so calling unbind on a target that was
    // never fully bound is harmless.
    target.txtPreviousDate = null;
    target.txtCurrentDate = null;
    target.txtNextDate = null;
    target.txtStatementDate = null;
    target.txtDueDate = null;
    target.txtBalanceDue = null;
    target.txtDate = null;
    target.txtDescription = null;
    target.txtTotalCharges = null;
    target.listData = null;
    target.txtDueBalance = null;
    target.txtCurrent = null;
    target.txtOver30 = null;
    target.txtOver60 = null;
    target.txtOver90 = null;
    target.txtOver120 = null;
    target.viewScroll = null;
    target.scrollView = null;
    target.linMinimumsRoot = null;
    target.linMinimums = null;
    target.linTopHeadingOneH1 = null;
    target.linTopHeadingTwoH1 = null;
    target.linHeadingThreeH1 = null;
    target.linHeadingFourH1 = null;
    target.linTopHeadingFiveH1 = null;
    target.linTopH1 = null;
    target.viewFor120 = null;
    target.lblStatementDate = null;
    target.lblDueDate = null;
    target.lblBalanceDue = null;
    target.lblDate = null;
    target.lblDescription = null;
    target.lblTotalCharges = null;
    target.lblBalanceDue1 = null;
    target.lblDescriptionDummy = null;
    target.lblAccountAging = null;
    target.lblCurrent = null;
    target.lblOver30 = null;
    target.lblOver60 = null;
    target.lblOver90 = null;
    target.lblOver120 = null;
    target.lblMinimums = null;
    target.viewCurrent = null;
    target.viewOver30 = null;
    target.viewOver60 = null;
    target.viewOver90 = null;
    target.viewOver120 = null;
    target.txtSubTitle = null;
    target.txtDescription1 = null;
    target.linCreditBook = null;
    target.relParent = null;
    target.linPicker = null;
    target.txtPickerDate = null;
    target.linROot = null;
  }
}
