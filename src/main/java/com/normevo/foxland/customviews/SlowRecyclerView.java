package com.normevo.foxland.customviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A recycler view whose flings go a third as fast, so a date strip moves a few dates at a time.
 */
public class SlowRecyclerView extends RecyclerView {

    private static final double FLING_SCALE = 0.3;

    public SlowRecyclerView(Context context) {
        super(context);
    }

    public SlowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlowRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
