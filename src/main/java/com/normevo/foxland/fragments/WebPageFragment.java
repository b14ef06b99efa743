/*
 * Shows a web page configured by a side menu item in a WebView, with its own back/forward bar.
 * onViewCreated parses the item from JSON in the fragment arguments and sets the bar's first
 * visibility. loadData then configures the WebView, installs clients that route link taps and
 * permission requests, and loads the page by GET, or by a form-encoded POST when the item has
 * parameters. manageNavigation re-tints and shows or hides the bar after each page finishes, and
 * bar clicks move through the WebView history.
 */
package com.normevo.foxland.fragments;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.sidemenuitem.PageHeaderKeyValue;
import com.normevo.foxland.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebPageFragment extends BaseFragment implements View.OnClickListener
{
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.viewDivider)
    View viewDivider;
    @Bind(R.id.navigateBack)
    ImageView navigateBack;
    @Bind(R.id.navigateForward)
    ImageView navigateForward;
    @Bind(R.id.relWpNavigation)
    RelativeLayout relWpNavigation;
    View view;
    /**
     * Set from the argument JSON each time the view is created, and read by every loading and link
     * rule. It is null when the JSON is missing, because Gson returns null for null input.
     */
    private SideMenuItem sideMenuItem;

    public static BaseFragment newInstance() {
        return new WebPageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setSideMenu(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_web_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments with the item's JSON under HomeFragment.KEY_WEB_VIEW; newInstance
        // alone sets no arguments.
        String menuItemJson = getArguments().getString(HomeFragment.KEY_WEB_VIEW);
        Gson gson = new Gson();
        setSideMenu(gson.fromJson(menuItemJson, SideMenuItem.class));
        if (getSideMenuItem() != null) {

            if (getSideMenuItem().getWebPage() != null) {
                // The bar is shown when links load in this WebView and hidden when they open in
                // another app. manageNavigation may change this later.
                if (!getSideMenuItem().getWebPage().isOpenLinksInNewWindow()) {
                    relWpNavigation.setVisibility(View.VISIBLE);
                } else {
                    relWpNavigation.setVisibility(View.GONE);
                }

            }

        }
        // Called even when the item is null; loadData then shows the "Data not found" dialog.
        loadData();


    }

    private void loadData() {
        if (getSideMenuItem() != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setAllowContentAccess(false);

            // Requires the item's web page to be non-null. In the in-view case nothing is loaded
            // yet, so both history checks are false and manageNavigation hides the bar until
            // onPageFinished recalculates it.
            if (getSideMenuItem().getWebPage().isOpenLinksInNewWindow()) {
                webView.getSettings().setSupportMultipleWindows(false);
            } else {
                manageNavigation();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Order matters. Links to other apps are handled first. Next, links on the
                    // page's own scheme and host reload here with the configured headers, and the
                    // new-window setting is ignored for them. Only then the new-window rule.
                    if (url != null && opensInOtherApp(url)) {
                        resolveLink(url);
                    } else if (getSideMenuItem().getWebPage().getPageHeaderKeyValue() != null && !getSideMenuItem().getWebPage().getPageHeaderKeyValue().isEmpty()
                            && url != null && isPageOrigin(Uri.parse(url))) {
                        // Headers are attached only to loads on the configured page's own scheme
                        // and host, so other sites never receive them. A link to another host
                        // falls through to the new-window rule.
                        view.loadUrl(url, getPageHeaders(getSideMenuItem().getWebPage().getPageHeaderKeyValue()));
                    } else
                    {
                        if (getSideMenuItem().getWebPage().isOpenLinksInNewWindow()) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                            browserIntent.setData(Uri.parse(url));
                            try {
                                startActivity(browserIntent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            view.loadUrl(url);
                        }

                    }
                    // True in every case, because each branch has already loaded the URL or handed
                    // it off, so the WebView does not load it again.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs after every finished load, so the bar always reflects the history as it
                    // stands after that load.
                    manageNavigation();
                }


            });
            // Returns false for every key, including back, so no key event is consumed here and
            // each passes on to the next handler.
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event)
                {
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                    {
                        WebView webView = (WebView) v;
                        switch (keyCode)
                        {
                            case KeyEvent.KEYCODE_BACK:
                                if (webView.canGoBack())
                                {
                                }
                                return false;
                        }
                    }
                    return false;
                }
            });



            // POST is used only when the item has configured parameters. Run-time parameters are
            // appended after the configured ones and sent with them. Run-time parameters alone,
            // with no configured list, are not sent, and the page is loaded by GET.
            if (getSideMenuItem().getWebPage().getPageParameterKeyValue() != null && !getSideMenuItem().getWebPage().getPageParameterKeyValue().isEmpty()) {
                if (getRunTimeParameters() != null && !getRunTimeParameters().isEmpty()) {
                    for (Map.Entry<String, String> parameter : getRunTimeParameters().entrySet()) {
                        PageParameterKeyValue pageParameterKeyValue = new PageParameterKeyValue(parameter.getKey(), parameter.getValue());
                        getSideMenuItem().getWebPage().getPageParameterKeyValue().add(pageParameterKeyValue);
                    }
                }
                String postData = getPostData(getSideMenuItem().getWebPage().getPageParameterKeyValue());
                try {
                    // UTF-8 is always supported by Java, so the catch is not expected to run.
                    webView.postUrl(getSideMenuItem().getWebPage().getUrl(), postData.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                webView.loadUrl(getSideMenuItem().getWebPage().getUrl());
            }
        } else {
            // Reached when the arguments held no JSON or it parsed to null.
            showInfoDialog("Data not found");
        }


        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // The grant or deny decision is posted to the UI thread through the activity, so
                // getActivity must be non-null when the request arrives.
                getActivity().runOnUiThread(new Runnable() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void run() {
                        // Grants every requested resource, such as camera or microphone, but only
                        // to the configured page's scheme and host. Any other origin, or a missing
                        // configuration, is denied.
                        if (isPageOrigin(request.getOrigin())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                    // At 100 the bar is hidden, and nothing in this class makes it visible again,
                    // so later loads in the same view show no progress.
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

            }

        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // The WebView pauses and resumes with the fragment. The null checks cover lifecycle calls
        // after unbind.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    private void manageNavigation() {
        // Four cases. Both directions: both icons shown, enabled and tinted with the secondary
        // color. Back only: forward disabled and given the disable color. Forward only: back
        // disabled the same way. Neither: the bar is hidden. In the one-direction cases the other
        // icon's visibility is left as it was.
        if (canGoForward() && canGoBackWard()) {
            relWpNavigation.setVisibility(View.VISIBLE);
            navigateBack.setVisibility(View.VISIBLE);
            navigateForward.setVisibility(View.VISIBLE);
            navigateBack.setEnabled(true);
            navigateForward.setEnabled(true);
            themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
            themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        } else if (canGoBackWard()) {
            relWpNavigation.setVisibility(View.VISIBLE);
            navigateBack.setVisibility(View.VISIBLE);
            navigateBack.setEnabled(true);
            navigateForward.setEnabled(false);
            themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        } else if (canGoForward()) {
            relWpNavigation.setVisibility(View.VISIBLE);
            navigateBack.setEnabled(false);
            navigateForward.setEnabled(true);
            themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        } else {
            // Only this branch can run after unbind, because both history checks return false once
            // webView is null; the null check keeps it from failing then.
            if (relWpNavigation != null) {
                relWpNavigation.setVisibility(View.GONE);
            }
        }
    }

    // Documents, mail and phone links are handed to other apps
    private boolean opensInOtherApp(String url) {
        if (url != null && url.contains(".pdf") || url.contains(".ppt") || url.contains(".doc") || url.contains(".docx") || url.contains("mailto:") || url.contains("tel:")) {
            return true;
        }


        return false;
    }

    private boolean isPageOrigin(Uri origin) {
        if (origin == null || getSideMenuItem() == null || getSideMenuItem().getWebPage() == null
                || getSideMenuItem().getWebPage().getUrl() == null) {
            return false;
        }
        Uri page = Uri.parse(getSideMenuItem().getWebPage().getUrl());
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(origin.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(origin.getHost());
    }

    private void resolveLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // Started with the context of the inflated root view. With no matching app, the error
            // is only logged.
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private Map<String, String> getPageHeaders(ArrayList<PageHeaderKeyValue> pageHeaderKeyValues) {
        HashMap<String, String> headers = new HashMap<>();
        for (PageHeaderKeyValue pageHeaderKeyValue : pageHeaderKeyValues) {
            // A HashMap keeps one value per key, so a later entry with the same key replaces an
            // earlier one.
            headers.put(pageHeaderKeyValue.getKey(), pageHeaderKeyValue.getValue());
        }


        return headers;
    }

    private String getPostData(ArrayList<PageParameterKeyValue> paramsKeyValues) {
        StringBuilder postData = new StringBuilder();

        for (PageParameterKeyValue pageParameterKeyValue : paramsKeyValues) {
            try {
                // Only values are URL-encoded; keys go in as given. Example: (q, "a b") and (n,
                // "1") build q=a+b&n=1&.
                postData = postData.append(pageParameterKeyValue.getKey() + "=" + URLEncoder.encode(pageParameterKeyValue.getValue(), "UTF-8") + "&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String body = postData.toString();
        // Drops the trailing "&", giving q=a+b&n=1. This needs at least one appended entry, and
        // loadData calls this only for a non-empty list.
        return body.substring(0, body.length() - (1));
    }

    @Override
    protected void setEventListeners() {
        // Both clicks go to onClick, which steps through the WebView history.
        navigateForward.setOnClickListener(this);
        navigateBack.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(relWpNavigation);
        // The icons start in the primary font color; manageNavigation later re-tints them with the
        // secondary or disable color as history changes.
        themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyDividerColor(viewDivider);
        themeManager.setProgressbarColor(getActivity(), progressBar, theme.getPalette().getDividerColor().getColorCode());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        // The menu item's name becomes the title when the item and its name are set; otherwise the
        // title is blank.
        if (getSideMenuItem() != null && getSideMenuItem().getAppMenuItemName() != null) {
            topBar.setTitle(getSideMenuItem().getAppMenuItemName());
        } else {
            topBar.setTitle("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigateBack:
                handleBackNavigation();
                break;
            case R.id.navigateForward:
                handleForwardNavigation();
                break;
        }
    }

    private void handleForwardNavigation() {

        // webView is null once the view is unbound, so then these clicks do nothing.
        if (webView != null) {
            if (webView.canGoForward()) {
                webView.goForward();

            }
        }
    }

    private void handleBackNavigation() {
        if (webView != null) {
            // Does nothing at the start of the history. After a move, onPageFinished refreshes the
            // bar.
            if (webView.canGoBack()) {
                webView.goBack();

            }
        }
    }


    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    public SideMenuItem getSideMenuItem() {
        return sideMenuItem;
    }


    public void setSideMenuItem(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    /**
     * Returns false when webView is null, for example after onDestroyView.
     */
    private boolean canGoForward() {
        boolean canGoForward = false;
        if (webView != null) {
            canGoForward = webView.canGoForward();
        }
        return canGoForward;
    }

    /**
     * Like canGoForward, this returns false once webView has been unbound.
     */
    private boolean canGoBackWard() {
        boolean canGoBackWard = false;
        if (webView != null) {
            canGoBackWard = webView.canGoBack();
        }
        return canGoBackWard;
    }
}
