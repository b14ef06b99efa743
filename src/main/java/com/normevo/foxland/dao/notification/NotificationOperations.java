/*
 * Declares the notification calls: listing all or only unread ones per member, and reading one by
 * id. It also covers marking one, several or all as read, deleting the same three ways, and
 * loading or saving settings.
 */
package com.normevo.foxland.dao.notification;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.model.notifications.NotificationRequest;

/**
 * The notification operations that NotificationManagerNS hands on; each reports through the
 * OnFetchData callback.
 */
public interface NotificationOperations {

    void loadNotifications(int memberId, OnFetchData callBack);

    void getUnreadNotifications(int memberId, OnFetchData callBack);

    void getNotificationDetails(int notificationId, OnFetchData callBack);

    void readSingleNotification(int notificationId, OnFetchData callBack);

    void readSpecificNotificaitons(NotificationWrapper notificationWrapper, OnFetchData callBack);

    void readAllNotifications(int memberId, OnFetchData callBack);

    /**
     * Takes the whole Notification rather than an id, because NotificationOperationsImpl also
     * needs its referenceType.
     */
    void deleteNotification(Notification notification, OnFetchData callBack);

    void deleteCustomNotifications(NotificationWrapper notificationWrapper, OnFetchData callBack);

    void deleteAllNotifications(int memberId, OnFetchData callBack);

    void getNotificationSettings(int memberId, OnFetchData callBack);

    void saveNotificationSettings(NotificationRequest notificationRequest, OnFetchData callBack);
}
