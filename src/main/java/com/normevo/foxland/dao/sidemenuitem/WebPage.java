package com.normevo.foxland.dao.sidemenuitem;

import com.normevo.foxland.model.ImageInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The web page a menu item opens: its address, the headers and form parameters sent with it,
 * whether links open outside the app, and the menu icon.
 */
public class WebPage implements Serializable {
    private String url;
    private boolean openLinksInNewWindow;
    private ImageInfo imageIcon;
    private ArrayList<PageHeaderKeyValue> pageHeaderKeyValue;
    private ArrayList<PageParameterKeyValue> pageParameterKeyValue;

    public String getUrl() {
        return url;
    }

    public boolean isOpenLinksInNewWindow() {
        return openLinksInNewWindow;
    }

    public ImageInfo getImageIcon() {
        return imageIcon;
    }

    public ArrayList<PageHeaderKeyValue> getPageHeaderKeyValue() {
        return pageHeaderKeyValue;
    }

    public ArrayList<PageParameterKeyValue> getPageParameterKeyValue() {
        return pageParameterKeyValue;
    }
}
