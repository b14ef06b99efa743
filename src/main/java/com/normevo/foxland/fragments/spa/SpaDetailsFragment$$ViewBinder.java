/*
 * Binds the six view fields of a SpaDetailsFragment to views found by id in its inflated layout,
 * and clears them again. bind looks up each view as required and casts it to the field's declared
 * type. unbind nulls all six fields so the fragment stops holding views once its layout is gone.
 */
package com.normevo.foxland.fragments.spa;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;

public class SpaDetailsFragment$$ViewBinder<T extends SpaDetailsFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView throws with the given description if the id is absent from the source,
		// so a layout missing any of these ids fails at bind time.
		view = finder.findRequiredView(source, R.id.txtServiceTab, "field 'txtServiceTab'");
		target.txtServiceTab = finder.castView(view, R.id.txtServiceTab, "field 'txtServiceTab'");
		view = finder.findRequiredView(source, R.id.viewServiceTab, "field 'viewServiceTab'");
		// No cast is needed because the field is declared as a plain View.
		target.viewServiceTab = view;
		view = finder.findRequiredView(source, R.id.txtProviderTab, "field 'txtProviderTab'");
		target.txtProviderTab = finder.castView(view, R.id.txtProviderTab, "field 'txtProviderTab'");
		view = finder.findRequiredView(source, R.id.viewProviderTab, "field 'viewProviderTab'");
		target.viewProviderTab = view;
		view = finder.findRequiredView(source, R.id.linH1Bg, "field 'linH1Bg'");
		target.linH1Bg = finder.castView(view, R.id.linH1Bg, "field 'linH1Bg'");
		view = finder.findRequiredView(source, R.id.frame_child_content, "field 'frameChildContent'");
		target.frameChildContent = finder.castView(view, R.id.frame_child_content, "field 'frameChildContent'");
	}

	@Override
	public void unbind(final T target) {

		// After this, view fields are null, which the fragment's async callbacks can test to tell
		// that the layout is gone.
		target.txtServiceTab = null;
		target.viewServiceTab = null;
		target.txtProviderTab = null;
		target.viewProviderTab = null;
		target.linH1Bg = null;
		target.frameChildContent = null;
	}
}
