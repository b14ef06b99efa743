package com.normevo.foxland.dao.teetime;

/**
 * Asks the server for the resources (carts, caddies, ...) of a course on a date (MM/dd/yyyy).
 */
public class CourseResourceSearchCriteria {

    private int courseId;
    private String date;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
