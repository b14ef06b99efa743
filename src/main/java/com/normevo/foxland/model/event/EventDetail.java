/*
 * Holds the reservation data of one event: the days, the seatings and the free places per seating
 * and day that a reservation picks from, the limits per member type, the waivers and questions to
 * show, and the flags that shape a reservation. No field has a setter, and none starts with a
 * value, so each list is null and each flag false until the object is filled from outside. Every
 * getter returns the stored list itself, not a copy, so changes made through it show here.
 */
package com.normevo.foxland.model.event;

import com.normevo.foxland.dao.events.Question;
import java.util.ArrayList;

/**
 * The reservation side of an event: its days, seatings and their free places, member type limits,
 * waivers, questions and the options that apply to a reservation.
 */
public class EventDetail {

    private ArrayList<EventSchedule> eventSchedules;
    private ArrayList<EventSeating> eventSeatings;
    /**
     * Each entry is keyed by a seating id and a schedule id together, so finding a slot's free
     * count means matching both ids against an EventSeating and an EventSchedule.
     */
    private ArrayList<EventSeatingCounts> eventSeatingCounts;
    private boolean isMultiDayEvent;
    private boolean enforceResForEntireSchedule;
    private ArrayList<EventReservationLimit> reservationLimits;
    private ArrayList<Waiver> waivers;
    private ArrayList<Question> questions;
    private boolean isPublishReservationsOnline;
    private boolean isAllowReservationCancellation;
    private boolean chargePerDay;

    public ArrayList<EventSchedule> getEventSchedules() {
        return eventSchedules;
    }

    public ArrayList<EventSeating> getEventSeatings() {
        return eventSeatings;
    }

    public ArrayList<EventSeatingCounts> getEventSeatingCounts() {
        return eventSeatingCounts;
    }

    public boolean getIsMultiDayEvent() {
        return isMultiDayEvent;
    }

    public boolean getEnforceResForEntireSchedule() {
        return enforceResForEntireSchedule;
    }

    public ArrayList<EventReservationLimit> getReservationLimits() {
        return reservationLimits;
    }

    public ArrayList<Waiver> getWaivers() {
        return waivers;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public boolean getIsPublishReservationsOnline() {
        return isPublishReservationsOnline;
    }

    public boolean getIsAllowReservationCancellation() {
        return isAllowReservationCancellation;
    }

    /**
     * Unlike the other flags this getter has the "is" form, so by the JavaBeans naming rules its
     * property is named chargePerDay, while the others are named isMultiDayEvent,
     * isPublishReservationsOnline and so on.
     */
    public boolean isChargePerDay() {
        return chargePerDay;
    }
}
