package com.normevo.foxland.model;

/**
 * A member minimum on a statement: the amount to spend in a period, what is spent and what
 * remains. Dates come as "MM/dd/yyyy".
 */
public class MinimumService {
    private String name;
    private String type;
    private String startDate;
    private String endDate;
    private Double obligation;
    private Double used;
    private Double remaining;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public Double getObligation() {
        return obligation;
    }

    public Double getUsed() {
        return used;
    }

    public Double getRemaining() {
        return remaining;
    }
}
