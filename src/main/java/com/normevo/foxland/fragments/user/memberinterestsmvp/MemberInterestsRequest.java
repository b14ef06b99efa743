package com.normevo.foxland.fragments.user.memberinterestsmvp;

import com.normevo.foxland.dao.dining.model.RequestHeader;

import java.util.ArrayList;

/**
 * Saves the member's interests: the member in the header, and every interest with its choice.
 */
public class MemberInterestsRequest {
    private RequestHeader requestHeader;
    private ArrayList<Interest> interests;

    public MemberInterestsRequest(RequestHeader requestHeader, ArrayList<Interest> interests) {
        this.requestHeader = requestHeader;
        this.interests = interests;
    }
}
