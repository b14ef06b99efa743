/*
 * A mutable holder for one display row: whoever builds the list fills it through the setters, and
 * the getters are read when the row is drawn. The boolean flags and sectionCount tell what kind of
 * row it is and how it is laid out. Nothing here keeps the flags apart, so a row could carry
 * section and subSection at once; the builder decides which combination a row has.
 */
package com.normevo.foxland.model.event;

import com.normevo.foxland.dao.events.EventReservation;

/**
 * One row of an event's published reservations list: a reservation (section), a sub
 * reservation or one of their attendees.
 */
public class EventReservationListUI {

    /**
     * A boxed Integer, so it stays null until set, unlike sectionCount, which is 0 when it is
     * never given.
     */
    private Integer memberId;
    private String name;
    /**
     * Kept as ready-made text; this class never parses, formats or orders it.
     */
    private String date;
    private String status;
    /**
     * Held by reference: the setter stores the object it is given, so later changes to that
     * reservation show through this row.
     */
    private EventReservation eventReservation;
    private boolean section;
    /**
     * An int, so a row whose count was never set reads as 0, and a reader can't tell that apart
     * from a real count of zero.
     */
    private int sectionCount;
    private boolean subSection;
    /**
     * Set on its own through its setter and never derived from a position here, so it is true only
     * on the rows where the builder sets it.
     */
    private boolean subSectionIndexZero;
    private boolean subSectionRow;

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public EventReservation getEventReservation() {
        return eventReservation;
    }

    public void setEventReservation(EventReservation eventReservation) {
        this.eventReservation = eventReservation;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public boolean isSubSection() {
        return subSection;
    }

    public void setSubSection(boolean subSection) {
        this.subSection = subSection;
    }

    public boolean isSubSectionIndexZero() {
        return subSectionIndexZero;
    }

    public void setSubSectionIndexZero(boolean subSectionIndexZero) {
        this.subSectionIndexZero = subSectionIndexZero;
    }

    public boolean isSubSectionRow() {
        return subSectionRow;
    }

    public void setSubSectionRow(boolean subSectionRow) {
        this.subSectionRow = subSectionRow;
    }
}
