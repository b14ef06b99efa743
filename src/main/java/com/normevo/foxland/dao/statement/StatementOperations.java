package com.normevo.foxland.dao.statement;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * The statement operations that StatementManager hands on; each reports through the OnFetchData
 * callback.
 */
public interface StatementOperations {

    void loadRecentActivity(int memberId, OnFetchData callBack);

    void loadStatements(int memberId, OnFetchData callBack);

    void loadStatement(int memberId, String statementDate, OnFetchData callBack);

    void loadStatementBytes(int memberId, String statementDate, OnFetchData callBack);

    void loadStatementTransactionDetailView(StatementTransaction statementTransaction, OnFetchData callBack);
}
