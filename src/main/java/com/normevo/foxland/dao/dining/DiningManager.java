package com.normevo.foxland.dao.dining;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;
import com.normevo.foxland.dao.dining.model.DiningReservation;
import com.normevo.foxland.dao.dining.model.UnreservedDiningSlotSearchCriteria;

//class behaves as a gateway to the dining operations
public class DiningManager {
    private final Context context;
    DiningOperations diningOperations;

    public DiningManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        diningOperations = Operations.getDiningOperations();
    }

    //load all dining locations
    public void loadDiningLocations(OnFetchData callBack) {
        this.diningOperations.loadDiningLocations(callBack);
    }

    //load dining locations of a site
    public void getDiningLocationsBySiteId(int siteId, OnFetchData callBack) {
        this.diningOperations.getDiningLocationsBySiteId(siteId, callBack);
    }

    //load sites of a module
    public void getSitesByModuleId(int moduleId, OnFetchData callBack) {
        this.diningOperations.getSitesByModuleId(moduleId, callBack);
    }

    //load dining properties
    public void getDiningProperties(OnFetchData callBack) {
        this.diningOperations.getDiningProperties(callBack);
    }

    //search free dining slots
    public void loadUnreservedDiningSlot(UnreservedDiningSlotSearchCriteria searchCriteria, OnFetchData callBack) {
        this.diningOperations.loadUnreservedDiningSlot(searchCriteria, callBack);
    }

    //reserve or update a dining reservation
    public void reserveDiningLocations(DiningReservation diningReservation, OnFetchData callBack) {
        this.diningOperations.reserveDiningLocations(diningReservation, callBack);
    }

    //get reservation against reservation id
    public void getDiningReservation(int memberId, int reservationId, OnFetchData callBack) {
        this.diningOperations.getDiningReservation(memberId, reservationId, callBack);
    }
}
