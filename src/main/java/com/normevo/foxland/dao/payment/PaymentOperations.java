/*
 * Declares nine payment calls: five lookups (three keyed by member id), three account creations
 * and one payment. Every method returns void, so a caller gets results only through callBack,
 * never as a return value.
 */
package com.normevo.foxland.dao.payment;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.model.payment.MemberACHAccount;
import com.normevo.foxland.model.payment.MemberCreditCardAccount;
import com.normevo.foxland.model.payment.PaymentGroup;

/**
 * The payment operations that PaymentManager hands on; each reports through the OnFetchData
 * callback.
 */
public interface PaymentOperations {

    void loadPaymentProperties(OnFetchData callBack);

    void loadCreditCardTypes(int memberId, OnFetchData callBack);

    void loadBankAccountTypes(OnFetchData callBack);

    void createCreditCardAccount(MemberCreditCardAccount memberCreditCardAccount, OnFetchData callBack);

    /**
     * Takes the same MemberCreditCardAccount as createCreditCardAccount; the two differ only in
     * which operation is called.
     */
    void createCreditCardEFTAccount(MemberCreditCardAccount memberCreditCardAccount, OnFetchData callBack);

    void createACHAccount(MemberACHAccount memberACHAccount, OnFetchData callBack);

    void loadPaymentInstruments(int memberId, OnFetchData callBack);

    void loadDuePayments(int memberId, OnFetchData callBack);

    void makePayment(PaymentGroup paymentGroup, OnFetchData callBack);
}
