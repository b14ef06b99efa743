package com.normevo.foxland.dao.settings;

import java.util.ArrayList;

/**
 * One node of the member's settings tree: a group (type 1) holds settings, a leaf holds a
 * value (1 on, 0 off); ids is the path of setting ids to a leaf, filled in on the device.
 */
public class Settings {
    private int settingId;
    private String settingName;
    private int settingType;
    private int settingValue;
    private ArrayList<Settings> settings;
    private transient ArrayList<Integer> ids;

    public int getSettingId() {
        return settingId;
    }

    public String getSettingName() {
        return settingName;
    }

    public int getSettingType() {
        return settingType;
    }

    public int getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(int settingValue) {
        this.settingValue = settingValue;
    }

    public ArrayList<Settings> getSettings() {
        return settings;
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }
}
