/*
 * Holds one time interval of the tee sheet: its player slots, free slot count, availability text
 * and order, each read and written only through accessors.
 */
package com.normevo.foxland.dao.teetime;

import java.util.ArrayList;

public class TeeInterval {

    public int getNoOfFreePlayerSlots() {
        return noOfFreePlayerSlots;
    }

    public void setNoOfFreePlayerSlots(int noOfFreePlayerSlots) {
        this.noOfFreePlayerSlots = noOfFreePlayerSlots;
    }

    public int getTimeIntervalOrder() {
        return timeIntervalOrder;
    }

    public void setTimeIntervalOrder(int timeIntervalOrder) {
        this.timeIntervalOrder = timeIntervalOrder;
    }

    public ArrayList<PlayerSlot> getPlayerSlots() {
        return playerSlots;
    }

    public void setPlayerSlots(ArrayList<PlayerSlot> playerSlots) {
        this.playerSlots = playerSlots;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    private int noOfFreePlayerSlots;
    /**
     * playerSlots has no initializer, so getPlayerSlots returns null until setPlayerSlots runs.
     * availability starts as "" and the two ints start at 0.
     */
    private ArrayList<PlayerSlot> playerSlots;
    private int timeIntervalOrder;
    private String availability = "";

}
