// Stand-in for the unserved options picker library (com.bigkoo.pickerview): a dialog with one
// wheel of options; confirming tells the listener the chosen position.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        /**
         * options1 is the chosen position; this picker has one level, so the other two are 0.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private final NumberPicker wheel;
    private String title;
    private boolean cancelable = true;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setPicker(ArrayList<String> options) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, options.size() - 1));
        if (!options.isEmpty()) {
            wheel.setDisplayedValues(options.toArray(new String[options.size()]));
        }
        wheel.setValue(0);
    }

    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Here a plain AlertDialog with the platform's OK and Cancel buttons shows the wheel, whereas
     * the library's picker slides up from the bottom of the screen with its own confirm and cancel
     * bar.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheel)
                .setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && wheel.getDisplayedValues() != null) {
                            listener.onOptionsSelect(wheel.getValue(), 0, 0);
                        }
                    }
                })
                .show();
    }
}
