/*
 * Shows an EventSeating as one line of text, its start and end time joined by a dash, in the
 * generic listener layout. An icon marks the seating whose isSelected() is true. Text and icon are
 * both given the theme's secondary font colour.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.model.event.EventSeating;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

/**
 * Binds one EventSeating into the generic-listener row: its start and end time, and a mark on the
 * selected seating.
 */
public class SeatingScheduleBinder extends ViewBinder<EventSeating> {

    private View.OnClickListener listener;
    private Context context;

    public SeatingScheduleBinder(Context context, View.OnClickListener listener) {
        // Reuses the generic listener row layout and not one made for seatings.
        super(R.layout.list_item_generic_listener);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(EventSeating item, int position, int type, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Start and end are joined with a dash; for example, a start of "18:00" and an end of
        // "20:00" show as "18:00-20:00".
        holder.txtInfo.setText(item.getStartTime() + "-" + item.getEndTime());
        // INVISIBLE keeps the icon's space, so the time text sits in the same place on selected
        // and unselected rows.
        holder.imgSelection.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // The mark is tinted with the secondary font colour code taken from the theme's
        // typography, matching the text colour set next.
        BaseApplication.themeManager.applyIconsColorFilter(holder.imgSelection, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        BaseApplication.themeManager.applySecondaryFontColor(holder.txtInfo);
    }

    /**
     * Caches the info text and selection icon of list_item_generic_listener.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView txtInfo;
        ImageView imgSelection;

        ViewHolder(View view) {
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            imgSelection = (ImageView) view.findViewById(R.id.imgSelection);
        }
    }
}
