/*
 * Forwards each payment request from screens, unchanged and with the same callback, to the
 * PaymentOperations chosen by Operations.getPaymentOperations(). The manager adds no logic of its
 * own: each method is a single delegation, so reply types and network calls live in the operations
 * object.
 */
package com.normevo.foxland.dao.payment;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;
import com.normevo.foxland.model.payment.MemberACHAccount;
import com.normevo.foxland.model.payment.MemberCreditCardAccount;
import com.normevo.foxland.model.payment.PaymentGroup;

//class behaves as a gateway to the payment operations
public class PaymentManager {
    private final Context context;
    /**
     * Package-private and not final, so code in this package can swap in another PaymentOperations
     * after construction.
     */
    PaymentOperations paymentOperations;

    public PaymentManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        paymentOperations = Operations.getPaymentOperations();
    }

    /**
     * Takes no member id, unlike loadCreditCardTypes and the other member lookups.
     */
    public void loadPaymentProperties(OnFetchData callBack) {
        this.paymentOperations.loadPaymentProperties(callBack);
    }

    public void loadCreditCardTypes(int memberId, OnFetchData callBack) {
        this.paymentOperations.loadCreditCardTypes(memberId, callBack);
    }

    public void loadBankAccountTypes(OnFetchData callBack) {
        this.paymentOperations.loadBankAccountTypes(callBack);
    }

    public void createCreditCardAccount(MemberCreditCardAccount memberCreditCardAccount, OnFetchData callBack) {
        this.paymentOperations.createCreditCardAccount(memberCreditCardAccount, callBack);
    }

    public void createCreditCardEFTAccount(MemberCreditCardAccount memberCreditCardAccount, OnFetchData callBack) {
        this.paymentOperations.createCreditCardEFTAccount(memberCreditCardAccount, callBack);
    }

    public void createACHAccount(MemberACHAccount memberACHAccount, OnFetchData callBack) {
        this.paymentOperations.createACHAccount(memberACHAccount, callBack);
    }

    public void loadPaymentInstruments(int memberId, OnFetchData callBack) {
        this.paymentOperations.loadPaymentInstruments(memberId, callBack);
    }

    public void loadDuePayments(int memberId, OnFetchData callBack) {
        this.paymentOperations.loadDuePayments(memberId, callBack);
    }

    /**
     * Hands on the whole PaymentGroup as the caller built it; nothing is checked here.
     */
    public void makePayment(PaymentGroup paymentGroup, OnFetchData callBack) {
        this.paymentOperations.makePayment(paymentGroup, callBack);
    }
}
