package com.normevo.foxland.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normevo.foxland.dao.teetime.Course;
import com.normevo.foxland.dao.teetime.TeeTimeProperties;

/**
 * Applies a chosen course to the tee time properties.
 */
public final class Mapper {

    private Mapper() {
    }

    /**
     * A copy of the properties for the course: its course becomes the default one, and a course
     * with its own advance booking days sets them. Without a course the properties come back as
     * they are.
     */
    public static TeeTimeProperties from(TeeTimeProperties properties, Course course) {
        if (properties == null || course == null) {
            return properties;
        }
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(properties).getAsJsonObject();
        json.addProperty("defaultCourseId", course.getCourseId());
        if (course.getAdvanceBookingDays() != 0) {
            json.addProperty("advanceBookingDays", course.getAdvanceBookingDays());
        }
        return gson.fromJson(json, TeeTimeProperties.class);
    }
}
