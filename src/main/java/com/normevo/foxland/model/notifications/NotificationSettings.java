package com.normevo.foxland.model.notifications;

/**
 * One kind of notification the member can switch on or off.
 */
public class NotificationSettings {
    private int notificationSettingId;
    private int memberId;
    private String name;
    private boolean status;

    public String getName() {
        return name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
