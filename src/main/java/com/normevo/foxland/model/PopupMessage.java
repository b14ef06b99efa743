package com.normevo.foxland.model;

/**
 * The types of a server message (Message.getMessageType()) that stop an action: a warning the
 * member may override, or a restriction that refuses it. Type 0 is no message.
 */
public final class PopupMessage {

    public static final int POPUP_MESSAGE_WARNING = 1;
    public static final int POPUP_MESSAGE_RESTRICTION = 2;

    private PopupMessage() {
    }
}
