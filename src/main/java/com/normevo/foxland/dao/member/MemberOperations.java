/*
 * Declares the member calls the app makes to the club server: sign-in and registration, profile
 * and settings, dependents, addresses, the member card, roster and reservation searches, and
 * location tracking. No method returns a result. Each takes an OnFetchData callback as its last
 * argument and reports through it. MemberOperationsImpl in this document sends every call
 * asynchronously, so a caller must act on the outcome inside the callback, not after the call
 * returns. Ids are passed here as ints and turned into strings by the implementation.
 */
package com.normevo.foxland.dao.member;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.foxland.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.foxland.dao.member.model.GuestRegistration;
import com.normevo.foxland.dao.member.model.MemberRequest;
import com.normevo.foxland.dao.member.model.MemberRosterQuery;
import com.normevo.foxland.dao.member.model.MemberTrackerCriteria;
import com.normevo.foxland.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.foxland.model.Employer;
import com.normevo.foxland.model.Occupation;
import com.normevo.foxland.model.event.EventMemberSearch;
import com.normevo.foxland.model.member.MemberAddress;
import com.normevo.foxland.model.member.MemberSettingRequest;

//the member calls to the club server
public interface MemberOperations {

    /**
     * MemberOperationsImpl sends the whole Member and reads the reply back as a Member.
     */
    void validateMember(Member member, OnFetchData callBack);

    void registerMember(GuestRegistration guestRegistration, OnFetchData callBack);

    /**
     * Only the member number is passed; MemberOperationsImpl adds the company id of the configured
     * client itself.
     */
    void forgotPassword(String memberNumber, OnFetchData callBack);

    void logoutMember(int memberId, OnFetchData callBack);

    void getAppSettingsConfigurations(int memberId, OnFetchData callBack);

    void getMember(int memberId, OnFetchData callBack);

    void saveMember(MemberRequest memberRequest, OnFetchData callBack);

    void updateMemberImage(MemberRequest memberRequest, OnFetchData callBack);

    void updateMemberDeviceToken(Member member, OnFetchData callBack);

    /**
     * The two getMemberSettings overloads reach different endpoints in MemberOperationsImpl. With
     * a contextId the reply is MemberProfileProperties; without one it is Settings, so callers
     * must pick the overload by the type they read.
     */
    void getMemberSettings(int memberId, int contextId, OnFetchData callBack);

    void getMemberSettings(int memberId, OnFetchData callBack);

    void updateMemberSettings(MemberSettingRequest memberSettingRequest, OnFetchData callBack);

    void getCustomMemberSettings(int memberId, OnFetchData callBack);

    void getMemberPreferences(int memberId, OnFetchData callBack);

    void getMemberCard(int memberId, OnFetchData callBack);

    void checkInByMemberLocation(int memberId, String beaconId, OnFetchData callBack);

    void loadDependents(int memberId, int contextId, OnFetchData callBack);

    void deleteDependant(Member member, OnFetchData callBack);

    void getAddressList(int memberId, int contextId, OnFetchData callBack);

    void getAddressDetailProperties(int memberId, int contextId, OnFetchData callBack);

    void getAddressTypes(OnFetchData callBack);

    void saveAddress(MemberAddress memberAddress, OnFetchData callBack);

    void deleteAddress(MemberAddress memberAddress, OnFetchData callBack);

    void loadBillingAddress(int memberId, OnFetchData callBack);

    void addNewOccupation(Occupation occupation, OnFetchData callBack);

    void addNewEmployer(Employer employer, OnFetchData callBack);

    void loadMemberRosterItems(MemberRosterQuery memberRosterQuery, OnFetchData callBack);

    /**
     * Sends the same MemberRosterQuery to the same roster endpoint as loadMemberRosterItems; only
     * the type the reply is read as differs.
     */
    void loadMemberRosterItemsBuddies(MemberRosterQuery memberRosterQuery, OnFetchData callBack);

    /**
     * The four reservation and event searches each take their own search object, but in
     * MemberOperationsImpl all of them yield a list of Member.
     */
    void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearch memberSearch, OnFetchData callBack);

    void loadMembersForDiningReservation(DiningReservationMemberSearch memberSearch, OnFetchData callBack);

    void loadMembersForEvent(EventMemberSearch memberSearch, OnFetchData callBack);

    void loadMembersForActivityReservation(ReservationActivitiesMemberSearchRequest memberSearch, OnFetchData callBack);

    void loadVenues(OnFetchData callBack);

    void loadMemberLocations(MemberTrackerCriteria memberTrackerCriteria, OnFetchData callBack);
}
