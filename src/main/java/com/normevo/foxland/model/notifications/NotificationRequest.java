/*
 * Wraps one NotificationSettings as the body of the save request; it is held by reference, so
 * later changes to it show here.
 */
package com.normevo.foxland.model.notifications;

/**
 * Saves one changed notification setting.
 */
public class NotificationRequest {
    private NotificationSettings notificationSettings;

    public NotificationRequest(NotificationSettings notificationSettings) {
        this.notificationSettings = notificationSettings;
    }
}
