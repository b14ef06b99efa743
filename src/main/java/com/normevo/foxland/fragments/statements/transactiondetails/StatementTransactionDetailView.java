/*
 * Holds what one statement transaction detail screen shows: a title, a flat list of summary rows,
 * and sections that each carry their own rows. Both lists start empty, so the getters never return
 * null unless a setter was given null.
 */
package com.normevo.foxland.fragments.statements.transactiondetails;

import java.util.ArrayList;

public class StatementTransactionDetailView {
    /**
     * The getter returns this same list object, so rows added through getSummary() land here;
     * setSummary swaps the whole reference instead.
     */
    private ArrayList<StatementTransactionSectionRow> summary = new ArrayList<>();
    private ArrayList<StatementTransactionSection> statementTransactionSections = new ArrayList<>();
    private String title;

    public StatementTransactionDetailView(String title) {
        this.title = title;
    }

    public ArrayList<StatementTransactionSectionRow> getSummary() {
        return summary;
    }

    public void setSummary(ArrayList<StatementTransactionSectionRow> summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<StatementTransactionSection> getStatementTransactionSections() {
        return statementTransactionSections;
    }

    public void setStatementTransactionSections(ArrayList<StatementTransactionSection> statementTransactionSections) {
        this.statementTransactionSections = statementTransactionSections;
    }
}
