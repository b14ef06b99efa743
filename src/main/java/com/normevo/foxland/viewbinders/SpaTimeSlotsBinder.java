/*
 * Shows a SpaListWrapper as a row of four fixed buttons, filling them in order from its getTime1()
 * to getTime4() slots. The same bindSlot routine handles each button. A null slot makes its button
 * invisible and strips its tag and listener. A present slot shows its start time, carries the slot
 * as its tag and calls the listener given to the constructor, which reads the slot back from the
 * clicked view.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.spa.SpaListWrapper;
import com.normevo.foxland.dao.spa.SpaTimeSlot;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

/**
 * Row of up to four spa slots; each shown slot is a button with its time that
 * carries its slot to the shared listener, and an empty place is hidden.
 */
public class SpaTimeSlotsBinder extends ViewBinder<SpaListWrapper> {

    private Context context;
    private View.OnClickListener listener;

    public SpaTimeSlotsBinder(Context context, View.OnClickListener callback) {
        // Rows come from list_item_spa_time_slots, which holds the four slot buttons.
        super(R.layout.list_item_spa_time_slots);
        this.context = context;
        listener = callback;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final SpaListWrapper entity, int position, int itemType, View convertView, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Each of the four places is bound in every call, so a reused row never keeps a slot from
        // its earlier wrapper.
        bindSlot(viewHolder.spaSlot1, entity.getTime1());
        bindSlot(viewHolder.spaSlot2, entity.getTime2());
        bindSlot(viewHolder.spaSlot3, entity.getTime3());
        bindSlot(viewHolder.spaSlot4, entity.getTime4());
    }

    /**
     * Sets up one slot button from one slot, or empties it when the slot is null.
     */
    private void bindSlot(TextView txtSlot, SpaTimeSlot slot) {
        if (slot == null) {
            // INVISIBLE keeps the button's space, so the other buttons in the row stay where they
            // are.
            txtSlot.setVisibility(View.INVISIBLE);
            // Tag and listener are cleared, so an empty place cannot pass a slot left from an
            // earlier bind.
            txtSlot.setTag(null);
            txtSlot.setOnClickListener(null);
            return;
        }
        // Made visible again because the same button may have been hidden for a null slot in an
        // earlier bind.
        txtSlot.setVisibility(View.VISIBLE);
        txtSlot.setText(slot.getStartTime());
        // The listener reads this tag to learn which slot was pressed.
        txtSlot.setTag(slot);
        txtSlot.setOnClickListener(listener);
        // Styles are applied only to shown buttons; a hidden button keeps whatever styling it last
        // had.
        BaseApplication.themeManager.applyB1TextStyle(txtSlot);
        BaseApplication.themeManager.setCircledViewClickableBackground(txtSlot);
        BaseApplication.themeManager.applyPrimaryFontColor(txtSlot);
    }

    /**
     * Caches the four slot buttons of list_item_spa_time_slots, in the order bindView fills them.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView spaSlot1;
        TextView spaSlot2;
        TextView spaSlot3;
        TextView spaSlot4;

        ViewHolder(final View view) {
            spaSlot1 = (TextView) view.findViewById(R.id.spaSlot1);
            spaSlot2 = (TextView) view.findViewById(R.id.spaSlot2);
            spaSlot3 = (TextView) view.findViewById(R.id.spaSlot3);
            spaSlot4 = (TextView) view.findViewById(R.id.spaSlot4);
        }
    }
}
