package com.normevo.foxland.model.member;

import com.normevo.foxland.dao.dining.model.RequestHeader;

/**
 * The request that saves or deletes one of the member's addresses.
 */
public class MemberAddress {

    private Address address;
    private RequestHeader requestHeader;

    public MemberAddress(Address address, RequestHeader requestHeader) {
        this.address = address;
        this.requestHeader = requestHeader;
    }
}
