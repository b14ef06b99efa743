package com.normevo.foxland.dao.conciergerequests;

import java.util.ArrayList;

/**
 * A member's service request: its type, area, text and images, and as listed by the server its
 * message and life cycle status.
 */
public class ConciergeRequest {
    private int memberId;
    private RequestType requestType;
    private RequestArea requestArea;
    private String requestedText;
    private ArrayList<Image> images;
    private String conciergeMessage;
    private String lifeCycleStatusText;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public void setRequestArea(RequestArea requestArea) {
        this.requestArea = requestArea;
    }

    public void setRequestedText(String requestedText) {
        this.requestedText = requestedText;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public String getConciergeMessage() {
        return conciergeMessage;
    }

    public String getLifeCycleStatusText() {
        return lifeCycleStatusText;
    }
}
