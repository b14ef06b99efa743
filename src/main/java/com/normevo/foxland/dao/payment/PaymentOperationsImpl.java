/*
 * Maps each payment operation to one asynchronous Retrofit call on RestClient.getWebServices() and
 * returns at once. The CallbackAdapter built for each call carries the reply type and the caller's
 * callback, so decoding and reporting happen when the reply arrives.
 */
package com.normevo.foxland.dao.payment;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.model.BankAccountType;
import com.normevo.foxland.model.CreditCardType;
import com.normevo.foxland.model.payment.MemberACHAccount;
import com.normevo.foxland.model.payment.MemberCreditCardAccount;
import com.normevo.foxland.model.payment.Payment;
import com.normevo.foxland.model.payment.PaymentGroup;
import com.normevo.foxland.model.payment.PaymentInstrument;
import com.normevo.foxland.model.payment.PaymentProperties;

import java.util.ArrayList;

/**
 * Calls the club server (WebServices) for the payment operations; each reply is converted to the
 * type its
 * caller reads from getResponse().
 */
public class PaymentOperationsImpl implements PaymentOperations {

    @Override
    public void loadPaymentProperties(OnFetchData callBack) {
        // The reply is one PaymentProperties object, so a plain class literal is enough as its
        // type.
        RestClient.getWebServices().getPaymentProperties()
                .enqueue(new CallbackAdapter(PaymentProperties.class, callBack));
    }

    @Override
    public void loadCreditCardTypes(int memberId, OnFetchData callBack) {
        // The member id goes out as a string (7 becomes "7"); the anonymous TypeToken subclass
        // captures ArrayList<CreditCardType>, which Gson needs to build typed elements and which
        // ArrayList.class could not give.
        RestClient.getWebServices().getCreditCardTypes(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<CreditCardType>>() {}.getType(), callBack));
    }

    @Override
    public void loadBankAccountTypes(OnFetchData callBack) {
        // Sends no member id, unlike the credit card type lookup above.
        RestClient.getWebServices().getBankAccountTypes()
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<BankAccountType>>() {}.getType(), callBack));
    }

    @Override
    public void createCreditCardAccount(MemberCreditCardAccount memberCreditCardAccount, OnFetchData callBack) {
        // Credit card, card EFT and ACH creation all expect a PaymentInstrument back, the same
        // type that loadPaymentInstruments lists.
        RestClient.getWebServices().createCreditCardAccount(memberCreditCardAccount)
                .enqueue(new CallbackAdapter(PaymentInstrument.class, callBack));
    }

    @Override
    public void createCreditCardEFTAccount(MemberCreditCardAccount memberCreditCardAccount, OnFetchData callBack) {
        RestClient.getWebServices().createCreditCardEftAccount(memberCreditCardAccount)
                .enqueue(new CallbackAdapter(PaymentInstrument.class, callBack));
    }

    @Override
    public void createACHAccount(MemberACHAccount memberACHAccount, OnFetchData callBack) {
        RestClient.getWebServices().createAchEftAccount(memberACHAccount)
                .enqueue(new CallbackAdapter(PaymentInstrument.class, callBack));
    }

    @Override
    public void loadPaymentInstruments(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getPaymentInstruments(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<PaymentInstrument>>() {}.getType(), callBack));
    }

    @Override
    public void loadDuePayments(int memberId, OnFetchData callBack) {
        // Due payments come back as a list of Payment, decoded through the same TypeToken approach
        // as above.
        RestClient.getWebServices().getDuePayments(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<Payment>>() {}.getType(), callBack));
    }

    @Override
    public void makePayment(PaymentGroup paymentGroup, OnFetchData callBack) {
        // Passes null as the reply type, unlike the other eight methods here, which all name a
        // model.
        RestClient.getWebServices().processPayments(paymentGroup)
                .enqueue(new CallbackAdapter(null, callBack));
    }
}
