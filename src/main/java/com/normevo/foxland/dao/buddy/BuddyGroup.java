/*
 * Holds a buddy group's identity, picture, creator, mute state and members. Identity, picture and
 * creation come from the server, and the settable fields fill a group before it is sent.
 * convertToDisplayable turns it into a list row.
 */
package com.normevo.foxland.dao.buddy;

import com.normevo.foxland.coredata.MemberBuddy;
import com.normevo.foxland.model.ImageInfo;
import java.util.ArrayList;

/**
 * A buddy group: its name, picture, creator and participants. Mute status 1 means muted.
 */
public class BuddyGroup {

    private int referenceId;
    private int referenceType;
    private String displayName;
    /**
     * This has no setter, and only convertToDisplayable reads it.
     */
    private ImageInfo pictureImage;
    /**
     * This can be set but has no getter, so code here never reads it back.
     */
    private String imageBase64;
    private String createdDate;
    private int creatorId;
    private int muteStatus;
    /**
     * There is no default list, so this is null until it is set or filled.
     */
    private ArrayList<MemberBuddy> participants;

    public int getReferenceId() {
        return referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getMuteStatus() {
        return muteStatus;
    }

    public void setMuteStatus(int muteStatus) {
        this.muteStatus = muteStatus;
    }

    public ArrayList<MemberBuddy> getParticipants() {
        return participants;
    }

    public void setParticipants(ArrayList<MemberBuddy> participants) {
        this.participants = participants;
    }

    //the group as a row of the groups and buddies list
    public BuddyGroupsInfo convertToDisplayable() {
        // A new row object is made on every call. The row keeps this same ImageInfo object instead
        // of a copy, so a change to one shows in the other.
        return new BuddyGroupsInfo(displayName, pictureImage);
    }
}
