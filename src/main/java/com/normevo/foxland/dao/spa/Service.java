package com.normevo.foxland.dao.spa;

/**
 * A spa service with its duration in minutes. The spa type is linked on the device, from the
 * type whose list holds the service, and is not sent back.
 */
public class Service {

    private int serviceId;
    private String serviceName;
    private int duration;
    private transient SpaType spaType;

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getDuration() {
        return duration;
    }

    public SpaType getSpaType() {
        return spaType;
    }

    public void setSpaType(SpaType spaType) {
        this.spaType = spaType;
    }
}
