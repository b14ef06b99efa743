package com.normevo.foxland.dao.spa;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * SpaManager uses whatever Operations.getSpaOperations() supplies. Every method reports its
 * outcome through the OnFetchData callback.
 */
public interface SpaOperations {

    //spa settings
    void getSpaProperties(OnFetchData callBack);

    //sites of the spa
    void getAllSpaSites(OnFetchData callBack);

    //every club site
    void getSpaSites(int memberId, OnFetchData callBack);

    //sites of a module
    void getSpaSitesByModuleId(int moduleId, OnFetchData callBack);

    //spa types the member may book
    void getSpaTypesByMemberId(int memberId, OnFetchData callBack);

    //spa types of a site the member may book
    void getSpaTypeBySiteId(int siteId, int memberId, OnFetchData callBack);

    //every provider
    void getAllProviders(int memberId, OnFetchData callBack);

    //every service
    void getAllServices(int memberId, OnFetchData callBack);

    //providers of a service
    void getAllProvidersBySearchCritera(ProviderServiceSearchCriteria searchCriteria, OnFetchData callBack);

    //services of a provider
    void getAllServicesBySearchCriteria(ProviderServiceSearchCriteria searchCriteria, OnFetchData callBack);

    //free time slots
    void getSpaTimeSlots(SlotSearchCriteria slotSearchCriteria, OnFetchData callBack);

    //save a reservation
    void createSpaReservation(SpaReservationModelRequest spaReservationModelRequest, OnFetchData callBack);

    //one reservation
    void loadReservationById(int memberId, int reservationId, OnFetchData callBack);
}
