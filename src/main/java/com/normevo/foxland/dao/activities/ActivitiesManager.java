package com.normevo.foxland.dao.activities;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Operations;

//class behaves as a gateway to the activities operations
public class ActivitiesManager {
    private final Context context;
    ActivitiesOperations activitiesOperations;

    public ActivitiesManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        activitiesOperations = Operations.getActivitiesOperations();
    }

    //activities of a member
    public void loadActivities(int memberId, OnFetchData callBack) {
        this.activitiesOperations.loadActivities(memberId, callBack);
    }

    //settings of an activity for a member
    public void loadProperties(int activityId, int memberId, OnFetchData callBack) {
        this.activitiesOperations.loadProperties(activityId, memberId, callBack);
    }

    //sheet of an activity area
    public void loadActivityView(ActivityViewSearchCriteria criteria, OnFetchData callBack) {
        this.activitiesOperations.loadActivityView(criteria, callBack);
    }

    //sheet of a trainer
    public void loadTrainerView(TrainerViewSearchCriteria criteria, OnFetchData callBack) {
        this.activitiesOperations.loadTrainerView(criteria, callBack);
    }

    //durations a reservation may take
    public void getSlotDurations(ActivitiesReservationRequest activitiesReservationRequest, OnFetchData callBack) {
        this.activitiesOperations.getSlotDurations(activitiesReservationRequest, callBack);
    }

    //reservation by its id
    public void getReservationById(int memberId, int reservationId, OnFetchData callBack) {
        this.activitiesOperations.getReservationById(memberId, reservationId, callBack);
    }

    //activity by its id
    public void getActivityByActivityId(int memberId, int activityId, OnFetchData callBack) {
        this.activitiesOperations.getActivityByActivityId(memberId, activityId, callBack);
    }

    //waivers a member agrees to before reserving an activity
    public void getActivityWaivers(int activityId, OnFetchData callBack) {
        this.activitiesOperations.getActivityWaivers(activityId, callBack);
    }

    //reserves a slot for the reservation's players
    public void reserveActivity(ActivitiesReservationRequest activitiesReservationRequest, OnFetchData callBack) {
        this.activitiesOperations.reserveActivity(activitiesReservationRequest, callBack);
    }
}
