/*
 * Implements each activity request as one asynchronous Retrofit call built by
 * RestClient.getWebServices(). Each call is enqueued with a CallbackAdapter that holds the type
 * the reply should become and the caller's OnFetchData. Methods return at once, and results come
 * later through the callback.
 */
package com.normevo.foxland.dao.activities;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.model.event.Waiver;

import java.util.ArrayList;

/**
 * Calls the club server (WebServices, activities/*) for activities, their sheets and
 * reservations; each reply is converted to the type its caller reads from getResponse().
 */
public class ActivitiesOperationsImpl implements ActivitiesOperations {

    @Override
    public void loadActivities(int memberId, OnFetchData callBack) {
        // A TypeToken carries the element type of the list, which a plain class literal cannot,
        // because of erasure.
        RestClient.getWebServices().getActivitiesbyMemberId(String.valueOf(memberId)).enqueue(new CallbackAdapter(new TypeToken<ArrayList<Activity>>() {}.getType(), callBack));
    }

    @Override
    public void loadProperties(int activityId, int memberId, OnFetchData callBack) {
        // The service takes the member id first and the activity id second, the reverse of this
        // method's parameters; ids go as strings.
        RestClient.getWebServices().getProperties(String.valueOf(memberId), String.valueOf(activityId)).enqueue(new CallbackAdapter(ActivityProperties.class, callBack));
    }

    @Override
    public void loadActivityView(ActivityViewSearchCriteria criteria, OnFetchData callBack) {
        RestClient.getWebServices().getActivityView(criteria).enqueue(new CallbackAdapter(ActivityAreaView.class, callBack));
    }

    @Override
    public void loadTrainerView(TrainerViewSearchCriteria criteria, OnFetchData callBack) {
        RestClient.getWebServices().getTrainerView(criteria).enqueue(new CallbackAdapter(ActivityTrainerView.class, callBack));
    }

    @Override
    public void getSlotDurations(ActivitiesReservationRequest activitiesReservationRequest, OnFetchData callBack) {
        // The reply is read as a list of integers, one per duration a reservation may take.
        RestClient.getWebServices().getSlotDurations(activitiesReservationRequest).enqueue(new CallbackAdapter(new TypeToken<ArrayList<Integer>>() {}.getType(), callBack));
    }

    @Override
    public void getReservationById(int memberId, int reservationId, OnFetchData callBack) {
        RestClient.getWebServices().getActivityReservationById(String.valueOf(memberId), String.valueOf(reservationId)).enqueue(new CallbackAdapter(ActivityReservation.class, callBack));
    }

    @Override
    public void getActivityByActivityId(int memberId, int activityId, OnFetchData callBack) {
        // Only the activity id is sent here; memberId is not passed to the service.
        RestClient.getWebServices().getActivityByActivityId(String.valueOf(activityId)).enqueue(new CallbackAdapter(Activity.class, callBack));
    }

    @Override
    public void getActivityWaivers(int activityId, OnFetchData callBack) {
        RestClient.getWebServices().getActivityWaivers(String.valueOf(activityId)).enqueue(new CallbackAdapter(new TypeToken<ArrayList<Waiver>>() {}.getType(), callBack));
    }

    @Override
    public void reserveActivity(ActivitiesReservationRequest activitiesReservationRequest, OnFetchData callBack) {
        // The reply is read as the saved ActivityReservation.
        RestClient.getWebServices().reserveActivity(activitiesReservationRequest).enqueue(new CallbackAdapter(ActivityReservation.class, callBack));
    }
}
