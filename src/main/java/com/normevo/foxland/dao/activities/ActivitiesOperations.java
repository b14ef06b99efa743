package com.normevo.foxland.dao.activities;

import com.normevo.foxland.callbacks.OnFetchData;

/**
 * ActivitiesManager uses whatever Operations.getActivitiesOperations() supplies. Every method
 * reports its outcome through the OnFetchData callback.
 */
public interface ActivitiesOperations {

    //activities of a member
    void loadActivities(int memberId, OnFetchData callBack);

    //settings of an activity for a member
    void loadProperties(int activityId, int memberId, OnFetchData callBack);

    //sheet of an activity area
    void loadActivityView(ActivityViewSearchCriteria criteria, OnFetchData callBack);

    //sheet of a trainer
    void loadTrainerView(TrainerViewSearchCriteria criteria, OnFetchData callBack);

    //durations a reservation may take
    void getSlotDurations(ActivitiesReservationRequest activitiesReservationRequest, OnFetchData callBack);

    //reservation by its id
    void getReservationById(int memberId, int reservationId, OnFetchData callBack);

    //activity by its id
    void getActivityByActivityId(int memberId, int activityId, OnFetchData callBack);

    //waivers of an activity
    void getActivityWaivers(int activityId, OnFetchData callBack);

    //reserves a slot
    void reserveActivity(ActivitiesReservationRequest activitiesReservationRequest, OnFetchData callBack);
}
