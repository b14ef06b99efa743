/*
 * Shows the web page named by a menu item that arrives as JSON under Constants.KEY_WEB_VIEW. When
 * the page has parameters, they are joined into a URL-encoded form body and sent with a POST;
 * otherwise the page is fetched with a GET. Back first walks back through the pages visited inside
 * the view, and leaves the activity only when there is no earlier page.
 */
package com.normevo.foxland.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shows the web page of a menu item (passed as JSON under Constants.KEY_WEB_VIEW) full screen:
 * posted with the page's parameters as a form when it has any, otherwise fetched.
 */
public class WebViewActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load inside this view and are not
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        SideMenuItem item = new Gson().fromJson(getIntent().getStringExtra(Constants.KEY_WEB_VIEW), SideMenuItem.class);
        setTitle(item.getAppMenuItemName());
        String url = item.getWebPage().getUrl();
        // A null or empty parameter list both lead to the plain GET below.
        if (item.getWebPage().getPageParameterKeyValue() != null && !item.getWebPage().getPageParameterKeyValue().isEmpty()) {
            StringBuilder postData = new StringBuilder();
            try {
                for (PageParameterKeyValue parameter : item.getWebPage().getPageParameterKeyValue()) {
                    // An '&' is added only between pairs, so the body never starts or ends with
                    // one.
                    if (postData.length() > 0) {
                        postData.append('&');
                    }
                    // Only the value is form-encoded. For example, the pairs (a, "x y") and (b,
                    // "1&2") give a=x+y&b=1%262.
                    postData.append(parameter.getKey()).append('=').append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
                }
                webView.postUrl(url, postData.toString().getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported on Java, so this checked exception is not expected; it
                // is rethrown as an unchecked error.
                throw new IllegalStateException(e);
            }
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page in the view's history while there is one.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
