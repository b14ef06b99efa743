package com.normevo.foxland.model;

import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;

import java.util.ArrayList;

/**
 * The home view's data: the banner events and the menu items shown as tiles.
 */
public class HomeWrapper {
    private EventsWrapper bannerEvents;
    private ArrayList<SideMenuItem> homeViewTiles;

    public EventsWrapper getBannerEvents() {
        return bannerEvents;
    }

    public ArrayList<SideMenuItem> getHomeViewTiles() {
        return homeViewTiles;
    }
}
