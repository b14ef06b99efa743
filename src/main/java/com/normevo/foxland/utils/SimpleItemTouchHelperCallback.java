/*
 * Configures an ItemTouchHelper for vertical dragging only, with swiping off. Each move step the
 * helper reports is passed to the adapter as a pair of adapter positions. When the dragged row is
 * released and settles, clearView runs and tells the stop listener, so the listener sees the final
 * order after all moves.
 */
package com.normevo.foxland.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.normevo.foxland.adapters.RecyclerDragAndDropAdapter;
import com.normevo.foxland.callbacks.onDragStopped;

/**
 * Lets the member reorder the rows by long-press dragging them up or down; the adapter moves
 * its items, and the listener is told when a drag ends.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final RecyclerDragAndDropAdapter adapter;
    private final onDragStopped dragStoppedListener;

    public SimpleItemTouchHelperCallback(RecyclerDragAndDropAdapter adapter, onDragStopped dragStoppedListener) {
        this.adapter = adapter;
        this.dragStoppedListener = dragStoppedListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down allow dragging; the 0 means no swipe directions.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // May be called several times in one drag, once for each row the dragged view crosses. The
        // adapter must move its item and notify the change, and returning true tells the helper
        // the move took place.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after the helper's own view reset. The listener must be non-null, since it is
        // called without a check.
        dragStoppedListener.onDragStopped(viewHolder);
    }
}
