/*
 * Describes one slot of the tee sheet: its tee-off time and label, a type code with its text, and
 * the player slots with how many are free. It also carries optional group block, crossover and
 * lottery details and an addedInView flag used by the view. All state sits in plain fields read
 * and written through accessors, with no checks.
 */
package com.normevo.foxland.dao.teetime;

import java.util.ArrayList;

public class TeeSlot {

    //define model fields
    private int teeOff;
    private String teeOffLabel;
    /**
     * The code 1 and the text "Normal" are separate fields. setTeeSlotType does not update
     * teeSlotTypeText, so callers must set both to keep them matching.
     */
    private int teeSlotType = 1;
    private String teeSlotTypeText = "Normal";
    /**
     * groupBlock, crossOverTimeSlot, playerSlots and lottery have no initializer and stay null
     * until set, so readers must check for null.
     */
    private GroupBlock groupBlock;
    private CrossOverTimeSlot crossOverTimeSlot;
    private ArrayList<PlayerSlot> playerSlots;
    private int noOfFreePlayerSlots = 0;
    private String availability = "";
    /**
     * Nothing links lotteryId to lottery: a slot can hold lotteryId 0 alongside a Lottery object,
     * or a nonzero id with lottery null.
     */
    private int lotteryId = 0;
    private int timeIntervalOrder = 1;
    /**
     * Starts false and changes only through setAddedInView.
     */
    private boolean addedInView=false;
    private Lottery lottery;

    //creating getters and setters
    public int getTeeOff() {
        return teeOff;
    }

    public void setTeeOff(int teeOff) {
        this.teeOff = teeOff;
    }

    public String getTeeOffLabel() {
        return teeOffLabel;
    }

    public void setTeeOffLabel(String teeOffLabel) {
        this.teeOffLabel = teeOffLabel;
    }

    public int getTeeSlotType() {
        return teeSlotType;
    }

    public void setTeeSlotType(int teeSlotType) {
        this.teeSlotType = teeSlotType;
    }

    public String getTeeSlotTypeText() {
        return teeSlotTypeText;
    }

    public void setTeeSlotTypeText(String teeSlotTypeText) {
        this.teeSlotTypeText = teeSlotTypeText;
    }

    public GroupBlock getGroupBlock() {
        return groupBlock;
    }

    public void setGroupBlock(GroupBlock groupBlock) {
        this.groupBlock = groupBlock;
    }

    public CrossOverTimeSlot getCrossOverTimeSlot() {
        return crossOverTimeSlot;
    }

    public void setCrossOverTimeSlot(CrossOverTimeSlot crossOverTimeSlot) {
        this.crossOverTimeSlot = crossOverTimeSlot;
    }

    public ArrayList<PlayerSlot> getPlayerSlots() {
        return playerSlots;
    }

    public void setPlayerSlots(ArrayList<PlayerSlot> playerSlots) {
        this.playerSlots = playerSlots;
    }

    public int getNoOfFreePlayerSlots() {
        return noOfFreePlayerSlots;
    }

    public void setNoOfFreePlayerSlots(int noOfFreePlayerSlots) {
        this.noOfFreePlayerSlots = noOfFreePlayerSlots;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public int getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public boolean isAddedInView() {
        return addedInView;
    }

    public void setAddedInView(boolean addedInView) {
        this.addedInView = addedInView;
    }

    public Lottery getLottery() {
        return lottery;
    }

    public void setLottery(Lottery lottery) {
        this.lottery = lottery;
    }

    public int getTimeIntervalOrder() {
        return timeIntervalOrder;
    }

    public void setTimeIntervalOrder(int timeIntervalOrder) {
        this.timeIntervalOrder = timeIntervalOrder;
    }


}
