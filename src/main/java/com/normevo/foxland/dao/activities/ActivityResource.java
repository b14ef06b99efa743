package com.normevo.foxland.dao.activities;

import java.io.Serializable;

/**
 * Equipment of an activity area that a player may take, with how many there are (0: not counted)
 * and how many are free.
 */
public class ActivityResource implements Serializable {

    private String resourceName;
    private int count;
    private int availableCount;

    public String getResourceName() {
        return resourceName;
    }

    public int getCount() {
        return count;
    }

    public int getAvailableCount() {
        return availableCount;
    }
}
