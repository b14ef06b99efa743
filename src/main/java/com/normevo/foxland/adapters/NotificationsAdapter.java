/*
 * Shows one switch per notification setting. The switch's text comes from the setting's name and
 * its state from the setting's status. One shared click listener serves every row and tells the
 * rows apart by the setting stored as each switch's tag.
 */
package com.normevo.foxland.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.SwitchPlus;
import com.normevo.foxland.model.notifications.NotificationSettings;

import java.util.List;

/**
 * The member's notification settings, one switch each; the switch carries its setting as the tag
 * for the listener.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationHolder> {
    private List<NotificationSettings> listNotificationSettings;
    private Context mContext;
    private View.OnClickListener listener;

    public NotificationsAdapter(Context context, List<NotificationSettings> listNotificationSettings, View.OnClickListener listener) {
        this.mContext = context;
        this.listNotificationSettings = listNotificationSettings;
        this.listener = listener;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification_settings, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        // The row reads the setting at this position, so the list's order is the order on screen.
        NotificationSettings notificationSettings = listNotificationSettings.get(position);
        holder.switchNotifications.setText(notificationSettings.getName());
        // The switch is turned on only when the setting's status is true.
        holder.switchNotifications.setChecked(notificationSettings.isStatus());
        // Each bind sets the tag again, so a recycled switch always points at the setting it now
        // shows.
        holder.switchNotifications.setTag(notificationSettings);
        // The same listener is used for every row; which setting was tapped is known only from the
        // tag.
        holder.switchNotifications.setOnClickListener(listener);
        BaseApplication.themeManager.applyBackgroundFontColor(holder.switchNotifications);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (null != listNotificationSettings ? listNotificationSettings.size() : 0);
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {
        SwitchPlus switchNotifications;

        public NotificationHolder(View view) {
            super(view);
            this.switchNotifications = (SwitchPlus) view.findViewById(R.id.switchNotifications);
        }
    }
}
