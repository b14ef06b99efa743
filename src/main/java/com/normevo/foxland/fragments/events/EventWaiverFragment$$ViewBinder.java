/*
 * Connects EventWaiverFragment's six view fields to the views in an inflated layout and clears
 * them again. bind looks up each id in source through the ButterKnife finder and casts the view to
 * the field's type. unbind nulls every field, and EventWaiverFragment.onDestroyView triggers it
 * through ButterKnife.unbind.
 */
package com.normevo.foxland.fragments.events;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;

public class EventWaiverFragment$$ViewBinder<T extends com.normevo.foxland.fragments.events.EventWaiverFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the field when the id is absent from
        // source, so every one of these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.txtHtmlContent, "field 'txtHtmlContent'");
        target.txtHtmlContent = (WebView) finder.castView(view, R.id.txtHtmlContent, "field 'txtHtmlContent'");
        view = finder.findRequiredView(source, R.id.txtPageNumber, "field 'txtPageNumber'");
        target.txtPageNumber = (AnyTextView) finder.castView(view, R.id.txtPageNumber, "field 'txtPageNumber'");
        view = finder.findRequiredView(source, R.id.btnPrevious, "field 'btnPrevious'");
        target.btnPrevious = (AnyTextView) finder.castView(view, R.id.btnPrevious, "field 'btnPrevious'");
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.btnNext = (AnyTextView) finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        // There is no cast here because the field is declared as a plain View.
        target.viewDivider = view;
        view = finder.findRequiredView(source, R.id.linBackground, "field 'linBackground'");
        target.linBackground = (LinearLayout) finder.castView(view, R.id.linBackground, "field 'linBackground'");
    }

    /**
     * Dropping these references lets the destroyed view hierarchy be released while the fragment
     * instance lives on.
     */
    @Override public void unbind(T target) {
        target.txtHtmlContent = null;
        target.txtPageNumber = null;
        target.btnPrevious = null;
        target.btnNext = null;
        target.viewDivider = null;
        target.linBackground = null;
    }
}
