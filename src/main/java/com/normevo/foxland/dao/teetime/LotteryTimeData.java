package com.normevo.foxland.dao.teetime;

/**
 * One alternate time of a lottery request and whether the member picked it.
 */
public class LotteryTimeData {

    private String time;
    private boolean selected;

    public LotteryTimeData(String time, boolean selected) {
        this.time = time;
        this.selected = selected;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
