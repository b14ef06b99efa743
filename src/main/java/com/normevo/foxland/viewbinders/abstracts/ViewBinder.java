package com.normevo.foxland.viewbinders.abstracts;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes and fills the row of a list for one item type: the row is inflated from the layout given
 * to the constructor, its holder is kept as the row's tag, and bindView fills it for an item.
 */
public abstract class ViewBinder<T> {

    private final int layoutResId;

    public ViewBinder(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /** Inflates a new row and keeps its holder as the row's tag. */
    public View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        view.setTag(createViewHolder(view));
        return view;
    }

    public abstract BaseViewHolder createViewHolder(View view);

    /** Fills the row view (whose tag is its holder) for the item at the position. */
    public abstract void bindView(T item, int position, int type, View view, Activity activity);

    /** The views of one row, looked up once. */
    public static class BaseViewHolder {
    }
}
