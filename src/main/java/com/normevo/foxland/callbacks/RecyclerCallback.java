/*
 * Watches touches before the RecyclerView handles them. While a child lies under the touch, each
 * event goes to a GestureDetector whose listener answers true for a single tap-up. When that
 * happens, the child's adapter position is passed to the listener. It never claims the touch
 * stream, so scrolling and the rows' own click handling carry on as usual.
 */
package com.normevo.foxland.callbacks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a RecyclerView: a single tap on a row hands its adapter position to the
 * RecyclerItemClickListener.
 */
public class RecyclerCallback implements RecyclerView.OnItemTouchListener {

    private final RecyclerItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerCallback(Context context, RecyclerItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes the detector's onTouchEvent report true for the up
                // event that ends a tap, which is how a tap is told apart from a scroll.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // Short-circuit order matters: touches between rows, or with no listener, are never fed to
        // the detector at all.
        if (child != null && listener != null && gestureDetector.onTouchEvent(event)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // A row that is being removed or is not yet laid out yields NO_POSITION; taps on such
            // a row are dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClickListener(position);
            }
        }
        // Returning false leaves the gesture to the RecyclerView, so onTouchEvent below is never
        // called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
