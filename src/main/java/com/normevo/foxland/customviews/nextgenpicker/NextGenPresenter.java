package com.normevo.foxland.customviews.nextgenpicker;

/**
 * The send methods take the target callback as a parameter instead of storing one.
 */
public interface NextGenPresenter
{
    void getValues();
    void getValuesWithIndex(int i);

    void sendOnClickListener(CallbackNextGenPicker onNextGenPickerCall, int id, String value, int position);

    void sendOnValueChangeListener(CallbackNextGenPicker onNextGenPickerCall,int id,String value,int position);

    void sendOnShowPicker(CallbackNextGenPicker onNextGenPickerCall,int id);

    void sendOnHidePicker(CallbackNextGenPicker onNextGenPickerCall,int id);
}
