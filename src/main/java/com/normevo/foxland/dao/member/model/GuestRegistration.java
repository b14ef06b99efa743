package com.normevo.foxland.dao.member.model;

import com.normevo.foxland.coredata.Member;

/**
 * The sign-up request of a guest: the member to register.
 */
public class GuestRegistration {

    private Member member;

    public void setMember(Member member) {
        this.member = member;
    }
}
