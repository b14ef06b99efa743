/*
 * Subclasses the library PickerUI view, passing each of the three standard view constructors and
 * the item-click listener setter straight to the parent.
 */
package com.normevo.foxland.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.dpizarro.uipicker.library.picker.PickerUI;

public class UIPickerExtended extends PickerUI {

    public UIPickerExtended(Context context) {
        super(context);
    }

    public UIPickerExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIPickerExtended(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only delegates, so listener handling stays exactly as PickerUI defines it.
     */
    @Override
    public void setOnClickItemPickerUIListener(PickerUIItemClickListener pickerUIItemClickListener) {
        super.setOnClickItemPickerUIListener(pickerUIItemClickListener);
    }
}
