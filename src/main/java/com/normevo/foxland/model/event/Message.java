package com.normevo.foxland.model.event;

import java.util.ArrayList;

/**
 * The server's message about a request: its text, its lines and a type (0: none,
 * or PopupMessage's warning or restriction).
 */
public class Message {

    private String message;
    private ArrayList<String> messages;
    private int messageType;

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getMessages() {
        return messages;
    }

    public int getMessageType() {
        return messageType;
    }
}
