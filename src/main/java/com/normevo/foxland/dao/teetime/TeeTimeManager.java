package com.normevo.foxland.dao.teetime;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the tee time operations
public class TeeTimeManager {
    private final Context context;
    /**
     * This field is package-private and not final, so code in this package can swap the
     * implementation after construction.
     */
    TeeTimeOperations teeTimeOperations;

    /**
     * The implementation is fetched once here, so every call on this manager goes to whatever
     * Operations returned at construction time.
     */
    public TeeTimeManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        teeTimeOperations = Operations.getTeeTimeOperations();
    }

    //load properties
    public void loadProperties(OnFetchData callBack) {
        // Each method forwards its arguments unchanged. Results come back only through callBack,
        // never as a return value.
        this.teeTimeOperations.loadProperties(callBack);
    }

    //get courses detail
    public void loadCourses(OnFetchData callBack) {
        this.teeTimeOperations.loadCourses(callBack);
    }

    //get detail for every instance of course view
    public void loadCourseView(CourseViewSearchCriteria courseViewSearchCriteria, OnFetchData callBack) {
        this.teeTimeOperations.loadCourseView(courseViewSearchCriteria, callBack);
    }

    //get last three reservations of a member
    public void loadLastThreeReservations(int memberId, OnFetchData callBack) {
        // Only the member id is passed. The number of reservations returned is decided by the
        // implementation.
        this.teeTimeOperations.loadLastThreeReservations(memberId, callBack);
    }

    //load course resource
    public void loadCourseResources(CourseResourceSearchCriteria courseResourceSearchCriteria, OnFetchData callBack) {
        this.teeTimeOperations.loadCourseResources(courseResourceSearchCriteria, callBack);
    }

    //reserve api call
    public void reserve(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack) {
        this.teeTimeOperations.reserve(teeTimeReservationRequest, callBack);
    }

    //cancel api call
    public void cancelReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack) {
        this.teeTimeOperations.cancelReservation(teeTimeReservationRequest, callBack);
    }

    //api for whole sync
    public void requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData callBack) {
        this.teeTimeOperations.requestForUpdates(sheetRequestHeader, callBack);
    }

    //api for lock synchronization
    public void checkReservationLockAvailability(TeeTimeReservationRequest teeTimeReservationRequest , OnFetchData callBack) {
        this.teeTimeOperations.checkReservationLockAvailability(teeTimeReservationRequest, callBack);
    }

    //api for lock synchronization
    public void lockForReservation(TeeTimeReservationRequest teeTimeReservationRequest , OnFetchData callBack) {
        this.teeTimeOperations.lockForReservation(teeTimeReservationRequest, callBack);
    }

    //api for lock synchronization
    public void continueReservation(TeeTimeReservationRequest teeTimeReservationRequest , OnFetchData callBack) {
        this.teeTimeOperations.continueReservation(teeTimeReservationRequest, callBack);
    }

    //api for lock synchronization
    public void unlockForReservation(TeeTimeReservationRequest teeTimeReservationRequest , OnFetchData callBack) {
        this.teeTimeOperations.unlockForReservation(teeTimeReservationRequest, callBack);
    }

    //get alternate times against lottery id
    public void loadLotteryAlternateTimings(int memberId, int lotteryId, OnFetchData callBack) {
        // Both arguments are int, so swapping memberId and lotteryId still compiles but queries
        // the wrong records.
        this.teeTimeOperations.loadLotteryAlternateTimings(memberId, lotteryId, callBack);
    }

    //lottery request
    public void requestLottery(LotteryReservationTeeTime lotteryReservationTeeTime, OnFetchData callBack) {
        this.teeTimeOperations.requestLottery(lotteryReservationTeeTime, callBack);
    }

    //get reservation against reservation id
    public void loadReservationById(int memberId, int reservationId, OnFetchData callBack) {
        // The order is memberId first, then reservationId. Both are int, so a swap is not caught
        // by the compiler.
        this.teeTimeOperations.loadReservationById(memberId, reservationId, callBack);
    }

    //request to get available players on slot
    public void getAvailablePlayersCountOnSlot(int reservationId, OnFetchData callBack) {
        this.teeTimeOperations.getAvailablePlayersCountOnSlot(reservationId, callBack);
    }

    //get reservation against reservation id
    public void loadReservationByIdWithRequest(int memberId, int reservationId, OnFetchData callBack) {
        // This takes the same arguments as loadReservationById and differs only in which operation
        // it calls.
        this.teeTimeOperations.loadReservationByIdWithRequest(memberId, reservationId, callBack);
    }
}
