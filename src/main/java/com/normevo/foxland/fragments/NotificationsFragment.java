/*
 * Shows the member's notifications in a list and lets the member read, delete or open them, one at
 * a time or by checked selection. Most server calls go through the NotificationManagerNS created
 * in onCreate. Each one shows the loader, hides it in its callback and, on success, usually
 * refetches with getNotifications. The fetch result goes to loadNotifications, which stores the
 * list, fills the adapter and sets the title and the edit controls. An edit mode, kept in
 * showEdit, changes what the Read and Delete buttons do. The fragment also observes the
 * application's badge counter while its view exists and reloads when that counter changes.
 */
package com.normevo.foxland.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.announcements.AnnouncementsManager;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.dao.notification.Notification;
import com.normevo.foxland.dao.notification.NotificationManagerNS;
import com.normevo.foxland.dao.notification.NotificationWrapper;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;
import com.normevo.foxland.dialogs.GenericConfirmationDialog;
import com.normevo.foxland.dialogs.ViewPdfDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.NotificationsBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

public class NotificationsFragment extends BaseFragment implements View.OnClickListener, Observer {

    AnnouncementsManager announcementsManager;
    private ArrayListAdapter<Notification> adapterNotifications;
    @Bind(R.id.listAnnouncements)
    ScrollListenerListView listNotifications;
    @Bind(R.id.imgEmpty)
    ImageView imgEmpty;
    @Bind(R.id.btnDeleteAll)
    AnyButtonView btnDeleteAll;
    @Bind(R.id.btnReadAll)
    AnyButtonView btnReadAll;
    View view;
    NotificationManagerNS notificationManagerNS;
    BaseApplication baseApplication;
    /**
     * Holds the list last passed to loadNotifications, which can be null. Edit-mode loops and
     * local deletes work on this list.
     */
    ArrayList<Notification> notifications;
    /**
     * When true, Read and Delete act only on checked rows. When false, they act on all
     * notifications.
     */
    private boolean showEdit=false;
    @Bind(R.id.linBottomDelete)
    RelativeLayout linBottomDelete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        announcementsManager = new AnnouncementsManager(getActivity());
        // The managers are created before any view exists, so every lifecycle callback that loads
        // data can use them.
        notificationManagerNS=new NotificationManagerNS(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_announcements, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The first load runs 500 ms later, after SmoothLoadingWait finishes. onResume also calls
        // getNotifications right away, so the first display can start two loads.
        new SmoothLoadingWait().execute();
        setEventListeners();
        baseApplication=(BaseApplication)getActivity().getApplication();
        // Registered here and removed in onDestroyView, so update only runs while the views are
        // bound.
        baseApplication.getBadgeCounterObservable().addObserver(this);
        Utilities.removeNotificationsFromStatusBar(getActivity());
    }

    /**
     * On success the list replaces the current rows. On failure the adapter is cleared and a toast
     * shows the message. In that case the notifications field and the title keep their old values.
     * Either way edit mode is left.
     */
    private void getNotifications() {
        showLoader();
        notificationManagerNS.loadNotifications(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    loadNotifications((ArrayList<Notification>) response.getResponse());
                    handleHideEdit();
                } else {
                    adapterNotifications.clearList();
                    handleHideEdit();
                    showToast(response.getResponseMessage());
                }
            }
        });
    }

    /**
     * Counts entries with status 1 for the title. For example, statuses [1, 2, 1] give
     * "Notifications (2)" and [2, 2] give plain "Notifications". A null or empty list hides the
     * edit button and the bottom bar.
     */
    private void loadNotifications(ArrayList<Notification> notifications) {
        // The list is stored before the branch, so handleHideEdit in the empty branch loops over
        // the new list and not the old one.
        this.notifications=notifications;
        if (notifications != null && notifications.size() > 0) {
            int count = 0;
            for (Notification notification :
                    notifications) {
                if (notification.getStatus() == 1) {
                    count++;
                }
            }
            if (count > 0) {
                getCustomTopBar().setTitle("Notifications (" + count + ")");
            } else {
                getCustomTopBar().setTitle("Notifications");
            }
            // Clearing first means a reload never leaves the old rows next to the new ones.
            adapterNotifications.clearList();
            adapterNotifications.addAll(notifications);
            getCustomTopBar().showRightButton();
            // This can run in a server callback after onDestroyView has unbound the views, so the
            // field may be null.
            if(linBottomDelete!=null) {
                linBottomDelete.setVisibility(View.VISIBLE);
            }
        } else {
            handleHideEdit();
            adapterNotifications.clearList();
            getCustomTopBar().setTitle("Notifications");
            getCustomTopBar().hideRightIcon();
            if(linBottomDelete!=null) {
                linBottomDelete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setEventListeners() {
        // Adapter rows and list positions match one to one, so position picks the row's
        // Notification.
        listNotifications.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Notification notification = adapterNotifications.getItem(position);
                handleNotification(notification);
            }
        });
        btnDeleteAll.setOnClickListener(this);
        btnReadAll.setOnClickListener(this);
    }

    /**
     * A non-empty document URI opens the PDF dialog and skips the switch, so the item is not
     * marked read. Otherwise the reference id decides the action. Most cases start a read without
     * waiting and open the side menu item with the same id. Tee time and bug report only mark the
     * item read. MENU_NOTIFICATION waits for the read before opening details. Parking marks the
     * item read locally at once. Any other id goes to the activity's dynamic handler.
     */
    private void handleNotification(Notification notification) {
        getMainActivity().setFromNotification(false);
        if(notification.getDocumentURI()!=null && notification.getDocumentURI().length()>0) {
            showDocument(notification.getDocumentURI());
        }else{
            switch (notification.getReferenceId()) {
                case SideMenuFragment.MENU_MY_PROFILE:
                    readSingleNotificationDirecting(notification);
                    // getSideMenuItem returns null when no menu entry has this id, and that null
                    // is passed on as is.
                    getMainActivity().handleEventListener(getSideMenuItem(SideMenuFragment.MENU_MY_PROFILE));
                    break;
                case SideMenuFragment.MENU_CLUB_ACTIVITY:
                    readSingleNotificationDirecting(notification);
                    getMainActivity().handleEventListener(getSideMenuItem(SideMenuFragment.MENU_CLUB_ACTIVITY));
                    break;
                case SideMenuFragment.MENU_STATEMENTS:
                    readSingleNotificationDirecting(notification);
                    getMainActivity().handleEventListener(getSideMenuItem(SideMenuFragment.MENU_STATEMENTS));
                    break;
                case SideMenuFragment.MENU_TEE_TIME:
                    readSingleNotificationDirecting(notification);
                    break;
                case SideMenuFragment.MENU_MY_RESERVATIONS:
                    readSingleNotificationDirecting(notification);
                    getMainActivity().handleEventListener(getSideMenuItem(SideMenuFragment.MENU_MY_RESERVATIONS));
                    break;
                case SideMenuFragment.MENU_DINING:
                    readSingleNotificationDirecting(notification);
                    getMainActivity().handleEventListener(getSideMenuItem(SideMenuFragment.MENU_DINING));
                    break;
                case SideMenuFragment.MENU_MEMBER_ROASTERS:
                    readSingleNotificationDirecting(notification);
                    getMainActivity().handleEventListener(getSideMenuItem(SideMenuFragment.MENU_MEMBER_ROASTERS));
                    break;
                case SideMenuFragment.MENU_GRAB_AND_GO:
                    readSingleNotificationDirecting(notification);
                    getMainActivity().handleEventListener(getSideMenuItem(SideMenuFragment.MENU_GRAB_AND_GO));
                    break;
                case SideMenuFragment.MENU_NOTIFICATION:
                    handleDetailsNotifications(notification);
                    break;
                case SideMenuFragment.MENU_REPORT_BUG:
                    readSingleNotificationDirecting(notification);
                    break;
                case SideMenuFragment.MENU_PARKING:
                    readSingleNotificationDirecting(notification);
                    handleParking(notification);
                    break;
                case SideMenuFragment.MENU_ACTIVITIES:
                    readSingleNotificationDirecting(notification);
                    getMainActivity().handleEventListener(getSideMenuItem(SideMenuFragment.MENU_ACTIVITIES));
                    break;
                default:
                    readSingleNotificationDirecting(notification);
                    getMainActivity().handleDynamicNotification(notification);
                    break;
            }
        }
    }

    /**
     * Starts the read without a loader, and navigation goes on before the reply. On success only
     * the row's status changes to 2. The title count is not recomputed here.
     */
    private void readSingleNotificationDirecting(final Notification notification) {
        if(notification!=null){
            notificationManagerNS.readSingleNotification(notification.getId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                   if(response.isValid()){
                       notification.setStatus(2);
                       adapterNotifications.notifyDataSetChanged();
                   }
                }
            });
        }
    }

    /**
     * Blocking variant. The title count is recomputed after the local status change, and the
     * details screen (menu item MENU_NOTIFICATION) opens only when the detail text is non-empty.
     */
    private void readSingleNotification(final Notification notification) {

        if(notification!=null){
            showLoader();
            notificationManagerNS.readSingleNotification(notification.getId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if(response.isValid()){
                        notification.setStatus(2);
                        adapterNotifications.notifyDataSetChanged();
                        // Re-rendering from the stored list recounts status-1 entries without a
                        // refetch. The count goes down by one if this object is in that list.
                        loadNotifications(notifications);
                        // A blank or null detail still counts as read, but no screen opens.
                        if(notification!=null && notification.getDetail()!=null && !notification.getDetail().equalsIgnoreCase("")){
                            getMainActivity().setNotification(notification);
                            getMainActivity().handleEventListener(new SideMenuItem(SideMenuFragment.MENU_NOTIFICATION));
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets status 2 locally and refreshes the title straight away. The server read that
     * handleNotification started just before may still be running.
     */
    private void handleParking(Notification notification) {
        if(notification!=null){
            notification.setStatus(2);
            adapterNotifications.notifyDataSetChanged();
            loadNotifications(notifications);
            if(notification!=null){
                getMainActivity().handleDynamicNotification(notification);
            }
        }
    }

    private void handleDetailsNotifications(Notification notification) {
        readSingleNotification(notification);
    }

    /**
     * Finds the menu item by linear search on appMenuItemId and stops at the first match. It
     * returns null when nothing matches.
     */
    private SideMenuItem getSideMenuItem(int referenceId) {
        Iterator<SideMenuItem> iterator = getMainActivity().getSideMenuItems().iterator();
        SideMenuItem item = null;
        while (iterator.hasNext()) {
            SideMenuItem menuItem = iterator.next();
            if (menuItem.getAppMenuItemId() == referenceId) {
                item = menuItem;
                break;
            }
        }
        return item;
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyIconsColorFilter(imgEmpty, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyListDividerColor(listNotifications);
        themeManager.applyPrimaryColor(linBottomDelete);
        // "#00000000" is an ARGB value with zero alpha, so the button draws no background fill.
        themeManager.applyBackgroundCustomColor(btnReadAll,"#00000000");
        themeManager.applyBackgroundCustomColor(btnDeleteAll,"#00000000");
    }

    private void showDocument(String documentURI) {

        if (documentURI != null && !documentURI.isEmpty()) {
            ViewPdfDialog dialog = new ViewPdfDialog();
            dialog.setCancelable(true);
            dialog.setNotificationUrl(documentURI);
            // The dialog is tagged with its class name in the activity's fragment manager.
            dialog.show(getMainActivity().getSupportFragmentManager(), ViewPdfDialog.class.getSimpleName());
        }

    }

    private void initViews() {
        // The adapter starts empty and is filled only by loadNotifications. This fragment is given
        // to the binder as its click listener, and onClick also handles row views with the ids
        // checkBox and imgCancel.
        adapterNotifications = new ArrayListAdapter<Notification>(getActivity(), new ArrayList<Notification>(), new NotificationsBinder(getActivity(), this));
        listNotifications.setAdapter(adapterNotifications);
        // imgEmpty is shown in place of the list while the adapter has no rows.
        listNotifications.setEmptyView(imgEmpty);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(NotificationsFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is removed before the views are unbound, so a later badge change cannot
        // reach cleared fields.
        baseApplication.getBadgeCounterObservable().deleteObserver(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideNotificationIcon();
        // The edit icon toggles edit mode. The same toggle state decides what the bottom buttons
        // do in onClick.
        customTopBar.setRightMenuClickListener(R.drawable.ic_edit_black_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowEdit()){
                    handleHideEdit();
                }else{
                    handleShowEdit();
                }
            }
        });
        customTopBar.setTitle("Notifications");
    }

    /**
     * Shows a checkbox on every loaded row. It does not clear earlier selections; handleHideEdit
     * does that.
     */
    private void handleShowEdit() {
        setShowEdit(true);
        btnReadAll.setText("Read");
        btnDeleteAll.setText("Delete");
        if(notifications!=null && !notifications.isEmpty()){
            for (Notification n:notifications) {
                n.setShowCheckBox(true);
            }
            adapterNotifications.notifyDataSetChanged();
        }
    }

    private void handleHideEdit() {
        // Callbacks can reach this after unbind. With null buttons the whole reset is skipped, and
        // showEdit keeps its value.
        if(btnReadAll!=null && btnDeleteAll!=null) {
            btnReadAll.setText("Read All");
            btnDeleteAll.setText("Delete All");
            setShowEdit(false);
            if(notifications!=null && !notifications.isEmpty()){
                for (Notification n:notifications) {
                    n.setShowCheckBox(false);
                    // Selections are cleared too, so reopening edit mode starts with nothing
                    // checked.
                    n.setCheckBoxSelected(false);
                }
                adapterNotifications.notifyDataSetChanged();
            }
        }
    }

    private void deleteAllNotifications(int memberId) {
        showLoader();
        notificationManagerNS.deleteAllNotifications(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(response.isValid()){
                    // The adapter is cleared first so the rows disappear even if the refetch that
                    // follows fails.
                    adapterNotifications.clearList();
                    getNotifications();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The Read and Delete buttons do different things depending on showEdit. Row checkboxes
        // and cancel icons carry their Notification as the view tag.
        switch (v.getId()){
            case R.id.btnReadAll:
                if(isShowEdit()){
                    handleCustomReadNotifications();
                }else{
                    handleReadAllNotifications();
                }
                break;
            case R.id.checkBox:
                Notification n=(Notification)v.getTag();
                // Only the selection flag changes here. The adapter is not notified, because the
                // checkbox has already toggled itself visually.
                n.setCheckBoxSelected(!n.isCheckBoxSelected());
                break;
            case R.id.btnDeleteAll:
                if(isShowEdit()){
                    handleCustomDeleteNotifications();
                }else{
                    handleDeleteAllMechanism();
                }
                break;
            case R.id.imgCancel:
                Notification notification=(Notification)v.getTag();
                showDialog(notification);
                break;
        }
    }

    /**
     * Nothing is sent when no row is checked.
     */
    private void handleCustomReadNotifications() {
        if(notifications!=null && !notifications.isEmpty()){
            ArrayList<Notification> toRead=new ArrayList<>();
            for (Notification n:notifications) {
                if(n.isCheckBoxSelected()){
                    toRead.add(n);
                }
            }
            if(!toRead.isEmpty()){
                readCustomNotifications(toRead);
            }
        }
    }

    private void handleCustomDeleteNotifications() {

        if(notifications!=null && !notifications.isEmpty()){
            ArrayList<Notification> toDelete=new ArrayList<>();
            for (Notification n:notifications) {
                if(n.isCheckBoxSelected()){
                    toDelete.add(n);
                }
            }
            if(!toDelete.isEmpty()){
               deleteCustomNotifications(toDelete);
            }
        }
    }

    /**
     * The member id goes in a request header wrapped together with the chosen rows. On success the
     * list is refetched, which also leaves edit mode. On failure the rows and the selection stay
     * as they were.
     */
    private void deleteCustomNotifications(final ArrayList<Notification> toDelete) {
        showLoader();
        RequestHeader requestHeader=new RequestHeader(getMemberId());
        NotificationWrapper notificationWrapper=new NotificationWrapper(requestHeader,toDelete);
        notificationManagerNS.deleteCustomNotifications(notificationWrapper, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(response.isValid()){
                    getNotifications();
                }
            }
        });
    }

    /**
     * Works like deleteCustomNotifications but marks the chosen rows read. The server sets their
     * statuses, and the refetch picks them up.
     */
    private void readCustomNotifications(final ArrayList<Notification> checkedNotifications) {
        showLoader();
        RequestHeader requestHeader=new RequestHeader(getMemberId());
        NotificationWrapper notificationWrapper=new NotificationWrapper(requestHeader,checkedNotifications);
        notificationManagerNS.readSpecificNotificaitons(notificationWrapper, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(response.isValid()){
                    getNotifications();
                }
            }
        });
    }

    private void handleReadAllNotifications() {
        // No request is sent when the list shows no rows.
        if(adapterNotifications!=null && !adapterNotifications.isEmpty()){
            showLoader();
            notificationManagerNS.readAllNotifications(getMemberId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if(response.isValid()){
                        getNotifications();
                    }
                }
            });
        }
    }

    private void handleDeleteAllMechanism() {

        if(adapterNotifications!=null && !adapterNotifications.isEmpty()){
            // Only the OK callback deletes. Cancel and the third callback do nothing.
            showInfoDialog("", "Do you want to delete All Notifications? ", "Ok", "Cancel", new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    deleteAllNotifications(getMemberId());
                }
            }, new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {

                }
            }, new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                }
            });
        }

    }

    // Waits briefly in the background before the first notifications load.
    private class SmoothLoadingWait extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An interrupt is only logged, and the load still runs afterwards.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the UI thread, so the fetch can touch views here.
            getNotifications();
        }
    }

    @Override
    public void update(Observable observable, final Object data) {
        // The reload happens only while this fragment is the current top fragment, matched by
        // simple class name. The observed data value is not used.
        if(SideMenuFragment.currentTopFragment.equalsIgnoreCase(NotificationsFragment.class.getSimpleName())){
            // The observable may notify from any thread, so the view work is posted to the UI
            // thread.
            getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapterNotifications.clearList();
                    Utilities.removeNotificationsFromStatusBar(getActivity());
                    getNotifications();
                }
            });
        }
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    /**
     * Confirms a single-row delete from a row's cancel icon. Only OK deletes. Cancel and the cross
     * do nothing.
     */
    public void showDialog(final Notification notification) {
        GenericConfirmationDialog warningDialog = new GenericConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("info", "Are you sure, You want to delete " + notification.getTitle() + "?");
        bundle.putString("cancel_info", "Cancel");
        bundle.putString("okay_info", "Ok");
        warningDialog.setArguments(bundle);
        warningDialog.setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {
                deleteNotification(notification);
            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }

        });
        warningDialog.show(getActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
    }

    /**
     * On success only this row is removed from the adapter and the loaded list, and the title and
     * edit controls are refreshed. No refetch follows.
     */
    private void deleteNotification(final Notification notification) {
        showLoader();
        notificationManagerNS.deleteNotification(notification, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // The row is removed from both the adapter and the stored list.
                    // loadNotifications then rebuilds the adapter from the stored list. If that
                    // list is now empty, the edit button and the bottom bar are hidden.
                    adapterNotifications.removeItem(notification);
                    if (notifications != null) {
                        notifications.remove(notification);
                    }
                    loadNotifications(notifications);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the fragment becomes visible again, so changes made on other
        // screens show up here.
        getNotifications();
    }
}
