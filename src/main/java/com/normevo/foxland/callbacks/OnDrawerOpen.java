/*
 * Single callback that fires once a drawer has opened.
 */
package com.normevo.foxland.callbacks;

public interface OnDrawerOpen {
    void onDrawerOpen();
}
