package com.normevo.foxland.dao.teetime;

/**
 * A time filter of the tee sheet (0 all, 1 morning, 2 afternoon, 3 available) and whether the
 * club offers it.
 */
public class TimeGroup {

    private int timeGroupId;
    private boolean active;

    public int getTimeGroupId() {
        return timeGroupId;
    }

    public boolean isActive() {
        return active;
    }
}
