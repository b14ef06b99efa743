/*
 * Shows one notification's HTML body in a WebView. Once the view exists, it takes the id of the
 * notification the main activity currently holds and fetches the full notification through
 * NotificationManagerNS. On a valid response it sends a second request to mark the notification
 * read, then puts the title in the top bar and renders the detail HTML. Each request shows the
 * loader and hides it in its own callback. Tapped links either open in another app or load in the
 * same WebView, depending on the notification's setting.
 */
package com.normevo.foxland.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.notification.Notification;
import com.normevo.foxland.dao.notification.NotificationManagerNS;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;

public class WPageNotificationDetailFragment extends BaseFragment implements View.OnClickListener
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
    @Bind(R.id.relBackground)
    RelativeLayout relBackground;
    View view;
    private SideMenuItem sideMenuItem;
    /**
     * Boxed, so a notification with no id can be detected as null before any request is sent.
     */
    private Integer notificationId;
    /**
     * Created in onCreate, so it already exists when onViewCreated starts the first request.
     */
    NotificationManagerNS notificationManagerNS;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationManagerNS=new NotificationManagerNS(getActivity());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_web_page, container, false);
        // Fills the @Bind fields from the inflated view. They are null before this call and become
        // null again after ButterKnife.unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The id comes from the main activity's current notification, not from fragment arguments.
        // With no notification or a null id, nothing is requested and the WebView stays empty.
        if(getMainActivity().getNotification()!=null)
        {
            notificationId = getMainActivity().getNotification().getId();
            if (notificationId != null) {
                // Unboxing is safe here because notificationId was checked for null just above.
                getNotificationDetail(getNotificationId());
            }

        }

        relWpNavigation.setVisibility(View.GONE);

    }

    private void getNotificationDetail(int notificationId)
    {

        showLoader();
        // The callback hides the loader whatever the outcome. An invalid response leaves the page
        // blank and shows no message.
        notificationManagerNS.getNotificationDetails(notificationId, new OnFetchData() {
            @Override
            public void receivedData(Response response)
            {
                hideLoader();
                if(response.isValid())
                {
                    // The read mark is requested only after details arrive. Rendering starts right
                    // after it without waiting for its result.
                    readSingleNotification(notificationId);
                    // The payload is cast to Notification, which assumes the details call returns
                    // that type.
                    loadData((Notification)response.getResponse());

                }

            }
        });

    }

    private void readSingleNotification(int notificationId)
    {

        showLoader();
        // The callback only hides the loader it showed; nothing else depends on whether marking
        // the notification read succeeded.
        notificationManagerNS.readSingleNotification(notificationId, new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                hideLoader();
                if(response.isValid())
                {
                }

            }
        });

    }

    private void loadData(final Notification notification) {
        try {
            if (notification != null) {

                // JavaScript and DOM storage are enabled so scripted HTML can run. The app cache
                // is off, and on KitKat and later the cache mode is LOAD_NO_CACHE.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setAppCacheEnabled(false);
                webView.getSettings().setBuiltInZoomControls(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
                if(notification!=null)
                {
                    getCustomTopBar().setTitle(notification.getTitle());
                    // With a null base URL, relative links and resources in the HTML resolve
                    // against about:blank.
                    webView.loadDataWithBaseURL(null, notification.getDetail(), "text/html", "UTF-8", null);

                }

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning true means the link was handled here, either by an ACTION_VIEW
                        // intent or by loading it in this view. If that throws, for example with
                        // no app for the intent, the method returns false and the WebView loads
                        // the URL itself.
                        try {
                            if (notification.isOpenLinksInNewWindow()) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                browserIntent.setData(Uri.parse(url));
                                startActivity(browserIntent);
                            } else {
                                view.loadUrl(url);
                            }
                            return true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;

                    }


                    @Override
                    public void onPageFinished(WebView view, String url)
                    {

                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void setEventListeners() {
    }

    @Override
    protected void applyFragmentTheme()
    {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this screen's simple class name to the base fragment for its bottom menu
        // handling.
        handleBottomMenu(WPageNotificationDetailFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new WPageNotificationDetailFragment();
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
        // The blank title is replaced by the notification's title once the details arrive.
        topBar.setTitle("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // setEventListeners here registers no listeners, so this branch runs only if other
            // code sets this fragment as a click listener.
            case R.id.txtShowSideMenu:
                showDialog();
                break;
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

    public Integer getNotificationId() {
        return notificationId;
    }

    /**
     * Setting the id does not start a load, and onViewCreated overwrites it whenever the activity
     * holds a notification.
     */
    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }
}
