/*
 * Does two jobs. It forwards member requests unchanged to the MemberOperations from Operations,
 * and replies arrive later through the OnFetchData each caller passes. It also stores, reads and
 * deletes the member kept on the device through a DBHelper built in the constructor. The device
 * methods call DBHelper directly and take no callback. On the device, a Member is reduced to its
 * MemberCD form and deleted by member id and client id together.
 */
package com.normevo.foxland.dao.member;

import android.content.Context;

import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.coredata.MemberCD;
import com.normevo.foxland.dao.Operations;
import com.normevo.foxland.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.foxland.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.foxland.dao.member.model.GuestRegistration;
import com.normevo.foxland.dao.member.model.MemberRequest;
import com.normevo.foxland.dao.member.model.MemberRosterQuery;
import com.normevo.foxland.dao.member.model.MemberTrackerCriteria;
import com.normevo.foxland.dao.sqlitedb.DBHelper;
import com.normevo.foxland.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.foxland.model.Employer;
import com.normevo.foxland.model.Occupation;
import com.normevo.foxland.model.event.EventMemberSearch;
import com.normevo.foxland.model.member.MemberAddress;
import com.normevo.foxland.model.member.MemberSettingRequest;

//class behaves as a gateway to the member operations and the members kept on the device
public class MemberManager {
    private final Context context;
    /**
     * Like the other managers, this field is package-private and not final, so code in this
     * package can replace it.
     */
    MemberOperations memberOperations;
    private final DBHelper dbHelper;

    public MemberManager(Context context) {
        this.context = context;
        //initialize interface with service implementation
        memberOperations = Operations.getMemberOperations();
        // Each MemberManager creates its own DBHelper instance from the Context it was given.
        dbHelper = new DBHelper(context);
    }

    //sign in with member number and password
    public void validateMember(Member member, OnFetchData callBack) {
        memberOperations.validateMember(member, callBack);
    }

    //sign up a guest
    public void registerMember(GuestRegistration guestRegistration, OnFetchData callBack) {
        memberOperations.registerMember(guestRegistration, callBack);
    }

    public void forgotPassword(String memberNumber, OnFetchData callBack) {
        memberOperations.forgotPassword(memberNumber, callBack);
    }

    public void logoutMember(int memberId, OnFetchData callBack) {
        memberOperations.logoutMember(memberId, callBack);
    }

    public void getAppSettingsConfigurations(int memberId, OnFetchData callBack) {
        memberOperations.getAppSettingsConfigurations(memberId, callBack);
    }

    public void getMember(int memberId, OnFetchData callBack) {
        memberOperations.getMember(memberId, callBack);
    }

    /**
     * This overload takes a MemberRequest and goes to the server, while saveMember(Member) below
     * writes to the device. Java picks between them by the static type of the argument.
     */
    public void saveMember(MemberRequest memberRequest, OnFetchData callBack) {
        memberOperations.saveMember(memberRequest, callBack);
    }

    public void updateMemberImage(MemberRequest memberRequest, OnFetchData callBack) {
        memberOperations.updateMemberImage(memberRequest, callBack);
    }

    public void updateMemberDeviceToken(Member member, OnFetchData callBack) {
        memberOperations.updateMemberDeviceToken(member, callBack);
    }

    //settings of the member's profile or roster, by context (Constants.MEMBER_*)
    public void getMemberSettings(int memberId, int contextId, OnFetchData callBack) {
        memberOperations.getMemberSettings(memberId, contextId, callBack);
    }

    //general settings of the member
    public void getMemberSettings(int memberId, OnFetchData callBack) {
        // This has the same name as the method above but no contextId, so the argument count
        // decides which server call is made.
        memberOperations.getMemberSettings(memberId, callBack);
    }

    public void updateMemberSettings(MemberSettingRequest memberSettingRequest, OnFetchData callBack) {
        memberOperations.updateMemberSettings(memberSettingRequest, callBack);
    }

    public void getCustomMemberSettings(int memberId, OnFetchData callBack) {
        memberOperations.getCustomMemberSettings(memberId, callBack);
    }

    public void getMemberPreferences(int memberId, OnFetchData callBack) {
        memberOperations.getMemberPreferences(memberId, callBack);
    }

    public void getMemberCard(int memberId, OnFetchData callBack) {
        memberOperations.getMemberCard(memberId, callBack);
    }

    /**
     * The beacon id is passed on with the member id unchanged. Nothing here checks it for null or
     * empty.
     */
    public void checkInByMemberLocation(int memberId, String beaconId, OnFetchData callBack) {
        memberOperations.checkInByMemberLocation(memberId, beaconId, callBack);
    }

    public void loadDependents(int memberId, int contextId, OnFetchData callBack) {
        memberOperations.loadDependents(memberId, contextId, callBack);
    }

    public void deleteDependant(Member member, OnFetchData callBack) {
        memberOperations.deleteDependant(member, callBack);
    }

    public void getAddressList(int memberId, int contextId, OnFetchData callBack) {
        memberOperations.getAddressList(memberId, contextId, callBack);
    }

    public void getAddressDetailProperties(int memberId, int contextId, OnFetchData callBack) {
        memberOperations.getAddressDetailProperties(memberId, contextId, callBack);
    }

    public void getAddressTypes(OnFetchData callBack) {
        memberOperations.getAddressTypes(callBack);
    }

    public void saveAddress(MemberAddress memberAddress, OnFetchData callBack) {
        memberOperations.saveAddress(memberAddress, callBack);
    }

    public void deleteAddress(MemberAddress memberAddress, OnFetchData callBack) {
        memberOperations.deleteAddress(memberAddress, callBack);
    }

    public void loadBillingAddress(int memberId, OnFetchData callBack) {
        memberOperations.loadBillingAddress(memberId, callBack);
    }

    public void addNewOccupation(Occupation occupation, OnFetchData callBack) {
        memberOperations.addNewOccupation(occupation, callBack);
    }

    public void addNewEmployer(Employer employer, OnFetchData callBack) {
        memberOperations.addNewEmployer(employer, callBack);
    }

    public void loadMemberRosterItems(MemberRosterQuery memberRosterQuery, OnFetchData callBack) {
        memberOperations.loadMemberRosterItems(memberRosterQuery, callBack);
    }

    public void loadMemberRosterItemsBuddies(MemberRosterQuery memberRosterQuery, OnFetchData callBack) {
        memberOperations.loadMemberRosterItemsBuddies(memberRosterQuery, callBack);
    }

    /**
     * There are four member searches, one per reservation kind, each with its own request type.
     * The search object chosen decides which server call runs.
     */
    public void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearch memberSearch, OnFetchData callBack) {
        memberOperations.loadMembersForTeeTimeReservation(memberSearch, callBack);
    }

    /**
     * DiningReservationMemberSearch exposes only setQuery, so one object can be reused as the
     * typed text changes while its record count stays fixed.
     */
    public void loadMembersForDiningReservation(DiningReservationMemberSearch memberSearch, OnFetchData callBack) {
        memberOperations.loadMembersForDiningReservation(memberSearch, callBack);
    }

    public void loadMembersForEvent(EventMemberSearch memberSearch, OnFetchData callBack) {
        memberOperations.loadMembersForEvent(memberSearch, callBack);
    }

    public void loadMembersForActivityReservation(ReservationActivitiesMemberSearchRequest memberSearch, OnFetchData callBack) {
        memberOperations.loadMembersForActivityReservation(memberSearch, callBack);
    }

    public void loadVenues(OnFetchData callBack) {
        memberOperations.loadVenues(callBack);
    }

    public void loadMemberLocations(MemberTrackerCriteria memberTrackerCriteria, OnFetchData callBack) {
        memberOperations.loadMemberLocations(memberTrackerCriteria, callBack);
    }

    //members kept on the device

    public void saveMember(Member member) {
        // Only the MemberCD part of the member is stored. A null member throws a
        // NullPointerException here.
        dbHelper.saveMember(member.getMemberCd());
    }

    public void deleteMember(Member member) {
        // There is no null check, so a null member throws here. deleteMemberExtended is the form
        // that accepts null.
        deleteMemberCD(member.getMemberCd());
    }

    //the member with all that is kept for it on the device
    public void deleteMemberExtended(Member member) {
        // A null member is ignored; otherwise this does exactly what deleteMember does.
        if (member != null) {
            deleteMemberCD(member.getMemberCd());
        }
    }

    //the member kept on the device for the club, or null
    public Member getDefaultMember(int clientId) {
        // The lookup uses the client id alone, unlike deleteMemberCD, which also passes the member
        // id.
        MemberCD memberCD = dbHelper.getMember(clientId);
        // A stored row is converted back into a Member, and a null from the database comes back as
        // null.
        return memberCD == null ? null : memberCD.toMember();
    }

    public void saveMemberCD(MemberCD memberCD) {
        dbHelper.saveMember(memberCD);
    }

    public void deleteMemberCD(MemberCD memberCD) {
        // Both the member id and the client id from the MemberCD are passed, so a row must match
        // on both values to be deleted.
        dbHelper.deleteMember(memberCD.getMemberId(), memberCD.getClientId());
    }
}
