/*
 * View contract for the picker: set up views, show or hide it, display string values, optionally
 * with an index.
 */
package com.normevo.foxland.customviews.nextgenpicker;

import com.normevo.foxland.fragments.abstracts.BaseViewOperations;

public interface NextGenViewOperations extends BaseViewOperations
{
    void initViews();
    void showPicker();
    void hidePicker();

    void showValues(String[] data);

    void showValues(String[] data, int i);
}
