/*
 * Fills the view fields of an EventDetailsFragment from its inflated view hierarchy and clears
 * them again. The fragment's ButterKnife.bind and ButterKnife.unbind calls reach this class. bind
 * resolves each of the eighteen fields by resource id through ButterKnife's Finder, which throws
 * when an id is absent or the view has the wrong type, so the layout must contain every id listed.
 * unbind sets the same eighteen fields to null, so the fragment must not touch them between unbind
 * and the next bind.
 */
package com.normevo.foxland.fragments.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyTextView;

/**
 * Typed on the fragment class or a subclass, so the assignments can reach its package-private
 * fields; that access requires this class to stay in the same package as the fragment.
 */
@SuppressWarnings("all")
public class EventDetailsFragment$$ViewBinder<T extends com.normevo.foxland.fragments.events.EventDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every field: each lookup is followed by a cast of that view to the
    // field's declared type. The description string names the field in the exception message if
    // either step fails.
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgEvent, "field 'imgEvent'");
    target.imgEvent = (ImageView) finder.castView(view, R.id.imgEvent, "field 'imgEvent'");
    view = (View) finder.findRequiredView(source, R.id.txtEventLocation, "field 'txtEventLocation'");
    target.txtEventLocation = (AnyTextView) finder.castView(view, R.id.txtEventLocation, "field 'txtEventLocation'");
    view = (View) finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
    target.viewScroll = (ImageView) finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
    view = (View) finder.findRequiredView(source, R.id.txtEventName, "field 'txtEventName'");
    target.txtEventName = (AnyTextView) finder.castView(view, R.id.txtEventName, "field 'txtEventName'");
    view = (View) finder.findRequiredView(source, R.id.edtEventDetails, "field 'edtEventDetails'");
    target.edtEventDetails = (AnyTextView) finder.castView(view, R.id.edtEventDetails, "field 'edtEventDetails'");
    view = (View) finder.findRequiredView(source, R.id.txtFullTextView, "field 'txtFullTextView'");
    target.txtFullTextView = (AnyTextView) finder.castView(view, R.id.txtFullTextView, "field 'txtFullTextView'");
    view = (View) finder.findRequiredView(source, R.id.txtSchedule, "field 'txtSchedule'");
    target.txtSchedule = (AnyTextView) finder.castView(view, R.id.txtSchedule, "field 'txtSchedule'");
    view = (View) finder.findRequiredView(source, R.id.txtSeatings, "field 'txtSeatings'");
    target.txtSeatings = (AnyTextView) finder.castView(view, R.id.txtSeatings, "field 'txtSeatings'");
    view = (View) finder.findRequiredView(source, R.id.txtAvailable, "field 'txtAvailable'");
    target.txtAvailable = (AnyTextView) finder.castView(view, R.id.txtAvailable, "field 'txtAvailable'");
    view = (View) finder.findRequiredView(source, R.id.txtViewReservations, "field 'txtViewReservations'");
    target.txtViewReservations = (AnyButtonView) finder.castView(view, R.id.txtViewReservations, "field 'txtViewReservations'");
    // The btnReserve field is bound to the txtLoadReservationDetails id, which is also the id the
    // fragment's onClick matches for the reserve action, so the field and the id must stay paired.
    view = (View) finder.findRequiredView(source, R.id.txtLoadReservationDetails, "field 'btnReserve'");
    target.btnReserve = (AnyButtonView) finder.castView(view, R.id.txtLoadReservationDetails, "field 'btnReserve'");
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.linTwoButtons, "field 'linTwoButtons'");
    target.linTwoButtons = (LinearLayout) finder.castView(view, R.id.linTwoButtons, "field 'linTwoButtons'");
    view = (View) finder.findRequiredView(source, R.id.txtLblStatus, "field 'txtLblStatus'");
    target.txtLblStatus = (AnyTextView) finder.castView(view, R.id.txtLblStatus, "field 'txtLblStatus'");
    view = (View) finder.findRequiredView(source, R.id.txtEventNameInside, "field 'txtEventNameInside'");
    target.txtEventNameInside = (AnyTextView) finder.castView(view, R.id.txtEventNameInside, "field 'txtEventNameInside'");
    view = (View) finder.findRequiredView(source, R.id.linH2, "field 'linH2'");
    target.linH2 = (LinearLayout) finder.castView(view, R.id.linH2, "field 'linH2'");
    view = (View) finder.findRequiredView(source, R.id.linH2InfoBackgorund, "field 'linH2InfoBackgorund'");
    target.linH2InfoBackgorund = (LinearLayout) finder.castView(view, R.id.linH2InfoBackgorund, "field 'linH2InfoBackgorund'");
    // viewDivider is declared as a plain View, so no cast is needed and any view type in the
    // layout is accepted.
    view = (View) finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.viewDivider = view;
  }

  /**
   * Nulls every field that bind set, in the same order, dropping the view references once the
   * fragment's view is gone; listeners the fragment attached to those views are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.imgEvent = null;
    target.txtEventLocation = null;
    target.viewScroll = null;
    target.txtEventName = null;
    target.edtEventDetails = null;
    target.txtFullTextView = null;
    target.txtSchedule = null;
    target.txtSeatings = null;
    target.txtAvailable = null;
    target.txtViewReservations = null;
    target.btnReserve = null;
    target.scrollView = null;
    target.linTwoButtons = null;
    target.txtLblStatus = null;
    target.txtEventNameInside = null;
    target.linH2 = null;
    target.linH2InfoBackgorund = null;
    target.viewDivider = null;
  }
}
