package com.normevo.foxland.model.ai;

/**
 * One message of the chat: the member's own (mine) or the agent's answer.
 */
public class AIChat {

    private boolean mine;
    private String message;

    public AIChat(boolean mine, String message) {
        this.mine = mine;
        this.message = message;
    }

    public boolean isMine() {
        return mine;
    }

    public String getMessage() {
        return message;
    }
}
