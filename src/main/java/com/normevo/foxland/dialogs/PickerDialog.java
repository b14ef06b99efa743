/*
 * Shows a cancelable two-button picker whose title and button labels come from the argument
 * Bundle. onCreate reads the strings. onViewCreated finds the title and both buttons, sets their
 * text, colors the title and routes both clicks to onClick. A click dismisses the dialog and
 * reports to the OnClickListener given to setCallBack.
 */
package com.normevo.foxland.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.ButterKnife;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.dialogs.abstracts.BaseDialog;

public class PickerDialog extends BaseDialog implements View.OnClickListener {

    public static final String KEY_BTN_TOP = "top_btn_text";
    public static final String KEY_BTN_BOTTOM = "bottom_btn_text";
    public static final String KEY_TITLE = "title";
    public static final String KEY_INFO = "info";
    String topText;
    String bottomText;
    Button btnCamera;
    private OnClickListener callback;
    String info;
    String title;
    Button btnGallery;
    View mView;
    AnyTextView txtTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog is cancelable, so a back press or an outside tap closes it without going
        // through onClick.
        setCancelable(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_picker, container, false);
        mView = view;
        ButterKnife.bind(this, view);

        return view;
    }

    public PickerDialog() {
    }


    /**
     * Reads the title and both button labels once, before the view exists, so that onViewCreated
     * can apply them.
     */
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        title = getArguments().getString(KEY_TITLE);
        topText = getArguments().getString(KEY_BTN_TOP);
        bottomText = getArguments().getString(KEY_BTN_BOTTOM);
    }

    @Override
    public void onViewCreated(final View mView, Bundle savedInstanceState) {
        super.onViewCreated(mView, savedInstanceState);
        txtTitle = (AnyTextView) mView.findViewById(R.id.txtTitle);
        btnCamera = (Button) mView.findViewById(R.id.btnCamera);
        btnGallery = (Button) mView.findViewById(R.id.btnGallery);

        btnCamera.setOnClickListener(this);
        btnGallery.setOnClickListener(this);
        // An empty title hides the title view completely; any other value is shown through
        // setTitle.
        if (title.equalsIgnoreCase("")) {
            txtTitle.setVisibility(View.GONE);
        } else {
            setTitle(title);
        }

        btnGallery.setText(bottomText);
        btnCamera.setText(topText);
        applyTheme();
    }

    public void setCallBack(OnClickListener callback) {
        this.callback = callback;
    }


    /**
     * Colors the title text with the accent color from the current theme palette.
     */
    private void applyTheme() {
        BaseApplication.themeManager.applyCustomFontColor(txtTitle, BaseApplication.theme.getPalette().getAccentColor().getColorCode());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    public void setTitle(String title) {
        txtTitle.setText(title);
    }


    public void setConfiguration(String title, String info, String okayBtnTxt, String cancelButtonText) {

    }

    @Override
    public void onClick(View v) {
        // The top button (btnCamera) reports through onCancelledPressed and the bottom one
        // (btnGallery) through onOkayPressed, so the callback tells the two choices apart by which
        // method fires. Without a callback, a click does nothing and the dialog stays open.
        switch (v.getId()) {
            case R.id.btnCamera:
                if (callback != null) {
                    dismiss();
                    callback.onCancelledPressed();
                }
                break;

            case R.id.btnGallery:
                if (callback != null) {
                    dismiss();
                    callback.onOkayPressed();
                }
                break;
            default:
                break;
        }
    }


}
