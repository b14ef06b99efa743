// Stand-in for the unserved picker list library (com.dpizarro.uipicker): a list of choices, given
// by the layout's android:entries, that tells its listener which one was tapped.
package com.dpizarro.uipicker.library.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Here a plain ListView whose rows come from its adapter, such as android:entries, unlike the
 * library's PickerUI, a sliding panel that is given its items in code.
 */
public class PickerUI extends ListView {

    public interface PickerUIItemClickListener {
        void onItemClickPickerUI(int position, String value);
    }

    private PickerUIItemClickListener pickerUIItemClickListener;

    public PickerUI(Context context) {
        super(context);
        listenForClicks();
    }

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForClicks();
    }

    public PickerUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listenForClicks();
    }

    public void setOnClickItemPickerUIListener(PickerUIItemClickListener pickerUIItemClickListener) {
        this.pickerUIItemClickListener = pickerUIItemClickListener;
    }

    private void listenForClicks() {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (pickerUIItemClickListener != null) {
                    pickerUIItemClickListener.onItemClickPickerUI(position,
                            String.valueOf(parent.getItemAtPosition(position)));
                }
            }
        });
    }
}
