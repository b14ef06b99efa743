package com.normevo.foxland.dao.teetime;

/**
 * Asks the server for the tee sheet of a course on a date. timePeriod is the time group id
 * (0 all, 1 morning, 2 afternoon, 3 available).
 */
public class CourseViewSearchCriteria {

    private int courseId;
    private String date;
    private int status;
    private SheetRequestHeader sheetRequestHeader;
    private int timePeriod;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
    }
}
