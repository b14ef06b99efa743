/*
 * Receives the object whose drag has just stopped.
 */
package com.normevo.foxland.callbacks;

public interface onDragStopped {
    void onDragStopped(Object object);
}
