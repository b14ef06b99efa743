package com.normevo.foxland.dao.spa;

/**
 * A club site of a module (spa, dining). Selection is kept on the device only.
 */
public class SpaSite {

    private Integer siteId;
    private String siteName;
    private boolean selected;

    public Integer getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
