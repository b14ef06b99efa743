/*
 * Each method builds one WebServices call from RestClient, turning int ids into strings, and
 * enqueues it with a CallbackAdapter holding the caller's OnFetchData. The method returns before
 * the server answers. List replies get a Gson TypeToken type, the single detail gets a class, and
 * calls that only change state get a null type. No state is held between calls.
 */
package com.normevo.foxland.dao.notification;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.model.notifications.NotificationRequest;
import com.normevo.foxland.model.notifications.NotificationSettings;

import java.util.ArrayList;

/**
 * Calls the club server (WebServices) for the notification operations; each reply is converted to
 * the type its
 * caller reads from getResponse().
 */
public class NotificationOperationsImpl implements NotificationOperations {

    @Override
    public void loadNotifications(int memberId, OnFetchData callBack) {
        // An anonymous TypeToken keeps the ArrayList<Notification> element type that a class
        // literal would lose to erasure, so the reply can be built as a list.
        RestClient.getWebServices().getNotifications(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<Notification>>() {}.getType(), callBack));
    }

    @Override
    public void getUnreadNotifications(int memberId, OnFetchData callBack) {
        // Same list type as loadNotifications; only the endpoint differs.
        RestClient.getWebServices().getUnReadNotifications(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<Notification>>() {}.getType(), callBack));
    }

    @Override
    public void getNotificationDetails(int notificationId, OnFetchData callBack) {
        // A single notification is read here, so the plain class is enough.
        RestClient.getWebServices().getNotificationDetail(String.valueOf(notificationId))
                .enqueue(new CallbackAdapter(Notification.class, callBack));
    }

    @Override
    public void readSingleNotification(int notificationId, OnFetchData callBack) {
        RestClient.getWebServices().readSingleNotification(String.valueOf(notificationId))
                .enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void readSpecificNotificaitons(NotificationWrapper notificationWrapper, OnFetchData callBack) {
        RestClient.getWebServices().readSpecificNotifications(notificationWrapper)
                .enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void readAllNotifications(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().readAllNotifications(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void deleteNotification(Notification notification, OnFetchData callBack) {
        // The notification must not be null. Its id and referenceType are both sent as strings, so
        // id 42 with type 3 becomes "42" and "3".
        RestClient.getWebServices().deleteNotification(String.valueOf(notification.getId()), String.valueOf(notification.getReferenceType()))
                .enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void deleteCustomNotifications(NotificationWrapper notificationWrapper, OnFetchData callBack) {
        RestClient.getWebServices().deleteNotifications(notificationWrapper)
                .enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void deleteAllNotifications(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().deleteAllNotifications(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void getNotificationSettings(int memberId, OnFetchData callBack) {
        // Settings come back as a list of NotificationSettings, yet they are saved as one
        // NotificationRequest.
        RestClient.getWebServices().getNotificatonSettings(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<NotificationSettings>>() {}.getType(), callBack));
    }

    @Override
    public void saveNotificationSettings(NotificationRequest notificationRequest, OnFetchData callBack) {
        RestClient.getWebServices().saveNotificationSettings(notificationRequest)
                .enqueue(new CallbackAdapter(null, callBack));
    }
}
