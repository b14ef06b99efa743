package com.normevo.foxland.dao.teetime;

import java.util.ArrayList;

/**
 * The alternate times a lottery offers and how many of them a request must name. lotteryTimeDatas
 * is the screen's picked state of the timings.
 */
public class LotteryTime {

    private ArrayList<String> timings;
    private ArrayList<LotteryTimeData> lotteryTimeDatas;
    private int mandatoryNumberOfAlternateTimes;
    private boolean timeInRange;

    public ArrayList<String> getTimings() {
        return timings;
    }

    public ArrayList<LotteryTimeData> getLotteryTimeDatas() {
        return lotteryTimeDatas;
    }

    public void setLotteryTimeDatas(ArrayList<LotteryTimeData> lotteryTimeDatas) {
        this.lotteryTimeDatas = lotteryTimeDatas;
    }

    public int getMandatoryNumberOfAlternateTimes() {
        return mandatoryNumberOfAlternateTimes;
    }

    public void setMandatoryNumberOfAlternateTimes(int mandatoryNumberOfAlternateTimes) {
        this.mandatoryNumberOfAlternateTimes = mandatoryNumberOfAlternateTimes;
    }

    public boolean isTimeInRange() {
        return timeInRange;
    }
}
