package com.normevo.foxland.dao.member.model;

/**
 * A membership card of the member: its name and the code its barcode shows.
 */
public class MemberCard {

    private String cardName;
    private String cardCode;

    public String getCardName() {
        return cardName;
    }

    public String getCardCode() {
        return cardCode;
    }
}
