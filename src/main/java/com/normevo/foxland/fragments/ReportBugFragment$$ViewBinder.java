/*
 * Wires the bug-report layout to a ReportBugFragment. bind finds the subject field, the
 * description field and the submit button in the inflated source by id, casts each to its custom
 * view type and stores it on the target. Submit taps go through a debouncing listener to the
 * target's no-argument onClick. unbind nulls the three fields so the fragment holds no view
 * references after its view is gone.
 */
package com.normevo.foxland.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;

public class ReportBugFragment$$ViewBinder<T extends com.normevo.foxland.fragments.ReportBugFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the layout lacks this id, and its message names the
    // field that needed it.
    view = finder.findRequiredView(source, R.id.edtBugSubject, "field 'edtBugSubject'");
    target.edtBugSubject = (AnyEditTextView) finder.castView(view, R.id.edtBugSubject, "field 'edtBugSubject'");
    view = finder.findRequiredView(source, R.id.edtBugDescription, "field 'edtBugDescription'");
    target.edtBugDescription = (AnyEditTextView) finder.castView(view, R.id.edtBugDescription, "field 'edtBugDescription'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = (AnyButtonView) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The debouncing listener ignores taps that arrive right after an accepted click, so a quick
    // double tap submits one report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtBugSubject = null;
    target.edtBugDescription = null;
    target.btnSubmit = null;
  }
}
