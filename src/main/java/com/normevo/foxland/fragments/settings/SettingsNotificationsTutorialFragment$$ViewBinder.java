/*
 * Fills the tutorial fragment's nine view fields from its layout and clears them again. bind looks
 * up each id as a required view and casts it to the field's declared type, text views and image
 * views alike. unbind sets all nine fields to null so no view is kept once the layout is
 * destroyed.
 */
package com.normevo.foxland.fragments.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class SettingsNotificationsTutorialFragment$$ViewBinder<T extends com.normevo.foxland.fragments.settings.SettingsNotificationsTutorialFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name in each call is the description these lookups report when a view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtInfo1, "field 'txtInfo1'");
    target.txtInfo1 = finder.castView(view, R.id.txtInfo1, "field 'txtInfo1'");
    view = finder.findRequiredView(source, R.id.txtInfo2, "field 'txtInfo2'");
    target.txtInfo2 = finder.castView(view, R.id.txtInfo2, "field 'txtInfo2'");
    view = finder.findRequiredView(source, R.id.txtStep1, "field 'txtStep1'");
    target.txtStep1 = finder.castView(view, R.id.txtStep1, "field 'txtStep1'");
    view = finder.findRequiredView(source, R.id.imgEmpty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.imgEmpty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.txtStep1Info, "field 'txtStep1Info'");
    target.txtStep1Info = finder.castView(view, R.id.txtStep1Info, "field 'txtStep1Info'");
    view = finder.findRequiredView(source, R.id.txtStep2, "field 'txtStep2'");
    target.txtStep2 = finder.castView(view, R.id.txtStep2, "field 'txtStep2'");
    view = finder.findRequiredView(source, R.id.imgStep2, "field 'imgStep2'");
    target.imgStep2 = finder.castView(view, R.id.imgStep2, "field 'imgStep2'");
    view = finder.findRequiredView(source, R.id.txtStep2Info, "field 'txtStep2Info'");
    target.txtStep2Info = finder.castView(view, R.id.txtStep2Info, "field 'txtStep2Info'");
    view = finder.findRequiredView(source, R.id.txtGoToDetails, "field 'txtGoToDetails'");
    target.txtGoToDetails = finder.castView(view, R.id.txtGoToDetails, "field 'txtGoToDetails'");
  }

  /**
   * Must null the same fields that bind sets; a field added only to bind would keep its view after
   * the fragment's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.txtInfo1 = null;
    target.txtInfo2 = null;
    target.txtStep1 = null;
    target.imgEmpty = null;
    target.txtStep1Info = null;
    target.txtStep2 = null;
    target.imgStep2 = null;
    target.txtStep2Info = null;
    target.txtGoToDetails = null;
  }
}
