/*
 * Implements each spa operation as one asynchronous REST call. It takes the service interface from
 * RestClient.getWebServices(), calls the matching endpoint and enqueues it with a CallbackAdapter
 * that carries the reply type and the caller's OnFetchData. Numeric ids are turned into strings
 * before they go out. No method blocks: results arrive later, only through the callback. Reply
 * types that several calls share are built once as static fields.
 */
package com.normevo.foxland.dao.spa;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Calls the club server's spa and site endpoints and hands each reply on as the model its caller
 * reads.
 */
public class SpaOperationsImpl implements SpaOperations {

    /**
     * Gson's TypeToken subclass keeps the generic element type that erasure would drop, so the
     * adapter can build an ArrayList<SpaSite> instead of a list of untyped maps; the same SITES
     * type serves all three site lookups below.
     */
    private static final Type SITES = new TypeToken<ArrayList<SpaSite>>() {
    }.getType();
    private static final Type SPA_TYPES = new TypeToken<ArrayList<SpaType>>() {
    }.getType();
    private static final Type PROVIDERS = new TypeToken<ArrayList<Provider>>() {
    }.getType();
    private static final Type SERVICES = new TypeToken<ArrayList<Service>>() {
    }.getType();

    @Override
    public void getSpaProperties(OnFetchData callBack) {
        // The reply is a single object, so a plain Class is enough here, unlike the list calls.
        RestClient.getWebServices().getSpaProperty().enqueue(new CallbackAdapter(SpaProperties.class, callBack));
    }

    @Override
    public void getAllSpaSites(OnFetchData callBack) {
        RestClient.getWebServices().getAllSpaSites().enqueue(new CallbackAdapter(SITES, callBack));
    }

    /**
     * The club's site list is the same for every member, so the member id is not sent.
     */
    @Override
    public void getSpaSites(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getSpaSites().enqueue(new CallbackAdapter(SITES, callBack));
    }

    @Override
    public void getSpaSitesByModuleId(int moduleId, OnFetchData callBack) {
        RestClient.getWebServices().getSpaSitesByModuleId(String.valueOf(moduleId)).enqueue(new CallbackAdapter(SITES, callBack));
    }

    @Override
    public void getSpaTypesByMemberId(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getSpaTyperByMemberId(String.valueOf(memberId)).enqueue(new CallbackAdapter(SPA_TYPES, callBack));
    }

    @Override
    public void getSpaTypeBySiteId(int siteId, int memberId, OnFetchData callBack) {
        // Site id goes first and member id second, in the order getSpaTypesBySiteId takes them.
        RestClient.getWebServices().getSpaTypesBySiteId(String.valueOf(siteId), String.valueOf(memberId))
                .enqueue(new CallbackAdapter(SPA_TYPES, callBack));
    }

    @Override
    public void getAllProviders(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getProviders(String.valueOf(memberId)).enqueue(new CallbackAdapter(PROVIDERS, callBack));
    }

    @Override
    public void getAllServices(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getServices(String.valueOf(memberId)).enqueue(new CallbackAdapter(SERVICES, callBack));
    }

    @Override
    public void getAllProvidersBySearchCritera(ProviderServiceSearchCriteria searchCriteria, OnFetchData callBack) {
        // Same endpoint name as in getAllProviders, but this is the overload taking the criteria
        // object instead of a member id string.
        RestClient.getWebServices().getProviders(searchCriteria).enqueue(new CallbackAdapter(PROVIDERS, callBack));
    }

    @Override
    public void getAllServicesBySearchCriteria(ProviderServiceSearchCriteria searchCriteria, OnFetchData callBack) {
        RestClient.getWebServices().getServices(searchCriteria).enqueue(new CallbackAdapter(SERVICES, callBack));
    }

    @Override
    public void getSpaTimeSlots(SlotSearchCriteria slotSearchCriteria, OnFetchData callBack) {
        // The slot list type is built on each call instead of being held in a static field; it
        // yields the same ArrayList<SpaTimeSlot> type either way.
        RestClient.getWebServices().getTimeSlots(slotSearchCriteria)
                .enqueue(new CallbackAdapter(new TypeToken<ArrayList<SpaTimeSlot>>() {
                }.getType(), callBack));
    }

    @Override
    public void createSpaReservation(SpaReservationModelRequest spaReservationModelRequest, OnFetchData callBack) {
        RestClient.getWebServices().saveSpaReservation(spaReservationModelRequest).enqueue(new CallbackAdapter(null, callBack));
    }

    /**
     * A reservation id is unique across members, so only the id is sent.
     */
    @Override
    public void loadReservationById(int memberId, int reservationId, OnFetchData callBack) {
        RestClient.getWebServices().getSpaReservationById(String.valueOf(reservationId))
                .enqueue(new CallbackAdapter(SpaReservation.class, callBack));
    }
}
