/*
 * Ids are plain ints in these signatures, and EventOperationsImpl turns each one into a string
 * with String.valueOf for the web service. A change of id type therefore touches both this
 * interface and that implementation.
 */
package com.normevo.foxland.dao.events;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.model.event.EventAttendee;

/**
 * The event calls that EventManager hands on; each reports through the OnFetchData callback.
 */
public interface EventOperations {

    void getUpComingEventsProperties(OnFetchData callBack);

    void loadUpcommingEventsWithMemberReservations(int memberId, OnFetchData callBack);

    void getUpComingEventsByFilter(UpcomingEventCriteria upcomingEventCriteria, OnFetchData callBack);

    void loadEventTypes(int memberId, OnFetchData callBack);

    void loadEventDetail(int eventId, OnFetchData callBack);

    void loadEventProperties(int siteId, OnFetchData callBack);

    void loadEventReservationsOfMember(int eventId, int memberId, OnFetchData callBack);

    void loadReservationById(int reservationId, OnFetchData callBack);

    /**
     * The parameter order is eventId, seatingId, memberId. All three are int, so mixing them up
     * compiles without warning.
     */
    void loadPublishedReservations(int eventId, int seatingId, int memberId, OnFetchData callBack);

    void loadQuickSelect(int siteId, int memberId, OnFetchData callBack);

    void loadValidatedAttendee(int eventId, String reservationStartDate, String reservationCreationDate, EventAttendee eventAttendee, OnFetchData callBack);

    void createReservation(EventReservation eventReservation, OnFetchData callBack);

    void cancelReservation(EventReservation eventReservation, OnFetchData callBack);
}
