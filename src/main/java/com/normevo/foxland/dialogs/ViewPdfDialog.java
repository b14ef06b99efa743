package com.normevo.foxland.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.normevo.foxland.dialogs.abstracts.BaseDialog;

/**
 * Shows a notification's document (a PDF or any page) from its URL in a web view.
 */
public class ViewPdfDialog extends BaseDialog {

    /** The URL travels in the arguments, so a dialog that the system recreates loads it again. */
    private static final String KEY_NOTIFICATION_URL = "KEY_NOTIFICATION_URL";

    public void setNotificationUrl(String notificationUrl) {
        Bundle args = new Bundle();
        args.putString(KEY_NOTIFICATION_URL, notificationUrl);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setBackgroundColor(android.graphics.Color.WHITE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // A document that the web view cannot show (a PDF) arrives as a download: the device's
        // viewer for its type opens it in place of the blank dialog.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                    dismiss();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        webView.loadUrl(getArguments().getString(KEY_NOTIFICATION_URL));
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
