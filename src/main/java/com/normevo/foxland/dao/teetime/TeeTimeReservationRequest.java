package com.normevo.foxland.dao.teetime;

/**
 * A reservation together with the header of the sheet it was made from: the body of the reserve,
 * cancel and lock calls.
 */
public class TeeTimeReservationRequest {

    private SheetRequestHeader sheetRequestHeader;
    private ReservationTeeTime reservationTeeTime;

    public TeeTimeReservationRequest(SheetRequestHeader sheetRequestHeader, ReservationTeeTime reservationTeeTime) {
        this.sheetRequestHeader = sheetRequestHeader;
        this.reservationTeeTime = reservationTeeTime;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public ReservationTeeTime getReservationTeeTime() {
        return reservationTeeTime;
    }
}
