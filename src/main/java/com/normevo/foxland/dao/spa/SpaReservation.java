/*
 * Holds one spa appointment. The five-argument constructor copies the service's id, name and
 * duration and the slot's start time into flat fields, so the reservation keeps those values
 * without holding the Service or SpaTimeSlot. It is sent inside SpaReservationModelRequest and
 * read back by loadReservationById.
 */
package com.normevo.foxland.dao.spa;

/**
 * A spa appointment: service, type, provider or provider preference, date, time and comment.
 */
public class SpaReservation {

    private SpaType spaType;
    private Provider provider;
    /**
     * Created up front, so an appointment built by either constructor already has a preference
     * object to fill in.
     */
    private ProviderPreference providerPreference = new ProviderPreference();
    private int serviceId;
    private String serviceName;
    private int duration;
    private String reservationDate;
    private String reservationStartTime;
    private String comment;

    public SpaReservation() {
    }

    /** A new appointment for the service in a free slot; a null provider leaves it to the preference. */
    public SpaReservation(SpaType spaType, Provider provider, Service service, String reservationDate, SpaTimeSlot slot) {
        this.spaType = spaType;
        this.provider = provider;
        // service and slot must be non-null; their values are copied once, so later changes to
        // those objects do not reach this reservation.
        this.serviceId = service.getServiceId();
        this.serviceName = service.getServiceName();
        this.duration = service.getDuration();
        this.reservationDate = reservationDate;
        this.reservationStartTime = slot.getStartTime();
    }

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
