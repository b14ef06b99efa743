package com.normevo.foxland.model;

/**
 * An employer of the member's club; a new one is sent with the club's company id in place of its
 * own id.
 */
public class Employer {

    private int employerId;
    private String name;

    public Employer(int employerId, String name) {
        this.employerId = employerId;
        this.name = name;
    }

    public int getEmployerId() {
        return employerId;
    }

    public String getName() {
        return name;
    }
}
