package com.normevo.foxland.dao.statement;

import com.normevo.foxland.model.payment.StatementProperties;

/**
 * One row of a statement. rowDisplayType says how the row shows (4 a transaction with details,
 * 6 a message, 7 the balance due row); referenceType and referenceId name the server record that
 * holds a transaction's details.
 */
public class StatementTransaction {
    public static final int REFERENCE_CHARGE = 1;
    public static final int REFERENCE_PAYMENT = 2;
    public static final int REFERENCE_FINANCE_CHARGE = 3;
    public static final int REFERENCE_ADJUSTMENT = 4;
    public static final int REFERENCE_CHECK = 5;

    private int rowDisplayType;
    private String transDesc1;
    private double amount;
    private int referenceType;
    private int referenceId;
    private transient StatementProperties statementProperties;

    public int getRowDisplayType() {
        return rowDisplayType;
    }

    public void setRowDisplayType(int rowDisplayType) {
        this.rowDisplayType = rowDisplayType;
    }

    public String getTransDesc1() {
        return transDesc1;
    }

    public void setTransDesc1(String transDesc1) {
        this.transDesc1 = transDesc1;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public StatementProperties getStatementProperties() {
        return statementProperties;
    }

    public void setStatementProperties(StatementProperties statementProperties) {
        this.statementProperties = statementProperties;
    }
}
