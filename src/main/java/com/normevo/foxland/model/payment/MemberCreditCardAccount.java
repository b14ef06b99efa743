/*
 * Builds the body that sends a new credit card to the club server. The account object is created
 * with the wrapper and has no setter, so getAccount always returns that same instance, and callers
 * fill the card through getAccount().setX. The structure matches MemberACHAccount: member id,
 * scope, then the account. No setter checks its value, so a missing member id or scope is sent as
 * 0.
 */
package com.normevo.foxland.model.payment;

/**
 * A new credit card of a member, as sent to the club server. Scope 1 keeps it for future
 * payments, 2 uses it once.
 */
public class MemberCreditCardAccount {
    private int memberId;
    private int scope;
    private CreditCardAccount account = new CreditCardAccount();

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public CreditCardAccount getAccount() {
        return account;
    }

    /**
     * The card and its billing address.
     */
    public static class CreditCardAccount {
        /**
         * Every setter stores its value as given, with no range or format check: a month of 13 or
         * a two-digit year passes through unchanged.
         */
        private int accountType;
        private String accountNumber;
        private int expiryMonth;
        private int expiryYear;
        private int cvvCode;
        private String accountName;
        private String streetAddress1;
        private String streetAddress2;
        private String city;
        /**
         * Country and state are held as ints, unlike the text address lines and city, and they
         * read as 0 when never set.
         */
        private int country;
        private String postalCode;
        private int state;

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setExpiryMonth(int expiryMonth) {
            this.expiryMonth = expiryMonth;
        }

        public void setExpiryYear(int expiryYear) {
            this.expiryYear = expiryYear;
        }

        public void setCvvCode(int cvvCode) {
            this.cvvCode = cvvCode;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setStreetAddress1(String streetAddress1) {
            this.streetAddress1 = streetAddress1;
        }

        public void setStreetAddress2(String streetAddress2) {
            this.streetAddress2 = streetAddress2;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(int country) {
            this.country = country;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
