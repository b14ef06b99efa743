package com.normevo.foxland.dao.teetime;

/**
 * One alternate time of a lottery request, with its place in the member's order of preference.
 */
public class LotteryReservationTime {

    private String startTime;
    private String endTime;
    private int order;

    public LotteryReservationTime(String startTime, String endTime, int order) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.order = order;
    }
}
