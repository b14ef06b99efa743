package com.normevo.foxland.dao.lookup;

import java.util.ArrayList;

/**
 * An entry of the country list, with its states where it has them.
 */
public class Country {

    private int countryId;
    private String countryName;
    private ArrayList<State> states;

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public ArrayList<State> getStates() {
        return states;
    }
}
