/*
 * Gives screens one object for every notification call. The constructor takes the
 * NotificationOperations that Operations.getNotificationOperations() supplies. Each method passes
 * its arguments and callback unchanged to the same-named operation, adding no checks, caching or
 * threading. Results therefore arrive only through the OnFetchData callback, as the operations
 * report them.
 */
package com.normevo.foxland.dao.notification;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;
import com.normevo.foxland.model.notifications.NotificationRequest;

//class behaves as a gateway to the notification operations
public class NotificationManagerNS {
    private final Context context;
    /**
     * Package-private and not final, so other classes in this package can replace the operations
     * after construction. Every method below reads whichever instance is held at call time.
     */
    NotificationOperations notificationOperations;

    /**
     * The operations are fetched once here; a manager keeps using that instance for its lifetime
     * unless the field is reassigned.
     */
    public NotificationManagerNS(Context context) {
        this.context = context;
        //initialize interface with service implementation
        notificationOperations = Operations.getNotificationOperations();
    }

    /**
     * The member id selects whose notifications are listed; the list arrives later through the
     * callback.
     */
    public void loadNotifications(int memberId, OnFetchData callBack) {
        this.notificationOperations.loadNotifications(memberId, callBack);
    }

    public void getUnreadNotifications(int memberId, OnFetchData callBack) {
        this.notificationOperations.getUnreadNotifications(memberId, callBack);
    }

    public void getNotificationDetails(int notificationId, OnFetchData callBack) {
        this.notificationOperations.getNotificationDetails(notificationId, callBack);
    }

    public void readSingleNotification(int notificationId, OnFetchData callBack) {
        this.notificationOperations.readSingleNotification(notificationId, callBack);
    }

    public void readSpecificNotificaitons(NotificationWrapper notificationWrapper, OnFetchData callBack) {
        this.notificationOperations.readSpecificNotificaitons(notificationWrapper, callBack);
    }

    public void readAllNotifications(int memberId, OnFetchData callBack) {
        this.notificationOperations.readAllNotifications(memberId, callBack);
    }

    /**
     * The whole Notification is passed on because the implementation sends both its id and its
     * referenceType.
     */
    public void deleteNotification(Notification notification, OnFetchData callBack) {
        this.notificationOperations.deleteNotification(notification, callBack);
    }

    public void deleteCustomNotifications(NotificationWrapper notificationWrapper, OnFetchData callBack) {
        this.notificationOperations.deleteCustomNotifications(notificationWrapper, callBack);
    }

    public void deleteAllNotifications(int memberId, OnFetchData callBack) {
        this.notificationOperations.deleteAllNotifications(memberId, callBack);
    }

    public void getNotificationSettings(int memberId, OnFetchData callBack) {
        this.notificationOperations.getNotificationSettings(memberId, callBack);
    }

    public void saveNotificationSettings(NotificationRequest notificationRequest, OnFetchData callBack) {
        this.notificationOperations.saveNotificationSettings(notificationRequest, callBack);
    }
}
