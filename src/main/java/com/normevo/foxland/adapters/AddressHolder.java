package com.normevo.foxland.adapters;

/**
 * One header of the profile's address strip: the address's name and whether it is the selected one.
 */
public class AddressHolder {
    private String addressName;
    private boolean selected;

    public AddressHolder(String addressName, boolean selected) {
        this.addressName = addressName;
        this.selected = selected;
    }

    public String getAddressName() {
        return addressName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
