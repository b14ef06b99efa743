package com.normevo.foxland.dao.activities;

/**
 * A row of the resources list: a resource type heading (parent) or one of its resources.
 */
public class ActivitiesResourcesWrapper {

    private boolean parent;
    private String resourceTypeName;
    private ActivityResource resource;

    public boolean isParent() {
        return parent;
    }

    public String getResourceTypeName() {
        return resourceTypeName;
    }

    public ActivityResource getResource() {
        return resource;
    }
}
