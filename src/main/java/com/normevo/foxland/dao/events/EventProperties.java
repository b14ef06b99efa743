/*
 * Holds one site's event reservation settings as returned by loadEventProperties. The class has
 * only getters, so every value comes from deserialization. Because it is Serializable, it can be
 * put in an Android Bundle.
 */
package com.normevo.foxland.dao.events;

import java.io.Serializable;

/**
 * A site's event reservation settings (the int flags are 1 for on, 0 for off) and labels.
 */
public class EventProperties implements Serializable {

    /**
     * Primitive int flags stay 0 (off) when the reply omits them, because Gson leaves a missing
     * primitive field at its default.
     */
    private int allowMemberToCreateReservationFor;
    private int allowPartialWaitingReservations;
    private int autoPopulateMemberOnNewReservation;
    private String existingReservationLabel;
    private String noRegistrationRequiredForEventLabel;
    /**
     * Unlike the other flags, this one is boxed, so it is null when the reply omits it. Unboxing
     * the getter's result into an int then throws a NullPointerException.
     */
    private Integer showAdultChildColumnOnPortalScreen;
    private int showAlertOnExistingReservation;
    private int showAvailabiltyCountOfSeating;
    private int showCommentsBoxOnPortal;
    private String waiverAgreeLabel;
    private String waiverStatementLabel;

    public int getAllowMemberToCreateReservationFor() {
        return allowMemberToCreateReservationFor;
    }

    public int getAllowPartialWaitingReservations() {
        return allowPartialWaitingReservations;
    }

    public int getAutoPopulateMemberOnNewReservation() {
        return autoPopulateMemberOnNewReservation;
    }

    public String getExistingReservationLabel() {
        return existingReservationLabel;
    }

    public String getNoRegistrationRequiredForEventLabel() {
        return noRegistrationRequiredForEventLabel;
    }

    public Integer getShowAdultChildColumnOnPortalScreen() {
        return showAdultChildColumnOnPortalScreen;
    }

    public int getShowAlertOnExistingReservation() {
        return showAlertOnExistingReservation;
    }

    public int getShowAvailabiltyCountOfSeating() {
        return showAvailabiltyCountOfSeating;
    }

    public int getShowCommentsBoxOnPortal() {
        return showCommentsBoxOnPortal;
    }

    public String getWaiverAgreeLabel() {
        return waiverAgreeLabel;
    }

    public String getWaiverStatementLabel() {
        return waiverStatementLabel;
    }
}
