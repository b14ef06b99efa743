/*
 * Participant of a buddy group. It has only setters, and nothing here reads them back.
 */
package com.normevo.foxland.dao.buddy;

import com.normevo.foxland.model.ImageInfo;

/**
 * A participant of a buddy group.
 */
public class Participant {

    private int id;
    private String name;
    /**
     * Both flags default to false until they are set.
     */
    private boolean admin;
    private boolean buddy;
    private ImageInfo image;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setBuddy(boolean buddy) {
        this.buddy = buddy;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }
}
