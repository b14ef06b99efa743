/*
 * Copies eight identity and sign-in fields out of a Member when it is constructed, and turns them
 * back into a new Member through toMember. The round trip keeps only those fields; phones,
 * pictures, sites and the rest come back at their defaults. On the way back the member id fills
 * both memberId and memberUK.
 */
package com.normevo.foxland.coredata;

import java.io.Serializable;

/**
 * The record the device keeps of a member signed in at a club: who it is and how it signs in.
 */
public class MemberCD implements Serializable {

    private Integer memberId;
    private int clientId;
    private String memberNumber;
    private String password;
    private String firstName;
    private String lastName;
    private String onlineName;
    private String email;

    /**
     * Reads every field at construction, so member must not be null and later edits to it are not
     * seen.
     */
    public MemberCD(Member member) {
        memberId = member.getMemberId();
        clientId = member.getClientId();
        memberNumber = member.getMemberNumber();
        password = member.getPassword();
        firstName = member.getFirstName();
        lastName = member.getLastName();
        onlineName = member.getOnlineName();
        email = member.getEmail();
    }

    public Integer getMemberId() {
        return memberId;
    }

    public int getClientId() {
        return clientId;
    }

    public Member toMember() {
        Member member = new Member();
        member.setMemberId(memberId);
        // memberUK is not stored, so it is rebuilt from the member id.
        member.setMemberUK(memberId);
        member.setClientId(clientId);
        member.setMemberNumber(memberNumber);
        member.setPassword(password);
        member.setFirstName(firstName);
        member.setLastName(lastName);
        member.setOnlineName(onlineName);
        member.setEmail(email);
        return member;
    }
}
