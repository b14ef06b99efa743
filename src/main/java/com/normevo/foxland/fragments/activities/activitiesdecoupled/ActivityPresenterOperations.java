package com.normevo.foxland.fragments.activities.activitiesdecoupled;

import android.widget.TextView;

import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.dao.activities.Activity;
import com.normevo.foxland.dao.activities.ActivityArea;
import com.normevo.foxland.dao.activities.ActivityAreaView;
import com.normevo.foxland.dao.activities.ActivityReservation;
import com.normevo.foxland.dao.activities.ActivityResource;
import com.normevo.foxland.dao.activities.ActivityResourceType;
import com.normevo.foxland.dao.activities.PlayerActivity;
import com.normevo.foxland.dao.activities.Trainer;

import java.util.ArrayList;

/**
 * This interface provides presenter operations for activity reservations.
 */
public interface ActivityPresenterOperations {

    /**
     * This method is used for getting all trainer names.
     * @param trainerNames trainer names
     */
    void getTrainerNames(ArrayList<Trainer> trainerNames);

    /**
     * This method is used for getting all trainer durations.
     * @param durations trainer durations
     */
    void getTrainerDurations(ArrayList<String> durations);

    /**
     * This method is used for getting from trainer values in different durations.
     * @param fromTrainerValues from trainer values
     */
    void getTrainerFromValues(ArrayList<String> fromTrainerValues);

    /**
     * This method is used for calculating trainer time and durations.
     * @param toTrainerValues to trainer values
     * @param trainerFromValues from trainer values
     * @param activityReservation activity reservation
     * @param trainerName trainer name
     * @param duration duration of trainer
     */
    void calculateTrainerTimeAndDuration(ArrayList<String> toTrainerValues, ArrayList<String> trainerFromValues, ActivityReservation activityReservation, String trainerName, int duration);

    /**
     * This method checks whether I (The Logged in member) exist as a player.
     * @param activityReservation activity reservation
     * @param memberId member id
     * @return yes if exist or no
     */
    boolean isMeExist(ActivityReservation activityReservation, int memberId);

    /**
     * This method is called for managing resources (Plus and Minus).
     * @param txtResourceCount resource count
     * @param activityResource activity resource
     * @param resourceTypes resource types
     */
    void manageResourcesCount(TextView txtResourceCount, ActivityResource activityResource, ArrayList<ActivityResourceType> resourceTypes);


    /**
     * This method is called for getting resources.
     * @param txtResources text resources
     * @param resourceTypes resource types
     */
    void getResources(TextView txtResources, ArrayList<ActivityResourceType> resourceTypes);


    /**
     * This method is called when performing availability check while performing Edit as well as new reservation.
     * @param activityReservation activity reservation
     * @param generateCaption generate caption
     * @param activityAreaView activity area view
     */
    void checkAvailabilityReservationLock(ActivityReservation activityReservation, final String generateCaption, final ActivityAreaView activityAreaView);

    /**
     * This method is called for Player deletion.
     * @param player player which is to be deleted.
     */
    void deletePlayer(PlayerActivity player);

    /**
     * This method is used for gathering slot duration array.
     * @param slotDurationsArray slot duration
     */
    void getSlotDurationsArray(ArrayList<Integer> slotDurationsArray);

    /**
     * This method build selected member list in case of logged in member do a reservation.
     * @param memberId member id
     * @param selectedMembersList activity selected members
     */
    void getPlayersForNewReservation(int memberId , ArrayList<Member> selectedMembersList);

    /**
     * This method builds up the member search criteria.
     * @param memberSearchCode member search code
     * @param activityReservation member search request
     * @param selectedActivityArea activity area
     */
    void getSearchingCriteria(int memberSearchCode, ActivityReservation activityReservation,ActivityArea selectedActivityArea);

    /**
     * This method is called for validating trainers.
     * @param trainer trainer
     * @param trainerCounter trainer counter
     * @param startSlot  start slot
     */
    void validateTrainer(Trainer trainer, int trainerCounter, int startSlot);

    /**
     * This method is used for getting players list for edit reservation.
     * @param member selected member
     * @param players players
     */
    void getPlayersForEditReservation(Member member, ArrayList<PlayerActivity> players);

    /**
     * This method is used for getting players for a secondary member in case of edit.
     * @param member selected member
     * @param players players
     */
    void getPlayersForEditSecondaryMember(Member member, ArrayList<PlayerActivity> players);

    /**
     * This method is called for getting searched member from search results.
     * @param memberSearchCode member search code
     * @param arrayList array list
     */
    void getMemberSearched(int memberSearchCode, ArrayList<Member> arrayList);

    /**
     * This method is called for getting available trainers for a reservation.
     * @param activityView activity view
     * @param activityReservation activity reservation
     */
    void getAvailableTrainers(ActivityAreaView activityView, ActivityReservation activityReservation);

    /**
     * This method is called when creating a reservation.
     * @param activityReservation activity reservation
     */
    void createReservation(ActivityReservation activityReservation);

    /**
     * This method is called for reserving slot locks.
     * @param memberId member id
     * @param activityReservation activity reservation
     * @param activityView activity view
     */
    void lockAvailabilityCheck(int memberId, ActivityReservation activityReservation, ActivityAreaView activityView);

    /**
     * This method returns list of Players from view reservation.
     * @param pickedPlayers picked players
     */
    void getPlayersForViewReservation(ArrayList<PlayerActivity> pickedPlayers);

    /**
     * This method is called for getting players participating for self edit.
     * @param currentMemberId activity member id
     * @param players player activities
     */
    void getPlayersForSelfEdit(int currentMemberId, ArrayList<PlayerActivity> players);

    /**
     * This method is called in order to unlock all time slots reserved by the user in case of history back.
     * @param reservation activity reservation
     * @param activityAreaView activity area view
     */
    void unblockActivityReservation(ActivityReservation reservation, ActivityAreaView activityAreaView);

    /**
     * This method is called for getting number of intervals.
     * @param activityReservation activity reservation
     * @param selectedActivityArea selected activity area
     * @param sender sender
     */
    void getNoOfIntervals(ActivityReservation activityReservation, ActivityArea selectedActivityArea, Object sender);

    /**
     * This method returns default selected activity type for a member.
     * @param selectedActivity selected activity for a member
     * @return default activity type
     */
    int getDefaultActivityType(Activity selectedActivity);

    /**
     * This method is called for getting different activity types for an activity.
     * @param selectedActivity selected activity
     */
    void getActivityTypes(Activity selectedActivity);
}
