package com.normevo.foxland.coredata;

/**
 * A member's whole profile as the server sends it (member/get-member): the member and what the
 * club records about the membership.
 */
public class MemberDetails extends Member {

    private String memberSinceDate;
    private String memberStatus;
    private String memberTypeName;

    public String getMemberSinceDate() {
        return memberSinceDate;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }
}
