package com.normevo.foxland.model.payment;

import java.util.ArrayList;

/**
 * One payment request: the due payments with the amounts to pay and the instrument that pays.
 */
public class PaymentGroup {
    private ArrayList<Payment> payments;
    private PaymentInstrument paymentInstrument;

    public void setPayments(ArrayList<Payment> payments) {
        this.payments = payments;
    }

    public void setPaymentInstrument(PaymentInstrument paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }
}
