/*
 * Turns each statement request into one asynchronous call on RestClient.getWebServices(), enqueued
 * with a CallbackAdapter that names the reply type. That type is a Statement, a list of them, a
 * String or a transaction detail view. Member ids go out as strings, except in the statement-bytes
 * request, which sends a map.
 */
package com.normevo.foxland.dao.statement;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.fragments.statements.transactiondetails.StatementTransactionDetailView;

import retrofit.Call;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Calls the club server (WebServices) for the statement operations; each reply is converted to the
 * type its
 * caller reads from getResponse().
 */
public class StatementOperationsImpl implements StatementOperations {

    @Override
    public void loadRecentActivity(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getRecentActivity(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(Statement.class, callBack));
    }

    @Override
    public void loadStatements(int memberId, OnFetchData callBack) {
        // A TypeToken keeps the ArrayList<Statement> element type that erasure would otherwise
        // drop.
        RestClient.getWebServices().getStatementDates(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<Statement>>() {}.getType(), callBack));
    }

    @Override
    public void loadStatement(int memberId, String statementDate, OnFetchData callBack) {
        RestClient.getWebServices().getStatement(String.valueOf(memberId), statementDate)
                .enqueue(new CallbackAdapter(Statement.class, callBack));
    }

    @Override
    public void loadStatementBytes(int memberId, String statementDate, OnFetchData callBack) {
        // Here memberId is put into the map as an Integer, while the other calls pass it through
        // String.valueOf.
        HashMap<String, Object> body = new HashMap<>();
        body.put("memberId", memberId);
        body.put("statementDate", statementDate);
        RestClient.getWebServices().getStatementsInBytes(body)
                .enqueue(new CallbackAdapter(String.class, callBack));
    }

    @Override
    public void loadStatementTransactionDetailView(StatementTransaction statementTransaction, OnFetchData callBack) {
        // the transaction's source decides which server record holds its details
        String referenceId = String.valueOf(statementTransaction.getReferenceId());
        Call<Response> call;
        // Example: referenceType 3 calls getFinanceCharge with the reference id as a string; 1
        // (REFERENCE_CHARGE), like any value without a case, falls to default and calls getCharge.
        switch (statementTransaction.getReferenceType()) {
            case StatementTransaction.REFERENCE_PAYMENT:
                call = RestClient.getWebServices().getPayments(referenceId);
                break;
            case StatementTransaction.REFERENCE_FINANCE_CHARGE:
                call = RestClient.getWebServices().getFinanceCharge(referenceId);
                break;
            case StatementTransaction.REFERENCE_ADJUSTMENT:
                call = RestClient.getWebServices().getAdjustment(referenceId);
                break;
            case StatementTransaction.REFERENCE_CHECK:
                call = RestClient.getWebServices().getCheckDetail(referenceId);
                break;
            default:
                call = RestClient.getWebServices().getCharge(referenceId);
                break;
        }
        // Every branch converts to the same StatementTransactionDetailView type, so callers read
        // one shape whatever the source.
        call.enqueue(new CallbackAdapter(StatementTransactionDetailView.class, callBack));
    }
}
