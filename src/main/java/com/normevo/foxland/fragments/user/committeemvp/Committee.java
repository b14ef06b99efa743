package com.normevo.foxland.fragments.user.committeemvp;

/**
 * A club committee the member sits on, and the member's position on it.
 */
public class Committee {
    private String committeeName;
    private String position;

    public String getCommitteeName() {
        return committeeName;
    }

    public String getPosition() {
        return position;
    }
}
