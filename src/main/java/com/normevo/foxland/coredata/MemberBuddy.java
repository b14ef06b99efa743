package com.normevo.foxland.coredata;

import com.normevo.foxland.dao.buddy.BuddyGroupsInfo;

/**
 * A member as a buddy of the signed-in member or a participant of a buddy group.
 */
public class MemberBuddy extends Member {

    // 1, 2 or 3: the buddy's state as the roster shows it
    private int status;
    private boolean checked;
    private Integer participantId;
    private int participantStatus;
    private int participantMuteStatus;
    private int referenceId;
    private int referenceType;

    public int getStatus() {
        return status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setParticipantId(Integer participantId) {
        this.participantId = participantId;
    }

    public int getParticipantStatus() {
        return participantStatus;
    }

    public int getParticipantMuteStatus() {
        return participantMuteStatus;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    // what a row of the groups and buddies list shows for the buddy
    public BuddyGroupsInfo convertToDisplayable() {
        return new BuddyGroupsInfo(getFullName(), getPictureImage());
    }
}
