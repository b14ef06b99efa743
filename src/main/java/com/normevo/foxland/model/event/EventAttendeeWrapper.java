package com.normevo.foxland.model.event;

/**
 * The server's answer on an attendee: the attendee as validated and a message that decides
 * whether it is added.
 */
public class EventAttendeeWrapper {

    private EventAttendee attendee;
    private Message message;

    public EventAttendee getAttendee() {
        return attendee;
    }

    public Message getMessage() {
        return message;
    }
}
