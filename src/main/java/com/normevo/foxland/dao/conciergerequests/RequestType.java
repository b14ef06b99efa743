package com.normevo.foxland.dao.conciergerequests;

/**
 * A kind of service request the member can make.
 */
public class RequestType {
    private int requestTypeId;
    private String name;

    public String getName() {
        return name;
    }
}
