package com.normevo.foxland.model.payment;

/**
 * A new ACH/EFT bank account of a member, as sent to the club server. Scope 1 keeps it for
 * future payments, 2 uses it once.
 */
public class MemberACHAccount {
    private int memberId;
    private int scope;
    private BankAccount account = new BankAccount();

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public BankAccount getAccount() {
        return account;
    }

    /**
     * The bank account itself.
     */
    public static class BankAccount {
        private int accountType;
        private String bankName;
        private String accountName;
        private String routingNumber;
        private String accountNumber;

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setRoutingNumber(String routingNumber) {
            this.routingNumber = routingNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }
    }
}
