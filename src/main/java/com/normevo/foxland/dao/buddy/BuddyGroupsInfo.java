package com.normevo.foxland.dao.buddy;

import com.normevo.foxland.model.ImageInfo;

/**
 * What a row of the groups and buddies list shows: a name and a picture.
 */
public class BuddyGroupsInfo {

    private String name;
    private ImageInfo image;

    public BuddyGroupsInfo(String name, ImageInfo image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public ImageInfo getImage() {
        return image;
    }
}
