package com.normevo.foxland.model;

/**
 * A kind of bank account an ACH/EFT account can be.
 */
public class BankAccountType {
    private int bankAccountTypeId;
    private String bankAccountTypeName;

    public int getBankAccountTypeId() {
        return bankAccountTypeId;
    }

    public String getBankAccountTypeName() {
        return bankAccountTypeName;
    }
}
