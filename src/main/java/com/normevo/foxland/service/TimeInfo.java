/*
 * Holds a pair of long values, a time-in and an expiry, set together at construction and each
 * replaceable later through its own setter, with no check relating the two.
 */
package com.normevo.foxland.service;

public class TimeInfo {
    private long timeInTime;
    private long expiryTime;

    public TimeInfo(long timeInTime, long expiryTime) {
        this.timeInTime = timeInTime;
        this.expiryTime = expiryTime;
    }

    public long getTimeInTime() {
        return timeInTime;
    }

    public void setTimeInTime(long timeInTime) {
        this.timeInTime = timeInTime;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }
}
