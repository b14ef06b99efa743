package com.normevo.foxland.dao;

/**
 * Keys the screens hand each other in Bundles and Intents, and the values the club server uses
 * for statuses, countries and the context a member's data is asked for in.
 */
public final class Constants {

    private Constants() {
    }

    // Bundle and Intent keys
    public static final String KEY_EVENT = "event";
    public static final String KEY_EVENT_ID = "event_id";
    public static final String KEY_IMAGE_INFO = "image_info";
    public static final String KEY_WEB_VIEW = "web_view";

    // The logo shown on LDPI/MDPI screens: none, the density buckets above have their own.
    public static final String LOGO_LDPI_MDPI = "";

    // Event statuses as the server sends them
    public static final int EVENT_STATUS_OPEN_FOR_RESERVATIONS = 1;
    public static final int EVENT_STATUS_NO_REGISTRATION_REQUIERED = 5;

    // An attendee's guest status
    public static final int GUEST_STATUS_UNCHECKED = 0;
    public static final int GUEST_STATUS_WAITING = 2;

    // Country ids of the server's country list that have states or provinces
    public static final Integer COUNTRY_CODE_US = 1;
    public static final Integer COUNTRY_CODE_CANADA = 2;

    // The context a member's settings, addresses and dependants are asked for in
    public static final int MEMBER_DEFAULT = 0;
    public static final int MEMBER_PROFILE = 1;
    public static final int MEMBER_ROASTER = 2;
    public static final int MEMBER_ROASTER_LIST = 3;
}
