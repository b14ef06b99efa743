package com.normevo.foxland.dao.teetime;

/**
 * One player place on a tee. An empty place has no player; a taken one holds the player and the
 * reservation the player belongs to.
 */
public class PlayerSlot {

    private PlayerTeeTime player;
    private ReservationTeeTime reservationTeeTime;

    public PlayerTeeTime getPlayer() {
        return player;
    }

    public ReservationTeeTime getReservationTeeTime() {
        return reservationTeeTime;
    }
}
