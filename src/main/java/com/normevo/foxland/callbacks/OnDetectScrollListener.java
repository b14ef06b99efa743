/*
 * Reports up or down scrolling and reaching the bottom to a listener.
 */
package com.normevo.foxland.callbacks;

public interface OnDetectScrollListener {
    void onUpScrolling();

    void onDownScrolling();

    void onBottomScrollReached();
}
