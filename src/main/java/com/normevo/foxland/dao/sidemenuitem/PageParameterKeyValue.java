package com.normevo.foxland.dao.sidemenuitem;

import java.io.Serializable;

/**
 * A form parameter posted to a menu item's web page.
 */
public class PageParameterKeyValue implements Serializable {
    private String key;
    private String value;

    public PageParameterKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
