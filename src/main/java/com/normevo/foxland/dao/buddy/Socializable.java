package com.normevo.foxland.dao.buddy;

/**
 * A chat partner, a buddy group or a buddy (by reference id and type), of a member: what
 * events are shared with.
 */
public class Socializable {

    private int referenceId;
    private int referenceType;
    private int memberId;

    public Socializable(int referenceId, int referenceType, int memberId) {
        this.referenceId = referenceId;
        this.referenceType = referenceType;
        this.memberId = memberId;
    }
}
