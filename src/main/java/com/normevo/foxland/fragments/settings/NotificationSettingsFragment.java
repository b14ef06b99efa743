/*
 * Shows the member's notification settings as a list of switches and saves each toggle to the
 * server. onCreate sets up the backing list and the NotificationManagerNS. onCreateView inflates
 * and binds the layout, and onViewCreated configures the RecyclerView and then fetches the
 * settings; these arrive asynchronously and are wrapped in a new adapter. A switch tap flips the
 * item's status at once, sends it, and flips it back if the save response is invalid. A tap on the
 * info text opens the notifications tutorial screen.
 */
package com.normevo.foxland.fragments.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.adapters.NotificationsAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.notification.NotificationManagerNS;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.notifications.NotificationRequest;
import com.normevo.foxland.model.notifications.NotificationSettings;
import com.normevo.foxland.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;
    @Bind(R.id.imgEmpty)
    ImageView imgEmpty;
    @Bind(R.id.txtInfo)
    TextView txtInfo;
    @Bind(R.id.viewDivider)
    View viewDivider;

    private List<NotificationSettings> listNotificationSettings;
    private NotificationsAdapter adapterNotificationSettings;
    private NotificationManagerNS notificationManagerNS;

    /**
     * Root view kept from onCreateView so applyFragmentTheme can look up the divider through it.
     */
    View view;

    public NotificationSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listNotificationSettings = new ArrayList<>();
        // Created once per fragment instance, so the fetch and every later save go through the
        // same manager even when the view is recreated.
        notificationManagerNS = new NotificationManagerNS(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        // Binding must happen here, before onViewCreated, because initViews and the fetch callback
        // both use listRecyclerSettings.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The layout manager is set before the fetch starts, so the list is ready when the adapter
        // is attached in the callback.
        getNotificationSettings();
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        listRecyclerSettings.setLayoutManager(linearLayoutManager);
        listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));
    }

    @Override
    protected void setEventListeners() {
        txtInfo.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyB1TextStyle(txtInfo);
        // Finds the divider through the saved root view, so this relies on onCreateView having
        // already set view.
        View viewDivider = view.findViewById(R.id.viewDivider);
        themeManager.applyDividerColor(viewDivider);
    }

    public static BaseFragment newInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, listRecyclerSettings is null, which is what the fetch callback checks
        // to skip a response that arrives after the view is gone.
        ButterKnife.unbind(this);
    }


    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Notifications");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtInfo:
                replaceFragment(SettingsNotificationsTutorialFragment.newInstance());
                break;
            case R.id.switchNotifications:
                // Relies on the tapped switch carrying its own NotificationSettings object as its
                // tag.
                handleNotificationsSettings((NotificationSettings) v.getTag());
                break;
            default:
                break;
        }
    }

    private void handleNotificationsSettings(NotificationSettings notificationSettings) {
        // The flag is flipped before the request, so the request carries the new value and the row
        // already shows it while the loader is up.
        notificationSettings.setStatus(!notificationSettings.isStatus());
        showLoader();
        notificationManagerNS.saveNotificationSettings(new NotificationRequest(notificationSettings), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (!response.isValid()) {
                    // On an invalid response the flag is flipped back to its value before the tap,
                    // and the list is redrawn to match. For example, a tap turns true into false,
                    // and a failed save turns it back to true and shows the server's message.
                    notificationSettings.setStatus(!notificationSettings.isStatus());
                    adapterNotificationSettings.notifyDataSetChanged();
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }

    private void getNotificationSettings() {
        showLoader();
        notificationManagerNS.getNotificationSettings(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // Skips the update when the view was unbound before the response arrived; an
                // invalid response leaves the list without an adapter.
                if (response.isValid() && listRecyclerSettings != null) {
                    // Replaces the empty list from onCreate with the response's list; the
                    // unchecked cast assumes the response holds List<NotificationSettings>.
                    setListNotificationSettings((List<NotificationSettings>) response.getResponse());
                    // A new adapter is built on each fetch with this fragment as its click
                    // listener, so switch taps reach onClick.
                    adapterNotificationSettings = new NotificationsAdapter(getActivity(), getListNotificationSettings(), NotificationSettingsFragment.this);
                    listRecyclerSettings.setAdapter(adapterNotificationSettings);
                    adapterNotificationSettings.notifyDataSetChanged();
                }
            }
        });
    }

    public List<NotificationSettings> getListNotificationSettings() {
        return listNotificationSettings;
    }

    public void setListNotificationSettings(List<NotificationSettings> listNotificationSettings) {
        this.listNotificationSettings = listNotificationSettings;
    }

}
