package com.normevo.foxland.model.payment;

/**
 * A saved credit card or bank account a member pays with; typeId 2 is a bank account. The
 * payment screen also lists header and "add new" rows with negative type ids as sections.
 */
public class PaymentInstrument {
    private int typeId;
    private String instrumentName;
    private boolean saveForFutureUsage;
    private boolean section;
    /** The security code typed for this payment, sent with it. */
    private String cvvCode;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public boolean isSaveForFutureUsage() {
        return saveForFutureUsage;
    }

    public void setSaveForFutureUsage(boolean saveForFutureUsage) {
        this.saveForFutureUsage = saveForFutureUsage;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public void setCvvCode(String cvvCode) {
        this.cvvCode = cvvCode;
    }
}
