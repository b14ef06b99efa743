/*
 * Shows a configured web page in a WebView, with optional back and forward buttons. onViewCreated
 * parses a SideMenuItem from the JSON argument, hides the navigation bar when links open in a new
 * window and shows it otherwise, then calls loadData. loadData enables WebView settings and
 * installs a permission handler. When links open in a new window it also installs a link-routing
 * client and either POSTs form parameters or GETs the page URL. Those callbacks read the stored
 * item again when each event arrives, as does isPageOrigin, which matches URLs against the page's
 * scheme, host and port.
 */
package com.normevo.foxland.fragments;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.sidemenuitem.PageHeaderKeyValue;
import com.normevo.foxland.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebPageFragmentExternal extends Fragment implements View.OnClickListener {
    /**
     * Root view from onCreateView; resolveLink takes its Context to start other apps.
     */
    View view;
    @Bind(R.id.relWpNavigation)
    RelativeLayout relWpNavigation;
    @Bind(R.id.navigateBack)
    ImageView navigateBack;
    @Bind(R.id.navigateForward)
    ImageView navigateForward;

    /**
     * The WebView callbacks read this when each event arrives, so replacing it changes how later
     * links and permission requests are handled.
     */
    private SideMenuItem sideMenuItem;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.viewDivider)
    View viewDivider;

    public WebPageFragmentExternal() {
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
        // Arguments must hold the item's JSON under KEY_WEB_VIEW, and newInstance sets none. A
        // null string makes Gson return null, so no item is stored, the bar keeps its layout
        // visibility and loadData does nothing.
        String sideMenuItemJson = this.getArguments().getString(Constants.KEY_WEB_VIEW);
        Gson gson = new Gson();
        setSideMenu(gson.fromJson(sideMenuItemJson, SideMenuItem.class));
        if (getSideMenuItem() != null && getSideMenuItem().getWebPage() != null) {
            if (getSideMenuItem().getWebPage().isOpenLinksInNewWindow()) {
                relWpNavigation.setVisibility(View.GONE);
            } else {
                relWpNavigation.setVisibility(View.VISIBLE);
            }
        }
        navigateBack.setOnClickListener(this);
        navigateForward.setOnClickListener(this);
        loadData();
    }

    /**
     * The WebViewClient, the key listener and the first page load are set only when the page opens
     * links in a new window. The settings and the permission handler are set whenever an item
     * exists.
     */
    private void loadData() {

        if (this.getSideMenuItem() != null) {

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setAllowContentAccess(false);

            if (getSideMenuItem().getWebPage().isOpenLinksInNewWindow()) {
                webView.getSettings().setSupportMultipleWindows(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                }

                webView.setWebViewClient(new WebViewClient() {


                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {


                        // Order matters. Links to other apps are handled first. Next, links on the
                        // page's own scheme and host reload here with the configured headers, and
                        // the new-window setting is ignored for them. Only then the new-window rule.
                        if (url != null && opensInOtherApp(url)) {
                            resolveLink(url);
                        } else if (getSideMenuItem().getWebPage().getPageHeaderKeyValue() != null && !getSideMenuItem().getWebPage().getPageHeaderKeyValue().isEmpty()
                                && url != null && isPageOrigin(Uri.parse(url))) {
                            // The header map is attached to this load, and every later same-origin
                            // link comes back through here, so each one gets the headers again.
                            view.loadUrl(url, getPageHeaders(getSideMenuItem().getWebPage().getPageHeaderKeyValue()));
                        } else if (getSideMenuItem().getWebPage().isOpenLinksInNewWindow()) {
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

                        return true;
                    }


                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                });

                webView.setOnKeyListener(new View.OnKeyListener() {
                    public boolean onKey(View v, int keyCode, KeyEvent event) {

                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            WebView webView = (WebView) v;

                            switch (keyCode) {
                                case KeyEvent.KEYCODE_BACK:
                                    if (webView.canGoBack()) {
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Every key event, back included, returns false, so none is consumed here
                        // and all keep their normal handling.
                        return false;
                    }
                });

                // POST when the page lists its own parameters, with the item's extra parameters
                // added to that list to form the body; otherwise this is a plain GET of the page
                // URL.
                if (getSideMenuItem().getWebPage().getPageParameterKeyValue() != null && !getSideMenuItem().getWebPage().getPageParameterKeyValue().isEmpty()) {
                    if (getSideMenuItem().getParameters() != null && !getSideMenuItem().getParameters().isEmpty()) {
                        for (Map.Entry<String, String> entry : getSideMenuItem().getParameters().entrySet()) {
                            PageParameterKeyValue pageParameterKeyValue = new PageParameterKeyValue(entry.getKey(), entry.getValue());
                            // This grows the page's own list, but only once per view, because
                            // onViewCreated parses a fresh item from the JSON each time.
                            getSideMenuItem().getWebPage().getPageParameterKeyValue().add(pageParameterKeyValue);
                        }
                    }
                    String data = getPostData(getSideMenuItem().getWebPage().getPageParameterKeyValue());
                    try {
                        webView.postUrl(getSideMenuItem().getWebPage().getUrl(), data.getBytes("UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                } else {
                    webView.loadUrl(getSideMenuItem().getWebPage().getUrl());
                }
            }

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onPermissionRequest(final PermissionRequest request) {

                    // The answer is given on the UI thread through getActivity(), which needs the
                    // fragment to still be attached when the request arrives.
                    getActivity().runOnUiThread(new Runnable() {
                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void run() {
                            // Every requested resource is granted, but only to the configured
                            // page's own origin; any other origin, or a null one, is denied.
                            if (isPageOrigin(request.getOrigin())) {
                                request.grant(request.getResources());
                            } else {
                                request.deny();
                            }
                        }
                    });
                }


            });
        }
    }


    /**
     * Returns false when either side is missing. Scheme and host compare without case, and ports
     * compare through effectivePort. So an https origin with no port matches an https page on port
     * 443, while the same host over http fails because 80 differs from 443.
     */
    private boolean isPageOrigin(Uri origin) {
        if (origin == null || getSideMenuItem() == null || getSideMenuItem().getWebPage() == null
                || getSideMenuItem().getWebPage().getUrl() == null) {
            return false;
        }
        Uri pageUri = Uri.parse(getSideMenuItem().getWebPage().getUrl());
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(pageUri.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(pageUri.getHost())
                && effectivePort(origin) == effectivePort(pageUri);
    }

    /**
     * A missing port (-1) becomes the scheme default: 443 for https, 80 for http. Other schemes
     * stay at -1, so two such URIs without ports are equal on port.
     */
    private int effectivePort(Uri uri) {
        if (uri.getPort() != -1) {
            return uri.getPort();
        }
        if ("https".equalsIgnoreCase(uri.getScheme())) {
            return 443;
        }
        if ("http".equalsIgnoreCase(uri.getScheme())) {
            return 80;
        }
        return -1;
    }

    /**
     * Matches substrings anywhere in the URL, not just endings, so a query value containing .pdf
     * also counts; mailto: and tel: links are caught the same way.
     */
    private boolean opensInOtherApp(String url) {
        return (url != null && url.contains(".pdf")) || (url.contains(".ppt")) || (url.contains(".doc")) || (url.contains(".docx")) || (url.contains("mailto:")) || (url.contains("tel:"));
    }

    private void resolveLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A repeated header name keeps the last value, and the map's order need not follow the list.
     */
    private Map<String, String> getPageHeaders(ArrayList<PageHeaderKeyValue> pageHeaderKeyValues) {
        Map<String, String> headers = new HashMap<>();
        for (PageHeaderKeyValue pageHeaderKeyValue : pageHeaderKeyValues) {
            headers.put(pageHeaderKeyValue.getKey(), pageHeaderKeyValue.getValue());
        }
        return headers;
    }

    /**
     * Keys go in as given and only values are form-encoded as UTF-8. Example: a="x y" and b="1"
     * give a=x+y&b=1&, and then a=x+y&b=1. An entry whose encoding throws is left out.
     */
    private String getPostData(ArrayList<PageParameterKeyValue> paramsKeyValues) {

        StringBuilder postData = new StringBuilder();
        for (PageParameterKeyValue pageParameterKeyValue : paramsKeyValues) {
            try {

                postData.append(pageParameterKeyValue.getKey() + "=" + URLEncoder.encode(pageParameterKeyValue.getValue(), "UTF-8") + "&");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // drop the trailing '&'
        String body = postData.toString();
        return body.substring(0, body.length() - 1);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The caller must add the item's JSON under KEY_WEB_VIEW before the fragment's view is
     * created.
     */
    public static WebPageFragmentExternal newInstance() {
        return new WebPageFragmentExternal();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are null from here on, so nothing may use webView or the buttons after the
        // view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigateBack:
                handleBackNavigation();
                break;
            case R.id.navigateForward:
                handleForwardNavigation();
                break;
        }
    }

    private void handleForwardNavigation() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    private void handleBackNavigation() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public SideMenuItem getSideMenuItem() {
        return sideMenuItem;
    }

    /**
     * onViewCreated replaces this with the item parsed from arguments, so a value set earlier does
     * not last past view creation.
     */
    public void setSideMenuItem(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    private boolean canGoForward() {
        return webView.canGoForward();
    }


    private boolean canGoBackWard()
    {
        return webView.canGoBack();
    }
}
