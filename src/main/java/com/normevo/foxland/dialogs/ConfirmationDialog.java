package com.normevo.foxland.dialogs;

import android.os.Bundle;

import com.normevo.foxland.callbacks.OnClickListener;

/**
 * A confirmation that needs no arguments: a GenericConfirmationDialog with its own message, whose
 * buttons just close it.
 */
public class ConfirmationDialog extends GenericConfirmationDialog {

    public ConfirmationDialog() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, "");
        bundle.putString(KEY_INFO, "Are you sure?");
        bundle.putString(KEY_BTN_OKAY_TEXT, "Ok");
        bundle.putString(KEY_BTN_CANCEL_TEXT, "Cancel");
        setArguments(bundle);
        setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {
            }

            @Override
            public void onCancelledPressed() {
            }

            @Override
            public void onCrossClicked() {
            }
        });
    }
}
