/*
 * Groups rows under one heading within a transaction detail view; the row list starts empty and is
 * returned live for callers to append to.
 */
package com.normevo.foxland.fragments.statements.transactiondetails;

import java.util.ArrayList;

public class StatementTransactionSection {
    /**
     * Stays null until setSectionHeading is called, since no constructor sets it.
     */
    private String sectionHeading;
    private ArrayList<StatementTransactionSectionRow> statementTransactionSectionRows = new ArrayList<>();

    public String getSectionHeading() {
        return sectionHeading;
    }

    public void setSectionHeading(String sectionHeading) {
        this.sectionHeading = sectionHeading;
    }

    public ArrayList<StatementTransactionSectionRow> getStatementTransactionSectionRows() {
        return statementTransactionSectionRows;
    }

    public void setStatementTransactionSectionRows(ArrayList<StatementTransactionSectionRow> statementTransactionSectionRows) {
        this.statementTransactionSectionRows = statementTransactionSectionRows;
    }
}
