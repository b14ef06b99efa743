package com.normevo.foxland.model;

import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.model.event.Event;
import java.util.ArrayList;

/**
 * Events and the member's reservations for them, as the upcoming events calls answer.
 */
public class EventsWrapper {

    private ArrayList<Event> events;
    private ArrayList<EventReservation> memberReservations;

    public ArrayList<Event> getEvents() {
        return events;
    }

    public ArrayList<EventReservation> getMemberReservations() {
        return memberReservations;
    }
}
