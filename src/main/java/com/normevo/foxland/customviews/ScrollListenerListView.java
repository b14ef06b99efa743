/*
 * A ListView that installs its own scroll listener once at construction and keeps any listener set
 * by callers beside it, forwarding every scroll event to that listener first. From the same events
 * it derives the scroll direction and a bottom-reached signal for an OnDetectScrollListener. The
 * direction state lives in the internal listener, while the last bottom index is a field of the
 * view.
 */
package com.normevo.foxland.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.normevo.foxland.callbacks.OnDetectScrollListener;

public class ScrollListenerListView extends ListView {

    private AbsListView.OnScrollListener onScrollListener;

    private OnDetectScrollListener onDetectScrollListener;

    /**
     * The last value of first visible plus visible count for which bottom-reached was handled;
     * starts at 0.
     */
    private int preLast;

    public ScrollListenerListView(Context context) {
        super(context);
        onCreate(context, null, null);
    }

    public ScrollListenerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context, attrs, null);
    }

    public ScrollListenerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onCreate(context, attrs, defStyle);
    }

    private void onCreate(Context context, AttributeSet attrs, Integer defStyle) {
        setListeners();
    }

    private void setListeners() {
        // Goes to the superclass because the overridden setOnScrollListener only stores the
        // caller's listener and would never install this one.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int oldTop;

            private int oldFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (onDetectScrollListener != null) {
                    onDetectedListScroll(view, firstVisibleItem);
                }

                final int lastItem = firstVisibleItem + visibleItemCount;
                // With 17 first, 8 visible and 25 total, lastItem is 25 and the callback fires
                // once; later events at the bottom repeat 25 and are skipped until the total
                // changes. preLast updates even without a listener, and an empty list gives 0 == 0
                // == preLast, so nothing fires.
                if (lastItem == totalItemCount) {
                    if (preLast != lastItem) { //to avoid multiple calls for last item
                        Log.e("Last", "Last");
                        preLast = lastItem;
                        if (onDetectScrollListener != null) {
                            onDetectScrollListener.onBottomScrollReached();
                        }
                    }
                }
            }

            // Within the same first item, a larger top offset counts as scrolling up, a top going
            // from -10 to -25 counts as scrolling down, and an unchanged top reports nothing. When
            // the first item changes, only the index comparison counts.
            private void onDetectedListScroll(AbsListView absListView, int firstVisibleItem) {
                View view = absListView.getChildAt(0);
                int top = (view == null) ? 0 : view.getTop();

                if (firstVisibleItem == oldFirstVisibleItem) {
                    if (top > oldTop) {
                        onDetectScrollListener.onUpScrolling();
                    } else if (top < oldTop) {
                        onDetectScrollListener.onDownScrolling();
                    }
                } else {
                    if (firstVisibleItem < oldFirstVisibleItem) {
                        onDetectScrollListener.onUpScrolling();//scroll up
                    } else {
                        onDetectScrollListener.onDownScrolling(); //scroll down
                    }
                }

                oldTop = top;
                oldFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
        this.onDetectScrollListener = onDetectScrollListener;
    }
}
