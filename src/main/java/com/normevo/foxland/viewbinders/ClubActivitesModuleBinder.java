/*
 * Shows Venue entries as a grouped list: a venue value of zero marks a header row showing the
 * venue type name, and any other value marks an item row showing the venue name indented by four
 * spaces. A blue tick marks entries whose selected flag is set. The ViewHolder from
 * createViewHolder is read from the row's tag on each bind.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.dao.tracker.model.Venue;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class ClubActivitesModuleBinder extends ViewBinder<Venue> {

    private Context context;
    private View.OnClickListener listener;
    Venue lastVenue=null;

    public ClubActivitesModuleBinder(Context context, View.OnClickListener callback) {
        super(R.layout.list_item_club_activities);
        this.context = context;
        listener = callback;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final Venue entity, int position, int itemType, View convertView, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // INVISIBLE rather than GONE keeps the tick's space, so selected and unselected rows stay
        // aligned.
        if (entity.isSelected()){
            viewHolder.imgClick.setVisibility(View.VISIBLE);
            viewHolder.imgClick.setImageResource(R.drawable.blue_tick);
        }else{
            viewHolder.imgClick.setVisibility(View.INVISIBLE);
        }

        // A venue value of 0 shows the type name as is; a value such as 5 shows four spaces
        // followed by the venue name, indenting it under its header.
        if (entity.getVenue() == 0){
            viewHolder.txtClientName.setText(entity.getVenueTypeName());
        }else{
            viewHolder.txtClientName.setText("    "+entity.getVenueName());
        }
    }

    /**
     * Caches the tick image and the name text of a row.
     */
    protected static class ViewHolder extends BaseViewHolder {
        ImageView imgClick;
        TextView txtClientName;


        ViewHolder(final View view) {
            imgClick = (ImageView) view.findViewById(R.id.imgClick);
            txtClientName = (TextView) view.findViewById(R.id.txtClientName);

        }
    }

}
