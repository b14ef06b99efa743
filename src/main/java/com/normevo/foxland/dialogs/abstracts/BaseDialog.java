package com.normevo.foxland.dialogs.abstracts;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments. Their window is a BaseDialogCustom: no title and a
 * transparent background, so only the dialog's own layout shows.
 */
public class BaseDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BaseDialogCustom(getActivity());
    }
}
