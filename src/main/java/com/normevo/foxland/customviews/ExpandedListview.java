package com.normevo.foxland.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that is as tall as all its rows, for lists inside a scroll view: it never scrolls
 * itself.
 */
public class ExpandedListview extends ListView {

    public ExpandedListview(Context context) {
        super(context);
    }

    public ExpandedListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        getLayoutParams().height = getMeasuredHeight();
    }
}
