package com.normevo.foxland.dao.teetime;

/**
 * The server's answer to a reservation: the text shown to the member.
 */
public class TeeSheetReservationResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
