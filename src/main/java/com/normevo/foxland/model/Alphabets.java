package com.normevo.foxland.model;

/**
 * A letter of the roster's alphabet index.
 */
public class Alphabets {

    private String id;
    private String label;

    public Alphabets(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
