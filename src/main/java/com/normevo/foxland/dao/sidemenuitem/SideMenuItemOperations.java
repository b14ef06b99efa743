package com.normevo.foxland.dao.sidemenuitem;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * The menu items and home data that SideMenuItemManager hands on; each reports through the
 * OnFetchData callback.
 */
public interface SideMenuItemOperations {

    void loadGuestMenuItems(OnFetchData callBack);

    void loadMenuItems(int memberId, OnFetchData callBack);

    void loadMenuItemsTab(int memberId, OnFetchData callBack);

    void getHomePageData(int memberId, OnFetchData callBack);

    void getHomeInfo(int memberId, OnFetchData callBack);

    void getSideMenuItem(int referenceId, OnFetchData callBack);
}
