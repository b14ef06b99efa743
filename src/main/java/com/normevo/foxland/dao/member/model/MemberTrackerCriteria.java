package com.normevo.foxland.dao.member.model;

/**
 * Which member locations to find: the member, the venue (null for all) and the time span.
 */
public class MemberTrackerCriteria {

    private int memberId;
    private Integer venueId;
    private String startingTime;
    private String endingTime;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setVenueId(Integer venueId) {
        this.venueId = venueId;
    }

    public void setStartingTime(String startingTime) {
        this.startingTime = startingTime;
    }

    public void setEndingTime(String endingTime) {
        this.endingTime = endingTime;
    }
}
