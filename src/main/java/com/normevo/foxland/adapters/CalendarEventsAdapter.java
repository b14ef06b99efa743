/*
 * Shows a calendar list in which each Publishable is either a section header or an event, and both
 * use one layout. onBindViewHolder shows linSection for sections or relEvents for events and hides
 * the other. Event rows carry their Publishable in relEvents' tag, so the click listener can read
 * it back. Section rows report their position and title to the OnItemClickCallback while they are
 * bound. Whether events show a background picture depends on the CalendarProperties given at
 * construction.
 */
package com.normevo.foxland.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.dao.calendar.Publishable;
import com.normevo.foxland.dao.calendar.SectionCarrier;
import com.normevo.foxland.model.calendar.CalendarProperties;

import java.util.List;

public class CalendarEventsAdapter extends RecyclerView.Adapter<CalendarEventsAdapter.CalendarFilterHolder> {
    private List<Publishable> filteredListItem;
    private Context mContext;
    View.OnClickListener listener;
    /**
     * Holds the item of the last row bound, and each bind overwrites it.
     */
    Publishable publishable;
    OnItemClickCallback onItemClickCallback;
    CalendarProperties calendarProperties;

    public CalendarEventsAdapter(Context context, List<Publishable> filteredListItem, View.OnClickListener listener,OnItemClickCallback onItemClickCallback,
                                 CalendarProperties calendarProperties) {
        this.filteredListItem = filteredListItem;
        this.mContext = context;
        this.listener = listener;
        this.onItemClickCallback=onItemClickCallback;
        this.calendarProperties = calendarProperties;
    }


    @Override
    public CalendarFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_publishable, parent, false);
        return new CalendarFilterHolder(view);
    }

    @Override
    public void onBindViewHolder(CalendarFilterHolder holder, final int position) {
        publishable = filteredListItem.get(position);
        // Exactly one of the two containers stays visible. Both are set on every bind because a
        // recycled holder may have shown the other kind of row.
        if (publishable.isSection()) {

            holder.linSection.setVisibility(View.VISIBLE);
            holder.relEvents.setVisibility(View.GONE);
            holder.txtSection.setText(publishable.getTitle());
            // Called on every bind of a section row, not on a tap, so the callback hears about a
            // section each time it is bound as it scrolls into view. Example: a section at
            // position 4 sends SectionCarrier(4, its title).
            if(onItemClickCallback!=null) {
                onItemClickCallback.onItemClicked(new SectionCarrier(position, publishable.getTitle()));
            }
            BaseApplication.themeManager.applySecondaryColor(holder.linSection);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtSection);
        } else {
            holder.linSection.setVisibility(View.GONE);
            holder.relEvents.setVisibility(View.VISIBLE);
            // The tag and listener are set only on event rows, so the listener always receives an
            // event Publishable.
            holder.relEvents.setTag(publishable);
            holder.relEvents.setOnClickListener(listener);
            holder.txtSideView.setText(publishable.getStartTime());
            holder.txtEventInfo.setText(publishable.getTitle());
            // The picture shows only if the properties exist, upcoming-event images are turned on,
            // and the event has a picture. Any failed condition hides the image view.
            if (calendarProperties != null && calendarProperties.isUpcomingEventImages() && publishable.getPicture() != null) {
                holder.imgBackground.setVisibility(View.VISIBLE);
                // A picture without image info starts no load and hides the view.
                if (publishable.getPicture().getImageInfo() != null) {
                    ImageLoader.getInstance().displayImage(publishable.getPicture().getImageInfo(), holder.imgBackground);
                } else {
                    ImageLoader.getInstance().cancelDisplayTask(holder.imgBackground);
                    holder.imgBackground.setVisibility(View.GONE);
                }
            } else holder.imgBackground.setVisibility(View.GONE);

        }
        BaseApplication.themeManager.applyDividerColor(holder.viewBackground);
        BaseApplication.themeManager.applyDividerColor(holder.viewRightDivider);
        // Runs for both row types. Color.parseColor throws IllegalArgumentException if the
        // palette's color code is not in a format it accepts, such as #RRGGBB.
        holder.txtEventInfo.setBackgroundColor(Color.parseColor(BaseApplication.theme.getPalette().getBackgroundColor().getColorCode()));
    }


    @Override
    public int getItemCount() {
        return (null != filteredListItem ? filteredListItem.size() : 0);
    }

    public class CalendarFilterHolder extends RecyclerView.ViewHolder {
        LinearLayout linSection;
        AnyTextView txtSection;
        AnyTextView txtSideView;
        AnyTextView txtEventInfo;
        RelativeLayout relEvents;
        ImageView imgBackground;
        View viewBackground,viewRightDivider;

        public CalendarFilterHolder(View view) {
            super(view);
            this.linSection = (LinearLayout) view.findViewById(R.id.linSection);
            // The event container is a RelativeLayout, and its id in the layout is linEvents.
            this.relEvents = (RelativeLayout) view.findViewById(R.id.linEvents);
            this.txtSection = (AnyTextView) view.findViewById(R.id.txtSection);
            this.txtSideView = (AnyTextView) view.findViewById(R.id.txtSideView);
            this.txtEventInfo = (AnyTextView) view.findViewById(R.id.txtEventInfo);
            this.imgBackground = (ImageView) view.findViewById(R.id.imgBackground);
            this.viewBackground= view.findViewById(R.id.viewBackground);
            this.viewRightDivider= view.findViewById(R.id.viewRightDivider);

        }
    }

}
