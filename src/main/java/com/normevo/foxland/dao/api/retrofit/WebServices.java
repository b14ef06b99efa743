/*
 * Declares the client's HTTP API as a Retrofit interface. Each method maps to one endpoint, and
 * Retrofit builds the implementation at runtime, turning a call's arguments into a request. Path
 * arguments fill the braces in the relative URL, and @Body arguments are serialized by whatever
 * converter the Retrofit instance was built with. Every method returns a Call that has not yet
 * been executed; once executed or enqueued, it yields the shared Response wrapper. Relative paths
 * have no leading slash, so they resolve beneath the base URL's path. The interface holds no
 * state: callers choose the endpoint, supply ids as strings or ints, and read the Response
 * themselves.
 */
package com.normevo.foxland.dao.api.retrofit;

import com.normevo.foxland.dao.Response;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.Url;

/**
 * A Call returned from any method here can be executed or enqueued only once. To send the same
 * request again, for example on a retry, clone the Call first.
 */
public interface WebServices {

    /**
     * The body is typed Object, so any value the converter can serialize is accepted. The compiler
     * checks nothing about its shape, and a mismatch shows up only at run time, in the request or
     * the returned Response.
     */
    @POST("member/save-member")
    Call<Response> saveMember(@Body Object body);

    /**
     * This is the only PUT in the interface; every other write is a POST or, in a few cases, a
     * GET. The serialized body travels with the PUT to member/update-member.
     */
    @PUT("member/update-member")
    Call<Response> updateMember(@Body Object body);


    @POST("member/add-new-member")
    Call<Response> registerMember(@Body Object body);

    @POST("payment/create-credit-card-account")
    Call<Response> createCreditCardAccount(@Body Object body);

    @POST("payment/create-ACH-eft-account")
    Call<Response> createAchEftAccount(@Body Object body);

    @POST("payment/create-credit-card-eft-account")
    Call<Response> createCreditCardEftAccount(@Body Object body);

    @GET("payment/get-credit-card-types/{memberId}")
    Call<Response> getCreditCardTypes(@Path("memberId") String memberId);

    @GET("charges/get-section-charge/{referenceId}")
    Call<Response> getSectionCharge(@Path("referenceId") String referenceId);

    /**
     * This method takes no arguments, so every call requests the same fixed URL. Any variation in
     * the result comes from the server, not from the request.
     */
    @GET("payment/get-payment-properties")
    Call<Response> getPaymentProperties();


    @GET("payment/get-payment/{referenceId}")
    Call<Response> getPayments(@Path("referenceId") String referenceId);

    @GET("payment/get-automated-charge/{referenceId}")
    Call<Response> getAutomatedCharge(@Path("referenceId") String referenceId);

    @GET("charges/get-finance-charge/{referenceId}")
    Call<Response> getFinanceCharge(@Path("referenceId") String referenceId);

    @GET("charges/get-adjustment/{referenceId}")
    Call<Response> getAdjustment(@Path("referenceId") String referenceId);

    @GET("charges/get-charge/{referenceId}")
    Call<Response> getCharge(@Path("referenceId") String referenceId);

    /**
     * This method and the following seven share one shape. Each appends a single referenceId to a
     * module-specific get-by-deposit or get-by-folio-payment-id path under poa, banquet, marina or
     * rooms.
     */
    @GET("poa/assignment/get-by-folio-payment-id/{referenceId}")
    Call<Response> getAssignmentByFolioPaymentId(@Path("referenceId") String referenceId);

    @GET("poa/assignment/get-by-deposit/{referenceId}")
    Call<Response> getPoAAssignmentByDeposit(@Path("referenceId") String referenceId);

    @GET("banquet/function/get-by-deposit/{referenceId}")
    Call<Response> getBenquetByDeposit(@Path("referenceId") String referenceId);

    @GET("banquet/function/get-by-folio-payment-id/{referenceId}")
    Call<Response> getBenquetByFolioPaymentId(@Path("referenceId") String referenceId);

    @GET("marina/reservation/get-by-folio-payment-id/{referenceId}")
    Call<Response> getFolioByPaymentId(@Path("referenceId") String referenceId);

    @GET("marina/reservation/get-by-deposit/{referenceId}")
    Call<Response> getMarinaReservationByDeposit(@Path("referenceId") String referenceId);

    @GET("rooms/reservation/get-by-deposit/{referenceId}")
    Call<Response> getRoomsReservationByDeposit(@Path("referenceId") String referenceId);

    @GET("rooms/reservation/get-by-folio-payment-id/{referenceId}")
    Call<Response> getRoomsReservationByFolioPaymentId(@Path("referenceId") String referenceId);



    @POST("member/validate-member")
    Call<Response> validateMember(@Body Object body);

    @POST("lookup/save-occupation")
    Call<Response> addNewOccupation(@Body Object body);

    @POST("employer/add-new-employer")
    Call<Response> addNewEmployer(@Body Object body);

    @POST("address/save-address")
    Call<Response> saveAddress(@Body Object body);

    @POST("address/delete-address")
    Call<Response> deleteAddress(@Body Object body);

    /**
     * This is a GET whose only input is the member id in the path, so the request carries no body
     * and no way to narrow which notifications are affected.
     */
    @GET("notification/delete-recipient-all-notification/{memberId}")
    Call<Response> deleteAllNotifications(@Path("memberId") String memberId);

    @GET("notification/notifications-read/{memberId}")
    Call<Response> readAllNotifications(@Path("memberId") String memberId);

    /**
     * readAllNotifications takes only a member id in the path. This variant posts a body instead,
     * so whatever selection the caller makes travels inside the serialized object.
     */
    @POST("notification/notifications-read-by-member")
    Call<Response> readSpecificNotifications(@Body Object body);

    @GET("notification/notification-read-by-member/{notificationId}")
    Call<Response> readSingleNotification(@Path("notificationId") String notificationId);

    /**
     * Placeholders are filled by name, not by argument position. With notificationId "7" and type
     * "x", the request is notification/delete-recipient-notification/7/x.
     */
    @GET("notification/delete-recipient-notification/{notificationId}/{type}")
    Call<Response> deleteNotification(@Path("notificationId") String notificationId, @Path("type") String type);

    @POST("notification/delete-notifications")
    Call<Response> deleteNotifications(@Body Object body);

    @POST("member/save-notification-settings")
    Call<Response> saveNotificationSettings(@Body Object body);

    @POST("member/update-member-picture-image")
    Call<Response> updateMemberPictureImage(@Body Object body);

    @POST("member/update-member-device-token")
    Call<Response> updateDeviceToken(@Body Object body);

    @POST("interest/update-member-interests")
    Call<Response> updateInterests(@Body Object body);

    /**
     * The member id and the context id become two consecutive segments. For example, "42" and "3"
     * give address/get-addresses-with-pending-changes-context/42/3.
     */
    @GET("address/get-addresses-with-pending-changes-context/{memberId}/{contextId}")
    Call<Response> getMemberAddresses(@Path("memberId") String memberId,@Path("contextId") String contextId);

    /**
     * The int id is written into the path as its decimal string, so 42 becomes
     * interest/get-interests-by-member-id/42. Unlike the String ids elsewhere, it can never be
     * null.
     */
    @GET("interest/get-interests-by-member-id/{memberId}")
    Call<Response> getMemberInterests(@Path("memberId") int memberId);

    @GET("member/get-member-settings/{memberId}")
    Call<Response> getMemberProperties(@Path("memberId") String memberId );

    @GET("member/get-member/{memberId}")
    Call<Response> getMember(@Path("memberId") String memberId);

    /**
     * Although the name says get, this is a POST. The roster query is described entirely by the
     * body, not by the URL.
     */
    @POST("member/get-member-roster")
    Call<Response> getMemberRoster(@Body Object body);


    /**
     * @param memberId
     * @param context  to keep track the context for the dependants
     * @return return list of dependents for a contract
     */
    @GET("member/get-dependents/{memberId}/{context}")
    Call<Response> loadDependants(@Path("memberId") String memberId, @Path("context") String context);

    @POST("member/delete-member-dependant")
    Call<Response> deleteDependant(@Body Object body);

    @GET("member/get-billing-address/{memberId}")
    Call<Response> getBillingAddress(@Path("memberId") String memberId);

    @GET("member/get-privileges/{memberId}")
    Call<Response> getPrivilages(@Path("memberId") String memberId);

    /**
     * Marked deprecated, so callers get a compiler warning. The path matches getHomePageMenuItems
     * except for the trailing member-id segment appended here.
     */
    @Deprecated
    @GET("app-configuration/get-home-page-menu-items/{memberId}")
    Call<Response> getBottomMenu(@Path("memberId") String memberId);

    @GET("member/get-member-card/{memberId}")
    Call<Response> getMemberCard(@Path("memberId") String memberId);

    @GET("payment/get-payment-instruments/{memberId}")
    Call<Response> getPaymentInstruments(@Path("memberId") String memberId);

    @POST("payment/process-payment")
    Call<Response> processPayments(@Body Object body);

    @GET("statement/get-statement-dates/{memberId}")
    Call<Response> getStatementDates(@Path("memberId") String memberId);

    /**
     * The statement date is encoded as a single path segment. A value containing a slash, such as
     * "a/b", is sent as "a%2Fb" instead of adding an extra segment.
     */
    @GET("statement/get-statement/{memberId}/{statementDate}")
    Call<Response> getStatement(@Path("memberId") String memberId, @Path("statementDate") String statementDate);

    @GET("statement/get-recent-activity/{memberId}")
    Call<Response> getRecentActivity(@Path("memberId") String memberId);

    @GET("announcement/get-announcements/{memberId}")
    Call<Response> getAnnouncements(@Path("memberId") String memberId);

    @GET("announcement/get-today-announcements/{memberId}")
    Call<Response> getTodayAnnouncements(@Path("memberId") String memberId);

    @GET("spa/get-spa-property")
    Call<Response> getSpaProperty();

    @GET("site/get-all-sites")
    Call<Response> getSpaSites();

    /**
     * A String argument always selects this GET overload of getServices, because Java picks the
     * most specific applicable overload.
     */
    @GET("spa/get-all-services/{memberId}")
    Call<Response> getServices(@Path("memberId") String memberId);

    @GET("spa/get-spa-types-by-site-by-member/{siteId}/{memberId}")
    Call<Response> getSpaTypesBySiteId(@Path("siteId") String siteId, @Path("memberId") String memberId);

    @GET("spa/get-spa-types-by-member/{memberId}")
    Call<Response> getSpaTyperByMemberId(@Path("memberId") String memberId);

    @POST("spa/get-service-available-slots")
    Call<Response> getTimeSlots(@Body Object body);

    @POST("spa/save-spa-reservation")
    Call<Response> saveSpaReservation(@Body Object body);

    @POST("spa/get-providers")
    Call<Response> getProviders(@Body Object body);

    /**
     * Shares its name with getServices(String). Only a non-String argument, or a String explicitly
     * cast to Object, reaches this POST to spa/get-services.
     */
    @POST("spa/get-services")
    Call<Response> getServices(@Body Object body);

    /**
     * This pair mirrors getServices: a String argument selects this GET, and any other object
     * selects the POST to spa/get-providers above.
     */
    @GET("spa/get-all-providers/{memberId}")
    Call<Response> getProviders(@Path("memberId") String memberId);

    @GET("spa/get-reservation/{reservationId}")
    Call<Response> getSpaReservationById(@Path("reservationId") String reservationId);

    /**
     * The path ends with a slash, and that slash stays in the request URL as
     * spa/cancel-reservation-app/.
     */
    @POST("spa/cancel-reservation-app/")
    Call<Response> cancelSpaReservation(@Body Object body);

    @GET("spa/get-spa-types-by-site-by-member/{parkingId}")
    Call<Response> getParkingsForParkingSite(@Path("parkingId") String parkingId);

    @GET("parking/get-parkings/{memberId}")
    Call<Response> getParkingsForFencing(@Path("memberId") String memberId);

    @POST("parking/wave-member-towards-parking")
    Call<Response> memberEnteredInParkingRegion(@Body Object body);

    @GET("member-tracker/get-venues")
    Call<Response> getVenues();

    @GET("app-configuration/get-calendar-properties")
    Call<Response> getCalendarProperties();

    @GET("location/get-event-locations")
    Call<Response> getEventLocations();

    /**
     * The int member id is converted to text in the path, so 7 gives
     * calendar/get-calendar-event-types/7.
     */
    @GET("calendar/get-calendar-event-types/{memberId}")
    Call<Response> getCalendarEventsType(@Path("memberId") int memberId);

    @GET("member/get-member-card-preferences/{memberId}")
    Call<Response> getMemberPreferences(@Path("memberId") String memberId);

    @GET("member/get-notification-settings/{memberId}")
    Call<Response> getNotificatonSettings(@Path("memberId") String memberId);

    @POST("member/get-activities-member-search")
    Call<Response> getActivitiesMemberSearch(@Body Object body);

    @POST("calendar/get-calendar-event-dates")
    Call<Response> loadCalendarEventsDates(@Body Object body);

    @POST("calendar/get-calendar-events")
    Call<Response> loadCalendarEventsWith(@Body Object body);

    /**
     * This GET takes only a member id. The same-named overload further down posts a criteria body
     * to a different endpoint, and a String argument always binds here.
     */
    @GET("events/get-filtered-events/{memberId}")
    Call<Response> getFilteredEvents(@Path("memberId") String memberId);

    @GET("events/get-event-detail/{eventId}")
    Call<Response> getEventDetail(@Path("eventId") String eventId);

    @GET("events/get-event-reservations-of-member/{eventId}/{memberId}")
    Call<Response> getEventReservationsOfMember(@Path("eventId") String eventId, @Path("memberId") String memberId);

    @POST("member/get-event-reservation-members")
    Call<Response> getEventReservationMembers(@Body Object body);

    @GET("notification/get-notifications/{memberId}")
    Call<Response> getNotifications(@Path("memberId") String memberId);

    @GET("notification/get-unread-notifications/{memberId}")
    Call<Response> getUnReadNotifications(@Path("memberId") String memberId);

    @GET("notification/get-notification/{notificationId}")
    Call<Response> getNotificationDetail(@Path("notificationId") String notificationId);

    @GET("client/get-client")
    Call<Response> getClient(@Query("clientId") String clientId);

    /**
     * Uses the same path as dynamicCallGet, but sends no Authorization header of its own; any
     * headers come from how the Retrofit instance was built.
     */
    @GET("client/get-client-by-unique-id/{uniqueId}")
    Call<Response> getClientbyUniqueID(@Path("uniqueId") String uniqueId);

    @GET("member/get-settings/{memberId}")
    Call<Response> getMemberSettings(@Path("memberId") String memberId);

    @POST("member/update-setting")
    Call<Response> updateMemberSettings(@Body Object body);

    @GET("events/get-filtered-events-with-member-reservations/{memberId}")
    Call<Response> getFilteredEventsWithMemberReservations(@Path("memberId") String memberId);

    @GET("concierge/get-todays-reservations/{memberId}")
    Call<Response> getTodaysConciergeReservations(@Path("memberId") String memberId);

    @GET("concierge/get-club-activity-reservations/{memberId}")
    Call<Response> getClubActivityReservations(@Path("memberId") String memberId);

    @GET("concierge/get-reservations/{memberId}")
    Call<Response> getConciergeReservations(@Path("memberId") String memberId);

    /**
     * Whatever object is passed is serialized as the request body.
     */
    @POST("concierge/cancel-reservation")
    Call<Response> cancelConciergeReservation(@Body Object body);

    @POST("events/create-reservation")
    Call<Response> createEventReservation(@Body Object body);

    @POST("events/cancel-reservation")
    Call<Response> cancelEventReservations(@Body Object body);

    @POST("events/delete-reservation")
    Call<Response> deleteEventReservations(@Body Object body);

    @POST("buddy/get-shared-publishable")
    Call<Response> getSocialEvents(@Body Object body);

    /**
     * The int id becomes the final path segment; for example, 5 gives
     * buddy/get-groups-and-buddies/5.
     */
    @GET("buddy/get-groups-and-buddies/{memberId}")
    Call<Response> getBuddiesGroups(@Path("memberId") int memberId);

    @POST("buddy/create-buddy-group")
    Call<Response> createBuddyGroup(@Body Object body);

    @GET("campaign/get-campaign-catagories/{memberId}")
    Call<Response> getCampaignsCategories(@Path("memberId") int memberId);

    @POST("campaign/update-campaign-category-association")
    Call<Response> updateCampaignCategory(@Body Object body);

    @GET("events/get-event-types/{memberId}")
    Call<Response> getEventTypes(@Path("memberId") String memberId);

    @POST("events/get-events")
    Call<Response> getEvents(@Body Object body);

    @GET("app-configuration/get-member-profile-properties")
    Call<Response> getMemberPropertiesSelf();

    @GET("events/get-properties/{siteId}")
    Call<Response> getEventProperties(@Path("siteId") String siteId);

    @GET("teetime/get-last-three-reservations/{memberId}")
    Call<Response> getLastThreeReservations(@Path("memberId") String memberId);

    /**
     * No arguments, and the trailing slash is kept, so every call requests
     * concierge-request/get-request-area/ exactly.
     */
    @GET("concierge-request/get-request-area/")
    Call<Response> getRequestAreas();

    @POST("dining/get-unreserved-dining-slot")
    Call<Response> loadUnReservedSlots(@Body Object body);

    @POST("concierge-request/get-request-types")
    Call<Response> getRequestTypes(@Body Object body);

    @POST("concierge-request/get-request-list")
    Call<Response> getRequests(@Body Object body);

    @GET("member-tracker/get-member-beacons/{memberId}")
    Call<Response> getMemberBeacons(@Path("memberId") String memberId);

    @GET("member-tracker/get-tracking-devices/{memberId}")
    Call<Response> getMemberBeaconsNew(@Path("memberId") String memberId);

    /**
     * Although this is a GET, the location update is carried entirely by the two segments. Member
     * "42" and beacon "9" give member-tracker/update-member-location/42/9.
     */
    @GET("member-tracker/update-member-location/{memberId}/{beaconId}")
    Call<Response> updateMemberLocation(@Path("memberId") String memberId, @Path("beaconId") String beaconId);

    @POST("concierge-request/create-service-request")
    Call<Response> createConciergeRequest(@Body Object body);

    @POST("shuttle/acquire-shuttle")
    Call<Response> acquireShuttle(@Body Object body);

    @GET("shuttle/get-shuttle-locations/{memberId}")
    Call<Response> getShuttleLocations(@Path("memberId") int memberId);

    @GET("shuttle/get-shuttles/{memberId}")
    Call<Response> getShuttles(@Path("memberId") int memberId);

    @POST("shuttle/update-shuttle-location")
    Call<Response> updateShuttleLocation(@Body Object body);

    @POST("shuttle/leave-shuttle")
    Call<Response> leaveShuttle(@Body Object body);

    @GET("app-configuration/get-upcoming-event-properties")
    Call<Response> getUpComingEventsProperties();

    @GET("events/get-upcoming-events/{memberId}")
    Call<Response> getUpComingEvents(@Path("memberId") String memberId);

    @GET("events/get-upcoming-events-with-member-reservations/{memberId}")
    Call<Response> getUpComingEventsWithMemberReservations(@Path("memberId") String memberId);

    @GET("events/get-reservation-by-reservation-id/{reservationId}")
    Call<Response> getReservationByReservationId(@Path("reservationId") String reservationId);

    /**
     * The three ids fill the template in the order eventId, seatingId, memberId. For example, "1",
     * "2" and "3" give events/get-published-reservations/1/2/3.
     */
    @GET("events/get-published-reservations/{eventId}/{seatingId}/{memberId}")
    Call<Response> getPublishedEventsReservations(@Path("eventId") String eventId, @Path("seatingId") String seatingId, @Path("memberId") String memberId);

    /**
     * This method and the next send the same POST: a path eventId plus a body. They differ only in
     * parameter order. A call with two String arguments matches both equally, so one argument must
     * be cast for the compiler to choose an overload.
     */
    @POST("events/get-validated-attendee/{eventId}")
    Call<Response> getValidatedAttendee(@Path("eventId") String eventId, @Body Object body);

    @POST("events/get-validated-attendee/{eventId}")
    Call<Response> getValidatedAttendee(@Body Object body, @Path("eventId") String eventId);

    @GET("events/get-quick-select-of-event/{siteId}/{memberId}")
    Call<Response> getQuickSelectOfEvent(@Path("siteId") String siteId, @Path("memberId") String memberId);

    /**
     * Shares its name with getFilteredEvents(String) but targets
     * events/get-upcoming-event-by-criteria. A criteria object reaches this POST only if it is not
     * a plain String.
     */
    @POST("events/get-upcoming-event-by-criteria")
    Call<Response> getFilteredEvents(@Body Object body);

    /**
     * The last path segment is written into the template, so the method takes no arguments and
     * every call requests the same URL. getClientFontFamily below follows the same pattern.
     */
    @GET("theme/get-mobile-app-theme/2")
    Call<Response> getAppTheme();

    @GET("theme/get-font-families/2")
    Call<Response> getClientFontFamily();

    /**
     * Although logging out is an action, this is a GET. The member id in the path is its only
     * input.
     */
    @GET("member/logout-from-app/{memberId}")
    Call<Response> logout(@Path("memberId") String memberId);


    /**
     * The no-argument form requests the bare app-configuration/get-menu-items path. The overload
     * below appends a member id as one more segment.
     */
    @GET("app-configuration/get-menu-items")
    Call<Response> getMenuItems();

    @GET("app-configuration/get-menu-items/{memberId}")
    Call<Response> getMenuItems(@Path("memberId") String memberId);

    @GET("app-configuration/get-guest-menu-items")
    Call<Response> getGuestMenuItems();


    /**
     * Requests the same path as the deprecated getBottomMenu, but without a member id, so the
     * result cannot depend on a member named in the URL.
     */
    @GET("app-configuration/get-home-page-menu-items")
    Call<Response> getHomePageMenuItems();

    @GET("app-configuration/get-member-location-properties")
    Call<Response> getMemberLocationProperties();

    @POST("member/get-tee-time-reservation-members")
    Call<Response> getMembersForTeeTimeReservation(@Body Object body);

    @POST("buddy/shared-to-unshared")
    Call<Response> markUnshared(@Body Object body);


    @POST("member/get-dining-reservation-members")
    Call<Response> getMembersForDiningReservation(@Body Object body);

    /**
     * The order is member first, then reservation. For example, "42" and "100" give
     * teetime/get-reservation-by-id/42/100. loadReservationByIdWithRequest uses the same layout
     * under a different path.
     */
    @GET("teetime/get-reservation-by-id/{memberId}/{reservationId}")
    Call<Response> getReservationById(@Path("memberId") String memberId, @Path("reservationId") String reservationId);

    @GET("teetime/get-reservation-by-id-with-request/{memberId}/{reservationId}")
    Call<Response> loadReservationByIdWithRequest(@Path("memberId") String memberId, @Path("reservationId") String reservationId);

    @POST("teetime/cancel")
    Call<Response> cancelTeeTimeReservation(@Body Object body);

    @POST("dining/reserve-dining")
    Call<Response> reserveDining(@Body Object body);

    @GET("teetime/get-courses")
    Call<Response> getTeeTimeCourses();

    @GET("teetime/get-teetime-properties")
    Call<Response> getTeeTimeProperties();

    @POST("teetime/reserve")
    Call<Response> reserve(@Body Object body);

    @GET("app-configuration/get-member-roster-properties")
    Call<Response> getMemberRoasterProperties();

    @GET("teetime/get-available-players-count-on-slot/{reservationId}")
    Call<Response> getAvailablePlayersCountOnSlot(@Path("reservationId") String reservationId);

    @GET("dining/get-dining-locations-by-site/{siteId}")
    Call<Response> getDiningLocationsBySiteId(@Path("siteId") String siteId);

    @GET("dining/get-dining-locations")
    Call<Response> loadDiningLocations();

    @GET("dining/get-reservation-by-id/{memberId}/{reservationId}")
    Call<Response> getDiningReservation(@Path("memberId") String memberId, @Path("reservationId") String reservationId);

    @POST("teetime/continue-reservation")
    Call<Response> getContinueReservation(@Body Object body);

    /**
     * The teetime lock, lock-available, continue, request-updates and unlock endpoints each post
     * an opaque body. This interface enforces no order among them; every call is an independent
     * request.
     */
    @POST("teetime/lock-for-reservation")
    Call<Response> getLockForReservation(@Body Object body);

    /**
     * The int id is written as its decimal text; for example, 12 gives
     * member/get-school-affiliations-by-memberId/12. getMemberCommittees does the same.
     */
    @GET("member/get-school-affiliations-by-memberId/{memberId}")
    Call<Response> getMemberAffiliations(@Path("memberId") int memberId);

    @GET("member/get-member-preferences/{memberId}")
    Call<Response> getMemberCustomPreferences(@Path("memberId") String memberId);

    @GET("committee/get-committees-by-memberId/{memberId}")
    Call<Response> getMemberCommittees(@Path("memberId") int memberId);

    /**
     * Same base path as getMemberCustomPreferences, plus a context id as a second segment, so the
     * two methods send different URLs.
     */
    @GET("member/get-member-preferences/{memberId}/{contextId}")
    Call<Response> getMemberProfileProperties(@Path("memberId") String memberId, @Path("contextId") String contextId);

    @POST("teetime/request-lottery")
    Call<Response> requestLottery(@Body Object body);

    @GET("teetime/get-lottery-alternate-timings/{memberId}/{lotteryId}")
    Call<Response> getLotteryAlternateTimings(@Path("memberId") String memberId, @Path("lotteryId") String lotteryId);

    @POST("teetime/request-updates")
    Call<Response> requestUpdates(@Body Object body);

    @POST("teetime/reservation-lock-available")
    Call<Response> getReservationLockAvailable(@Body Object body);

    @POST("teetime/unlock-for-reservation")
    Call<Response> unlockReservation(@Body Object body);

    @GET("app-configuration/get-configuration-settings")
    Call<Response> getConfigurationSettings();

    @GET("app-configuration/get-statement-properties/{contextId}")
    Call<Response> getStatemenetProperties(@Path("contextId") String contextId);

    /**
     * This overload posts a body. The two-argument overload below is a GET whose memberId and date
     * fill the path, so the argument count alone selects the endpoint.
     */
    @POST("statement/get-statement-pdf-bytes")
    Call<Response> getStatementsInBytes(@Body Object body);

    @GET("statement/get-statement-bytes/{memberId}/{statementDate}")
    Call<Response> getStatementsInBytes(@Path("memberId") String memberId, @Path("statementDate") String date);

    /**
     * The placeholder is referenceId, filled from the parameter named sideMenuItemId. Binding uses
     * the annotation value, not the Java name.
     */
    @GET("app-configuration/get-app-menu-item/{referenceId}")
    Call<Response> getSideMenuItem(@Path("referenceId") String sideMenuItemId);

    /**
     * The user name (the member number typed at sign-in) is percent-encoded into one path segment.
     */
    @GET("member/forgot-password/{companyId}/{userName}")
    Call<Response> forgotPassword(@Path("companyId") String companyId, @Path("userName") String userName);


    @GET("pos/get-check-detail/{referenceId}")
    Call<Response> getCheckDetail(@Path("referenceId") String referenceId);

    @GET("employer/get-all-employers/{memberId}")
    Call<Response> getEmployers(@Path("memberId") String memberId);

    @GET("lookup/get-genders-list")
    Call<Response> getGenders();

    @GET("lookup/get-marital-statuses")
    Call<Response> getMeritalStatus();

    @GET("lookup/get-occupations")
    Call<Response> getOccupations();

    @GET("lookup/get-prefixes-list")
    Call<Response> getPrefixes();

    @GET("lookup/get-suffixes-list")
    Call<Response> getSuffixes();

    @GET("payment/get-due-payments/{memberId}")
    Call<Response> getDuePayments(@Path("memberId") String memberId);

    @GET("lookup/get-countries")
    Call<Response> getCountries();

    /**
     * Both ids are required segments; "42" and "3" give
     * app-configuration/get-address-detail-properties/42/3.
     */
    @GET("app-configuration/get-address-detail-properties/{memberId}/{contextId}")
    Call<Response> getAddressDetailProperties(@Path("memberId") String memberId, @Path("contextId") String contextId);

    @POST("autocomplete/get-autocomplete-response")
    Call<Response> getAutoCompleteResponse(@Body Object body);

    @GET("address/get-address-types")
    Call<Response> getAddressTypes();

    @GET("app-miscellaneous/get-member-home-properties/{memberId}")
    Call<Response> getHomeInfo(@Path("memberId") String memberId);

    @GET("payment/get-bank-account-types")
    Call<Response> getBankAccountTypes();

    @GET("dining/get-sites")
    Call<Response> getDiningSites();

    @GET("dining/get-properties")
    Call<Response> getDiningProperties();

    @POST("activities/get-activities")
    Call<Response> getActivities(@Body Object body);

    @GET("activities/get-activty-by-activty-id/{activityId}")
    Call<Response> getActivityByActivityId(@Path("activityId") String activityId);

    @GET("activities/get-activty-by-area-id/{areaId}")
    Call<Response> getActivityAreaByAreaId(@Path("areaId") String areaId);

    @POST("activities/get-activities-properties")
    Call<Response> getActivityProperties(@Body Object body);

    /**
     * The template fixes the order as member first, then activity, regardless of which id the
     * caller treats as primary.
     */
    @GET("activities/get-properties/{memberId}/{activityId}")
    Call<Response> getProperties(@Path("memberId") String memberId, @Path("activityId") String activityId);

    @GET("app-views/get-home-view-data/{memberId}")
    Call<Response> getHomeData(@Path("memberId") String memberId);

    @POST("activities/get-durations")
    Call<Response> getSlotDurations(@Body Object body);

    @POST("activities/is-reservation-duration-available")
    Call<Response> getActivityDuration(@Body Object body);


    @GET("spa/get-sites")
    Call<Response> getAllSpaSites();

    @GET("site/get-module-sites/{moduleId}")
    Call<Response> getSpaSitesByModuleId(@Path("moduleId") String moduleId);

    @GET("activities/get-activity-waivers/{activityId}")
    Call<Response> getActivityWaivers(@Path("activityId") String activityId);

    @POST("activities/get-area-equipments")
    Call<Response> getActivitiesResources(@Body Object body);

    @POST("activities/get-activity-view")
    Call<Response> getActivityView(@Body Object body);

    @GET("activities/get-reservation-by-id/{memberId}/{reservationId}")
    Call<Response> getActivityReservationById(@Path("memberId") String memberId, @Path("reservationId") String reservationId);

    @POST("activities/cancel-reservation")
    Call<Response> cancelActivityReservation(@Body Object body);

    @POST("teetime/get-course-resources")
    Call<Response> getCourseResources(@Body Object body);

    @POST("teetime/get-course-view")
    Call<Response> getCourseView(@Body Object body);

    @GET("activities/get-activities/{memberId}")
    Call<Response> getActivitiesbyMemberId(@Path("memberId") String memberId);

    /**
     * The sports lock endpoints mirror the teetime ones under the sports prefix. Each posts an
     * opaque body, and the interface fixes no order between checking, locking, continuing,
     * updating and unlocking.
     */
    @POST("sports/reservation-lock-available")
    Call<Response> checkReservationLockAvailability(@Body Object body);

    @POST("sports/unlock-for-reservation")
    Call<Response> unlockForReservation(@Body Object body);

    @POST("sports/lock-for-reservation")
    Call<Response> lockForReservation(@Body Object body);

    @POST("sports/continue-reservation")
    Call<Response> continueReservation(@Body Object body);

    @POST("sports/request-updates")
    Call<Response> requestForUpdates(@Body Object body);

    @POST("member-tracker/get-member-location")
    Call<Response> getMemberLocation(@Body Object body);

    /**
     * A GET with two path segments; for example, member "42" and beacon "9" give
     * member-tracker/check-in-by-member-location/42/9.
     */
    @GET("member-tracker/check-in-by-member-location/{memberId}/{beaconId}")
    Call<Response> checkInByMemberLocation(@Path("memberId") String memberId, @Path("beaconId") String beaconId);

    @POST("activities/get-initial-activity-sheet-view")
    Call<Response> getInitialSheetView(@Body Object body);

    @POST("activities/get-areas-for-trainer")
    Call<Response> getActivityAreasForTrainer(@Body Object body);

    @POST("activities/get-trainer-durations")
    Call<Response> getTrainerDurationList(@Body Object body);

    @POST("activities/get-trainer-view")
    Call<Response> getTrainerView(@Body Object body);

    @POST("activities/get-available-trainers")
    Call<Response> loadTrainers(@Body Object body);

    @POST("activities/reserve")
    Call<Response> reserveActivity(@Body Object body);


    @POST
    Call<Response> dynamicCall(@Url String url, @Header("Authorization") String authToken, @Body Object body);

    /**
     * Requests the same path as getClientbyUniqueID, but adds the caller's token as an
     * Authorization header on this request only.
     */
    @GET("client/get-client-by-unique-id/{uniqueId}")
    Call<Response> dynamicCallGet(@Header("Authorization") String authToken, @Path("uniqueId") String uniqueId);


    /**
     * Posts the serialized body to dining/cancel-reservation. Like the other cancel methods here,
     * it returns the raw Response for the caller to read.
     */
    @POST("dining/cancel-reservation")
    Call<Response> cancelDiningReservations(@Body Object body);


}
