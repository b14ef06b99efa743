/*
 * Turns each menu or home request into one asynchronous Retrofit call on
 * RestClient.getWebServices() and returns at once; the paired CallbackAdapter names the model the
 * reply is read as. Three calls return lists of SideMenuItem, and the other three a single object.
 */
package com.normevo.foxland.dao.sidemenuitem;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.model.HomeInfo;
import com.normevo.foxland.model.HomeWrapper;

import java.util.ArrayList;

/**
 * Calls the club server (WebServices) for the menu items and home data; each reply is converted to
 * the type its
 * caller reads from getResponse().
 */
public class SideMenuItemOperationsImpl implements SideMenuItemOperations {

    @Override
    public void loadGuestMenuItems(OnFetchData callBack) {
        // The guest list takes no id; the TypeToken subclass keeps ArrayList<SideMenuItem>, which
        // a class literal would erase to a raw list.
        RestClient.getWebServices().getGuestMenuItems()
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<SideMenuItem>>() {}.getType(), callBack));
    }

    @Override
    public void loadMenuItems(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getMenuItems(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<SideMenuItem>>() {}.getType(), callBack));
    }

    @Override
    public void loadMenuItemsTab(int memberId, OnFetchData callBack) {
        // The tab menu is fetched from the bottom-menu endpoint and read the same way as the side
        // menu.
        RestClient.getWebServices().getBottomMenu(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<SideMenuItem>>() {}.getType(), callBack));
    }

    @Override
    public void getHomePageData(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getHomeData(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(HomeWrapper.class, callBack));
    }

    @Override
    public void getHomeInfo(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getHomeInfo(String.valueOf(memberId))
                .enqueue(new CallbackAdapter(HomeInfo.class, callBack));
    }

    @Override
    public void getSideMenuItem(int referenceId, OnFetchData callBack) {
        // The reference id goes out as text (12 becomes "12"), and one SideMenuItem comes back,
        // not a list.
        RestClient.getWebServices().getSideMenuItem(String.valueOf(referenceId))
                .enqueue(new CallbackAdapter(SideMenuItem.class, callBack));
    }
}
