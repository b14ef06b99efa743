package com.normevo.foxland.dao.parking;

/**
 * Tells the club that a member has come within a parking site's radius, and where.
 */
public class ParkingRequest {

    private int memberId;
    private int parkingId;
    private double latitude;
    private double longitude;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setParkingId(int parkingId) {
        this.parkingId = parkingId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
