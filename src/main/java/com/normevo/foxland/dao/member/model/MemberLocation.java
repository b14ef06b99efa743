package com.normevo.foxland.dao.member.model;

import com.normevo.foxland.coredata.MemberDetails;
import com.normevo.foxland.dao.tracker.model.Venue;
import com.normevo.foxland.model.concierge.ConciergeReservation;
import java.util.ArrayList;

/**
 * Where a member is at the club (member-tracker/get-member-location): the venue, for how long, and
 * the member's reservations there.
 */
public class MemberLocation {

    private MemberDetails member;
    private Venue venue;
    private String timeAtCurrentLocation;
    private ArrayList<ConciergeReservation> reservations;

    public MemberDetails getMember() {
        return member;
    }

    public Venue getVenue() {
        return venue;
    }

    public String getTimeAtCurrentLocation() {
        return timeAtCurrentLocation;
    }

    public ArrayList<ConciergeReservation> getReservations() {
        return reservations;
    }
}
