/*
 * Holds one reservation's slot (activity, area, date, start and end time), its players and an
 * optional trainer. It is both filled to send a reservation and read from replies. Being
 * Serializable lets it be passed between screens in a Bundle or Intent.
 */
package com.normevo.foxland.dao.activities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reservation of an activity slot (or of a trainer) and its players. editable tells whether the
 * viewing member may change it.
 */
public class ActivityReservation implements Serializable {

    /**
     * Boxed Integer ids can stay null when no activity or area is set, unlike int, which would
     * default to 0.
     */
    private Integer activityId;
    private Integer areaId;
    /**
     * Date and times are kept as strings exactly as exchanged; no parsing or checks happen here.
     */
    private String reservationDate;
    private String reservationStartTime;
    private String reservationEndTime;
    private String reservationOwnerName;
    private boolean lookingForPartner;
    /**
     * Has a getter but no setter, so it is only filled when a reply is turned into this object.
     */
    private boolean editable;
    private Trainer trainer;
    private ArrayList<PlayerActivity> players;

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getReservationStartTime() {
        return reservationStartTime;
    }

    public void setReservationStartTime(String reservationStartTime) {
        this.reservationStartTime = reservationStartTime;
    }

    public String getReservationEndTime() {
        return reservationEndTime;
    }

    public void setReservationEndTime(String reservationEndTime) {
        this.reservationEndTime = reservationEndTime;
    }

    /**
     * Write-only here: set when building a request.
     */
    public void setReservationOwnerName(String reservationOwnerName) {
        this.reservationOwnerName = reservationOwnerName;
    }

    public boolean isLookingForPartner() {
        return lookingForPartner;
    }

    public void setLookingForPartner(boolean lookingForPartner) {
        this.lookingForPartner = lookingForPartner;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Write-only; stays null for a reservation without a trainer.
     */
    public void setTrainer(Trainer trainer) {
        this.trainer = trainer;
    }

    public ArrayList<PlayerActivity> getPlayers() {
        return players;
    }

    /**
     * Stores the list passed in, not a copy, so later edits to that list change this reservation.
     */
    public void setPlayers(ArrayList<PlayerActivity> players) {
        this.players = players;
    }
}
