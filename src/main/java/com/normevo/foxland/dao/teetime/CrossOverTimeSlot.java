package com.normevo.foxland.dao.teetime;

/**
 * Marks a tee whose round crosses over to a second course after nine holes.
 */
public class CrossOverTimeSlot {

    private String typeOfTimeSlot;
    private String crossOverCourseName;

    public String getTypeOfTimeSlot() {
        return typeOfTimeSlot;
    }

    public String getCrossOverCourseName() {
        return crossOverCourseName;
    }
}
