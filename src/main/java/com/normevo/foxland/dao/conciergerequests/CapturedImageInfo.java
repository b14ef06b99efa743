package com.normevo.foxland.dao.conciergerequests;

/**
 * A picture chosen for a new request, as its thumbnail row holds it: the row's index, the
 * file path and the encoded data.
 */
public class CapturedImageInfo {
    private int index;
    private String imageUrl;
    private String base64EncodedData;

    public CapturedImageInfo(int index, String imageUrl, String base64EncodedData) {
        this.index = index;
        this.imageUrl = imageUrl;
        this.base64EncodedData = base64EncodedData;
    }

    public int getIndex() {
        return index;
    }
}
