/*
 * Shows a profile picture loaded from a URL in a cancelable dialog, with an optional title.
 * onCreate reads the title and the image URL from the argument Bundle. onViewCreated finds the
 * views, shows or hides the title and hands the URL to Universal Image Loader's shared instance.
 * The loader's listener toggles the progress wheel: it is shown when loading starts and hidden
 * when loading completes, fails or is cancelled.
 */
package com.normevo.foxland.dialogs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.dialogs.abstracts.BaseDialog;

public class ProfilePictureViewDialog extends BaseDialog {

    public static final String KEY_TITLE = "title";
    public static final String KEY_PIC_URL = "key_pic_url";

    private OnClickListener callback;
    AnyTextView txtTitle;
    String title;
    View mView;
    ImageView profilePicture;
    ProgressBar progress_wheel;

    String imageUrl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_pf_pic_view, container, false);
        mView = view;
        ButterKnife.bind(this, view);

        return view;
    }

    public ProfilePictureViewDialog() {
    }


    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Both values are read once here and used when the view is built.
        title = getArguments().getString(KEY_TITLE);
        imageUrl = getArguments().getString(KEY_PIC_URL);

    }

    @Override
    public void onViewCreated(final View mView, Bundle savedInstanceState) {
        super.onViewCreated(mView, savedInstanceState);
        txtTitle = (AnyTextView) mView.findViewById(R.id.txtTitle);
        profilePicture = (ImageView) mView.findViewById(R.id.profilePicture);
        progress_wheel = (ProgressBar) mView.findViewById(R.id.progress_wheel);
        // An empty title hides the title view; any other value is shown through setTitle.
        if (title.equalsIgnoreCase("")) {
            txtTitle.setVisibility(View.GONE);
        } else {
            setTitle(title);
        }

        // displayImage loads into profilePicture asynchronously. The completed, failed and
        // cancelled callbacks below all hide the wheel, so whichever of them the loader reports
        // ends the spinner.
        ImageLoader.getInstance().displayImage(imageUrl, profilePicture, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progress_wheel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progress_wheel.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progress_wheel.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progress_wheel.setVisibility(View.GONE);
            }
        });
    }

    public void setCallBack(OnClickListener callback) {
        this.callback = callback;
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


}
