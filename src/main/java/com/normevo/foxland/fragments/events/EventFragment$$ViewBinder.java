/*
 * Wires txtShowSideMenu and more from EventFragment's layout into its fields, and nulls both on
 * unbind. bind finds each id as a required view and casts it to the field's type. unbind is
 * reached through ButterKnife.unbind in onDestroyView.
 */
package com.normevo.foxland.fragments.events;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.normevo.foxland.R;

public class EventFragment$$ViewBinder<T extends EventFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.txtShowSideMenu, "field 'txtShowSideMenu'");
		target.txtShowSideMenu = finder.castView(view, R.id.txtShowSideMenu, "field 'txtShowSideMenu'");
		// The description string only names the field in ButterKnife's error when the view is
		// missing.
		view = finder.findRequiredView(source, R.id.more, "field 'more'");
		target.more = finder.castView(view, R.id.more, "field 'more'");
	}

	@Override public void unbind(T target) {
		target.txtShowSideMenu = null;
		target.more = null;
	}
}
