/*
 * Binds MyRequestsFragment's single RecyclerView field to listRecyclerRequests in the inflated
 * layout, failing with an exception naming the field if the id is missing. unbind nulls the field
 * so the fragment can tell its view is gone.
 */
package com.normevo.foxland.fragments.myrequests;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.normevo.foxland.R;

public class MyRequestsFragment$$ViewBinder<T extends com.normevo.foxland.fragments.myrequests.MyRequestsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listRecyclerRequests, "field 'listRecyclerRequests'");
        target.listRecyclerRequests = (RecyclerView) finder.castView(view, R.id.listRecyclerRequests, "field 'listRecyclerRequests'");
    }

    @Override public void unbind(T target) {
        target.listRecyclerRequests = null;
    }
}
