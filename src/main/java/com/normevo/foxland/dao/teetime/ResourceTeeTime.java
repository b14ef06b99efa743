package com.normevo.foxland.dao.teetime;

/**
 * A resource a player takes on a round (cart, caddy, pull cart, walking ...).
 */
public class ResourceTeeTime {

    private int resourceId;
    private String resourceName;
    private int ownerId;
    private int ownerTypeId;

    /**
     * Owner type of a resource that belongs to a player (a member's own resource).
     */
    public static final int RESOURSE_OWNER_TYPE_PLAYER = 1;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerTypeId(int ownerTypeId) {
        this.ownerTypeId = ownerTypeId;
    }
}
