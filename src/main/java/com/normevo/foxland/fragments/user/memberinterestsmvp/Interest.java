package com.normevo.foxland.fragments.user.memberinterestsmvp;

/**
 * An interest the club offers, and whether the member has it.
 */
public class Interest {
    private int interestId;
    private String interestName;
    private boolean selected;

    public int getInterestId() {
        return interestId;
    }

    public String getInterestName() {
        return interestName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
