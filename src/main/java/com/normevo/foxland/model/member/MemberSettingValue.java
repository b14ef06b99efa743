package com.normevo.foxland.model.member;

import java.util.ArrayList;

/**
 * A setting's new value, by the chain of keys that leads to it.
 */
public class MemberSettingValue {

    private ArrayList<Integer> settingKeyChain;
    private int settingValue;

    public void setSettingKeyChain(ArrayList<Integer> settingKeyChain) {
        this.settingKeyChain = settingKeyChain;
    }

    public void setSettingValue(int settingValue) {
        this.settingValue = settingValue;
    }
}
