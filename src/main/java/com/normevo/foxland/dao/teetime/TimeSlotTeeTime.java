/*
 * Holds one row of a tee sheet: its time, its tees, the tee-off type and the flags from the
 * server. Only time, tees, position and cellType have setters. The copy constructor lets a caller
 * build a second row from an existing one and then change those fields without touching the
 * original.
 */
package com.normevo.foxland.dao.teetime;

import com.normevo.foxland.fragments.teetime.TeeSheetInfoFragment.TeeSheetCellType;
import java.util.ArrayList;

/**
 * One time of a tee sheet with its tees. teeOffType: 1 single tee, 8 shotgun, 9 double tee.
 * position and cellType are screen state.
 */
public class TimeSlotTeeTime {

    private String time;
    private int teeOffType;
    /**
     * Starts as an empty list, so getTees() on a new slot returns a list rather than null;
     * setTees(null) would undo that.
     */
    private ArrayList<TeeSlot> tees = new ArrayList<>();
    private boolean onlineAcivityAllowed;
    private String parentTime;
    private boolean defaultSelection;
    private int position;
    private TeeSheetCellType cellType;

    public TimeSlotTeeTime() {
    }

    /**
     * Copies the slot; the copy gets its own list of the same tees.
     */
    public TimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.time = timeSlotTeeTime.getTime();
        this.teeOffType = timeSlotTeeTime.getTeeOffType();
        // A new list of the same TeeSlot objects: removing a tee from the copy leaves the
        // original's list intact, but setAvailability("dirty") on a shared tee shows in both rows.
        this.tees = new ArrayList<>(timeSlotTeeTime.getTees());
        this.onlineAcivityAllowed = timeSlotTeeTime.isOnlineAcivityAllowed();
        this.parentTime = timeSlotTeeTime.getParentTime();
        this.defaultSelection = timeSlotTeeTime.isDefaultSelection();
        this.position = timeSlotTeeTime.getPosition();
        this.cellType = timeSlotTeeTime.getCellType();
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTeeOffType() {
        return teeOffType;
    }

    public ArrayList<TeeSlot> getTees() {
        return tees;
    }

    public void setTees(ArrayList<TeeSlot> tees) {
        this.tees = tees;
    }

    public boolean isOnlineAcivityAllowed() {
        return onlineAcivityAllowed;
    }

    public String getParentTime() {
        return parentTime;
    }

    public boolean isDefaultSelection() {
        return defaultSelection;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public TeeSheetCellType getCellType() {
        return cellType;
    }

    public void setCellType(TeeSheetCellType cellType) {
        this.cellType = cellType;
    }
}
