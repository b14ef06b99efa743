/*
 * Shows the bottom bar's menu as a row of icons, one per menu item. Each icon is loaded through
 * the shared image loader from the item's URL. Items can only be appended with addAll, and the
 * list is never cleared here.
 */
package com.normevo.foxland.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.model.BottomMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom bar's menu icons, one row per menu item.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MenuHolder> {
    /**
     * The list starts empty and is owned by the adapter.
     */
    private List<BottomMenu> listMenu = new ArrayList<>();

    /**
     * New items are added after the ones already there, so calling this twice shows both sets. A
     * null argument makes ArrayList.addAll throw a NullPointerException.
     */
    public void addAll(List<BottomMenu> items) {
        listMenu.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bottom_bar, parent, false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        // The image loader fills the recycled ImageView with the icon for the item now at this
        // position.
        ImageLoader.getInstance().displayImage(listMenu.get(position).getUrl(), holder.iconBottomMenu);
    }

    @Override
    public int getItemCount() {
        return listMenu.size();
    }

    public class MenuHolder extends RecyclerView.ViewHolder {
        ImageView iconBottomMenu;

        public MenuHolder(View view) {
            super(view);
            this.iconBottomMenu = (ImageView) view.findViewById(R.id.iconBottomMenu);
        }
    }
}
