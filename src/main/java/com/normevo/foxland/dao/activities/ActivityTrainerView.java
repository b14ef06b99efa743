/*
 * Pairs one trainer with the slots of their sheet.
 */
package com.normevo.foxland.dao.activities;

import java.util.ArrayList;

/**
 * A trainer's activity sheet for one date.
 */
public class ActivityTrainerView {

    private Trainer activityTrainer;
    /**
     * This starts empty and has no setter, so callers add to the list the getter returns.
     */
    private ArrayList<ActivitySlot> activitySlots = new ArrayList<>();

    public Trainer getActivityTrainer() {
        return activityTrainer;
    }

    public ArrayList<ActivitySlot> getActivitySlots() {
        return activitySlots;
    }
}
