/*
 * Carries one reservation between the server and the screens. It is the request body of
 * createReservation and cancelReservation, and the item type of the reservation list replies.
 * Fields set by the server have only getters: the id, names, status, creation date, billing,
 * cancel permission and sub-reservations. The parts a member edits have setters. Because the class
 * is Serializable, EventSeating, EventSchedule, EventAttendee and QuestionAnswer must also be
 * serializable, or serialization fails at run time when those fields are set.
 */
package com.normevo.foxland.dao.events;

import com.normevo.foxland.model.QuestionAnswer;
import com.normevo.foxland.model.event.EventAttendee;
import com.normevo.foxland.model.event.EventSchedule;
import com.normevo.foxland.model.event.EventSeating;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member's reservation of an event: the days and seating booked, the attendees, the answers to
 * the event's questions, and its state on the server. A reservation id of 0 is one not saved yet.
 */
public class EventReservation implements Serializable {

    /**
     * There is no setter for this field, so only deserialization changes it from 0.
     */
    private int reservationId;
    private int eventId;
    /**
     * Unlike eventId, this is boxed and may be null. Unboxing a null getMemberId() into an int
     * throws a NullPointerException.
     */
    private Integer memberId;
    private String firstName;
    private String lastName;
    private String status;
    private String comments;
    private String reservationCreationDate;
    /**
     * The getter is named getIsBilled rather than isBilled. Gson maps by field name, so the JSON
     * key stays isBilled whatever the getter is called.
     */
    private boolean isBilled;
    private boolean isReservationPublic;
    private boolean allowCancelReservation;
    private EventSeating eventSeating;
    private ArrayList<EventSchedule> eventSchedule;
    private ArrayList<EventAttendee> eventAttendees;
    private ArrayList<QuestionAnswer> questionAnswersList;
    /**
     * The nested reservations have the same type as the parent.
     * parseEventReservationsListToHashTable only walks the top-level list, so sub-reservations
     * stay inside their parent and are not grouped on their own.
     */
    private ArrayList<EventReservation> subReservations;

    public int getReservationId() {
        return reservationId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getStatus() {
        return status;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getReservationCreationDate() {
        return reservationCreationDate;
    }

    public boolean getIsBilled() {
        return isBilled;
    }

    public boolean getIsReservationPublic() {
        return isReservationPublic;
    }

    public void setIsReservationPublic(boolean isReservationPublic) {
        this.isReservationPublic = isReservationPublic;
    }

    public boolean isAllowCancelReservation() {
        return allowCancelReservation;
    }

    public EventSeating getEventSeating() {
        return eventSeating;
    }

    public void setEventSeating(EventSeating eventSeating) {
        this.eventSeating = eventSeating;
    }

    public ArrayList<EventSchedule> getEventSchedule() {
        return eventSchedule;
    }

    /**
     * This setter and the other list setters store the caller's list object itself. Later changes
     * the caller makes to that list therefore show up in the reservation.
     */
    public void setEventSchedule(ArrayList<EventSchedule> eventSchedule) {
        this.eventSchedule = eventSchedule;
    }

    public ArrayList<EventAttendee> getEventAttendees() {
        return eventAttendees;
    }

    public void setEventAttendees(ArrayList<EventAttendee> eventAttendees) {
        this.eventAttendees = eventAttendees;
    }

    public ArrayList<QuestionAnswer> getQuestionAnswersList() {
        return questionAnswersList;
    }

    public void setQuestionAnswersList(ArrayList<QuestionAnswer> questionAnswersList) {
        this.questionAnswersList = questionAnswersList;
    }

    public ArrayList<EventReservation> getSubReservations() {
        return subReservations;
    }
}
