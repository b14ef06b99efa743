package com.normevo.foxland.customviews.nextgenpicker;

/**
 * Picker events carry the picker id. value and position identify the entry.
 */
public interface CallbackNextGenPicker
{
    void onShowPicker(int id);
    void onHidePicker(int id);
    void onClickListener(int id,String value,int position);
    void onValueChangedListener(int id,String value,int position);

}
