package com.normevo.foxland.model;

/**
 * The member's home screen info: the welcome message and the count of unread notifications.
 */
public class HomeInfo {
    private String welcomeMessage;
    private int notificationBadgeCount;

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public int getNotificationBadgeCount() {
        return notificationBadgeCount;
    }
}
