package com.normevo.foxland.dao.activities;

import com.normevo.foxland.dao.teetime.PushedData;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;
import java.util.ArrayList;

/**
 * An area's activity sheet for one date and the header for its live updates.
 */
public class ActivityAreaView {

    private ActivityArea activityArea;
    private ArrayList<ActivitySlot> activitySlots = new ArrayList<>();
    private SheetRequestHeader sheetRequestHeader;

    public ActivityArea getActivityArea() {
        return activityArea;
    }

    public void setActivityArea(ActivityArea activityArea) {
        this.activityArea = activityArea;
    }

    public ArrayList<ActivitySlot> getActivitySlots() {
        return activitySlots;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    /**
     * Marks as "dirty" each slot that a pushed change names (same start time), so the sheet shows
     * that it must be reloaded.
     */
    public void markDirty(ArrayList<PushedData> pushedDatas) {
        if (pushedDatas == null || activitySlots == null) {
            return;
        }
        for (PushedData pushedData : pushedDatas) {
            for (ActivitySlot activitySlot : activitySlots) {
                if (activitySlot.getStartTime() != null && activitySlot.getStartTime().equalsIgnoreCase(pushedData.getTime())) {
                    activitySlot.setAvailability("dirty");
                }
            }
        }
    }
}
