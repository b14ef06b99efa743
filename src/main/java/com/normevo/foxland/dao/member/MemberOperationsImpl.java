/*
 * Sends each member call to the club server and converts its reply to the type the caller will
 * read. Every method follows the same path: fetch WebServices from RestClient, turn int ids into
 * strings, build the request call and enqueue it. The call is enqueued with a CallbackAdapter that
 * holds the caller's OnFetchData and the reply type. That type is a class, a Gson TypeToken type
 * for lists, or null. The class keeps no state of its own beyond the shared MEMBER_LIST type, so
 * it imposes no order on its calls.
 */
package com.normevo.foxland.dao.member;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.coredata.MemberBuddy;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.dao.api.retrofit.WebServices;
import com.normevo.foxland.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.foxland.dao.member.model.GuestRegistration;
import com.normevo.foxland.dao.member.model.MemberCard;
import com.normevo.foxland.dao.member.model.MemberLocation;
import com.normevo.foxland.dao.member.model.MemberPreferences;
import com.normevo.foxland.dao.member.model.MemberRequest;
import com.normevo.foxland.dao.member.model.MemberRosterQuery;
import com.normevo.foxland.dao.member.model.MemberTrackerCriteria;
import com.normevo.foxland.dao.settings.Settings;
import com.normevo.foxland.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.foxland.dao.tracker.model.Venue;
import com.normevo.foxland.model.Employer;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.model.Occupation;
import com.normevo.foxland.model.event.EventMemberSearch;
import com.normevo.foxland.model.member.Address;
import com.normevo.foxland.model.member.AddressDetailProperties;
import com.normevo.foxland.model.member.AddressType;
import com.normevo.foxland.model.member.MemberAddress;
import com.normevo.foxland.model.member.MemberCustomPreferences;
import com.normevo.foxland.model.member.MemberSettingRequest;
import com.normevo.foxland.model.member.SettingsConfiguration;
import com.normevo.foxland.coredata.MemberDetails;

import java.lang.reflect.Type;
import java.util.ArrayList;

//calls the club server's member endpoints; each reply's payload comes as the type its callers read
public class MemberOperationsImpl implements MemberOperations {

    /**
     * Gson needs the full generic type to build an ArrayList<Member>, and a class literal loses
     * the element type to erasure. The anonymous TypeToken subclass captures that type once here,
     * and the dependents, roster and four search calls share it.
     */
    private static final Type MEMBER_LIST = new TypeToken<ArrayList<Member>>() {
    }.getType();

    /**
     * Looked up on every call rather than kept in a field, so each request uses whatever
     * WebServices RestClient returns at that moment.
     */
    private WebServices services() {
        return RestClient.getWebServices();
    }

    @Override
    public void validateMember(Member member, OnFetchData callBack) {
        // enqueue returns at once; the caller hears of the outcome later, through the adapter,
        // never before this method returns.
        services().validateMember(member).enqueue(new CallbackAdapter(Member.class, callBack));
    }

    @Override
    public void registerMember(GuestRegistration guestRegistration, OnFetchData callBack) {
        services().registerMember(guestRegistration).enqueue(new CallbackAdapter(Member.class, callBack));
    }

    @Override
    public void forgotPassword(String memberNumber, OnFetchData callBack) {
        // Configuration must hold a client by now; a null client throws NullPointerException here,
        // before any request is made.
        String companyId = String.valueOf(Configuration.getInstance().getClient().getCompanyId());
        services().forgotPassword(companyId, memberNumber).enqueue(new CallbackAdapter(String.class, callBack));
    }

    @Override
    public void logoutMember(int memberId, OnFetchData callBack) {
        // Null stands where a reply type goes; the same is done for every save, update, delete,
        // logout and check-in call in this class.
        services().logout(String.valueOf(memberId)).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void getAppSettingsConfigurations(int memberId, OnFetchData callBack) {
        services().getConfigurationSettings().enqueue(new CallbackAdapter(SettingsConfiguration.class, callBack));
    }

    @Override
    public void getMember(int memberId, OnFetchData callBack) {
        // The reply is read as MemberDetails, not as the Member that validateMember and
        // registerMember yield.
        services().getMember(String.valueOf(memberId)).enqueue(new CallbackAdapter(MemberDetails.class, callBack));
    }

    @Override
    public void saveMember(MemberRequest memberRequest, OnFetchData callBack) {
        services().saveMember(memberRequest).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void updateMemberImage(MemberRequest memberRequest, OnFetchData callBack) {
        services().updateMemberPictureImage(memberRequest).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void updateMemberDeviceToken(Member member, OnFetchData callBack) {
        services().updateDeviceToken(member).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void getMemberSettings(int memberId, int contextId, OnFetchData callBack) {
        // memberId and contextId travel as strings, so 15 and 2 become "15" and "2". This overload
        // reads MemberProfileProperties, while the one without contextId reads Settings from a
        // different endpoint.
        services().getMemberProfileProperties(String.valueOf(memberId), String.valueOf(contextId))
                .enqueue(new CallbackAdapter(MemberProfileProperties.class, callBack));
    }

    @Override
    public void getMemberSettings(int memberId, OnFetchData callBack) {
        services().getMemberSettings(String.valueOf(memberId)).enqueue(new CallbackAdapter(Settings.class, callBack));
    }

    @Override
    public void updateMemberSettings(MemberSettingRequest memberSettingRequest, OnFetchData callBack) {
        services().updateMemberSettings(memberSettingRequest).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void getCustomMemberSettings(int memberId, OnFetchData callBack) {
        // Built inline like the other single-use list types; only the Member list is shared as a
        // constant.
        services().getMemberCustomPreferences(String.valueOf(memberId)).enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<MemberCustomPreferences>>() {
                }.getType(), callBack));
    }

    @Override
    public void getMemberPreferences(int memberId, OnFetchData callBack) {
        services().getMemberPreferences(String.valueOf(memberId)).enqueue(new CallbackAdapter(MemberPreferences.class, callBack));
    }

    @Override
    public void getMemberCard(int memberId, OnFetchData callBack) {
        // The card reply is read as a list of MemberCard, whereas getMemberPreferences reads a
        // single MemberPreferences object.
        services().getMemberCard(String.valueOf(memberId)).enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<MemberCard>>() {
                }.getType(), callBack));
    }

    @Override
    public void checkInByMemberLocation(int memberId, String beaconId, OnFetchData callBack) {
        // beaconId is passed as given; only memberId is converted to a string.
        services().checkInByMemberLocation(String.valueOf(memberId), beaconId).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void loadDependents(int memberId, int contextId, OnFetchData callBack) {
        // Dependents come back as a list of Member, using the shared MEMBER_LIST type.
        services().loadDependants(String.valueOf(memberId), String.valueOf(contextId)).enqueue(new CallbackAdapter(MEMBER_LIST, callBack));
    }

    @Override
    public void deleteDependant(Member member, OnFetchData callBack) {
        services().deleteDependant(member).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void getAddressList(int memberId, int contextId, OnFetchData callBack) {
        // Addresses for the given member and context come back as a list of Address, while
        // loadBillingAddress reads a single Address.
        services().getMemberAddresses(String.valueOf(memberId), String.valueOf(contextId)).enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<Address>>() {
                }.getType(), callBack));
    }

    @Override
    public void getAddressDetailProperties(int memberId, int contextId, OnFetchData callBack) {
        services().getAddressDetailProperties(String.valueOf(memberId), String.valueOf(contextId))
                .enqueue(new CallbackAdapter(AddressDetailProperties.class, callBack));
    }

    @Override
    public void getAddressTypes(OnFetchData callBack) {
        services().getAddressTypes().enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<AddressType>>() {
                }.getType(), callBack));
    }

    @Override
    public void saveAddress(MemberAddress memberAddress, OnFetchData callBack) {
        services().saveAddress(memberAddress).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void deleteAddress(MemberAddress memberAddress, OnFetchData callBack) {
        services().deleteAddress(memberAddress).enqueue(new CallbackAdapter(null, callBack));
    }

    @Override
    public void loadBillingAddress(int memberId, OnFetchData callBack) {
        services().getBillingAddress(String.valueOf(memberId)).enqueue(new CallbackAdapter(Address.class, callBack));
    }

    @Override
    public void addNewOccupation(Occupation occupation, OnFetchData callBack) {
        // The server's reply is read as an Occupation, so the caller gets an object back from the
        // add, as with addNewEmployer.
        services().addNewOccupation(occupation).enqueue(new CallbackAdapter(Occupation.class, callBack));
    }

    @Override
    public void addNewEmployer(Employer employer, OnFetchData callBack) {
        services().addNewEmployer(employer).enqueue(new CallbackAdapter(Employer.class, callBack));
    }

    @Override
    public void loadMemberRosterItems(MemberRosterQuery memberRosterQuery, OnFetchData callBack) {
        // Same endpoint and query as loadMemberRosterItemsBuddies; this one reads each roster
        // entry as a Member.
        services().getMemberRoster(memberRosterQuery).enqueue(new CallbackAdapter(MEMBER_LIST, callBack));
    }

    @Override
    public void loadMemberRosterItemsBuddies(MemberRosterQuery memberRosterQuery, OnFetchData callBack) {
        // Reads the roster reply as MemberBuddy entries instead of Member, so a change to the
        // roster endpoint's JSON affects both roster methods.
        services().getMemberRoster(memberRosterQuery).enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<MemberBuddy>>() {
                }.getType(), callBack));
    }

    @Override
    public void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearch memberSearch, OnFetchData callBack) {
        // Each reservation or event search posts its own search object to its own endpoint, but
        // all four decode to the shared Member list.
        services().getMembersForTeeTimeReservation(memberSearch).enqueue(new CallbackAdapter(MEMBER_LIST, callBack));
    }

    @Override
    public void loadMembersForDiningReservation(DiningReservationMemberSearch memberSearch, OnFetchData callBack) {
        services().getMembersForDiningReservation(memberSearch).enqueue(new CallbackAdapter(MEMBER_LIST, callBack));
    }

    @Override
    public void loadMembersForEvent(EventMemberSearch memberSearch, OnFetchData callBack) {
        services().getEventReservationMembers(memberSearch).enqueue(new CallbackAdapter(MEMBER_LIST, callBack));
    }

    @Override
    public void loadMembersForActivityReservation(ReservationActivitiesMemberSearchRequest memberSearch, OnFetchData callBack) {
        services().getActivitiesMemberSearch(memberSearch).enqueue(new CallbackAdapter(MEMBER_LIST, callBack));
    }

    @Override
    public void loadVenues(OnFetchData callBack) {
        // Venues take no arguments; the reply is read as a list of Venue.
        services().getVenues().enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<Venue>>() {
                }.getType(), callBack));
    }

    @Override
    public void loadMemberLocations(MemberTrackerCriteria memberTrackerCriteria, OnFetchData callBack) {
        // The criteria object is sent as the caller built it; each match is read as a
        // MemberLocation.
        services().getMemberLocation(memberTrackerCriteria).enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<MemberLocation>>() {
                }.getType(), callBack));
    }
}
