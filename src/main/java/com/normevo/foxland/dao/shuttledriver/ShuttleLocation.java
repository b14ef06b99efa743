/*
 * Pairs a Shuttle with a point; it serves both as a getShuttleLocations list element and as the
 * body of a ShuttleLocationRequest.
 */
package com.normevo.foxland.dao.shuttledriver;

/**
 * Where a shuttle is.
 */
public class ShuttleLocation {

    private Shuttle shuttle;
    private double latitude;
    private double longitude;

    /**
     * The no-argument constructor leaves shuttle null and both coordinates at 0.0.
     */
    public ShuttleLocation() {
    }

    public ShuttleLocation(Shuttle shuttle, double latitude, double longitude) {
        this.shuttle = shuttle;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Shuttle getShuttle() {
        return shuttle;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
