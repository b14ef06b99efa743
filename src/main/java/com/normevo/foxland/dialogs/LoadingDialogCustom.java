/*
 * A loading window whose constructor sets the dialog_loading layout as its content; it adds no
 * further state or behavior of its own.
 */
package com.normevo.foxland.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.normevo.foxland.R;
import com.normevo.foxland.dialogs.abstracts.BaseDialogCustom;

public class LoadingDialogCustom extends BaseDialogCustom {

    ProgressBar progressWheel;
    private View view;

    public LoadingDialogCustom(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
    }
}
