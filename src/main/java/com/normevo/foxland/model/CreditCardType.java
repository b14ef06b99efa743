package com.normevo.foxland.model;

/**
 * A kind of credit card the club accepts.
 */
public class CreditCardType {
    private int creditCardTypeId;
    private String creditCardTypeName;

    public int getCreditCardTypeId() {
        return creditCardTypeId;
    }

    public String getCreditCardTypeName() {
        return creditCardTypeName;
    }
}
