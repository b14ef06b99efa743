package com.normevo.foxland.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * When a horizontal strip stops scrolling, slides the item nearest the given centre (x in the
 * strip's pixels) onto it, so one item always rests under the centre indicator.
 */
public class CenterLockListener extends RecyclerView.OnScrollListener {

    private final int center;
    private boolean autoSet = false;

    /**
     * @param center    the x the items rest on
     * @param context   the screen's context
     * @param itemCount how many items the strip has
     */
    public CenterLockListener(int center, Context context, int itemCount) {
        this.center = center;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !autoSet) {
            View nearest = null;
            int nearestDistance = Integer.MAX_VALUE;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int childCenter = (child.getLeft() + child.getRight()) / 2;
                if (Math.abs(childCenter - center) < nearestDistance) {
                    nearestDistance = Math.abs(childCenter - center);
                    nearest = child;
                }
            }
            if (nearest != null && nearestDistance != 0) {
                autoSet = true;
                recyclerView.smoothScrollBy((nearest.getLeft() + nearest.getRight()) / 2 - center, 0);
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            autoSet = false;
        }
    }
}
