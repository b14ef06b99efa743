/*
 * A plain holder for one player of a tee time reservation, read and written only through its
 * getters and setters. Nothing here checks the fields against each other: referenceType,
 * referenceId, memberId and member are each set on their own, so a caller that changes who a place
 * refers to must update each one that its readers use.
 */
package com.normevo.foxland.dao.teetime;

import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.model.ImageInfo;

/**
 * A player of a tee time reservation. referenceType: 1 guest, 2 member, 3 a place not yet named
 * (billed to billReservee). A new player has an empty name.
 */
public class PlayerTeeTime {

    /**
     * memberId and referenceId are separate values with separate setters, so setting one leaves
     * the other unchanged.
     */
    private int memberId;
    private int referenceId;
    private int referenceType;
    /**
     * Starts as "" so getDisplayName on a fresh player returns a string rather than null;
     * setDisplayName(null) would undo that.
     */
    private String displayName = "";
    private String statusText;
    private String email;
    private ImageInfo pictureImage;
    private ResourceTeeTime resource;
    /**
     * Holds a whole PlayerTeeTime rather than an id, so the player billed for this place is
     * carried inside this object.
     */
    private PlayerTeeTime billReservee;
    /**
     * Kept beside the id fields: setMember does not change memberId, nor does setMemberId change
     * this.
     */
    private Member member;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPictureImage(ImageInfo pictureImage) {
        this.pictureImage = pictureImage;
    }

    public ResourceTeeTime getResource() {
        return resource;
    }

    public void setResource(ResourceTeeTime resource) {
        this.resource = resource;
    }

    public void setBillReservee(PlayerTeeTime billReservee) {
        this.billReservee = billReservee;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
