/*
 * A reservation model for one tee time: the booking's id, date, course, time and hole count, its
 * status, source and note, and its list of players, plus client-side view state such as selection,
 * free slot count, course object, member id and interval order. Objects are either built empty and
 * filled through setters, or cloned from another reservation by the copy constructor, which
 * ReservationTeeTimeMemberSearch uses to seed a search. For Jackson, the three names in the
 * annotation are left out of JSON, while course, memberId and timeIntervalOrder stay in.
 */
package com.normevo.foxland.dao.teetime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Jackson skips these three properties both when writing and when reading JSON. The selection
 * state and free-slot count therefore stay local to the app, and an incoming JSON value for any of
 * them is discarded without raising an error.
 */
@JsonIgnoreProperties({"selected", "selectedIndex", "noOfFreePlayerSlots"})
public class ReservationTeeTime {

    //define model fields
    private int teeOff = 0;
    // The String fields start as empty strings rather than null, so a freshly built object returns
    // "" until a setter runs.
    private String teeOffLabel = "";
    private int reservationId = 0;
    private String reservationDate = "";
    private int courseId = 0;
    private String time = "";
    // holes has no initializer, so a new object reports 0 holes until setHoles is called.
    private int holes;
    private String statusText = "";
    // A new object carries "Mobile App" as its source label; the copy constructor replaces it with
    // the source's value.
    private String recordSourceText = "Mobile App";
    private String reservationNote = "";
    private int groupId = 0;
    private boolean ignoreWarning = false;
    // The list starts empty rather than null; setPlayers and the copy constructor replace the
    // reference itself.
    private ArrayList<PlayerTeeTime> players = new ArrayList<>();
    // viewerReservation starts true for objects made by the no-arg constructor.
    private boolean viewerReservation = true;

    // The copy constructor copies none of the fields from here down. A copy therefore has selected
    // false, selectedIndex 0, noOfFreePlayerSlots 0, course null, memberId 0 and timeIntervalOrder
    // 1, whatever the source held.
    private boolean selected = false;
    private int selectedIndex = 0;
    private int noOfFreePlayerSlots;
    // course stays null until setCourse runs, and it is not tied to courseId, so the two can
    // disagree if only one of them is set.
    private Course course;
    private int memberId;

    // timeIntervalOrder defaults to 1 here and in TeeSlot, but to 0 in TeeInterval.
    private int timeIntervalOrder = 1;


    // Leaves every field at its initializer value.
    public ReservationTeeTime() {
    }

    /**
     * Copies the reservation fields of the given model; the players list is shared, not copied.
     *
     * @param reservationTeeTime
     */
    public ReservationTeeTime(ReservationTeeTime reservationTeeTime) {
        //define properties
        this.teeOff = reservationTeeTime.getTeeOff();
        // Every value is read through the source's getters, so a null source throws
        // NullPointerException on the first read.
        this.teeOffLabel = reservationTeeTime.getTeeOffLabel();
        this.reservationId = reservationTeeTime.getReservationId();
        this.reservationDate = reservationTeeTime.getReservationDate();
        this.courseId = reservationTeeTime.getCourseId();
        this.time = reservationTeeTime.getTime();
        this.holes = reservationTeeTime.getHoles();
        this.statusText = reservationTeeTime.getStatusText();
        this.recordSourceText = reservationTeeTime.getRecordSourceText();
        this.reservationNote = reservationTeeTime.getReservationNote();
        this.groupId = reservationTeeTime.getGroupId();
        this.ignoreWarning = reservationTeeTime.isIgnoreWarning();
        // After copying, a player added to or removed from either object shows up in both; calling
        // setPlayers with a new list separates them.
        this.players = reservationTeeTime.getPlayers();
        this.viewerReservation = reservationTeeTime.isViewerReservation();
    }

    //creating getters and setters
    public int getTeeOff() {
        return teeOff;
    }

    public void setTeeOff(int teeOff) {
        this.teeOff = teeOff;
    }

    public String getTeeOffLabel() {
        return teeOffLabel;
    }

    public void setTeeOffLabel(String teeOffLabel) {
        this.teeOffLabel = teeOffLabel;
    }

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int id) {
        reservationId = id;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHoles() {
        return holes;
    }

    public void setHoles(int holes) {
        this.holes = holes;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getRecordSourceText() {
        return recordSourceText;
    }

    public void setRecordSourceText(String recordSourceText) {
        this.recordSourceText = recordSourceText;
    }

    public String getReservationNote() {
        return reservationNote;
    }

    public void setReservationNote(String reservationNote) {
        this.reservationNote = reservationNote;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isIgnoreWarning() {
        return ignoreWarning;
    }

    public void setIgnoreWarning(boolean ignoreWarning) {
        this.ignoreWarning = ignoreWarning;
    }

    public ArrayList<PlayerTeeTime> getPlayers() {
        // Returns the live list, so the caller's edits change this reservation directly.
        return players;
    }

    public void setPlayers(ArrayList<PlayerTeeTime> players) {
        this.players = players;
    }

    public boolean isViewerReservation() {
        return viewerReservation;
    }

    public void setViewerReservation(boolean viewerReservation) {
        this.viewerReservation = viewerReservation;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getNoOfFreePlayerSlots() {
        return noOfFreePlayerSlots;
    }

    public void setNoOfFreePlayerSlots(int noOfFreePlayerSlots) {
        this.noOfFreePlayerSlots = noOfFreePlayerSlots;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getTimeIntervalOrder() {
        return timeIntervalOrder;
    }

    public void setTimeIntervalOrder(int timeIntervalOrder) {
        this.timeIntervalOrder = timeIntervalOrder;
    }
}
