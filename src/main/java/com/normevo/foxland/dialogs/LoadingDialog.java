package com.normevo.foxland.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.normevo.foxland.dialogs.abstracts.BaseDialog;

/**
 * The loading dialog as a dialog fragment: its window is a LoadingDialogCustom.
 */
public class LoadingDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new LoadingDialogCustom(getActivity());
    }
}
