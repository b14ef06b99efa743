/*
 * Binds the home screen's views into a HomeFragment and releases them again. bind looks up 18
 * views in the inflated layout by id, casts each one to the type of its field and assigns it to
 * the target. unbind sets the same fields back to null, so the fragment holds no views after its
 * view is torn down.
 */
package com.normevo.foxland.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;

// Generated code from Butter Knife. Do not modify!
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step looks up one id in source and then casts the result. findRequiredView fails with the
   * given description when the id is missing, so the layout must contain all 18 ids. castView
   * fails in the same way when the view cannot be cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Its value is only needed until the following cast.
    View view;
    view = finder.findRequiredView(source, R.id.imgZero, "field 'imgZero'");
    target.imgZero = finder.castView(view, R.id.imgZero, "field 'imgZero'");
    view = finder.findRequiredView(source, R.id.txtZero, "field 'txtZero'");
    target.txtZero = finder.castView(view, R.id.txtZero, "field 'txtZero'");
    view = finder.findRequiredView(source, R.id.linZero, "field 'linZero'");
    target.linZero = finder.castView(view, R.id.linZero, "field 'linZero'");
    view = finder.findRequiredView(source, R.id.imgOne, "field 'imgOne'");
    target.imgOne = finder.castView(view, R.id.imgOne, "field 'imgOne'");
    view = finder.findRequiredView(source, R.id.txtOne, "field 'txtOne'");
    target.txtOne = finder.castView(view, R.id.txtOne, "field 'txtOne'");
    view = finder.findRequiredView(source, R.id.linOne, "field 'linOne'");
    target.linOne = finder.castView(view, R.id.linOne, "field 'linOne'");
    view = finder.findRequiredView(source, R.id.imgTwo, "field 'imgTwo'");
    target.imgTwo = finder.castView(view, R.id.imgTwo, "field 'imgTwo'");
    view = finder.findRequiredView(source, R.id.txtTwo, "field 'txtTwo'");
    target.txtTwo = finder.castView(view, R.id.txtTwo, "field 'txtTwo'");
    view = finder.findRequiredView(source, R.id.linTwo, "field 'linTwo'");
    target.linTwo = finder.castView(view, R.id.linTwo, "field 'linTwo'");
    view = finder.findRequiredView(source, R.id.imgThree, "field 'imgThree'");
    target.imgThree = finder.castView(view, R.id.imgThree, "field 'imgThree'");
    view = finder.findRequiredView(source, R.id.txtThree, "field 'txtThree'");
    target.txtThree = finder.castView(view, R.id.txtThree, "field 'txtThree'");
    view = finder.findRequiredView(source, R.id.linThree, "field 'linThree'");
    target.linThree = finder.castView(view, R.id.linThree, "field 'linThree'");
    view = finder.findRequiredView(source, R.id.linWelcomeNote, "field 'linWelcomeNote'");
    target.linWelcomeNote = finder.castView(view, R.id.linWelcomeNote, "field 'linWelcomeNote'");
    view = finder.findRequiredView(source, R.id.txtWelcomeNote, "field 'txtWelcomeNote'");
    target.txtWelcomeNote = finder.castView(view, R.id.txtWelcomeNote, "field 'txtWelcomeNote'");
    view = finder.findRequiredView(source, R.id.imgDefaultBanner, "field 'imgDefaultBanner'");
    target.imgDefaultBanner = finder.castView(view, R.id.imgDefaultBanner, "field 'imgDefaultBanner'");
    view = finder.findRequiredView(source, R.id.relBanners, "field 'relBanners'");
    target.relBanners = finder.castView(view, R.id.relBanners, "field 'relBanners'");
    view = finder.findRequiredView(source, R.id.imgProgressBar, "field 'imgProgressBar'");
    target.imgProgressBar = finder.castView(view, R.id.imgProgressBar, "field 'imgProgressBar'");
    view = finder.findRequiredView(source, R.id.imgMic, "field 'imgMic'");
    target.imgMic = finder.castView(view, R.id.imgMic, "field 'imgMic'");
  }

  /**
   * Clears the same 18 fields that bind set. HomeFragment's asynchronous callbacks check fields
   * such as txtWelcomeNote and imgProgressBar for null, because those callbacks can arrive after
   * this has run.
   */
  @Override public void unbind(T target) {
    target.imgZero = null;
    target.txtZero = null;
    target.linZero = null;
    target.imgOne = null;
    target.txtOne = null;
    target.linOne = null;
    target.imgTwo = null;
    target.txtTwo = null;
    target.linTwo = null;
    target.imgThree = null;
    target.txtThree = null;
    target.linThree = null;
    target.linWelcomeNote = null;
    target.txtWelcomeNote = null;
    target.imgDefaultBanner = null;
    target.relBanners = null;
    target.imgProgressBar = null;
    target.imgMic = null;
  }
}
