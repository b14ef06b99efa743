package com.normevo.foxland.model;

/**
 * One entry of the bottom bar: its id, icon address and title.
 */
public class BottomMenu {
    private int id;
    private String url;
    private String name;

    public BottomMenu(int id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }
}
