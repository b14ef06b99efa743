/*
 * Passes each menu and home-page request straight to the SideMenuItemOperations from
 * Operations.getSideMenuItemOperations(), keeping the caller's callback. Every method is one
 * delegation; reply types and network calls belong to the operations object.
 */
package com.normevo.foxland.dao.sidemenuitem;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the menu items and home data
public class SideMenuItemManager {
    private final Context context;
    /**
     * Package-private and not final, so classes in this package can replace the operations object
     * after construction.
     */
    SideMenuItemOperations sideMenuItemOperations;

    public SideMenuItemManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        sideMenuItemOperations = Operations.getSideMenuItemOperations();
    }

    /**
     * The only lookup here that takes neither a member id nor a reference id.
     */
    public void loadGuestMenuItems(OnFetchData callBack) {
        this.sideMenuItemOperations.loadGuestMenuItems(callBack);
    }

    public void loadMenuItems(int memberId, OnFetchData callBack) {
        this.sideMenuItemOperations.loadMenuItems(memberId, callBack);
    }

    public void loadMenuItemsTab(int memberId, OnFetchData callBack) {
        this.sideMenuItemOperations.loadMenuItemsTab(memberId, callBack);
    }

    public void getHomePageData(int memberId, OnFetchData callBack) {
        this.sideMenuItemOperations.getHomePageData(memberId, callBack);
    }

    public void getHomeInfo(int memberId, OnFetchData callBack) {
        this.sideMenuItemOperations.getHomeInfo(memberId, callBack);
    }

    /**
     * Takes a reference id, not a member id, and asks for a single item rather than a list.
     */
    public void getSideMenuItem(int referenceId, OnFetchData callBack) {
        this.sideMenuItemOperations.getSideMenuItem(referenceId, callBack);
    }
}
