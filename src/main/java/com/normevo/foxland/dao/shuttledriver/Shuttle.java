package com.normevo.foxland.dao.shuttledriver;

/**
 * A club shuttle. Status "Reserved" means a driver (memberId) has taken it, "Available" that it
 * is free.
 */
public class Shuttle {

    private Integer shuttleId;
    private String shuttleName;
    private String status;
    private Integer memberId;
    private boolean enabled;
    private boolean section;

    public Shuttle() {
    }

    //a section title of the shuttle list, such as "Available"
    public Shuttle(String shuttleName, boolean section) {
        this.shuttleName = shuttleName;
        this.section = section;
    }

    public Integer getShuttleId() {
        return shuttleId;
    }

    public String getShuttleName() {
        return shuttleName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSection() {
        return section;
    }
}
