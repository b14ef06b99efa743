/*
 * Contract for turning one statement transaction, with a preference helper, into the title,
 * summary rows and sections its detail screen shows.
 */
package com.normevo.foxland.fragments.statements.transactiondetails;

import com.normevo.foxland.dao.statement.StatementTransaction;
import com.normevo.foxland.utils.BasePreferenceHelper;

public interface StatementTransactionViewable {
    StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statementTransaction, BasePreferenceHelper preferenceHelper);
}
