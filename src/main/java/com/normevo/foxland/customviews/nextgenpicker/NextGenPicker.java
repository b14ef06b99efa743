/*
 * Wraps a NumberPicker in a vertical layout and shows a string array as its wheel, with entry
 * positions 0 to length - 1. Each change of the wheel and each tap reports position, string and
 * type to the callback. showPicker and hidePicker switch visibility, optionally slide the view,
 * and tell the callback. setValues must run before the wheel is scrolled, because the change
 * listener indexes the stored array.
 */
package com.normevo.foxland.customviews.nextgenpicker;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.CustomNumberPicker;

/**
 * A wheel of string values that slides in below a screen's field. It tells its callback when it
 * shows or hides and which entry is chosen: onValueChangedListener and onClickListener get the
 * entry's position, its value and the picker's type, in that order, as the screens read them.
 */
public class NextGenPicker extends LinearLayout implements NextGenViewOperations {

    private final CallbackNextGenPicker callback;
    private final CustomNumberPicker numberPicker;
    private String[] values;
    private int type;
    /**
     * Animations are on until setShowAnimations(false) is called.
     */
    private boolean showAnimations = true;

    /**
     * @param container the screen's layout this picker goes into
     * @param hidden    whether the picker starts hidden
     */
    public NextGenPicker(Context context, CallbackNextGenPicker callback, LinearLayout container, boolean hidden) {
        super(context);
        this.callback = callback;
        setOrientation(VERTICAL);
        numberPicker = new CustomNumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so touching the wheel does not
        // open a keyboard.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last entries instead of looping.
        numberPicker.setWrapSelectorWheel(false);
        addView(numberPicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Runs after numberPicker is assigned, because the listeners are attached to it.
        initViews();
        setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShowAnimations(boolean showAnimations) {
        this.showAnimations = showAnimations;
    }

    public void setValues(String[] values) {
        showValues(values);
    }

    @Override
    public void initViews() {
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is a direct index into values because the minimum is always set to 0; for
                // three entries newVal runs 0 to 2.
                callback.onValueChangedListener(newVal, values[newVal], type);
            }
        });
        numberPicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any values are set, or with an empty array, is ignored instead of
                // reaching the callback.
                if (values != null && values.length > 0) {
                    int position = numberPicker.getValue();
                    callback.onClickListener(position, values[position], type);
                }
            }
        });
    }

    @Override
    public void showPicker() {
        // Made visible before the animation starts so the slide-in can be seen.
        setVisibility(VISIBLE);
        if (showAnimations) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
        }
        // The callback learns which picker opened through the type set by setType.
        callback.onShowPicker(type);
    }

    @Override
    public void hidePicker() {
        if (showAnimations) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom));
        }
        setVisibility(GONE);
        callback.onHidePicker(type);
    }

    @Override
    public void showValues(String[] data) {
        showValues(data, 0);
    }

    @Override
    public void showValues(String[] data, int index) {
        values = data;
        // Clears the shown strings before the range changes, because NumberPicker rejects a
        // maximum beyond the length of the array it currently shows.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(data.length - 1);
        // The array length now matches the range: four strings give 0 to 3.
        numberPicker.setDisplayedValues(data);
        // NumberPicker clamps an index outside 0 to length - 1 to the nearest end, since the wheel
        // does not wrap.
        numberPicker.setValue(index);
    }

    @Override
    public void initPresenters() {
    }

    @Override
    public void getArgumentsData() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showLoaders() {
    }

    @Override
    public void hideLoaders() {
    }
}
