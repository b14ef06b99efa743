package com.normevo.foxland.dao.conciergerequests;

/**
 * Asks for the request types a member may use under a menu item.
 */
public class RequestTypeCriteria {
    private int memberId;
    private int appMenuItemId;

    public RequestTypeCriteria(int memberId, int appMenuItemId) {
        this.memberId = memberId;
        this.appMenuItemId = appMenuItemId;
    }
}
