package com.normevo.foxland.dao.buddy;

import com.normevo.foxland.coredata.Member;

/**
 * A member's buddy. A buddy is a member, and a MemberBuddy (a buddy in a roster or a group) is a
 * buddy: the buddy picker hands MemberBuddy objects on as buddies.
 */
public class Buddy extends Member {

    //the name a buddy is shown under
    public String getName() {
        return getFullName();
    }
}
