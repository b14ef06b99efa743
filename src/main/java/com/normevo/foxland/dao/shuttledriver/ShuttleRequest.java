/*
 * Carries a RequestHeader and the Shuttle concerned as the body of both acquireShuttle and
 * leaveShuttle; getShuttle lets a caller read the shuttle back from the request.
 */
package com.normevo.foxland.dao.shuttledriver;

import com.normevo.foxland.dao.dining.model.RequestHeader;

/**
 * A driver takes or leaves a shuttle.
 */
public class ShuttleRequest {

    private RequestHeader requestHeader;
    private Shuttle shuttle;

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public Shuttle getShuttle() {
        return shuttle;
    }

    public void setShuttle(Shuttle shuttle) {
        this.shuttle = shuttle;
    }
}
