package com.normevo.foxland.dao.member.model;

/**
 * A page of the member roster, optionally filtered by a search text.
 */
public class MemberRosterQuery {

    private String query;
    private int pageNumber;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
