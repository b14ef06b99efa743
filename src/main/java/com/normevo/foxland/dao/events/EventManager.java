/*
 * Forwards each event request unchanged to the EventOperations that Operations supplies at
 * construction. Every result arrives later through the OnFetchData callback that the caller passes
 * in. The only logic done locally is parseEventReservationsListToHashTable, which groups a
 * member's reservations into a table keyed by event id. The Context is stored, but no method here
 * reads it.
 */
package com.normevo.foxland.dao.events;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;
import com.normevo.foxland.model.event.EventAttendee;

import java.util.ArrayList;
import java.util.Hashtable;

//class behaves as a gateway to the event operations
public class EventManager {
    private final Context context;
    /**
     * The field is package-private and not final, so code in this package can replace the
     * implementation after construction.
     */
    EventOperations eventOperations;

    public EventManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        eventOperations = Operations.getEventOperations();
    }

    public void getUpComingEventsProperties(OnFetchData callBack) {
        this.eventOperations.getUpComingEventsProperties(callBack);
    }

    public void loadUpcommingEventsWithMemberReservations(int memberId, OnFetchData callBack) {
        this.eventOperations.loadUpcommingEventsWithMemberReservations(memberId, callBack);
    }

    public void getUpComingEventsByFilter(UpcomingEventCriteria upcomingEventCriteria, OnFetchData callBack) {
        this.eventOperations.getUpComingEventsByFilter(upcomingEventCriteria, callBack);
    }

    public void loadEventTypes(int memberId, OnFetchData callBack) {
        this.eventOperations.loadEventTypes(memberId, callBack);
    }

    public void loadEventDetail(int eventId, OnFetchData callBack) {
        this.eventOperations.loadEventDetail(eventId, callBack);
    }

    public void loadEventProperties(int siteId, OnFetchData callBack) {
        this.eventOperations.loadEventProperties(siteId, callBack);
    }

    public void loadEventReservationsOfMember(int eventId, int memberId, OnFetchData callBack) {
        this.eventOperations.loadEventReservationsOfMember(eventId, memberId, callBack);
    }

    public void loadReservationById(int reservationId, OnFetchData callBack) {
        this.eventOperations.loadReservationById(reservationId, callBack);
    }

    /**
     * The three ids go to the server together without checks, so a 0 or negative id reaches it as
     * given. All three are ints, so swapping two of them still compiles.
     */
    public void loadPublishedReservations(int eventId, int seatingId, int memberId, OnFetchData callBack) {
        this.eventOperations.loadPublishedReservations(eventId, seatingId, memberId, callBack);
    }

    //family and frequent attendees the member can add with one tap
    public void loadQuickSelect(int siteId, int memberId, OnFetchData callBack) {
        this.eventOperations.loadQuickSelect(siteId, memberId, callBack);
    }

    public void loadValidatedAttendee(int eventId, String reservationStartDate, String reservationCreationDate, EventAttendee eventAttendee, OnFetchData callBack) {
        this.eventOperations.loadValidatedAttendee(eventId, reservationStartDate, reservationCreationDate, eventAttendee, callBack);
    }

    /**
     * Like cancelReservation, this sends the whole reservation object. The implementation passes
     * no reply type to CallbackAdapter for either call.
     */
    public void createReservation(EventReservation eventReservation, OnFetchData callBack) {
        this.eventOperations.createReservation(eventReservation, callBack);
    }

    public void cancelReservation(EventReservation eventReservation, OnFetchData callBack) {
        this.eventOperations.cancelReservation(eventReservation, callBack);
    }

    /**
     * Groups the member's reservations by event id, each list in the order given. A null list
     * gives an empty table.
     */
    public Hashtable<Integer, ArrayList<EventReservation>> parseEventReservationsListToHashTable(ArrayList<EventReservation> eventReservations) {
        // Hashtable rejects null keys and values. The key here is an autoboxed int event id and
        // every value is a list created below, so no null is ever stored.
        Hashtable<Integer, ArrayList<EventReservation>> reservationsByEvent = new Hashtable<>();
        if (eventReservations != null) {
            for (EventReservation eventReservation : eventReservations) {
                // Integer keys compare by value, so reservations with equal event ids find the
                // same list even though each call boxes a new Integer.
                ArrayList<EventReservation> list = reservationsByEvent.get(eventReservation.getEventId());
                // The first reservation of an event creates its list and stores it before adding
                // itself, so later reservations for that event append to the same list.
                if (list == null) {
                    list = new ArrayList<>();
                    reservationsByEvent.put(eventReservation.getEventId(), list);
                }
                // For example, reservations with event ids 5, 7 and 5 produce {5: [first, third],
                // 7: [second]}, keeping the input order inside each list.
                list.add(eventReservation);
            }
        }
        // A null or empty input gives an empty table, never null. get still returns null for an
        // event that has no reservations, so callers must check the list.
        return reservationsByEvent;
    }
}
