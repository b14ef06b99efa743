package com.normevo.foxland.model.member;

/**
 * An entry of the address type list.
 */
public class AddressType {

    private int addressTypeId;
    private String addressTypeName;

    public int getAddressTypeId() {
        return addressTypeId;
    }

    public String getAddressTypeName() {
        return addressTypeName;
    }
}
