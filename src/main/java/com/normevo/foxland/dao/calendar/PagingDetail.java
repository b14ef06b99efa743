package com.normevo.foxland.dao.calendar;

/**
 * Which page of a paged answer this is, out of how many.
 */
public class PagingDetail {

    private int currentPage;
    private int totalPages;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
