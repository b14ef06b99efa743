/*
 * Holds one event, read only through getters. Nothing here sets a field, so the values come from
 * deserialization alone. The Integer ids can be null when the data leaves them out. The primitive
 * fields fall back to 0 or false, so an absent permission flag reads as not allowed.
 */
package com.normevo.foxland.model.event;

import com.normevo.foxland.model.ImageInfo;

/**
 * An upcoming club event as the server sends it: what, where and when, its reservation window and
 * rules, and (from the event detail call) its schedules, seatings and reservation options.
 */
public class Event {

    /**
     * Integer rather than int: callers must check for null before unboxing, for example before
     * comparing with an int.
     */
    private Integer eventId;
    private String eventName;
    private String description;
    private String eventDate;
    private Integer locationId;
    private String locationName;
    private Integer siteId;
    /**
     * A plain code from the data. This class defines no meaning for its values.
     */
    private int status;
    private ImageInfo eventPicture;
    /**
     * Null in any answer that does not carry the detail.
     */
    private EventDetail eventDetail;
    private boolean allowAddToWaitListOnlineReservations;
    private boolean allowCreateOnlineReservations;
    private boolean allowCreateOnlineReservationsForGuest;
    private boolean allowGuest;
    private boolean isPublishReservationsOnline;
    private boolean isReservationAllowedToday;
    /**
     * 0 when absent. The flag that follows is read separately, and nothing here ties the two
     * together.
     */
    private int maxMemberHeadCount;
    private boolean maxMemberHeadCountAction;
    /**
     * The reservation window is four separate strings, dates apart from times. Nothing here parses
     * or checks them.
     */
    private String reservationStartDate;
    private String reservationEndDate;
    private String reservationStartTime;
    private String reservationEndTime;
    private boolean showSeatingTime;

    public Integer getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getDescription() {
        return description;
    }

    public String getEventDate() {
        return eventDate;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public int getStatus() {
        return status;
    }

    public ImageInfo getEventPicture() {
        return eventPicture;
    }

    public EventDetail getEventDetail() {
        return eventDetail;
    }

    /**
     * Most boolean getters here use a get prefix rather than is, and fields named isX get getIsX,
     * so the getter names do not follow one pattern.
     */
    public boolean getAllowAddToWaitListOnlineReservations() {
        return allowAddToWaitListOnlineReservations;
    }

    public boolean getAllowCreateOnlineReservations() {
        return allowCreateOnlineReservations;
    }

    public boolean isAllowCreateOnlineReservationsForGuest() {
        return allowCreateOnlineReservationsForGuest;
    }

    public boolean getAllowGuest() {
        return allowGuest;
    }

    public boolean getIsPublishReservationsOnline() {
        return isPublishReservationsOnline;
    }

    public boolean getIsReservationAllowedToday() {
        return isReservationAllowedToday;
    }

    public int getMaxMemberHeadCount() {
        return maxMemberHeadCount;
    }

    public boolean getMaxMemberHeadCountAction() {
        return maxMemberHeadCountAction;
    }

    public String getReservationStartDate() {
        return reservationStartDate;
    }

    public String getReservationEndDate() {
        return reservationEndDate;
    }

    public String getReservationStartTime() {
        return reservationStartTime;
    }

    public String getReservationEndTime() {
        return reservationEndTime;
    }

    public boolean getShowSeatingTime() {
        return showSeatingTime;
    }
}
