/*
 * Shows the club activity text of one ConciergeReservation per row, in a layout with a single text
 * view. The ViewHolder built by createViewHolder is read from the row's tag in bindView, and the
 * text is overwritten on every bind, so a reused row shows nothing from its earlier item.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.model.concierge.ConciergeReservation;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class ClubActivityDetailBinder extends ViewBinder<ConciergeReservation> {

    private Context context;
    private View.OnClickListener listener;

    public ClubActivityDetailBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_club_activity_details);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final ConciergeReservation entity, int position, int itemType, View convertView, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.txtReservationText.setText(entity.getClubActivityText());
    }

    /**
     * Caches the single text view, looked up once per row.
     */
    protected static class ViewHolder extends BaseViewHolder {
        private final TextView txtReservationText;

        ViewHolder(final View view) {
            txtReservationText = (TextView) view.findViewById(R.id.txtReservationText);
        }
    }

}
