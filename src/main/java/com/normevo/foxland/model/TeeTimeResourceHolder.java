/*
 * Pairs a resource icon with the player row index and resource it stands for, plus a selected
 * flag. The index and icon are fixed at construction, while the resource and the flag can be
 * replaced.
 */
package com.normevo.foxland.model;

import android.widget.ImageView;
import com.normevo.foxland.dao.teetime.ResourceTeeTime;

/**
 * Ties a resource icon of the booking screen to its player row (index) and resource.
 */
public class TeeTimeResourceHolder {

    private int index;
    private ResourceTeeTime resourceTeeTime;
    private ImageView imageView;
    private boolean selected;

    public TeeTimeResourceHolder(int index, ResourceTeeTime resourceTeeTime, ImageView imageView, boolean selected) {
        this.index = index;
        this.resourceTeeTime = resourceTeeTime;
        this.imageView = imageView;
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public ResourceTeeTime getResourceTeeTime() {
        return resourceTeeTime;
    }

    /**
     * Swapping the resource keeps the same icon and row index.
     */
    public void setResourceTeeTime(ResourceTeeTime resourceTeeTime) {
        this.resourceTeeTime = resourceTeeTime;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
