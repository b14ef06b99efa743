package com.normevo.foxland.dao.spa;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the spa operations
public class SpaManager {
    private final Context context;
    SpaOperations spaOperations;

    public SpaManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        spaOperations = Operations.getSpaOperations();
    }

    //load spa properties
    public void getSpaProperties(OnFetchData callBack) {
        this.spaOperations.getSpaProperties(callBack);
    }

    //load spa sites
    public void getAllSpaSites(OnFetchData callBack) {
        this.spaOperations.getAllSpaSites(callBack);
    }

    //load club sites
    public void getSpaSites(int memberId, OnFetchData callBack) {
        this.spaOperations.getSpaSites(memberId, callBack);
    }

    //load sites of a module
    public void getSpaSitesByModuleId(int moduleId, OnFetchData callBack) {
        this.spaOperations.getSpaSitesByModuleId(moduleId, callBack);
    }

    //load spa types of a member
    public void getSpaTypesByMemberId(int memberId, OnFetchData callBack) {
        this.spaOperations.getSpaTypesByMemberId(memberId, callBack);
    }

    //load spa types of a site
    public void getSpaTypeBySiteId(int siteId, int memberId, OnFetchData callBack) {
        this.spaOperations.getSpaTypeBySiteId(siteId, memberId, callBack);
    }

    //load all providers
    public void getAllProviders(int memberId, OnFetchData callBack) {
        this.spaOperations.getAllProviders(memberId, callBack);
    }

    //load all services
    public void getAllServices(int memberId, OnFetchData callBack) {
        this.spaOperations.getAllServices(memberId, callBack);
    }

    //load providers by search criteria
    public void getAllProvidersBySearchCritera(ProviderServiceSearchCriteria searchCriteria, OnFetchData callBack) {
        this.spaOperations.getAllProvidersBySearchCritera(searchCriteria, callBack);
    }

    //load services by search criteria
    public void getAllServicesBySearchCriteria(ProviderServiceSearchCriteria searchCriteria, OnFetchData callBack) {
        this.spaOperations.getAllServicesBySearchCriteria(searchCriteria, callBack);
    }

    //load free time slots
    public void getSpaTimeSlots(SlotSearchCriteria slotSearchCriteria, OnFetchData callBack) {
        this.spaOperations.getSpaTimeSlots(slotSearchCriteria, callBack);
    }

    //save a reservation
    public void createSpaReservation(SpaReservationModelRequest spaReservationModelRequest, OnFetchData callBack) {
        this.spaOperations.createSpaReservation(spaReservationModelRequest, callBack);
    }

    //get reservation against reservation id
    public void loadReservationById(int memberId, int reservationId, OnFetchData callBack) {
        this.spaOperations.loadReservationById(memberId, reservationId, callBack);
    }
}
