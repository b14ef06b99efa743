/*
 * Shows each free SpaTimeSlot as a row with its provider's name, its start time and a "Request"
 * button. Rows are inflated from the dining row layout, with its name, time and request views. The
 * button carries the slot as its tag and calls the listener given to the constructor. That
 * listener reads the slot back from the clicked view. The theme styles the name and button, and
 * makes the button a clickable circle in the primary font colour.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.spa.SpaTimeSlot;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

/**
 * Row for one free spa slot of any provider: the provider's name, the time and a request button
 * that carries the slot to the shared listener.
 */
public class SpaListBinder extends ViewBinder<SpaTimeSlot> {

    private Context context;
    private View.OnClickListener listener;

    public SpaListBinder(Context context, View.OnClickListener callback) {
        // Uses the list_item_old_dining layout, so the provider name and start time go into the
        // views named for dining.
        super(R.layout.list_item_old_dining);
        this.context = context;
        listener = callback;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final SpaTimeSlot entity, int position, int itemType, View convertView, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.txtDiningName.setText(entity.getProviderName());
        // Only the start time is shown; no end time is placed in the row.
        viewHolder.txtDiningTime.setText(entity.getStartTime());
        // The button text is a fixed literal, set on each bind.
        viewHolder.txtDiningRequest.setText("Request");
        // The tag is how the shared listener learns which slot's button was pressed.
        viewHolder.txtDiningRequest.setTag(entity);
        viewHolder.txtDiningRequest.setOnClickListener(listener);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtDiningName);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtDiningRequest);
        // Gives the button a circled background that reacts to taps, and the primary font colour
        // is set after it.
        BaseApplication.themeManager.setCircledViewClickableBackground(viewHolder.txtDiningRequest);
        BaseApplication.themeManager.applyPrimaryFontColor(viewHolder.txtDiningRequest);
    }

    /**
     * Caches the name, time and request views of the dining row layout.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView txtDiningName;
        TextView txtDiningTime;
        TextView txtDiningRequest;

        ViewHolder(final View view) {
            txtDiningName = (TextView) view.findViewById(R.id.txtDiningName);
            txtDiningTime = (TextView) view.findViewById(R.id.txtDiningTime);
            txtDiningRequest = (TextView) view.findViewById(R.id.txtDiningRequest);
        }
    }
}
