package com.normevo.foxland.dao.conciergerequests;

/**
 * One picture sent with a service request, Base64 encoded, with its position.
 */
public class Image {
    private int index;
    private String imageData;

    public Image(int index, String imageData) {
        this.index = index;
        this.imageData = imageData;
    }
}
