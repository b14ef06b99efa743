package com.normevo.foxland.dao.sidemenuitem;

import java.io.Serializable;

/**
 * An HTTP header sent when a menu item's web page loads.
 */
public class PageHeaderKeyValue implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
