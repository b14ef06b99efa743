package com.normevo.foxland.fragments.user.educationmvp;

/**
 * A school the member is affiliated with, and the member's graduation year there.
 */
public class SchoolAffiliation {
    private String schoolName;
    private String graduationYear;

    public String getSchoolName() {
        return schoolName;
    }

    public String getGraduationYear() {
        return graduationYear;
    }
}
