package com.normevo.foxland.model.member;

/**
 * A preference the member set for a module (member/get-member-preferences/{memberId}), e.g. the
 * resource preferred for tee times.
 */
public class MemberCustomPreferences {

    private int memberId;
    private int preferenceModule;
    private String preferenceValue;

    public int getMemberId() {
        return memberId;
    }

    public int getPreferenceModule() {
        return preferenceModule;
    }

    public String getPreferenceValue() {
        return preferenceValue;
    }
}
