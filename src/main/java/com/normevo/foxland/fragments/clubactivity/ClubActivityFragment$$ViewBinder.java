/*
 * Connects the views of an inflated club activity layout to the matching fields of a
 * ClubActivityFragment, and later detaches them. bind looks up each view by resource id in the
 * given source and casts it to the field's declared type. unbind sets every one of those fields
 * back to null. The fragment calls bind through ButterKnife.bind in onCreateView and unbind
 * through ButterKnife.unbind in onDestroyView, so the fields are non-null only between those two
 * calls.
 */
package com.normevo.foxland.fragments.clubactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * The binder is generic over the target so that subclasses of the fragment can reuse the same
 * lookups. It writes the fragment's package-private fields directly, so it has to stay in the
 * fragment's package.
 */
public class ClubActivityFragment$$ViewBinder<T extends com.normevo.foxland.fragments.clubactivity.ClubActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds a view and then casts it. findRequiredView fails with the quoted
    // description when the id is missing from the layout. castView fails with that description
    // when the view is not the field's type. A layout edit that drops or retypes any of these ids
    // therefore breaks binding immediately.
    view = finder.findRequiredView(source, R.id.txtInfo, "field 'txtInfo'");
    target.txtInfo = finder.castView(view, R.id.txtInfo, "field 'txtInfo'");
    // Here the id and the field name differ: the view with id listMenu fills listMembers. The
    // description names the field, so an error message points at the field rather than the id.
    view = finder.findRequiredView(source, R.id.listMenu, "field 'listMembers'");
    target.listMembers = finder.castView(view, R.id.listMenu, "field 'listMembers'");
    view = finder.findRequiredView(source, R.id.swipeToRefresh, "field 'swipeToRefresh'");
    target.swipeToRefresh = finder.castView(view, R.id.swipeToRefresh, "field 'swipeToRefresh'");
    view = finder.findRequiredView(source, R.id.picker_generic, "field 'pickerGeneric'");
    target.pickerGeneric = finder.castView(view, R.id.picker_generic, "field 'pickerGeneric'");
    view = finder.findRequiredView(source, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    target.genericSinglePicker = finder.castView(view, R.id.genericSinglePicker, "field 'genericSinglePicker'");
    view = finder.findRequiredView(source, R.id.txtSearchQuery, "field 'txtSearchQuery'");
    target.txtSearchQuery = finder.castView(view, R.id.txtSearchQuery, "field 'txtSearchQuery'");
    view = finder.findRequiredView(source, R.id.linSeach, "field 'linSeach'");
    target.linSeach = finder.castView(view, R.id.linSeach, "field 'linSeach'");
    view = finder.findRequiredView(source, R.id.btnRemoveFilter, "field 'btnRemoveFilter'");
    target.btnRemoveFilter = finder.castView(view, R.id.btnRemoveFilter, "field 'btnRemoveFilter'");
    // The same mismatch applies here: id txtEventLocation fills the field txtLocation.
    view = finder.findRequiredView(source, R.id.txtEventLocation, "field 'txtLocation'");
    target.txtLocation = finder.castView(view, R.id.txtEventLocation, "field 'txtLocation'");
    view = finder.findRequiredView(source, R.id.imgCrossLocation, "field 'imgCrossLocation'");
    target.imgCrossLocation = finder.castView(view, R.id.imgCrossLocation, "field 'imgCrossLocation'");
    view = finder.findRequiredView(source, R.id.linEventLocations, "field 'linEventLocations'");
    target.linEventLocations = finder.castView(view, R.id.linEventLocations, "field 'linEventLocations'");
    view = finder.findRequiredView(source, R.id.txtFrom, "field 'txtFrom'");
    target.txtFrom = finder.castView(view, R.id.txtFrom, "field 'txtFrom'");
    view = finder.findRequiredView(source, R.id.imgCrossFrom, "field 'imgCrossFrom'");
    target.imgCrossFrom = finder.castView(view, R.id.imgCrossFrom, "field 'imgCrossFrom'");
    view = finder.findRequiredView(source, R.id.linFrom, "field 'linFrom'");
    target.linFrom = finder.castView(view, R.id.linFrom, "field 'linFrom'");
    view = finder.findRequiredView(source, R.id.txtTo, "field 'txtTo'");
    target.txtTo = finder.castView(view, R.id.txtTo, "field 'txtTo'");
    view = finder.findRequiredView(source, R.id.imgCrossTo, "field 'imgCrossTo'");
    target.imgCrossTo = finder.castView(view, R.id.imgCrossTo, "field 'imgCrossTo'");
    view = finder.findRequiredView(source, R.id.linTo, "field 'linTo'");
    target.linTo = finder.castView(view, R.id.linTo, "field 'linTo'");
    view = finder.findRequiredView(source, R.id.txtSearch, "field 'txtSearch'");
    target.txtSearch = finder.castView(view, R.id.txtSearch, "field 'txtSearch'");
    view = finder.findRequiredView(source, R.id.linH2Dialog, "field 'linH2Dialog'");
    target.linH2Dialog = finder.castView(view, R.id.linH2Dialog, "field 'linH2Dialog'");
    view = finder.findRequiredView(source, R.id.linUpComingEventsSearch, "field 'linUpComingEventsSearch'");
    target.linUpComingEventsSearch = finder.castView(view, R.id.linUpComingEventsSearch, "field 'linUpComingEventsSearch'");
    view = finder.findRequiredView(source, R.id.linSearchBar, "field 'linSearchBar'");
    target.linSearchBar = finder.castView(view, R.id.linSearchBar, "field 'linSearchBar'");
  }

  /**
   * Clears every field that bind sets, in the same order, so the fragment holds no views once its
   * view hierarchy is destroyed. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.txtInfo = null;
    target.listMembers = null;
    target.swipeToRefresh = null;
    target.pickerGeneric = null;
    target.genericSinglePicker = null;
    target.txtSearchQuery = null;
    target.linSeach = null;
    target.btnRemoveFilter = null;
    target.txtLocation = null;
    target.imgCrossLocation = null;
    target.linEventLocations = null;
    target.txtFrom = null;
    target.imgCrossFrom = null;
    target.linFrom = null;
    target.txtTo = null;
    target.imgCrossTo = null;
    target.linTo = null;
    target.txtSearch = null;
    target.linH2Dialog = null;
    target.linUpComingEventsSearch = null;
    target.linSearchBar = null;
  }
}
