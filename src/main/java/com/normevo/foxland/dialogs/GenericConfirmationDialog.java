/*
 * Shows a non-cancelable confirmation dialog whose title, message and button labels come from its
 * arguments, and reports okay, cancel or cross taps to an OnClickListener callback. onCreate reads
 * the argument strings and the cross flag. onViewCreated finds and themes the views, hides the
 * title and cancel button when their text is empty, and shows the cross when asked. The public
 * setters that touch views work only after onViewCreated, since the view fields are null before
 * it. As an OnItemClickCallback, the dialog also accepts a string that replaces the message text.
 */
package com.normevo.foxland.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.dialogs.abstracts.BaseDialog;

public class GenericConfirmationDialog extends BaseDialog implements
		View.OnClickListener,OnItemClickCallback {
	
	/**
	 * Argument keys read in onCreate; a missing string key yields null, which hides the title or
	 * cancel button, or leaves the okay label empty.
	 */
	public static final String KEY_TITLE="title";
	public static final String KEY_INFO="info";
	public static final String KEY_BTN_OKAY_TEXT ="okay_info";
	public static final String KEY_BTN_CANCEL_TEXT="cancel_info";
	public static final String KEY_BTN_CROSS_BTN="cross_btn";
	/**
	 * Receiver of the three button taps; while it is null, taps do nothing, and since the dialog
	 * is not cancelable it stays open.
	 */
	private OnClickListener callback;
	View mView;
	String title;
	String info;
	String cancelText;
	String okayText;

	AnyTextView txtTitle,txtInfo;
	Button btnOkay,btnCancel;
	ImageView imgCross;

	private boolean crossShowing = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setCancelable(false);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		View view=inflater.inflate(R.layout.dialog_generic_confirmation,container,false);
		mView=view;
		ButterKnife.bind(this,view);
		return view;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getArguments().getString(KEY_TITLE);
		info = getArguments().getString(KEY_INFO);
		cancelText = getArguments().getString(KEY_BTN_CANCEL_TEXT);
		okayText = getArguments().getString(KEY_BTN_OKAY_TEXT);
		// A missing key keeps the current value, so the cross stays hidden unless requested.
		crossShowing = getArguments().getBoolean(KEY_BTN_CROSS_BTN, crossShowing);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		txtTitle = (AnyTextView) mView.findViewById(R.id.txtTitle);
		btnOkay = (Button) mView.findViewById(R.id.btnOkay);
		btnCancel = (Button) mView.findViewById(R.id.btnCancel);
		txtInfo = (AnyTextView) mView.findViewById(R.id.txtInfo);
		imgCross = (ImageView) mView.findViewById(R.id.imgCross);
		// Theming is skipped when no theme manager is set, leaving the layout's own styles.
		if (BaseApplication.themeManager!=null) {
			BaseApplication.themeManager.applyH2TextStyle(txtTitle);
			BaseApplication.themeManager.applyCustomFontColor(txtInfo, "#ffffff");
			BaseApplication.themeManager.applyCustomFontColor(btnOkay, "#ffffff");
			BaseApplication.themeManager.applyCustomFontColor(btnCancel, "#ffffff");
			BaseApplication.themeManager.applyCustomFontColor(txtTitle, "#ffffff");
		}
		btnCancel.setOnClickListener(this);
		btnOkay.setOnClickListener(this);
		imgCross.setOnClickListener(this);


		// An empty title hides the title view: INVISIBLE keeps its space when the cross is shown,
		// and GONE removes it otherwise.
		if ((title==null) || (title.equalsIgnoreCase(""))) {
			if(isCrossShowing()) {
				txtTitle.setVisibility(View.INVISIBLE);
			} else {
				txtTitle.setVisibility(View.GONE);
			}
		} else {
			setTitle(title);
		}
		
		setInfo(info);
		btnOkay.setText(okayText);
		btnCancel.setText(cancelText);
		
		// The cancel button shows only with non-empty text, so a one-button dialog needs no cancel
		// label.
		if ((cancelText==null) || (cancelText.equalsIgnoreCase(""))) {
			btnCancel.setVisibility(View.GONE);
		} else {
			btnCancel.setVisibility(View.VISIBLE);
		}

		// Only turns the cross on; when the flag is false, the layout's own visibility stays.
		if(isCrossShowing()) {
			imgCross.setVisibility(View.VISIBLE);
		}
	}
	
	public void setCallBack(OnClickListener callback)
	{
		this.callback=callback;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
	
	/**
	 * Replaces this dialog as the cancel button's listener, so onClick no longer runs for it and
	 * the callback's cancel method is not called; btnCancel exists only after onViewCreated.
	 */
	public void setCancelListener(String text,final View.OnClickListener onClickListener)
	{
		btnCancel.setText(text);
		btnCancel.setOnClickListener(onClickListener);
	}
	
	public void setCancelListener(final View.OnClickListener onClickListener)
	{
		btnCancel.setOnClickListener(onClickListener);
	}
	
	/**
	 * As with the cancel variants, the given listener takes over okay taps from onClick and the
	 * callback.
	 */
	public void setOkayBtnListener(String text,final View.OnClickListener onClickListener)
	{
		btnOkay.setText(text);
		btnOkay.setOnClickListener(onClickListener);
	}
	
	public void setOkayBtnListener(final View.OnClickListener onClickListener)
	{
		btnOkay.setOnClickListener(onClickListener);
	}
	
	/**
	 * Makes the title visible again even if onViewCreated hid it for an empty title.
	 */
	public void setTitle(String title)
	{
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(title);
	}
	
	public void setInfo(String info)
	{
		txtInfo.setText(info);
	}

	public void setConfiguration(String title,String details,String btnOkayText,String btnCancelText)
	{
		
	}
	
	/**
	 * Only hides the cancel button; passing false leaves its current visibility.
	 */
	public void setSingleButton(boolean isSingleButtonDialog)
	{
		if (isSingleButtonDialog) {
			btnCancel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(final View v) {
		// Each handled tap dismisses and then calls the callback method that matches the view;
		// other ids are ignored.
		switch (v.getId()) {
		case R.id.imgCross: {
			if(callback != null) {
				dismiss();
				callback.onCrossClicked();
			}
		}
		break;
		case R.id.btnOkay: {
			if(callback != null) {
				dismiss();
				callback.onOkayPressed();
			}
		}
			break;
		case R.id.btnCancel: {
			if(callback != null) {
				dismiss();
				callback.onCancelledPressed();
			}
		}
			break;
		}
	}

	public boolean isCrossShowing() {
		return crossShowing;
	}

	/**
	 * Takes effect only before onCreate and onViewCreated: onCreate uses this value as the default
	 * when the arguments lack the cross key, and onViewCreated reads it once.
	 */
	public void setCrossShowing(boolean crossShowing) {
		this.crossShowing = crossShowing;
	}

	@Override
	public void onItemClicked(Object object) {
		// Only a String replaces the message, and null and other types are ignored; txtInfo must
		// already exist, since setInfo writes to it directly.
		if (object!=null && object instanceof String) {
			setInfo((String) object);
		}
	}
}
