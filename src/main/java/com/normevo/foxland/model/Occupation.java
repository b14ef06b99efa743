package com.normevo.foxland.model;

/**
 * An entry of the occupation list; a new one is sent with id 0.
 */
public class Occupation {

    private int id;
    private String name;

    public Occupation(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
