package com.normevo.foxland.dao.activities;

import java.io.Serializable;

/**
 * A trainer of an activity; a trainer booking carries the booked slot's start and end time.
 */
public class Trainer implements Serializable {

    private int trainerId;
    private String trainerName;
    private String startTime;
    private String endTime;

    public int getTrainerId() {
        return trainerId;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
