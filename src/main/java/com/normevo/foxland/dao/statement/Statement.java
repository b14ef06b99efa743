/*
 * Holds a statement as Gson fills it from the server reply. StatementOperationsImpl reads one for
 * the recent activity and one for a single statement, and a list of them for the statement dates.
 * The fields have only getters, so the object is not changed after conversion, and the minimums
 * and transaction lists stay null when the reply lacks them.
 */
package com.normevo.foxland.dao.statement;

import com.normevo.foxland.model.MinimumService;

import java.util.ArrayList;

/**
 * A member's statement (or the recent activity): balances, aging, minimums and its transaction
 * rows. Dates come as "MM/dd/yyyy".
 */
public class Statement {
    private String statementDate;
    private String dueDate;
    private double amountDue;
    private double balanceForward;
    private double currentBalance;
    private double agingBalance30;
    /**
     * The four aging amounts are separate fields, one per bucket named by its day count; nothing
     * here adds them up.
     */
    private double agingBalance60;
    private double agingBalance90;
    private double agingBalance120;
    private double creditBookBalance;
    private ArrayList<MinimumService> minimums;
    private ArrayList<StatementTransaction> statementTransactions;

    public String getStatementDate() {
        return statementDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public double getAmountDue() {
        return amountDue;
    }

    public double getBalanceForward() {
        return balanceForward;
    }

    public double getCurrentBalance() {
        return currentBalance;
    }

    public double getAgingBalance30() {
        return agingBalance30;
    }

    public double getAgingBalance60() {
        return agingBalance60;
    }

    public double getAgingBalance90() {
        return agingBalance90;
    }

    public double getAgingBalance120() {
        return agingBalance120;
    }

    public double getCreditBookBalance() {
        return creditBookBalance;
    }

    public ArrayList<MinimumService> getMinimums() {
        return minimums;
    }

    public ArrayList<StatementTransaction> getStatementTransactions() {
        return statementTransactions;
    }
}
