package com.normevo.foxland.dao.member.model;

/**
 * How the membership card shows (member/get-member-card-preferences): its three text lines and the
 * code type of its barcode (0 none, 1 CODE_128, 2 QR).
 */
public class MemberPreferences {

    private int codeTypeId;
    private String lineOne;
    private String lineTwo;
    private String lineThree;

    public int getCodeTypeId() {
        return codeTypeId;
    }

    public String getLineOne() {
        return lineOne;
    }

    public String getLineTwo() {
        return lineTwo;
    }

    public String getLineThree() {
        return lineThree;
    }
}
