/*
 * Copies the dining screen's nine views onto DiningFragment's package-visible fields by resource
 * id and clears them again. DiningFragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, and those calls reach bind and unbind here.
 */
package com.normevo.foxland.fragments.dining;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;

/**
 * The type parameter lets the same binding serve DiningFragment and any subclass of it.
 */
public class DiningFragment$$ViewBinder<T extends com.normevo.foxland.fragments.dining.DiningFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. findRequiredView locates the id inside source and fails,
   * naming the quoted field, if the view is absent. castView then checks the view against the
   * field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // At runtime linParent receives one button per dining location.
    view = (View) finder.findRequiredView(source, R.id.linParent, "field 'linParent'");
    target.linParent = (LinearLayout) finder.castView(view, R.id.linParent, "field 'linParent'");
    view = (View) finder.findRequiredView(source, R.id.linGuests, "field 'linGuests'");
    target.linGuests = (LinearLayout) finder.castView(view, R.id.linGuests, "field 'linGuests'");
    view = (View) finder.findRequiredView(source, R.id.listReservations, "field 'listReservations'");
    target.listReservations = (ScrollListenerListView) finder.castView(view, R.id.listReservations, "field 'listReservations'");
    view = (View) finder.findRequiredView(source, R.id.viewScroll, "field 'viewScroll'");
    target.viewScroll = (ImageView) finder.castView(view, R.id.viewScroll, "field 'viewScroll'");
    view = (View) finder.findRequiredView(source, R.id.txtInfo, "field 'txtInfo'");
    target.txtInfo = (AnyTextView) finder.castView(view, R.id.txtInfo, "field 'txtInfo'");
    view = (View) finder.findRequiredView(source, R.id.txtBookNow, "field 'txtBookNow'");
    target.txtBookNow = (AnyTextView) finder.castView(view, R.id.txtBookNow, "field 'txtBookNow'");
    view = (View) finder.findRequiredView(source, R.id.imgAddGuests, "field 'imgAddGuests'");
    target.imgAddGuests = (ImageView) finder.castView(view, R.id.imgAddGuests, "field 'imgAddGuests'");
    view = (View) finder.findRequiredView(source, R.id.txtComments, "field 'txtComments'");
    target.txtComments = (AnyEditTextView) finder.castView(view, R.id.txtComments, "field 'txtComments'");
    view = (View) finder.findRequiredView(source, R.id.linDatesPicker, "field 'linDatesPicker'");
    target.linDatesPicker = (LinearLayout) finder.castView(view, R.id.linDatesPicker, "field 'linDatesPicker'");
  }

  /**
   * Nulls every bound field so the fragment keeps no views from a destroyed hierarchy; bind must
   * run again before these fields are used.
   */
  @Override
  public void unbind(T target) {
    target.linParent = null;
    target.linGuests = null;
    target.listReservations = null;
    target.viewScroll = null;
    target.txtInfo = null;
    target.txtBookNow = null;
    target.imgAddGuests = null;
    target.txtComments = null;
    target.linDatesPicker = null;
  }
}
