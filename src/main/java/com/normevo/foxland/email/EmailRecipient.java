/*
 * Holds one address of an email, with a display name and a type code that says which header it
 * goes in. Only the To, Cc and Bcc codes are mapped to headers when an email is composed.
 */
package com.normevo.foxland.email;

public class EmailRecipient {
    public static final int TO_TYPE_TO=1;
    public static final int TO_TYPE_CC=2;
    public static final int TO_TYPE_BCC=3;
    public static final int TO_TYPE_REPLY_TO=4;

    /**
     * 4 types
     * 1 To
     * 2 Cc
     * 3 Bcc
     * 4 Reply-To
     * */
    private int toType;
    private String emailAddress;
    private String name;



    /**
     * The type is stored as given, with no check; a value outside 1 to 4 is kept but never sent.
     */
    public EmailRecipient(int toType, String emailAddress, String name) {
        this.toType = toType;
        this.emailAddress = emailAddress;
        this.name = name;
    }

    public int getToType() {
        return toType;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
