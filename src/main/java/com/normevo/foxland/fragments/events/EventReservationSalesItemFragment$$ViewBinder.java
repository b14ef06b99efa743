/*
 * Generated ButterKnife binder for EventReservationSalesItemFragment that wires the fragment's
 * annotated view fields to views in its inflated layout and clears them again. bind runs once per
 * created view hierarchy and must come before the fragment touches any of those fields; unbind is
 * the matching teardown. Both methods cover the same seventeen fields, so a field added to the
 * fragment with @Bind needs a line in each.
 */
package com.normevo.foxland.fragments.events;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class EventReservationSalesItemFragment$$ViewBinder<T extends com.normevo.foxland.fragments.events.EventReservationSalesItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The head-count list field is bound to the view whose id is R.id.listMenu, so the layout must
    // give that list this id.
    view = finder.findRequiredView(source, R.id.listMenu, "field 'listHeadCount'");
    target.listHeadCount = finder.castView(view, R.id.listMenu, "field 'listHeadCount'");
    view = finder.findRequiredView(source, R.id.linBottom, "field 'linBottom'");
    target.linBottom = finder.castView(view, R.id.linBottom, "field 'linBottom'");
    view = finder.findRequiredView(source, R.id.linParent, "field 'linParent'");
    target.linParent = finder.castView(view, R.id.linParent, "field 'linParent'");
    view = finder.findRequiredView(source, R.id.listOptionalItems, "field 'listOptionalItems'");
    target.listOptionalItems = finder.castView(view, R.id.listOptionalItems, "field 'listOptionalItems'");
    view = finder.findRequiredView(source, R.id.txtGuestType, "field 'txtGuestType'");
    target.txtGuestType = finder.castView(view, R.id.txtGuestType, "field 'txtGuestType'");
    view = finder.findRequiredView(source, R.id.txtTotalCharges, "field 'txtTotalCharges'");
    target.txtTotalCharges = finder.castView(view, R.id.txtTotalCharges, "field 'txtTotalCharges'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.txtTotalChargesAmount, "field 'txtTotalChargesAmount'");
    target.txtTotalChargesAmount = finder.castView(view, R.id.txtTotalChargesAmount, "field 'txtTotalChargesAmount'");
    view = finder.findRequiredView(source, R.id.edtFieldComments, "field 'edtFieldComments'");
    target.edtFieldComments = finder.castView(view, R.id.edtFieldComments, "field 'edtFieldComments'");
    view = finder.findRequiredView(source, R.id.linHeadCountH2, "field 'linHeadCountH2'");
    target.linHeadCountH2 = finder.castView(view, R.id.linHeadCountH2, "field 'linHeadCountH2'");
    view = finder.findRequiredView(source, R.id.linOptionalItems, "field 'linOptionalItems'");
    target.linOptionalItems = finder.castView(view, R.id.linOptionalItems, "field 'linOptionalItems'");
    view = finder.findRequiredView(source, R.id.linPanelBottom, "field 'linPanelBottom'");
    target.linPanelBottom = finder.castView(view, R.id.linPanelBottom, "field 'linPanelBottom'");
    view = finder.findRequiredView(source, R.id.txtLblComments, "field 'txtLblComments'");
    target.txtLblComments = finder.castView(view, R.id.txtLblComments, "field 'txtLblComments'");
    view = finder.findRequiredView(source, R.id.linSearchBottom, "field 'linSearchBottom'");
    target.linSearchBottom = finder.castView(view, R.id.linSearchBottom, "field 'linSearchBottom'");
    view = finder.findRequiredView(source, R.id.txtHeadCounts, "field 'txtHeadCounts'");
    target.txtHeadCounts = finder.castView(view, R.id.txtHeadCounts, "field 'txtHeadCounts'");
    view = finder.findRequiredView(source, R.id.linHeadCount, "field 'linHeadCount'");
    target.linHeadCount = finder.castView(view, R.id.linHeadCount, "field 'linHeadCount'");
    view = finder.findRequiredView(source, R.id.txtLblOptionalItems, "field 'txtLblOptionalItems'");
    target.txtLblOptionalItems = finder.castView(view, R.id.txtLblOptionalItems, "field 'txtLblOptionalItems'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field releases the references to the destroyed view hierarchy; the
    // fragment calls this through ButterKnife.unbind in onDestroyView.
    target.listHeadCount = null;
    target.linBottom = null;
    target.linParent = null;
    target.listOptionalItems = null;
    target.txtGuestType = null;
    target.txtTotalCharges = null;
    target.scrollView = null;
    target.txtTotalChargesAmount = null;
    target.edtFieldComments = null;
    target.linHeadCountH2 = null;
    target.linOptionalItems = null;
    target.linPanelBottom = null;
    target.txtLblComments = null;
    target.linSearchBottom = null;
    target.txtHeadCounts = null;
    target.linHeadCount = null;
    target.txtLblOptionalItems = null;
  }
}
