package com.normevo.foxland.dao.teetime;

/**
 * Identifies a sheet view for live updates. The server answers a sheet request with a header
 * that carries a client id; update requests send the header back with the last request marker.
 */
public class SheetRequestHeader {

    private int memberId;
    private int clientId;
    private String lastRequest;

    public SheetRequestHeader() {
    }

    public SheetRequestHeader(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setLastRequest(String lastRequest) {
        this.lastRequest = lastRequest;
    }
}
