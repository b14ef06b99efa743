/*
 * Wires four views of DriverShuttleSettingsFragment from its inflated layout into the fragment's
 * fields, and clears them again. bind looks up each id through the finder as a required view, then
 * casts it to the field's declared type. unbind nulls the same four fields, so the fragment keeps
 * no view references once its view is gone.
 */
package com.normevo.foxland.fragments.drivershuttle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class DriverShuttleSettingsFragment$$ViewBinder<T extends DriverShuttleSettingsFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted field name is only the description ButterKnife reports when a required view
		// is missing or has the wrong type.
		view = finder.findRequiredView(source, R.id.listRecyclerSettings, "field 'listRecyclerSettings'");
		target.listRecyclerSettings = finder.castView(view, R.id.listRecyclerSettings, "field 'listRecyclerSettings'");
		view = finder.findRequiredView(source, R.id.imgEmpty, "field 'imgEmpty'");
		target.imgEmpty = finder.castView(view, R.id.imgEmpty, "field 'imgEmpty'");
		view = finder.findRequiredView(source, R.id.txtInfo, "field 'txtInfo'");
		target.txtInfo = finder.castView(view, R.id.txtInfo, "field 'txtInfo'");
		view = finder.findRequiredView(source, R.id.linNotificationSettings, "field 'linNotificationSettings'");
		target.linNotificationSettings = finder.castView(view, R.id.linNotificationSettings, "field 'linNotificationSettings'");
	}

	/**
	 * Runs from ButterKnife.unbind in the fragment's onDestroyView, after which the fragment
	 * treats a null listRecyclerSettings as having no view.
	 */
	@Override public void unbind(T target) {
		target.listRecyclerSettings = null;
		target.imgEmpty = null;
		target.txtInfo = null;
		target.linNotificationSettings = null;
	}
}
