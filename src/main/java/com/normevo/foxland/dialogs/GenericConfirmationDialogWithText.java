/*
 * Shows a confirmation dialog with a title, a message, a comment field, and Okay, Cancel and
 * optional cross controls, all set from the argument Bundle. onCreate copies the arguments into
 * fields. onViewCreated then looks up the views, applies those values and makes the fragment
 * itself the click listener. Okay stays disabled until the comment field holds text. A click
 * dismisses the dialog and reports to the OnClickListenerWithData given to setCallBack, passing
 * the typed comment on Okay; the listener setters can take a button out of that routing.
 */
package com.normevo.foxland.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnClickListenerWithData;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.dialogs.abstracts.BaseDialog;

public class GenericConfirmationDialogWithText extends BaseDialog implements View.OnClickListener {

    /**
     * Argument keys read in onCreate; KEY_BTN_CROSS_BTN holds a boolean and the others hold
     * strings.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_INFO = "info";
    public static final String KEY_BTN_OKAY_TEXT = "okay_info";
    public static final String KEY_BTN_CANCEL_TEXT = "cancel_info";
    public static final String KEY_BTN_CROSS_BTN = "cross_btn";
    public static final String KEY_HINT = "hint";

    Button btnCancel;
    private OnClickListenerWithData callback;
    String info;
    String title;
    String cancelText;
    String okayText;
    /**
     * Decides in onViewCreated whether the cross icon is shown and how a missing title is hidden;
     * it stays false unless the arguments or setCrossShowing change it.
     */
    private boolean crossShowing = false;
    Button btnOkay;
    View mView;
    ImageView imgCross;
    AnyTextView txtTitle;
    String hint;
    private EditText txtComments;
    AnyTextView txtInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With setCancelable(false), back presses and outside taps leave the dialog open, so it
        // closes through dismiss calls such as those in onClick.
        setCancelable(false);
        // The no-title feature has to be requested before content is attached to the window, which
        // is why it is done here while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_generic_confirmation_text, container, false);
        mView = view;
        ButterKnife.bind(this, view);
        return view;
    }

    public GenericConfirmationDialogWithText() {
    }

    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Arguments are read once per creation, so the dialog must be built with a Bundle. A
        // missing KEY_BTN_CROSS_BTN keeps the current value.
        title = getArguments().getString(KEY_TITLE);
        info = getArguments().getString(KEY_INFO);
        hint = getArguments().getString(KEY_HINT);
        cancelText = getArguments().getString(KEY_BTN_CANCEL_TEXT);
        okayText = getArguments().getString(KEY_BTN_OKAY_TEXT);
        crossShowing = getArguments().getBoolean(KEY_BTN_CROSS_BTN, crossShowing);
    }

    @Override
    public void onViewCreated(final View mView, Bundle savedInstanceState) {
        super.onViewCreated(mView, savedInstanceState);
        txtTitle =(AnyTextView)mView.findViewById(R.id.txtTitle);
        btnOkay = (Button)mView.findViewById(R.id.btnOkay);
        btnCancel = (Button)mView.findViewById(R.id.btnCancel);
        txtInfo =(AnyTextView)mView.findViewById(R.id.txtInfo);
        imgCross = (ImageView)mView.findViewById(R.id.imgCross);
        txtComments =(EditText) mView.findViewById(R.id.txtComments);
        txtComments.setHint(hint);

        // Okay starts disabled; the TextWatcher added at the end of this method enables it once
        // the comment field holds text.
        btnOkay.setEnabled(false);
        /** Setting theme to the view elements. **/

        if(BaseApplication.themeManager!=null){
            BaseApplication.themeManager.applyCustomFontColor(txtInfo,"#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(btnOkay,"#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(btnCancel,"#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(txtTitle,"#ffffff");
            BaseApplication.themeManager.applyCustomFontColor(txtComments,"#ffffff");
            BaseApplication.themeManager.setShapeBackgroundColorEditText(txtComments.getBackground(),BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        }
        btnCancel.setOnClickListener(this);
        btnOkay.setOnClickListener(this);
        imgCross.setOnClickListener(this);
        // A null or empty title hides the title view. It becomes INVISIBLE when the cross is
        // shown, so it still takes its space, and otherwise GONE, which removes it from the
        // layout.
        if (title != null && !title.equalsIgnoreCase("")) {
            setTitle(title);
        } else {
            if (isCrossShowing()) {
                txtTitle.setVisibility(View.INVISIBLE);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
        }
        setInfo(info);
        btnOkay.setText(okayText);
        btnCancel.setText(cancelText);
        // An empty cancel text removes the Cancel button and leaves Okay on its own.
        if (cancelText.equalsIgnoreCase("")) {
            btnCancel.setVisibility(View.GONE);
        }
        // The cross is only made visible here, never hidden, so when the flag is false its
        // visibility is whatever the layout sets.
        if (isCrossShowing()) {
            imgCross.setVisibility(View.VISIBLE);
        }


        txtComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables Okay, even spaces alone: typing "a" enables it, and
                // deleting back to "" disables it again.
                if(s.toString().equalsIgnoreCase("")) {
                    btnOkay.setEnabled(false);
                }else {
                    btnOkay.setEnabled(true);
                }
            }
        });
    }

    public void setCallBack(OnClickListenerWithData callback) {
        this.callback = callback;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Replaces the fragment as Cancel's listener, so Cancel clicks no longer pass through onClick
     * or the setCallBack callback. btnCancel is looked up in onViewCreated, so these setters rely
     * on that having run.
     */
    public void setCancelListener(String cancelInfo, View.OnClickListener clickListener) {
        btnCancel.setText(cancelInfo);
        btnCancel.setOnClickListener(clickListener);
    }

    public void setCancelListener(View.OnClickListener clickListener) {
        btnCancel.setOnClickListener(clickListener);
    }

    /**
     * Like the cancel variants, the given listener takes over Okay, so onClick no longer passes
     * the comment text to onOkayPressed.
     */
    public void setOkayBtnListener(String okayInfo, View.OnClickListener listener) {
        btnOkay.setText(okayInfo);
        btnOkay.setOnClickListener(listener);
    }

    public void setOkayBtnListener(View.OnClickListener listener) {
        btnOkay.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
    }


    public void setInfo(String info) {
        txtInfo.setText(info);
    }


    /**
     * Hides the Cancel button when the flag is set.
     */
    public void setSingleButton(boolean isSingleButton) {
        // Passing false leaves the button as it is; this method never makes Cancel visible again.
        if (isSingleButton) {
            btnCancel.setVisibility(View.GONE);
        }
    }

    public void setConfiguration(String title, String info, String okayBtnTxt, String cancelButtonText) {

    }

    @Override
    public void onClick(View v) {
        // Each branch acts only when a callback is set; without one, a click leaves the dialog
        // open. The dialog is dismissed before the callback runs, and Okay reads the comment text
        // at that moment.
        switch (v.getId()) {
            case R.id.imgCross:
                if (callback != null) {
                    dismiss();
                    callback.onCrossClicked();
                }
                break;
            case R.id.btnOkay:
                if (callback != null) {
                    dismiss();
                    callback.onOkayPressed(txtComments.getText().toString());
                }
                break;
            case R.id.btnCancel:
                if (callback != null) {
                    dismiss();
                    callback.onCancelledPressed();
                }
                break;
            default:
                break;
        }
    }

    public boolean isCrossShowing() {
        return crossShowing;
    }

    /**
     * Takes effect only if called before onViewCreated reads the flag, and onCreate overwrites it
     * when the arguments carry KEY_BTN_CROSS_BTN.
     */
    public void setCrossShowing(boolean crossShowing) {
        this.crossShowing = crossShowing;
    }


}
