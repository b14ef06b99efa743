package com.normevo.foxland.customviews.nextgenpicker;

/**
 * Picker events carry the picker type. value and position identify the entry.
 */
public interface CallbackNextGenPicker
{
    void onShowPicker(int type);
    void onHidePicker(int type);
    void onClickListener(int position,String value,int type);
    void onValueChangedListener(int position,String value,int type);

}
