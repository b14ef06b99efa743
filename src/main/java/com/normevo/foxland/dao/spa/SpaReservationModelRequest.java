/*
 * Pairs a request header with the reservation to save; it has only setters, and
 * SpaOperationsImpl.createSpaReservation passes the whole object to saveSpaReservation.
 */
package com.normevo.foxland.dao.spa;

import com.normevo.foxland.dao.dining.model.RequestHeader;

/**
 * The request that saves a spa reservation.
 */
public class SpaReservationModelRequest {

    private RequestHeader requestHeader;
    private SpaReservation spaReservation;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setSpaReservation(SpaReservation spaReservation) {
        this.spaReservation = spaReservation;
    }
}
