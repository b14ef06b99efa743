/*
 * Wraps a RequestHeader and a ShuttleLocation as the single body that updateShuttleLocation sends;
 * each part is set separately before the call.
 */
package com.normevo.foxland.dao.shuttledriver;

import com.normevo.foxland.dao.dining.model.RequestHeader;

/**
 * A driver sends the location of the shuttle.
 */
public class ShuttleLocationRequest {

    private RequestHeader requestHeader;
    private ShuttleLocation shuttleLocation;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setShuttleLocation(ShuttleLocation shuttleLocation) {
        this.shuttleLocation = shuttleLocation;
    }
}
