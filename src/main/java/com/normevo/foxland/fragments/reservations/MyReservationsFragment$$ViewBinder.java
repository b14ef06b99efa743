/*
 * Connects MyReservationsFragment's two view fields to its inflated layout. bind looks up each
 * view by id and casts it into its field, and unbind sets both fields back to null.
 */
package com.normevo.foxland.fragments.reservations;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.ScrollListenerListView;

public class MyReservationsFragment$$ViewBinder<T extends MyReservationsFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is absent from the
		// inflated view, so both views must exist in the layout.
		view = (View) finder.findRequiredView(source, R.id.listMyReservations, "field 'listMyReservations'");
		target.listMyReservations = (ScrollListenerListView) finder.castView(view, R.id.listMyReservations, "field 'listMyReservations'");
		view = (View) finder.findRequiredView(source, R.id.imgEmpty, "field 'imgEmpty'");
		target.imgEmpty = (ImageView) finder.castView(view, R.id.imgEmpty, "field 'imgEmpty'");
	}

	@Override
	public void unbind(final T target) {
		// Runs through ButterKnife.unbind in onDestroyView, so the fragment stops referencing
		// views of a destroyed layout.
		target.listMyReservations = null;
		target.imgEmpty = null;
	}
}
