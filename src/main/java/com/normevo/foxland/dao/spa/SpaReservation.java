package com.normevo.foxland.dao.spa;

/**
 * A spa appointment: service, type, provider or provider preference, date, time and comment.
 */
public class SpaReservation {

    private SpaType spaType;
    private Provider provider;
    private ProviderPreference providerPreference = new ProviderPreference();
    private String serviceName;
    private int duration;
    private String reservationDate;
    private String reservationStartTime;
    private String comment;

    public SpaType getSpaType() {
        return spaType;
    }

    public Provider getProvider() {
        return provider;
    }

    public ProviderPreference getProviderPreference() {
        return providerPreference;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getDuration() {
        return duration;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public String getReservationStartTime() {
        return reservationStartTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
