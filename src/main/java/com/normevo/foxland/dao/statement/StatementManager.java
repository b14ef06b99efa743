/*
 * Forwards each statement request unchanged to the StatementOperations that
 * Operations.getStatementOperations() supplies at construction, then returns at once. The result
 * reaches the caller only through the OnFetchData passed in.
 */
package com.normevo.foxland.dao.statement;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the statement operations
public class StatementManager {
    private final Context context;
    StatementOperations statementOperations;

    public StatementManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        statementOperations = Operations.getStatementOperations();
    }

    public void loadRecentActivity(int memberId, OnFetchData callBack) {
        this.statementOperations.loadRecentActivity(memberId, callBack);
    }

    public void loadStatements(int memberId, OnFetchData callBack) {
        this.statementOperations.loadStatements(memberId, callBack);
    }

    public void loadStatement(int memberId, String statementDate, OnFetchData callBack) {
        this.statementOperations.loadStatement(memberId, statementDate, callBack);
    }

    /**
     * The statement arrives through the callback as a String, since the operation converts its
     * reply to String.
     */
    public void loadStatementBytes(int memberId, String statementDate, OnFetchData callBack) {
        this.statementOperations.loadStatementBytes(memberId, statementDate, callBack);
    }

    /**
     * The transaction's referenceType picks the endpoint, and a type with no matching case is
     * looked up as a charge.
     */
    public void loadStatementTransactionDetailView(StatementTransaction statementTransaction, OnFetchData callBack) {
        this.statementOperations.loadStatementTransactionDetailView(statementTransaction, callBack);
    }
}
