package com.normevo.foxland.dao.teetime;

import com.normevo.foxland.coredata.Member;
import java.util.ArrayList;

/**
 * A tee blocked for a group. viewerMemberGroupStatus 1 means the viewing member belongs to the
 * group, so the group's members may book it.
 */
public class GroupBlock {

    private int groupId;
    private String groupName;
    private int viewerMemberGroupStatus;
    private ArrayList<Member> members;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getViewerMemberGroupStatus() {
        return viewerMemberGroupStatus;
    }

    public ArrayList<Member> getMembers() {
        return members;
    }
}
