/*
 * Read-only display switches for a member minimum on the statement screens. With no setters and no
 * starting values, each flag is false unless the fields are filled from outside. No getter looks
 * at any other flag.
 */
package com.normevo.foxland.model.payment;

/**
 * Which parts of a member minimum the statement screens show.
 */
public class MinimumProperties {
    /**
     * Nothing here ties the other flags to this one: a field's flag can be true while the panel
     * flag is false, so a reader that wants the panel to gate the fields has to check it first.
     */
    private boolean showMemberMinimumPanel;
    private boolean showMinimumName;
    private boolean showMinimumType;
    private boolean showMinimumStartPeriod;
    private boolean showMinimumEndPeriod;
    /**
     * Total, spent and unspent amounts each have their own switch; showing the total does not
     * imply showing the other two.
     */
    private boolean showTotalMinimumAmount;
    private boolean showSpentMinimumAmount;
    private boolean showUnspentMinimumAmount;

    public boolean isShowMemberMinimumPanel() {
        return showMemberMinimumPanel;
    }

    public boolean isShowMinimumName() {
        return showMinimumName;
    }

    public boolean isShowMinimumType() {
        return showMinimumType;
    }

    public boolean isShowMinimumStartPeriod() {
        return showMinimumStartPeriod;
    }

    public boolean isShowMinimumEndPeriod() {
        return showMinimumEndPeriod;
    }

    public boolean isShowTotalMinimumAmount() {
        return showTotalMinimumAmount;
    }

    public boolean isShowSpentMinimumAmount() {
        return showSpentMinimumAmount;
    }

    public boolean isShowUnspentMinimumAmount() {
        return showUnspentMinimumAmount;
    }
}
