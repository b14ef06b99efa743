/*
 * Callback for a dialog's three exits: okay, cancel and the cross.
 */
package com.normevo.foxland.callbacks;

public interface OnClickListener {
    void onOkayPressed();

    void onCancelledPressed();

    void onCrossClicked();
}
