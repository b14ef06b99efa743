/*
 * A plain holder for one entry of a venue list, read and written only through getters and setters.
 * venueId and venue, and venueName and name, are separate fields: setting one of a pair leaves the
 * other unchanged, so code that fills a row must set the one its readers use.
 */
package com.normevo.foxland.dao.tracker.model;

/**
 * A venue members can be at. Venue 0 marks a venue type's title row in the venue list.
 */
public class Venue {

    private int venueId;
    private String venueName;
    private String name;
    private int venue;
    /**
     * venueType and venueTypeName are also independent, so the type name is never derived from the
     * type id here.
     */
    private int venueType;
    private String venueTypeName;
    private int moduleId;
    private int index;
    /**
     * Defaults to false, and only setSelected changes it.
     */
    private boolean selected;

    public int getVenueId() {
        return venueId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVenue() {
        return venue;
    }

    public void setVenue(int venue) {
        this.venue = venue;
    }

    public int getVenueType() {
        return venueType;
    }

    public void setVenueType(int venueType) {
        this.venueType = venueType;
    }

    public String getVenueTypeName() {
        return venueTypeName;
    }

    public void setVenueTypeName(String venueTypeName) {
        this.venueTypeName = venueTypeName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
