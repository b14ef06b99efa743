/*
 * One labelled amount line in a transaction detail view, carrying a subtitle, description, amount,
 * optional quantity and a cell type taken from the CELL_ constants.
 */
package com.normevo.foxland.fragments.statements.transactiondetails;

public class StatementTransactionSectionRow {
    /**
     * Cell types run 1 to 7, but neither the constructor nor setCellType checks that a value falls
     * in this range.
     */
    public static final int CELL_1 = 1;
    public static final int CELL_2 = 2;
    public static final int CELL_3 = 3;
    public static final int CELL_4 = 4;
    public static final int CELL_5 = 5;
    public static final int CELL_6 = 6;
    public static final int CELL_7 = 7;
    String description = "";
    String subTitle = "";
    double amount = 0;
    /**
     * Boxed, so after setQuantity(null) getQuantity returns null; the constructor never sets it,
     * which leaves 0.0.
     */
    Double quantity = 0.0;
    int cellType = CELL_1;

    /**
     * A null subtitle or description keeps the empty-string default, whereas the setters store
     * null as given.
     */
    public StatementTransactionSectionRow(String subTitle, String description, double amount, int cellType) {
        if (subTitle != null) this.subTitle = subTitle;

        if (description != null) {
            this.description = description;
        }
        this.amount = amount;
        this.cellType = cellType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }
}
