/*
 * Holds one parking site as the getParkingsForFencing reply lists it: a centre point and radius,
 * its lots, and a selected flag that callers can change.
 */
package com.normevo.foxland.dao.parking;

import java.util.ArrayList;

/**
 * A parking site: its centre, the radius in metres that counts as arriving there, and its lots.
 */
public class Parking {

    private int parkingId;
    private String parkingName;
    private double latitude;
    private double longitude;
    private double radius;
    private ArrayList<ParkingLot> parkingLots;
    /**
     * The only field with a setter, so callers can change this flag but can only read the site's
     * other values.
     */
    private boolean selected;

    public int getParkingId() {
        return parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }

    public ArrayList<ParkingLot> getParkingLots() {
        return parkingLots;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
