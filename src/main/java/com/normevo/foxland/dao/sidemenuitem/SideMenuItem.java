package com.normevo.foxland.dao.sidemenuitem;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One menu item of the app as the club server configures it (side menu, home tiles, guest
 * links): its id picks the screen, and a web page item carries the page to open.
 */
public class SideMenuItem implements Serializable {
    private int appMenuItemId;
    private String appMenuItemName;
    private boolean active;
    private String imageUrl;
    private boolean selected;
    private WebPage webPage;
    private HashMap<String, String> parameters;

    public SideMenuItem(int appMenuItemId) {
        this.appMenuItemId = appMenuItemId;
    }

    public SideMenuItem(int appMenuItemId, String appMenuItemName, boolean active, String imageUrl) {
        this.appMenuItemId = appMenuItemId;
        this.appMenuItemName = appMenuItemName;
        this.active = active;
        this.imageUrl = imageUrl;
    }

    public int getAppMenuItemId() {
        return appMenuItemId;
    }

    public String getAppMenuItemName() {
        return appMenuItemName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public WebPage getWebPage() {
        return webPage;
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }
}
