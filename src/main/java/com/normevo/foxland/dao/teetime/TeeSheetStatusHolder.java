/*
 * Ties one Android LinearLayout to the TimeSlotTeeTime and player index it displays. Code that
 * handles the view can then find which tee time and which player that view stands for.
 */
package com.normevo.foxland.dao.teetime;

import android.widget.LinearLayout;

//used to hold linear layout and linked with tee time


public class TeeSheetStatusHolder {

    public int getPlayerIndex() {
        return playerIndex;
    }

    public void setPlayerIndex(int playerIndex) {
        this.playerIndex = playerIndex;
    }

    private int playerIndex=0;
    /**
     * This is the only constructor and it sets all three fields, so the initial 0 for playerIndex
     * and null for linearLayout are always replaced. A null layout or tee time is stored just as
     * it is passed.
     */
    public TeeSheetStatusHolder(LinearLayout linearLayout, TimeSlotTeeTime timeSlotTeeTime,int playerIndex) {
        this.linearLayout = linearLayout;
        this.timeSlotTeeTime = timeSlotTeeTime;
        this.playerIndex = playerIndex;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public void setLinearLayout(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }

    public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }

    private LinearLayout linearLayout = null;
    private TimeSlotTeeTime timeSlotTeeTime;


}
