/*
 * Holds one row of a slot grid as four separately named slot fields rather than a list. A row with
 * fewer than four slots leaves the later fields null, and callers fill and read each position
 * through its own getter and setter.
 */
package com.normevo.foxland.dao.spa;

/**
 * One row of the slot grid: up to four time slots.
 */
public class SpaListWrapper {

    private SpaTimeSlot time1;
    private SpaTimeSlot time2;
    private SpaTimeSlot time3;
    private SpaTimeSlot time4;

    public SpaTimeSlot getTime1() {
        return time1;
    }

    public void setTime1(SpaTimeSlot time1) {
        this.time1 = time1;
    }

    public SpaTimeSlot getTime2() {
        return time2;
    }

    public void setTime2(SpaTimeSlot time2) {
        this.time2 = time2;
    }

    public SpaTimeSlot getTime3() {
        return time3;
    }

    public void setTime3(SpaTimeSlot time3) {
        this.time3 = time3;
    }

    public SpaTimeSlot getTime4() {
        return time4;
    }

    public void setTime4(SpaTimeSlot time4) {
        this.time4 = time4;
    }
}
