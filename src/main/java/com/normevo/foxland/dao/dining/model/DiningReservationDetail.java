/*
 * Holds one person on a dining reservation: id, name, email, phone, owner and notification flags,
 * and an index. Most members are plain accessors; memberDetail is the one method that builds
 * something, a Member copied from these fields.
 */
package com.normevo.foxland.dao.dining.model;

import com.normevo.foxland.coredata.Member;

/**
 * One person of a dining reservation, the owner or a guest.
 */
public class DiningReservationDetail {

    private int reservationDetailId;
    private int memberId;
    private String name;
    private String email;
    private String phoneNumber;
    private boolean reservationOwner;
    private boolean sendEmailNotification;
    private boolean validEmail;
    /**
     * index has a setter only; no code here reads it.
     */
    private int index;

    public int getReservationDetailId() {
        return reservationDetailId;
    }

    public void setReservationDetailId(int reservationDetailId) {
        this.reservationDetailId = reservationDetailId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isReservationOwner() {
        return reservationOwner;
    }

    public void setReservationOwner(boolean reservationOwner) {
        this.reservationOwner = reservationOwner;
    }

    public boolean isSendEmailNotification() {
        return sendEmailNotification;
    }

    public void setSendEmailNotification(boolean sendEmailNotification) {
        this.sendEmailNotification = sendEmailNotification;
    }

    public boolean isValidEmail() {
        return validEmail;
    }

    public void setValidEmail(boolean validEmail) {
        this.validEmail = validEmail;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    //the guest as a member, so the member search can show it as already selected
    public Member memberDetail() {
        Member member = new Member();
        member.setMemberId(memberId);
        // the name is split as the member search splits a typed guest name
        String fullName = name == null ? "" : name;
        // split drops trailing empty parts, so "Ann " yields one part and falls to the else
        // branch.
        String[] names = fullName.split(" ");
        if (names.length > 1) {
            member.setFirstName(names[0]);
            // "Ann Marie Lee" splits into three parts, giving first name "Ann" and last name
            // "Marie Lee", the text after the first space.
            member.setLastName(fullName.substring(names[0].length() + 1));
        } else {
            // With one word or a null name, the first name is empty and the whole text, possibly
            // empty, becomes the last name; "Cher" gives "" and "Cher".
            member.setFirstName("");
            member.setLastName(fullName);
        }
        // The online name keeps the full, unsplit text.
        member.setOnlineName(fullName);
        member.setEmail(email);
        member.setPhone(phoneNumber);
        return member;
    }
}
