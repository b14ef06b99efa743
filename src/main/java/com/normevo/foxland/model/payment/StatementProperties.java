/*
 * Read-only holder for statement display settings. Nothing in this class assigns the fields, so
 * unfilled ones read as null or false.
 */
package com.normevo.foxland.model.payment;

/**
 * What the club shows on statements (app-configuration/get-statement-properties).
 */
public class StatementProperties {
    private MinimumProperties minimumProperties;
    private boolean showCreditBook;
    private boolean showAgingOf120Days;

    /**
     * May be null, since nothing here guarantees it is set.
     */
    public MinimumProperties getMinimumProperties() {
        return minimumProperties;
    }

    public boolean isShowCreditBook() {
        return showCreditBook;
    }

    public boolean isShowAgingOf120Days() {
        return showAgingOf120Days;
    }
}
