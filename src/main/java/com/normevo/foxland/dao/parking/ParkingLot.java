package com.normevo.foxland.dao.parking;

/**
 * A lot of a parking site with the share of free places and the colour it is drawn in.
 */
public class ParkingLot {

    private String parkingLotName;
    private double latitude;
    private double longitude;
    private int availablePercentage;
    private String color;

    public String getParkingLotName() {
        return parkingLotName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getAvailablePercentage() {
        return availablePercentage;
    }

    public String getColor() {
        return color;
    }
}
