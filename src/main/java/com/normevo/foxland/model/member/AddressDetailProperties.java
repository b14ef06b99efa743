/*
 * Read-only display switches for the parts of an address; with no setters and no starting values,
 * each flag is false unless something fills the field from outside.
 */
package com.normevo.foxland.model.member;

/**
 * Which parts of an address the profile shows.
 */
public class AddressDetailProperties {

    private boolean showTitle;
    private boolean showCompany;
    private boolean showAddress;
    private boolean showPhone;
    private boolean showFax;
    private boolean showEmail;

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowCompany() {
        return showCompany;
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    public boolean isShowPhone() {
        return showPhone;
    }

    public boolean isShowFax() {
        return showFax;
    }

    public boolean isShowEmail() {
        return showEmail;
    }
}
