package com.normevo.foxland.dao.teetime;

import java.util.ArrayList;

/**
 * A lottery request: the reservation asked for, the lottery and the alternate times.
 */
public class LotteryReservationTeeTime extends ReservationTeeTime {

    private int lotteryId;
    private ArrayList<LotteryReservationTime> times = new ArrayList<>();

    /**
     * Copies the reservation (its players list stays shared) into a lottery request.
     */
    public LotteryReservationTeeTime(ReservationTeeTime reservationTeeTime) {
        super(reservationTeeTime);
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public ArrayList<LotteryReservationTime> getTimes() {
        return times;
    }

    public void setTimes(ArrayList<LotteryReservationTime> times) {
        this.times = times;
    }
}
