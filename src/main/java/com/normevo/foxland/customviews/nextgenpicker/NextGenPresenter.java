/*
 * Presenter contract for the picker: fetch values, optionally with an index, and relay show, hide,
 * click and value-change events to a given CallbackNextGenPicker.
 */
package com.normevo.foxland.customviews.nextgenpicker;

public interface NextGenPresenter
{
    void getValues();
    void getValuesWithIndex(int i);

    void sendOnClickListener(CallbackNextGenPicker onNextGenPickerCall, int position, String value, int type);

    void sendOnValueChangeListener(CallbackNextGenPicker onNextGenPickerCall,int position,String value,int type);

    void sendOnShowPicker(CallbackNextGenPicker onNextGenPickerCall,int type);

    void sendOnHidePicker(CallbackNextGenPicker onNextGenPickerCall,int type);
}
