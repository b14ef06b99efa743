/*
 * Builds one banner page per event in a list that the adapter owns. The list can be emptied or
 * added to, and each change calls notifyDataSetChanged. Because every page reports POSITION_NONE,
 * the pager throws away its old pages and builds them again from the current list.
 */
package com.normevo.foxland.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.model.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's banner pages: one page per event, showing its picture and name. The pages take
 * no touches themselves, so every touch reaches the pager's own listener, which opens the event
 * on a tap.
 */
public class CustomPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<Event> items;
    private OnItemClickCallback callback;

    public CustomPagerAdapter(Context context, List<Event> items, OnItemClickCallback callback) {
        this.mContext = context;
        // A null list becomes an empty one, so getCount and addAllItems never run into a null.
        this.items = items != null ? items : new ArrayList<Event>();
        this.callback = callback;
    }

    public void clearList() {
        // A new list is made rather than clearing the old one, so a list given to the constructor
        // keeps its events.
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addAllItems(List<Event> events) {
        // Null events add nothing, but the pager is still told to refresh.
        if (events != null) {
            items.addAll(events);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key for each page is the inflated view itself, because instantiateItem returns that
        // view.
        return view == object;
    }

    /**
     * Without POSITION_NONE, the pager would keep the pages it already has after clearList or
     * addAllItems.
     */
    @Override
    public int getItemPosition(Object object) {
        // pages are rebuilt whenever the list changes
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Event event = items.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_event_banner, container, false);
        ImageView imgBanner = (ImageView) view.findViewById(R.id.imgBanner);
        TextView txtBannerTitle = (TextView) view.findViewById(R.id.txtBannerTitle);
        txtBannerTitle.setText(event.getEventName());
        // An event with no picture gets no image load, and the banner keeps whatever the layout
        // shows by default.
        if (event.getEventPicture() != null) {
            ImageLoader.getInstance().displayImage(event.getEventPicture().getImageInfo(), imgBanner);
        }
        // The page has to be added to the container before it is returned, so the pager can show
        // it and remove it later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
