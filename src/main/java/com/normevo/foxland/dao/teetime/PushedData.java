package com.normevo.foxland.dao.teetime;

/**
 * One change the server reports since the last update request: the slot time (and, on a tee
 * sheet, the tee) that changed, and the request marker to send with the next update request.
 */
public class PushedData {

    private String time;
    private int teeOff;
    private String lastRequest;

    public String getTime() {
        return time;
    }

    public int getTeeOff() {
        return teeOff;
    }

    public String getLastRequest() {
        return lastRequest;
    }
}
