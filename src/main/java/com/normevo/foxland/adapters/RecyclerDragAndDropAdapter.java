/*
 * Lets the member rank a lottery request's alternate times. The row order is the lottery time's
 * own list order, and a row's priority is its position plus one. Touching a row's handle asks the
 * listener to start a drag, and each move shifts items in the same list the lottery time holds.
 * Ticking a row writes straight into that row's data object, so no copy has to be synced back
 * afterwards.
 */
package com.normevo.foxland.adapters;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.teetime.LotteryTime;
import com.normevo.foxland.dao.teetime.LotteryTimeData;
import com.normevo.foxland.utils.OnStartDragListener;

import java.util.Collections;

/**
 * The lottery request's alternate times in order of preference: each row is ticked to take part,
 * and dragged up or down to change its place. Moves change the lottery time's own list.
 */
public class RecyclerDragAndDropAdapter extends RecyclerView.Adapter<RecyclerDragAndDropAdapter.TimeHolder> {
    private Context mContext;
    private OnStartDragListener dragStartListener;
    /**
     * Both the rows and the order come from this object's list, which the adapter changes in
     * place.
     */
    private LotteryTime lotteryTime;

    public RecyclerDragAndDropAdapter(Context context, OnStartDragListener dragStartListener, LotteryTime lotteryTime) {
        this.mContext = context;
        this.dragStartListener = dragStartListener;
        this.lotteryTime = lotteryTime;
    }

    /** Moves the row at fromPosition to toPosition. */
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves are made as a run of swaps with the next neighbour, so the other items shift by
        // one place and keep their order. For example, moving from 0 to 3 swaps (0,1), (1,2) and
        // (2,3): the item ends at 3, and the items that were at 1 to 3 move up to 0 to 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(lotteryTime.getLotteryTimeDatas(), i, i + 1);
            }
        } else {
            // Moving up works the same way in reverse. For example, from 3 to 1 swaps (3,2) and
            // then (2,1).
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(lotteryTime.getLotteryTimeDatas(), i, i - 1);
            }
        }
        // This tells the RecyclerView about one move, which matches the shift the swaps made in
        // the list.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public TimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lottery_time, parent, false);
        return new TimeHolder(view);
    }

    @Override
    public void onBindViewHolder(final TimeHolder holder, int position) {
        final LotteryTimeData lotteryTimeData = lotteryTime.getLotteryTimeDatas().get(position);
        // Priorities are shown starting at 1, so the row at position 0 reads "1".
        holder.txtPriority.setText(Integer.toString(position + 1));
        // The old listener is removed before setChecked. Otherwise, on a recycled row, setting the
        // checked state would write into the time the view showed before.
        holder.chkTime.setOnCheckedChangeListener(null);
        holder.chkTime.setText(lotteryTimeData.getTime());
        holder.chkTime.setChecked(lotteryTimeData.isSelected());
        holder.chkTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A tick or untick is stored right away on this row's time object.
                lotteryTimeData.setSelected(isChecked);
            }
        });
        holder.imgHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finger going down on the handle starts a drag, so touches elsewhere in
                // the row do not.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder);
                }
                // Returning false leaves the touch unconsumed, so the view keeps handling its
                // other touch events.
                return false;
            }
        });
        BaseApplication.themeManager.applyBackgroundFontColor(holder.chkTime);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtPriority);
    }

    @Override
    public int getItemCount() {
        // A null list of times shows no rows.
        return lotteryTime.getLotteryTimeDatas() != null ? lotteryTime.getLotteryTimeDatas().size() : 0;
    }

    public class TimeHolder extends RecyclerView.ViewHolder {
        TextView txtPriority;
        CheckBox chkTime;
        ImageView imgHandle;

        public TimeHolder(View view) {
            super(view);
            this.txtPriority = (TextView) view.findViewById(R.id.txtPriority);
            this.chkTime = (CheckBox) view.findViewById(R.id.chkTime);
            this.imgHandle = (ImageView) view.findViewById(R.id.imgHandle);
        }
    }
}
