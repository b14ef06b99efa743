package com.normevo.foxland.dao.dining.model;

/**
 * Who sends a request: the member id and, where given, the user type.
 */
public class RequestHeader {

    private int memberId;
    private int userType;

    public RequestHeader(int memberId) {
        this.memberId = memberId;
    }

    public RequestHeader(int memberId, int userType) {
        this.memberId = memberId;
        this.userType = userType;
    }
}
