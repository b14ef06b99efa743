package com.normevo.foxland.model.payment;

/**
 * One amount the member owes, by receivable type; the amount entered on screen is kept in
 * edtTextAmount until the payment is made.
 */
public class Payment {
    public static final int AR_PAYMENT_SOURCE_APP = 2;

    private ReceivableType receivableType;
    private Double amount;
    private double edtTextAmount;
    private String paymentDate;
    private int memberId;
    private int paymentSource;

    public ReceivableType getReceivableType() {
        return receivableType;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public double getEdtTextAmount() {
        return edtTextAmount;
    }

    public void setEdtTextAmount(double edtTextAmount) {
        this.edtTextAmount = edtTextAmount;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPaymentSource(int paymentSource) {
        this.paymentSource = paymentSource;
    }

    /**
     * What the amount is owed for.
     */
    public static class ReceivableType {
        private String name;

        public String getName() {
            return name;
        }
    }
}
