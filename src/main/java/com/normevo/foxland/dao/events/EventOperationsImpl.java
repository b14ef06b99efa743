/*
 * Each method gets the web service from RestClient.getWebServices(), builds one Retrofit call, and
 * queues it with enqueue so it runs asynchronously. The caller's OnFetchData is wrapped in a
 * CallbackAdapter together with the type the reply should be converted into. Int ids are sent as
 * strings. List replies use a Gson TypeToken so the element type survives Java's type erasure. The
 * two write calls, create and cancel, pass null where the others pass a type.
 */
package com.normevo.foxland.dao.events;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.model.EventsWrapper;
import com.normevo.foxland.model.event.Event;
import com.normevo.foxland.model.event.EventAttendee;
import com.normevo.foxland.model.event.EventAttendeeWrapper;
import com.normevo.foxland.model.event.EventType;
import com.normevo.foxland.model.event.UpComingEventsProperties;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Calls the club server (WebServices) for events and their reservations; each reply is converted
 * to the type its caller reads from getResponse().
 */
public class EventOperationsImpl implements EventOperations {

    @Override
    public void getUpComingEventsProperties(OnFetchData callBack) {
        // The reply is a single object, so a plain Class literal is enough to describe it.
        RestClient.getWebServices().getUpComingEventsProperties().enqueue(new CallbackAdapter(UpComingEventsProperties.class, callBack));
    }

    @Override
    public void loadUpcommingEventsWithMemberReservations(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getUpComingEventsWithMemberReservations(String.valueOf(memberId)).enqueue(new CallbackAdapter(EventsWrapper.class, callBack));
    }

    @Override
    public void getUpComingEventsByFilter(UpcomingEventCriteria upcomingEventCriteria, OnFetchData callBack) {
        RestClient.getWebServices().getFilteredEvents(upcomingEventCriteria).enqueue(new CallbackAdapter(EventsWrapper.class, callBack));
    }

    @Override
    public void loadEventTypes(int memberId, OnFetchData callBack) {
        // The anonymous TypeToken subclass captures ArrayList<EventType>. Passing ArrayList.class
        // instead would lose the element type, and Gson would fill the list with generic maps
        // rather than EventType objects.
        RestClient.getWebServices().getEventTypes(String.valueOf(memberId)).enqueue(new CallbackAdapter(new TypeToken<ArrayList<EventType>>() {}.getType(), callBack));
    }

    @Override
    public void loadEventDetail(int eventId, OnFetchData callBack) {
        RestClient.getWebServices().getEventDetail(String.valueOf(eventId)).enqueue(new CallbackAdapter(Event.class, callBack));
    }

    @Override
    public void loadEventProperties(int siteId, OnFetchData callBack) {
        RestClient.getWebServices().getEventProperties(String.valueOf(siteId)).enqueue(new CallbackAdapter(EventProperties.class, callBack));
    }

    @Override
    public void loadEventReservationsOfMember(int eventId, int memberId, OnFetchData callBack) {
        // The reply is converted to ArrayList<EventReservation>, the kind of list that
        // EventManager.parseEventReservationsListToHashTable groups by event id.
        RestClient.getWebServices().getEventReservationsOfMember(String.valueOf(eventId), String.valueOf(memberId)).enqueue(new CallbackAdapter(new TypeToken<ArrayList<EventReservation>>() {}.getType(), callBack));
    }

    @Override
    public void loadReservationById(int reservationId, OnFetchData callBack) {
        RestClient.getWebServices().getReservationByReservationId(String.valueOf(reservationId)).enqueue(new CallbackAdapter(EventReservation.class, callBack));
    }

    @Override
    public void loadPublishedReservations(int eventId, int seatingId, int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getPublishedEventsReservations(String.valueOf(eventId), String.valueOf(seatingId), String.valueOf(memberId)).enqueue(new CallbackAdapter(new TypeToken<ArrayList<EventReservation>>() {}.getType(), callBack));
    }

    @Override
    public void loadQuickSelect(int siteId, int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getQuickSelectOfEvent(String.valueOf(siteId), String.valueOf(memberId)).enqueue(new CallbackAdapter(new TypeToken<ArrayList<EventAttendee>>() {}.getType(), callBack));
    }

    /**
     * The attendee goes in the body with the dates of the reservation it is for (the first day
     * booked, and the creation date of a saved reservation; "" when there is none).
     */
    @Override
    public void loadValidatedAttendee(int eventId, String reservationStartDate, String reservationCreationDate, EventAttendee eventAttendee, OnFetchData callBack) {
        // LinkedHashMap iterates in insertion order, so Gson writes the JSON keys in the order
        // reservationStartDate, reservationCreationDate, attendee.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("reservationStartDate", reservationStartDate);
        body.put("reservationCreationDate", reservationCreationDate);
        // The attendee object is nested whole under the attendee key. Gson serializes its fields
        // there, and a null attendee is stored under that key as null.
        body.put("attendee", eventAttendee);
        // The event id goes as a path or query string, and the map goes as the request body. The
        // reply is read as an EventAttendeeWrapper, not as a bare EventAttendee.
        RestClient.getWebServices().getValidatedAttendee(String.valueOf(eventId), body).enqueue(new CallbackAdapter(EventAttendeeWrapper.class, callBack));
    }

    @Override
    public void createReservation(EventReservation eventReservation, OnFetchData callBack) {
        // The whole reservation is the request body. The null argument stands where the other
        // calls name a reply type.
        RestClient.getWebServices().createEventReservation(eventReservation).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void cancelReservation(EventReservation eventReservation, OnFetchData callBack) {
        // Cancelling also sends the full reservation object rather than only its id. As with
        // createReservation, the reply type is null.
        RestClient.getWebServices().cancelEventReservations(eventReservation).enqueue(new CallbackAdapter(null, callBack));
    }
}
