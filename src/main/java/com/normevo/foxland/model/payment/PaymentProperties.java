/*
 * Read-only holder for the club's payment settings. Each field has only a getter and nothing in
 * this class assigns it, so a value that was never filled reads as 0, false or null.
 */
package com.normevo.foxland.model.payment;

import java.util.ArrayList;

/**
 * How the club takes payments in the app (payment/get-payment-properties).
 */
public class PaymentProperties {
    private int paymentOption;
    private ArrayList<String> paymentDates;
    private boolean creditCardMerchantEFT;
    private boolean enableSecurityCode;
    private boolean amountDuePrefilled;
    private boolean addNewAccount;

    public int getPaymentOption() {
        return paymentOption;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show up in this
     * object. It is null when no dates were filled.
     */
    public ArrayList<String> getPaymentDates() {
        return paymentDates;
    }

    public boolean isCreditCardMerchantEFT() {
        return creditCardMerchantEFT;
    }

    public boolean getEnableSecurityCode() {
        return enableSecurityCode;
    }

    public boolean getAmountDuePrefilled() {
        return amountDuePrefilled;
    }

    public boolean getAddNewAccount() {
        return addNewAccount;
    }
}
