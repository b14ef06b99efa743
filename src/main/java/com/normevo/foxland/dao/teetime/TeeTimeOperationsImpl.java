/*
 * Each method builds one call on RestClient.getWebServices(), queues it with enqueue so the answer
 * comes back later on the callback, and hands a CallbackAdapter that callback plus the type the
 * reply should become. Numeric ids go to the service as strings through String.valueOf, so member
 * 42 is sent as "42". loadCourseView names no type and instead converts the reply in its own
 * callback before passing it on.
 */
package com.normevo.foxland.dao.teetime;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.model.event.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls the club server (WebServices, teetime/*) for tee sheets and tee time reservations; each
 * reply is converted to the type its caller reads from getResponse().
 */
public class TeeTimeOperationsImpl implements TeeTimeOperations {

    /**
     * Gson instances keep no per-call state, so this one instance serves every loadCourseView
     * reply.
     */
    private static final Gson GSON = new Gson();

    @Override
    public void loadProperties(OnFetchData callBack) {
        RestClient.getWebServices().getTeeTimeProperties().enqueue(new CallbackAdapter(TeeTimeProperties.class, callBack));
    }

    @Override
    public void loadCourses(OnFetchData callBack) {
        // The anonymous TypeToken subclass keeps the full type ArrayList<Course>, which a class
        // literal would lose to erasure, so list elements are read as Course objects rather than
        // as generic maps.
        RestClient.getWebServices().getTeeTimeCourses().enqueue(new CallbackAdapter(new TypeToken<ArrayList<Course>>() {}.getType(), callBack));
    }

    /**
     * A sheet comes back as a CourseViewTeeTime; a list payload is handed on as a list.
     */
    @Override
    public void loadCourseView(CourseViewSearchCriteria courseViewCriteria, final OnFetchData callBack) {
        RestClient.getWebServices().getCourseView(courseViewCriteria).enqueue(new CallbackAdapter(null, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object payload = response.getResponse();
                // A null payload and any List are passed on as they are; every other payload is
                // converted to a sheet.
                if (payload != null && !(payload instanceof List)) {
                    try {
                        // Writing the already parsed payload back to a JSON tree and reading that
                        // tree as CourseViewTeeTime turns a generic object, such as a map with a
                        // "date" key, into the typed sheet whose getDate() returns that value,
                        // without going through text.
                        response.setResponse(GSON.fromJson(GSON.toJsonTree(payload), CourseViewTeeTime.class));
                    } catch (JsonParseException e) {
                        // A payload that does not fit the sheet's fields is not passed on
                        // half-read: the whole response is swapped for a new Response built with
                        // false, a fixed message and no payload.
                        response = new Response(false, "The club server's reply could not be read.", null);
                    }
                }
                // Reached on every path, so this callback answers the caller once per reply,
                // whether the payload was converted, passed through or replaced by the failure
                // response.
                callBack.receivedData(response);
            }
        }));
    }

    @Override
    public void loadLastThreeReservations(int memberId, OnFetchData callBack) {
        RestClient.getWebServices().getLastThreeReservations(String.valueOf(memberId)).enqueue(new CallbackAdapter(new TypeToken<ArrayList<ReservationTeeTime>>() {}.getType(), callBack));
    }

    @Override
    public void loadCourseResources(CourseResourceSearchCriteria courseResourcesCriteria, OnFetchData callBack) {
        RestClient.getWebServices().getCourseResources(courseResourcesCriteria).enqueue(new CallbackAdapter(new TypeToken<ArrayList<ResourceTeeTime>>() {}.getType(), callBack));
    }

    @Override
    public void reserve(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack) {
        RestClient.getWebServices().reserve(teeTimeReservationRequest).enqueue(new CallbackAdapter(TeeSheetReservationResponse.class, callBack));
    }

    @Override
    public void cancelReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack) {
        // No reply type is named here, as in lockForReservation and unlockForReservation, while
        // the availability and continue checks read their reply as a Boolean.
        RestClient.getWebServices().cancelTeeTimeReservation(teeTimeReservationRequest).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData callBack) {
        // Each PushedData in the reply can be handed to CourseViewTeeTime.markDirty, and its
        // lastRequest marker set on the header with setLastRequest for the next update request.
        RestClient.getWebServices().requestUpdates(sheetRequestHeader).enqueue(new CallbackAdapter(new TypeToken<ArrayList<PushedData>>() {}.getType(), callBack));
    }

    @Override
    public void checkReservationLockAvailability(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack) {
        RestClient.getWebServices().getReservationLockAvailable(teeTimeReservationRequest).enqueue(new CallbackAdapter(Boolean.class, callBack));
    }

    @Override
    public void lockForReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack) {
        RestClient.getWebServices().getLockForReservation(teeTimeReservationRequest).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void continueReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack) {
        RestClient.getWebServices().getContinueReservation(teeTimeReservationRequest).enqueue(new CallbackAdapter(Boolean.class, callBack));
    }

    @Override
    public void unlockForReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData callBack) {
        RestClient.getWebServices().unlockReservation(teeTimeReservationRequest).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void loadLotteryAlternateTimings(int memberId, int lotteryId, OnFetchData callBack) {
        RestClient.getWebServices().getLotteryAlternateTimings(String.valueOf(memberId), String.valueOf(lotteryId)).enqueue(new CallbackAdapter(LotteryTime.class, callBack));
    }

    @Override
    public void requestLottery(LotteryReservationTeeTime lotteryReservationTeeTime, OnFetchData callBack) {
        // The answer to a lottery request is read as a Message, not as the
        // TeeSheetReservationResponse that reserve uses.
        RestClient.getWebServices().requestLottery(lotteryReservationTeeTime).enqueue(new CallbackAdapter(Message.class, callBack));
    }

    @Override
    public void loadReservationById(int memberId, int reservationId, OnFetchData callBack) {
        RestClient.getWebServices().getReservationById(String.valueOf(memberId), String.valueOf(reservationId)).enqueue(new CallbackAdapter(ReservationTeeTime.class, callBack));
    }

    @Override
    public void getAvailablePlayersCountOnSlot(int reservationId, OnFetchData callBack) {
        RestClient.getWebServices().getAvailablePlayersCountOnSlot(String.valueOf(reservationId)).enqueue(new CallbackAdapter(Integer.class, callBack));
    }

    @Override
    public void loadReservationByIdWithRequest(int memberId, int reservationId, OnFetchData callBack) {
        // Unlike loadReservationById, the reply is read as a TeeTimeReservationRequest, the same
        // type that the reserve, cancel and lock calls take as their body.
        RestClient.getWebServices().loadReservationByIdWithRequest(String.valueOf(memberId), String.valueOf(reservationId)).enqueue(new CallbackAdapter(TeeTimeReservationRequest.class, callBack));
    }
}
