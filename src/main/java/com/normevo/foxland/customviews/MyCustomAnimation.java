/*
 * An Animation that resizes a view's layout height, expanding it from zero or collapsing it, with
 * EXPAND and COLLAPSE choosing the direction. The constructor already changes the layout
 * parameters and makes the view visible, so it should run after the view has been laid out and
 * just before the animation starts.
 */
package com.normevo.foxland.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MyCustomAnimation extends Animation {
    public static final int COLLAPSE = 1;
    public static final int EXPAND = 0;
    private View mView;
    private ViewGroup.LayoutParams mLayoutParams;
    private int mEndHeight;
    private int mType;

    public MyCustomAnimation(View view, int duration, int type) {
        this.setFillAfter(true);
        this.setFillEnabled(true);
        this.setFillBefore(false);
        this.setDuration(duration);
        this.mView = view;
        // The target is the current measured height plus 20 pixels unless setHeight replaces it; a
        // view not yet laid out gives 0 + 20 = 20.
        this.mEndHeight = this.mView.getHeight() + 20;
        this.mLayoutParams = view.getLayoutParams();
        this.mType = type;
        if (this.mType == EXPAND) {
            this.mLayoutParams.height = 0;
        } else {
            this.mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.setVisibility(View.VISIBLE);
    }

    public int getHeight() {
        return this.mView.getHeight();
    }

    public void setHeight(int height) {
        this.mEndHeight = height;
    }

    // Grows or shrinks the view's height with the animation progress; once finished, an expanded view is fixed at mEndHeight
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // With a target of 120, EXPAND at interpolated time 0.5 sets (int)(120 * 0.5) = 60, and
        // COLLAPSE at 0.25 sets (int)(120 * 0.75) = 90.
        if (interpolatedTime < 1.0F) {
            if (this.mType == EXPAND) {
                this.mLayoutParams.height = (int) (this.mEndHeight * interpolatedTime);
            } else {
                this.mLayoutParams.height = (int) (this.mEndHeight * (1.0F - interpolatedTime));
            }
            this.mView.requestLayout();
        } else if (this.mType == EXPAND) {
            this.mLayoutParams.height = this.mEndHeight;
            this.mView.requestLayout();
            this.mView.setVisibility(View.VISIBLE);
        } else {
            // A collapsed view keeps its last frame's height and is hidden with GONE instead.
            this.mView.setVisibility(View.GONE);
        }
    }
}
