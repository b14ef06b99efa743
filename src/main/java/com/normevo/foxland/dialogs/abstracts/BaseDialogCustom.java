/*
 * Base for dialogs that cannot be dismissed by back press or outside touch, and that draw with no
 * title bar over a transparent window background.
 */
package com.normevo.foxland.dialogs.abstracts;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class BaseDialogCustom extends Dialog {
    public BaseDialogCustom(Context context) {
        super(context);
        setCancelable(false);
        // The title feature is requested in the constructor, before any subclass sets content,
        // because a window feature cannot be requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
