package com.normevo.foxland.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A gesture listener that reports a tap or the direction of a fling to onSwipe.
 */
public class OnSwipeListener extends GestureDetector.SimpleOnGestureListener {

    public enum Direction {
        up, down, left, right, single_click
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return onSwipe(Direction.single_click);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        Direction direction;
        if (Math.abs(dx) > Math.abs(dy)) {
            direction = dx > 0 ? Direction.right : Direction.left;
        } else {
            direction = dy > 0 ? Direction.down : Direction.up;
        }
        return onSwipe(direction);
    }

    /** Handles the gesture; true when it was used. */
    public boolean onSwipe(Direction direction) {
        return false;
    }
}
