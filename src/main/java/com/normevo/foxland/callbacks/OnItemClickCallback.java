/*
 * Receives the clicked item, passed untyped as a plain Object.
 */
package com.normevo.foxland.callbacks;

public interface OnItemClickCallback {
    void onItemClicked(Object object);
}
