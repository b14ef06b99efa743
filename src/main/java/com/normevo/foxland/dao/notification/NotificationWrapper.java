package com.normevo.foxland.dao.notification;

import com.normevo.foxland.dao.dining.model.RequestHeader;

import java.util.ArrayList;

/**
 * Notifications chosen in the list, sent with the member's request header to be read or deleted.
 */
public class NotificationWrapper {
    private RequestHeader requestHeader;
    private ArrayList<Notification> notifications;

    public NotificationWrapper(RequestHeader requestHeader, ArrayList<Notification> notifications) {
        this.requestHeader = requestHeader;
        this.notifications = notifications;
    }
}
