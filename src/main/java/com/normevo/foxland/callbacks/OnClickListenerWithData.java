/*
 * Dialog callback whose okay press hands back a result object.
 */
package com.normevo.foxland.callbacks;

public interface OnClickListenerWithData {
    void onOkayPressed(Object object);

    void onCancelledPressed();

    void onCrossClicked();
}
