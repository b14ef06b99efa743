package com.normevo.foxland.dao.teetime;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * TeeTimeManager uses whatever Operations.getTeeTimeOperations() supplies. Every method reports
 * its outcome through the OnFetchData callback rather than by returning a value.
 */
public interface TeeTimeOperations {

    //load properties
    void loadProperties(OnFetchData callBack);

    //refresh getCourses api
    void loadCourses(OnFetchData callBack);

    //load course view api
    void loadCourseView(CourseViewSearchCriteria courseViewCriteria, OnFetchData callBack);

    //last three reservations of a member
    void loadLastThreeReservations(int memberId, OnFetchData callBack);

    //for course resource search
    void loadCourseResources(CourseResourceSearchCriteria courseResourcesCriteria, OnFetchData callBack);

    //reserve api
    void reserve(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack);

    //cancel reservation api
    void cancelReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack);

    //complete sync
    void requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData callBack);

    //lock synchronization
    void checkReservationLockAvailability(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack);

    /**
     * This takes the same request model as reserve and cancelReservation, so one
     * TeeTimeReservationRequest can be passed through each step.
     */
    void lockForReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack);

    /**
     * This uses the same model type as the lock and unlock calls.
     */
    void continueReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack);

    /**
     * This uses the same model type as lockForReservation.
     */
    void unlockForReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack);

    //load alternate times against lottery id
    void loadLotteryAlternateTimings(int memberId, int lotteryId, OnFetchData callBack);

    //lottery request
    void requestLottery(LotteryReservationTeeTime lotteryReservationTeeTime, OnFetchData callBack);

    //for reservation details
    void loadReservationById(int memberId, int reservationId, OnFetchData callBack);

    //checking remaining slots in a reservation tee time
    void getAvailablePlayersCountOnSlot(int reservationId, OnFetchData callBack);

    //for reservation details
    void loadReservationByIdWithRequest(int memberId, int reservationId, OnFetchData callBack);
}
