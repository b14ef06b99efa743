package com.normevo.foxland.dao.teetime;

/**
 * A golf course of the club as the server lists it. defaultResource names one of the course's
 * resources (ResourceTeeTime) by its name.
 */
public class Course {

    private int courseId;
    private String courseName;
    private int advanceBookingDays;
    private int maxParticipantsPerSlot;
    private int defaultNoOfPlayers;
    private int holes;
    private String defaultResource;
    private boolean resourceMandatory;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getAdvanceBookingDays() {
        return advanceBookingDays;
    }

    public int getMaxParticipantsPerSlot() {
        return maxParticipantsPerSlot;
    }

    public int getDefaultNoOfPlayers() {
        return defaultNoOfPlayers;
    }

    public int getHoles() {
        return holes;
    }

    public String getDefaultResource() {
        return defaultResource;
    }

    public boolean isResourceMandatory() {
        return resourceMandatory;
    }
}
