package com.normevo.foxland.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Told when the member starts dragging a row.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
