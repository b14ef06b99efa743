package com.normevo.foxland.dao.teetime;

/**
 * The lottery a lottery tee (slot type 7) belongs to.
 */
public class Lottery {

    private Integer lotteryId;
    private String status;

    public Integer getLotteryId() {
        return lotteryId;
    }

    public String getStatus() {
        return status;
    }
}
