/*
 * Shows one image with zoom and rotation gestures and a description, built from an ImageInfo
 * passed as JSON in the fragment arguments under Constants.KEY_IMAGE_INFO. onCreate parses the
 * JSON before any view exists, so getImageInfo is ready for onViewCreated and setCustomTopBar.
 * onViewCreated starts an asynchronous load through Universal Image Loader, with a loader shown
 * until the load completes, fails or is cancelled. It also sets the description and the gesture
 * settings. The reset button returns the image's gesture state to its start.
 */
package com.normevo.foxland.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.commons.circle.CircleGestureImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.ImageInfo;

public class ViewImageFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.imageFull)
    CircleGestureImageView imageFull;
    @Bind(R.id.txtImageDescription)
    AnyTextView txtImageDescription;
    @Bind(R.id.linViewImageRoot)
    LinearLayout linViewImageRoot;
    @Bind(R.id.btnReset)
    AnyButtonView btnReset;
    View view;
    ImageInfo imageInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding this key; newInstance sets none, so the caller must attach
        // them before the fragment is created.
        String strData = getArguments().getString(Constants.KEY_IMAGE_INFO);
        setImageInfo(new Gson().fromJson(strData, ImageInfo.class));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_view_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadViews(getImageInfo());
    }

    private void loadViews(final ImageInfo imageInfo) {

        // Every ending of the load (complete, failed, cancelled) hides the loader, so the loader
        // shown at the start is always cleared.
        ImageLoader.getInstance().displayImage(imageInfo.getImageUrl(), imageFull, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                showLoader();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                hideLoader();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                hideLoader();

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                hideLoader();
            }
        });
        // The description and gesture settings are applied at once, without waiting for the
        // bitmap.
        txtImageDescription.setText(imageInfo.getImageDescription());
        applyImageSettings();
        // The reset button is hidden once the views are loaded.
        btnReset.setVisibility(View.GONE);
    }

    private void applyImageSettings() {
        // The image is scaled to fill the viewport and fitted by its height, and double tap is
        // turned on for the zoom set above.
        imageFull.getController().getSettings()
                // Maximum zoom level
                .setMaxZoom(10f)
                // Enable rotation
                .setRotationEnabled(true)
                // Zoom level applied on double tap
                .setDoubleTapZoom(4f)
                .setFillViewport(true)
                .setFitMethod(Settings.Fit.VERTICAL)
                .setDoubleTapEnabled(true);
    }

    @Override
    protected void setEventListeners() {
        btnReset.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyH2TextStyle(txtImageDescription);
        themeManager.applyCustomFontColor(txtImageDescription, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ViewImageFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new ViewImageFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(final CustomTopBar topBar) {
        super.setCustomTopBar(topBar);

        // If either the bar or the parsed image data is missing, the bar keeps only the base class
        // settings.
        if (topBar != null && getImageInfo() != null) {
            topBar.hideRightIcon();
            topBar.setTitle(getImageInfo().getTitle());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnReset:
                resetImage();
                break;
        }

    }

    private void resetImage() {
        // Resets the gesture controller's state, undoing the user's zoom, pan and rotation.
        imageFull.getController().resetState();
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }
}
