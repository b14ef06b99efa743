/*
 * Holds one notification as decoded from the server's reply. Every server field is read-only
 * except status, and the two list flags are changed locally by the app.
 */
package com.normevo.foxland.dao.notification;

import java.util.HashMap;

/**
 * A notification sent to the member. referenceId names the menu item it opens, documentURI a
 * document to show instead; status 1 is unread, 2 read. The check box flags are the list's own.
 */
public class Notification {
    private int id;
    private String title;
    private String content;
    private String date;
    private String detail;
    private String documentURI;
    private int referenceId;
    /**
     * deleteNotification in NotificationOperationsImpl sends this together with id, both as
     * strings, so a notification parsed without this field is deleted with type "0".
     */
    private int referenceType;
    private HashMap<String, String> parameters;
    private boolean openLinksInNewWindow;
    private int status;
    /**
     * These flags are transient, so Gson with default settings skips them: they are never filled
     * from the reply, stay false after parsing and are not sent back.
     */
    private transient boolean showCheckBox;
    private transient boolean checkBoxSelected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getDetail() {
        return detail;
    }

    public String getDocumentURI() {
        return documentURI;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public boolean isOpenLinksInNewWindow() {
        return openLinksInNewWindow;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter among the server fields, so the app can mark a notification read locally
     * without a server call.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public boolean isCheckBoxSelected() {
        return checkBoxSelected;
    }

    public void setCheckBoxSelected(boolean checkBoxSelected) {
        this.checkBoxSelected = checkBoxSelected;
    }
}
