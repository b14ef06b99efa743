/*
 * Signals that another fragment now lies over the current one.
 */
package com.normevo.foxland.callbacks;

public interface OnFragmentOverlaped {
    void onFragmentOverLapped();
}
