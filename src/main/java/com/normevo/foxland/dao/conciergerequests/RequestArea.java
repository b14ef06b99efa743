package com.normevo.foxland.dao.conciergerequests;

/**
 * An area of the club a service request can be about.
 */
public class RequestArea {
    private int requestAreaId;
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
