/*
 * Binds each ConciergeReservation into one layout that holds both a heading block and a
 * reservation block, showing one and removing the other. The entity's isSection() flag picks the
 * block. For a reservation, the cancel icon carries the entity as its tag and calls the listener
 * given to the constructor. That listener tells which reservation was tapped by reading the tag
 * from the clicked view. Both kinds of row get their theme styles on every bind.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.model.concierge.ConciergeReservation;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

/**
 * Row of the member's reservations: a heading row names the member (or dependant) whose
 * reservations follow; a reservation row shows its text and, when it can be changed, a cancel icon
 * that carries the reservation to the shared listener.
 */
public class ReservedUsersBinder extends ViewBinder<ConciergeReservation> {

    private Context context;
    private View.OnClickListener listener;

    public ReservedUsersBinder(Context context, View.OnClickListener listener) {
        // One layout serves heading rows and reservation rows; bindView switches between its two
        // blocks.
        super(R.layout.list_item_my_reservation);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ConciergeReservation entity, int position, int type, View view, Activity activity) {
        // The holder kept on the view, so a view bound as a heading can later be bound as a
        // reservation and the reverse.
        ViewHolder holder = (ViewHolder) view.getTag();
        // Both blocks have their visibility set in each branch, so a reused view never shows the
        // block left over from its last row.
        if (entity.isSection()) {
            holder.linSection.setVisibility(View.VISIBLE);
            holder.linReservation.setVisibility(View.GONE);
            holder.txtSectionName.setText(entity.getSectionName());
            // A heading row gets the H2 style on its container and on its text.
            BaseApplication.themeManager.applyH2ViewStyle(holder.linSection);
            BaseApplication.themeManager.applyH2TextStyle(holder.txtSectionName);
        } else {
            holder.linSection.setVisibility(View.GONE);
            holder.linReservation.setVisibility(View.VISIBLE);
            holder.txtReservation.setText(entity.getDisplayMessage());
            // The cancel icon is shown only for reservations that can still be changed; for the
            // rest it is removed from the layout.
            holder.imgCancelReservation.setVisibility(entity.isEditableReservation() ? View.VISIBLE : View.GONE);
            // The tag is what the listener reads to learn which reservation was tapped.
            holder.imgCancelReservation.setTag(entity);
            // The tag and listener are set even when the icon is hidden, but a hidden view cannot
            // be tapped.
            holder.imgCancelReservation.setOnClickListener(listener);
            BaseApplication.themeManager.applyB1TextStyle(holder.txtReservation);
            BaseApplication.themeManager.applyIconsColorFilter(holder.imgCancelReservation);
        }
    }

    /**
     * Caches the views of both blocks of list_item_my_reservation.
     */
    protected static class ViewHolder extends BaseViewHolder {
        LinearLayout linSection;
        TextView txtSectionName;
        LinearLayout linReservation;
        TextView txtReservation;
        ImageView imgCancelReservation;

        ViewHolder(final View view) {
            linSection = (LinearLayout) view.findViewById(R.id.linSection);
            txtSectionName = (TextView) view.findViewById(R.id.txtSectionName);
            linReservation = (LinearLayout) view.findViewById(R.id.linReservation);
            txtReservation = (TextView) view.findViewById(R.id.txtReservation);
            imgCancelReservation = (ImageView) view.findViewById(R.id.imgCancelReservation);
        }
    }
}
