package com.normevo.foxland.dao.spa;

import java.util.ArrayList;

/**
 * A spa type (activity) of a site with its services. With a holding area the member picks a
 * provider gender instead of a provider.
 */
public class SpaType {

    private Integer spaActivityId;
    private String spaActivityName;
    private Integer siteId;
    private boolean showHoldingArea;
    private ArrayList<Service> serviceList;

    public Integer getSpaActivityId() {
        return spaActivityId;
    }

    public String getSpaActivityName() {
        return spaActivityName;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public ArrayList<Service> getServiceList() {
        return serviceList;
    }

    public boolean getShowHoldingArea() {
        return showHoldingArea;
    }
}
