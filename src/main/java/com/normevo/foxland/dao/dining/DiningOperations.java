package com.normevo.foxland.dao.dining;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.dining.model.DiningReservation;
import com.normevo.foxland.dao.dining.model.UnreservedDiningSlotSearchCriteria;

/**
 * DiningManager uses whatever Operations.getDiningOperations() supplies. Every method reports its
 * outcome through the OnFetchData callback.
 */
public interface DiningOperations {

    //all dining locations
    void loadDiningLocations(OnFetchData callBack);

    //dining locations of one site
    void getDiningLocationsBySiteId(int siteId, OnFetchData callBack);

    //sites of the dining module
    void getSitesByModuleId(int moduleId, OnFetchData callBack);

    //dining properties
    void getDiningProperties(OnFetchData callBack);

    //free slots for a location, party, date and time
    void loadUnreservedDiningSlot(UnreservedDiningSlotSearchCriteria searchCriteria, OnFetchData callBack);

    //create or update a reservation
    void reserveDiningLocations(DiningReservation diningReservation, OnFetchData callBack);

    //one reservation of a member
    void getDiningReservation(int memberId, int reservationId, OnFetchData callBack);
}
