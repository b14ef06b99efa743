/*
 * Holds one address as a mutable record: callers read it through the getters and write edits back
 * through the setters. To save or delete it, it travels inside a MemberAddress together with a
 * RequestHeader. addressId has a getter but no setter, so the id stays as the object was built. A
 * new address keeps an id that is absent or 0 or less.
 */
package com.normevo.foxland.model.member;

/**
 * A member's address, or the billing address, as the server sends it; an address not yet
 * saved has no id or an id of 0 or less.
 */
public class Address {

    /**
     * A String, though it is tested as a number: a caller checking for an unsaved address (absent,
     * or 0 or less) has to convert it to a number first.
     */
    private String addressId;
    private String title;
    /**
     * There is a setter but no getter, so nothing in this class hands the id back; addressTypeName
     * is the readable side of the type.
     */
    private int addressTypeId;
    private String addressTypeName;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String postalCode;
    /**
     * The id and stateName are separate fields: setting one does not change the other, so both
     * need setting together, or the name shown and the id sent can disagree. An unset id reads as
     * 0.
     */
    private int stateId;
    private String stateName;
    /**
     * Same pairing as the state: countryId and countryName are set independently, and an unset id
     * reads as 0.
     */
    private int countryId;
    private String countryName;
    private String companyName;
    private String phone;
    private String fax;
    private String email;

    public String getAddressId() {
        return addressId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddressTypeId(int addressTypeId) {
        this.addressTypeId = addressTypeId;
    }

    public String getAddressTypeName() {
        return addressTypeName;
    }

    public void setAddressTypeName(String addressTypeName) {
        this.addressTypeName = addressTypeName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
