package com.normevo.foxland.dao.activities;

import java.util.ArrayList;

/**
 * An activity of the club (tennis, squash ...) with the areas it is played in and its trainers.
 * isDefault marks the activity shown first.
 */
public class Activity {

    private Integer activityId;
    private String activityName;
    private boolean isDefault;
    private ArrayList<ActivityArea> activityAreas;
    private ArrayList<Trainer> trainers;

    public Integer getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public ArrayList<ActivityArea> getActivityAreas() {
        return activityAreas;
    }

    public ArrayList<Trainer> getTrainers() {
        return trainers;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
