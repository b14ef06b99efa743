/*
 * Supplies the row layout for a date list item and a holder that caches that row's month, day and
 * date text views, its root layout and a status layout, and bindView recovers that cached holder
 * from the row's tag.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.dao.events.TempClass;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class TeeTimeDatesBinder extends ViewBinder<TempClass> {

    int height;
    private Context context;
    private View.OnClickListener listener;

    public TeeTimeDatesBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_dates);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(TempClass item, int position, int type, View view, Activity activity) {

        // The cast assumes the row's tag holds the ViewHolder made by createViewHolder; a tag of
        // any other type throws ClassCastException.
        final ViewHolder viewHolder = (ViewHolder) view.getTag();


    }


    protected static class ViewHolder extends BaseViewHolder {

        TextView txtMonth, txtDay, txtDate;
        ImageView imgView;
        LinearLayout linRoot;
        LinearLayout layoutReservationStatus;

        ViewHolder(View view) {
            txtDay = view.findViewById(R.id.txtDay);
            txtDate = view.findViewById(R.id.txtDate);
            txtMonth = view.findViewById(R.id.txtMonth);
            linRoot = view.findViewById(R.id.linRoot);

            // The status layout is looked up by the viewGeneric id, not by an id named after the
            // field.
            layoutReservationStatus = view.findViewById(R.id.viewGeneric);

        }
    }
}
