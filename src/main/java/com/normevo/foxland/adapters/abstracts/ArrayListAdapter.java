/*
 * Backs a ListView-style widget with a List. Count and items are read straight from that list.
 * Each mutator changes the same list and then calls notifyDataSetChanged so the widget redraws.
 * getView reuses a recycled row when one is given and asks the ViewBinder to create a view only
 * when there is none, then binds the item at that position in every case.
 */
package com.normevo.foxland.adapters.abstracts;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

import java.util.Collection;
import java.util.List;

/**
 * A list adapter over the list it is given (kept, not copied), whose rows a ViewBinder makes and
 * fills.
 */
public class ArrayListAdapter<T> extends BaseAdapter {

    private final Context context;
    /**
     * Shared with whoever passed it in; a change made outside the mutators needs its own
     * notifyDataSetChanged.
     */
    private final List<T> list;
    private final ViewBinder<T> viewBinder;

    public ArrayListAdapter(Context context, List<T> list, ViewBinder<T> viewBinder) {
        this.context = context;
        this.list = list;
        this.viewBinder = viewBinder;
    }

    public List<T> getList() {
        return list;
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // List.remove drops only the first equal element; an absent item leaves the list as it was
        // but still triggers a redraw.
        list.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = viewBinder.createView(context, parent);
        }
        // The view type is 0 unless a subclass overrides getItemViewType. The Activity is passed
        // only when the context is one; otherwise the binder gets null.
        viewBinder.bindView(list.get(position), position, getItemViewType(position), view,
                context instanceof Activity ? (Activity) context : null);
        return view;
    }
}
