package com.normevo.foxland.dao.member.model;

import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.dao.dining.model.RequestHeader;

/**
 * The request that saves the member's profile or picture, with the header of who asks.
 */
public class MemberRequest {

    private Member member;
    private RequestHeader requestHeader;

    public MemberRequest(Member member) {
        this.member = member;
    }

    public MemberRequest(Member member, RequestHeader requestHeader) {
        this.member = member;
        this.requestHeader = requestHeader;
    }
}
