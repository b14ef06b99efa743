/*
 * Pairs a RequestHeader with the MemberSettingValue to change; neither setter checks its argument,
 * and a request built without calling both leaves that part null.
 */
package com.normevo.foxland.model.member;

import com.normevo.foxland.dao.dining.model.RequestHeader;

/**
 * The request that changes one of the member's general settings.
 */
public class MemberSettingRequest {

    private RequestHeader requestHeader;
    private MemberSettingValue memberSettingValue;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setMemberSettingValue(MemberSettingValue memberSettingValue) {
        this.memberSettingValue = memberSettingValue;
    }
}
