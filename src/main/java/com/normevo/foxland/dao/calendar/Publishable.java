package com.normevo.foxland.dao.calendar;

import com.normevo.foxland.model.ImageInfo;

/**
 * An item of the calendar: an event, or a member's reservation in one of the club's modules
 * (moduleId), pointing at it by referenceId. A section item is a day header the list adds itself.
 */
public class Publishable {

    /**
     * The referenceType of an item that is a member's reservation (its referenceId is the
     * reservation's id).
     */
    public static final String TYPE_RESERVATION = "Reservation";

    private int moduleId;
    private Integer referenceId;
    private String referenceType;
    private String title;
    private String startTime;
    private ImageInfo picture;
    private boolean section;

    public int getModuleId() {
        return moduleId;
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public ImageInfo getPicture() {
        return picture;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }
}
