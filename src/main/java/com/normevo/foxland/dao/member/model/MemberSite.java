package com.normevo.foxland.dao.member.model;

import java.io.Serializable;

/**
 * A site of the club the member belongs to.
 */
public class MemberSite implements Serializable {

    private int siteId;
    private String siteName;

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }
}
