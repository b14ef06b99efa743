/*
 * Calls the club server's dining endpoints through RestClient.getWebServices() and enqueues each
 * call, so the result reaches the OnFetchData callback through a CallbackAdapter. Each adapter
 * gets the type the reply is read as: a TypeToken for lists, a class literal for single objects,
 * and null for the reservation save.
 */
package com.normevo.foxland.dao.dining;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.dao.dining.model.DiningLocation;
import com.normevo.foxland.dao.dining.model.DiningProperties;
import com.normevo.foxland.dao.dining.model.DiningReservation;
import com.normevo.foxland.dao.dining.model.DiningSlot;
import com.normevo.foxland.dao.dining.model.UnreservedDiningSlotSearchCriteria;
import com.normevo.foxland.dao.spa.SpaSite;

import java.util.ArrayList;

/**
 * Calls the club server's dining endpoints and hands each reply on as the model its caller reads.
 */
public class DiningOperationsImpl implements DiningOperations {

    @Override
    public void loadDiningLocations(OnFetchData callBack) {
        RestClient.getWebServices().loadDiningLocations()
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<DiningLocation>>() {
                }.getType(), callBack));
    }

    @Override
    public void getDiningLocationsBySiteId(int siteId, OnFetchData callBack) {
        // Ids go out as text because these endpoints take Strings; site 3 is sent as "3".
        RestClient.getWebServices().getDiningLocationsBySiteId(String.valueOf(siteId))
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<DiningLocation>>() {
                }.getType(), callBack));
    }

    /**
     * The dining sites route serves the dining module's own sites, so the module id selects the
     * route rather than travelling with the request.
     */
    @Override
    public void getSitesByModuleId(int moduleId, OnFetchData callBack) {
        // The reply is read as a list of SpaSite, the site model from the spa package, not as a
        // dining-specific type.
        RestClient.getWebServices().getDiningSites()
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<SpaSite>>() {
                }.getType(), callBack));
    }

    @Override
    public void getDiningProperties(OnFetchData callBack) {
        RestClient.getWebServices().getDiningProperties()
                .enqueue(new CallbackAdapter(DiningProperties.class, callBack));
    }

    @Override
    public void loadUnreservedDiningSlot(UnreservedDiningSlotSearchCriteria searchCriteria, OnFetchData callBack) {
        // The criteria object is sent whole; the reply is a list of DiningSlot.
        RestClient.getWebServices().loadUnReservedSlots(searchCriteria)
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<DiningSlot>>() {
                }.getType(), callBack));
    }

    @Override
    public void reserveDiningLocations(DiningReservation diningReservation, OnFetchData callBack) {
        // Unlike the reads, this call gives the adapter no reply type.
        RestClient.getWebServices().reserveDining(diningReservation)
                .enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void getDiningReservation(int memberId, int reservationId, OnFetchData callBack) {
        // Both ids go as text; the reply is read as one DiningReservation.
        RestClient.getWebServices().getDiningReservation(String.valueOf(memberId), String.valueOf(reservationId))
                .enqueue(new CallbackAdapter(DiningReservation.class, callBack));
    }
}
