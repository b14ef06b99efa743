/*
 * Lists publishable types as checkboxes in a RecyclerView, for choosing which calendar items to
 * show. Each bind writes the row's position into its PublishableType, sets the checkbox text and
 * checked state from that item, and puts the item in the checkbox's tag for the shared click
 * listener. The adapter keeps the caller's list by reference and never changes its size.
 */
package com.normevo.foxland.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.calendar.PublishableType;

import java.util.List;

public class CalendarFilterAdapter extends RecyclerView.Adapter<CalendarFilterAdapter.CalendarFilterHolder> {
    private List<PublishableType> filteredListItem;
    private Context mContext;
    View.OnClickListener listener;
    /**
     * Holds the item of the last row bound, and each bind overwrites it.
     */
    PublishableType publishableType;

    public CalendarFilterAdapter(Context context, List<PublishableType> filteredListItem, View.OnClickListener listener) {
        this.filteredListItem = filteredListItem;
        this.mContext = context;
        this.listener = listener;
    }


    @Override
    public CalendarFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_calendar_filter, parent, false);
        return new CalendarFilterHolder(view);
    }

    @Override
    public void onBindViewHolder(CalendarFilterHolder holder, final int position) {
        publishableType = filteredListItem.get(position);
        // Writes the row's current position into the item, so the click listener, which gets the
        // item from the tag, knows which row it came from. The value is rewritten on each bind, so
        // it always reflects the latest binding.
        publishableType.setPosition(position);
        holder.checkBoxFilter.setText(publishableType.getTypeName());
        // The checked state is set in both cases, because a recycled checkbox keeps the state of
        // the row it showed before.
        if (publishableType.isSelected()) {
            holder.checkBoxFilter.setChecked(true);
        } else holder.checkBoxFilter.setChecked(false);
        holder.checkBoxFilter.setOnClickListener(listener);
        holder.checkBoxFilter.setTag(publishableType);
        BaseApplication.themeManager.applyDividerColor(holder.viewBackground);
        // The text color comes from the typography's font background color, not from the palette.
        BaseApplication.themeManager.applyCustomFontColor(holder.checkBoxFilter, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }


    @Override
    public int getItemCount() {
        return (null != filteredListItem ? filteredListItem.size() : 0);
    }

    public class CalendarFilterHolder extends RecyclerView.ViewHolder {
        CheckBox checkBoxFilter;
        View viewBackground;

        public CalendarFilterHolder(View view) {
            super(view);
            this.checkBoxFilter = (CheckBox) view.findViewById(R.id.checkBoxFilter);
            this.viewBackground= view.findViewById(R.id.viewBackground);
        }
    }

}
