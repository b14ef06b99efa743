package com.normevo.foxland.dao.lookup;

/**
 * An entry of the marital status list.
 */
public class MaritalStatus {

    private String name;

    public String getName() {
        return name;
    }
}
