package com.normevo.foxland.model;

import java.io.Serializable;

/**
 * A picture: the server sends its address as imageInfo; the full-screen viewer is handed one
 * with its address, title and description.
 */
public class ImageInfo implements Serializable {

    private String imageInfo;
    private String imageUrl;
    private String title;
    private String imageDescription;

    public String getImageInfo() {
        return imageInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }
}
