package com.normevo.foxland.model;

/**
 * An entry of the gender, prefix or suffix list.
 */
public class MemberPart {

    private int id;
    private String name;

    public MemberPart(int id, String name) {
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
