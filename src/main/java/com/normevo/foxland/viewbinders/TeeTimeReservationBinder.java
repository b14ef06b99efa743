/*
 * Binds a single tee-time row: the holder caches the row's container and its status layout, and
 * each bind wires the container to the listener passed in at construction. The listener reaches
 * the status layout through the clicked view's tag rather than through the TimeSlotTeeTime, which
 * bindView does not read.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.dao.teetime.TimeSlotTeeTime;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class TeeTimeReservationBinder extends ViewBinder<TimeSlotTeeTime> {

    int height;
    private Context context;
    private View.OnClickListener listener;

    public TeeTimeReservationBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_single_tee);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(TimeSlotTeeTime timeSlot, int position, int type, View view, Activity activity) {

        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Listener and tag are reset on every bind, so a reused row always carries its own status
        // layout; a click handler should read getTag() and cast it to LinearLayout.
        viewHolder.linSimpleReservation.setOnClickListener(listener);
        viewHolder.linSimpleReservation.setTag(viewHolder.layoutReservationStatus);
    }


    protected static class ViewHolder extends BaseViewHolder {

        TextView txtName, txtCount, txtPrice;
        ImageView imgView;
        LinearLayout linSimpleReservation, layoutReservationStatus;

        ViewHolder(View view) {
            linSimpleReservation = view.findViewById(R.id.linParentSingleTeeTime);
            layoutReservationStatus = view.findViewById(R.id.viewGeneric);

        }
    }
}
