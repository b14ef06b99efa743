/*
 * Drives the member app's tee time screens under Robolectric against a club server started before
 * each test, and checks both the screens and the server's stored lists (teeTimeReservations,
 * teeTimeLocks, teeTimeLotteryRequests, conciergeReservations). App-side tests sign in, open the
 * tee sheet, pick a date and tap through to booking, search, dialogs and edits, waiting on
 * TestClub between steps. Server-side tests post raw JSON bodies built by request, players, times
 * and criteria, then read the valid flag and responseMessage from each answer. Every date is
 * computed relative to today by date(), so the expected texts and stored dates follow the day the
 * tests run.
 */
package com.normevo.foxland.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normevo.foxland.R;
import com.normevo.foxland.TestClub;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.adapters.RecyclerDragAndDropAdapter;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.concierge.ConciergeManager;
import com.normevo.foxland.dao.teetime.CourseViewTeeTime;
import com.normevo.foxland.dao.teetime.ReservationTeeTime;
import com.normevo.foxland.dao.teetime.TeeSlot;
import com.normevo.foxland.dao.teetime.TeeTimeManager;
import com.normevo.foxland.dao.teetime.TeeTimeProperties;
import com.normevo.foxland.dao.teetime.TeeTimeReservationRequest;
import com.normevo.foxland.dao.teetime.TimeSlotTeeTime;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.teetime.BookTeeTimeFragment;
import com.normevo.foxland.fragments.teetime.EditTeeTimeFragment;
import com.normevo.foxland.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.foxland.fragments.teetime.TeeTimeMemberSearchFragment;
import com.normevo.foxland.model.BookTeeTimeDataHolder;
import com.normevo.foxland.model.concierge.ConciergeReservation;
import com.normevo.foxland.viewbinders.MemberSearchBinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Scanner;

import clubserver.ClubServer;

/** Tee sheet, booking with players, lottery request, edit and cancel, held slots. */
@RunWith(RobolectricTestRunner.class)
public class TeeTimeJobsTest {

    /**
     * Assigned anew in startServer before every test and finished in stopServer; tests inspect and
     * change its stored lists through getData().
     */
    private ClubServer server;
    /**
     * Set only by TestClub.signInAsMember, either inside openSheet or directly in a test;
     * openBooking, dialogSays and the search helpers read it, so a test must sign in before
     * calling them.
     */
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = TestClub.startServer();
    }

    @After
    public void stopServer() {
        // JUnit runs this after every test, including one whose assertion failed, so the next
        // test's startServer always follows a finish.
        TestClub.finish(server);
    }

    @Test
    public void teeSheetShowsSlotsByCourseAndDateAndRefreshesOnUpdates() throws Exception {
        TeeSheetInfoFragment sheet = openSheet(1);
        // Read from the sheet's loaded slots for the date one day on; the count comes from the
        // server's data for course 1.
        assertEquals(23, sheet.getCourseSlots().size());
        assertEquals("Lakeside", ((TextView) sheet.getView().findViewById(R.id.txtLocation)).getText().toString());
        // the rows show on screen: no picker holds their room until the course is tapped
        assertTrue(((RecyclerView) sheet.getView().findViewById(R.id.recycler_view)).getChildCount() > 0);
        // another member books 08:00 AM: the open sheet learns of it and marks the tee for reload
        JsonObject booked = post("teetime/reserve", request(102, date(1), "08:00 AM", players(102, "Lee, Sam")));
        assertTrue(booked.toString(), booked.get("valid").getAsBoolean());
        // The tee is first flagged as needing a reload; its counts are not yet expected to have
        // changed.
        TestClub.waitUntil(() -> "dirty".equals(tee(sheet, "08:00 AM").getAvailability()));
        TestClub.tap(main.findViewById(R.id.iconRightButton));
        // The tee starts with 4 free places, as the 09:30 AM case in
        // slotStatesAndPlayerCountsRuleReservations shows, and one booked player leaves 4 − 1 = 3.
        TestClub.waitUntil(() -> tee(sheet, "08:00 AM").getNoOfFreePlayerSlots() == 3);
        assertEquals("Lee, Sam", tee(sheet, "08:00 AM").getPlayerSlots().get(0).getPlayer().getDisplayName());
    }

    @Test
    public void aDateTouchedOnceShowsItsSheetAndALateSheetAnswerIsDropped() throws Exception {
        TeeSheetInfoFragment sheet = openSheet(1);
        RecyclerView dates = sheet.getView().findViewById(R.id.listViewDates);
        View indicator = sheet.getView().findViewById(R.id.centerIndicator);
        // one or two dates right or left of the centre, each touched once
        for (int daysOn : new int[] {2, 3, 5, 4, 2, 4, 6}) {
            touchDate(sheet, daysOn);
            TestClub.waitUntil(() -> true);
            assertEquals(date(daysOn), sheet.getCourseViewTeeTime().getDate());
            // Looks up the strip cell lying under the horizontal midpoint of the centre indicator
            // at half the strip's height; for example, left 100 and right 140 give x = 120.
            View centred = dates.findChildViewUnder((indicator.getLeft() + indicator.getRight()) / 2f, dates.getHeight() / 2f);
            // Strip positions count days from today, since openSheet first waits for date(0), so
            // touching the date 5 days on must leave adapter position 5 under the indicator.
            assertEquals(daysOn, dates.getChildAdapterPosition(centred));
        }
        // the member touches a lottery cell while the next date's sheet is on its way; it arrives after the sheet is left
        synchronized (server.getData()) {
            touchDate(sheet, 5);
            // The row is found by the slot's index in the currently loaded slots, which are still
            // the previous date's, because the new answer is held back.
            View row = TestClub.row((RecyclerView) sheet.getView().findViewById(R.id.recycler_view), sheet.getCourseSlots().indexOf(slot(sheet, "07:00 AM")));
            TestClub.tap(row.findViewById(R.id.relLottery));
            // A null view means the sheet has already been replaced by the booking screen while
            // its answer was still pending.
            assertNull(sheet.getView());
        }
        // After the lock is released, the late answer reaches a sheet that is no longer shown, and
        // the test requires that the booking screen is still present.
        TestClub.waitUntil(() -> main.getFragmentByTag(BookTeeTimeFragment.class.getSimpleName()) != null);
    }

    @Test
    public void memberBooksASlotWithPlayersFromSearchAndItShowsInReservations() throws Exception {
        BookTeeTimeFragment book = openBooking(openSheet(1), "09:00 AM");
        // lock and continue took the hold for the member
        JsonObject lock = server.getData().list("teeTimeLocks").get(0).getAsJsonObject();
        assertEquals(101, lock.get("memberId").getAsInt());
        TestClub.tap(book.getView().findViewById(R.id.txtPlayer3));
        LinearLayout rows = book.getView().findViewById(R.id.linAddMembersName);
        // The second row (index 1) is the first one after the signed-in member's own row.
        openSearchFromSecondPlayer(rows);
        View search = main.getFragmentByTag(TeeTimeMemberSearchFragment.class.getSimpleName()).getView();
        ((EditText) search.findViewById(R.id.edtTxtMemberSearch)).setText("Lee");
        final RecyclerView found = search.findViewById(R.id.recycler_view2);
        // Waits for the search answer, because typing only starts the search; "Lee" matches
        // exactly one member.
        TestClub.waitUntil(() -> found.getAdapter().getItemCount() == 1);
        // the member picked joins the chosen list at the top; the tick hands the list to the booking
        ((MemberSearchBinder) ((RecyclerView) search.findViewById(R.id.recycler_view1)).getAdapter())
                .addMember(((MemberSearchBinder) found.getAdapter()).getMembers().get(0));
        // and a guest typed in, who is not taken for the member
        ((EditText) search.findViewById(R.id.edtTextGuestName)).setText("Pat Guest");
        TestClub.tap(search.findViewById(R.id.btnAddGuest));
        TestClub.tap(main.findViewById(R.id.iconRightButton));
        TestClub.waitUntil(() -> book.isResumed());
        // the booking shows its own title again once the search closes
        assertEquals("Book TeeTime", ((TextView) main.getCustomTopBar().findViewById(R.id.txtTitle)).getText().toString());
        TestClub.tap(book.getView().findViewById(R.id.txtBookNow));
        assertTrue(dialogSays("Your tee time is reserved: Lakeside, " + date(1) + " at 09:00 AM, tee 1"));
        JsonObject reservation = server.getData().list("teeTimeReservations").get(1).getAsJsonObject();
        assertEquals(3, reservation.getAsJsonArray("players").size());
        assertEquals("Lee, Sam", reservation.getAsJsonArray("players").get(1).getAsJsonObject().get("displayName").getAsString());
        assertEquals("Pat Guest", reservation.getAsJsonArray("players").get(2).getAsJsonObject().get("displayName").getAsString());
        // The reservation also appears in the concierge list, matched by the same reservationId.
        JsonObject listed = server.getData().find("conciergeReservations", "reservationId", reservation.get("reservationId").getAsString());
        assertEquals(21, listed.get("activityType").getAsInt());
        assertEquals(101, listed.get("memberId").getAsInt());
        // A successful booking leaves no hold behind, so the slot's lock is released by Book Now.
        assertEquals(0, server.getData().list("teeTimeLocks").size());
    }

    @Test
    public void lastPlayersOfAPastReservationFillTheBooking() throws Exception {
        BookTeeTimeFragment book = openBooking(openSheet(1), "01:00 PM");
        TestClub.tap(book.getView().findViewById(R.id.txtSelectPlayerPop));
        // The past reservations are shown in a dialog fragment, which is found by its tag once the
        // tap has added it.
        TestClub.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("TeeTimeDialog") != null);
        DialogFragment last = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TeeTimeDialog");
        ListView players = last.getView().findViewById(R.id.listPlayers);
        // Only one past reservation is offered to the member, and tapping it copies its players
        // into the booking.
        assertEquals(1, players.getAdapter().getCount());
        TestClub.tapRow(players, 0);
        TestClub.tap(book.getView().findViewById(R.id.txtBookNow));
        assertTrue(dialogSays("Your tee time is reserved: Lakeside, " + date(1) + " at 01:00 PM, tee 1"));
        JsonArray booked = server.getData().list("teeTimeReservations").get(1).getAsJsonObject().getAsJsonArray("players");
        // Two players: the signed-in member plus Lee, Sam, copied from the past reservation.
        assertEquals(2, booked.size());
        assertEquals("Lee, Sam", booked.get(1).getAsJsonObject().get("displayName").getAsString());
    }

    @Test
    public void lotterySlotTakesARequestWithAlternateTimes() throws Exception {
        BookTeeTimeFragment book = openBooking(openSheet(6), "07:00 AM");
        assertEquals("Create Request", ((TextView) book.getView().findViewById(R.id.txtBookNow)).getText().toString());
        TestClub.waitUntil(() -> ((TextView) book.getView().findViewById(R.id.txtLottery)).getText().length() > 0);
        // The default alternates are filled in once the lottery times have loaded, which is why
        // the test first waits for non-empty text.
        assertEquals("07:00 AM, 07:30 AM", ((TextView) book.getView().findViewById(R.id.txtLottery)).getText().toString());
        // the alternate times open: two are ticked and the later one is dragged to the top
        TestClub.tap(book.getView().findViewById(R.id.txtLottery));
        TestClub.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("BookTeePlayersDialog") != null);
        View alternates = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BookTeePlayersDialog")).getView();
        RecyclerView times = alternates.findViewById(R.id.recycler_view);
        // More than three rows must be on screen, because row 3 is tapped next.
        TestClub.waitUntil(() -> times.getChildCount() > 3);
        TestClub.tap(times.getChildAt(0).findViewById(R.id.chkTime));
        TestClub.tap(times.getChildAt(3).findViewById(R.id.chkTime));
        ((RecyclerDragAndDropAdapter) times.getAdapter()).onItemMove(3, 0);
        TestClub.tap(alternates.findViewById(R.id.imgDismiss));
        assertEquals("08:30 AM, 07:00 AM", ((TextView) book.getView().findViewById(R.id.txtLottery)).getText().toString());
        TestClub.tap(book.getView().findViewById(R.id.txtBookNow));
        assertTrue(dialogSays("Your lottery request for " + date(6) + " at 07:00 AM with 2 alternate times is received"));
        JsonObject request = server.getData().list("teeTimeLotteryRequests").get(0).getAsJsonObject();
        assertEquals("08:30 AM", request.getAsJsonArray("times").get(0).getAsJsonObject().get("startTime").getAsString());
        // Only the two ticked times are stored, in their dragged order, with 08:30 AM first.
        assertEquals(2, request.getAsJsonArray("times").size());
        assertEquals(101, request.get("memberId").getAsInt());
    }

    @Test
    public void memberEditsThePlayersOfAReservation() throws Exception {
        post("teetime/reserve", request(101, date(2), "10:00 AM", players(101, "Morgan, Alex", 102, "Lee, Sam")));
        main = TestClub.signInAsMember();
        // as My reservations opens a tee time: the reservation with its request, then the properties
        final Response[] loaded = new Response[2];
        TeeTimeManager manager = new TeeTimeManager(main);
        // Both loads are asynchronous and fill their own array cell, so the wait below needs both
        // cells non-null before either is read.
        manager.loadReservationByIdWithRequest(101, 2, r -> loaded[0] = r);
        manager.loadProperties(r -> loaded[1] = r);
        TestClub.waitUntil(() -> loaded[0] != null && loaded[1] != null);
        TeeTimeReservationRequest request = (TeeTimeReservationRequest) loaded[0].getResponse();
        ReservationTeeTime reservation = request.getReservationTeeTime();
        assertEquals("Lakeside", reservation.getCourse().getCourseName());
        // Builds the same bundle the tee sheet would pass to the booking screen, with a single tee
        // of 4 free places and the loaded reservation attached.
        Bundle bundle = holder(request, reservation, (TeeTimeProperties) loaded[1].getResponse(), 4);
        bundle.putInt("KEY_FROM", 1);
        BookTeeTimeFragment book = new BookTeeTimeFragment();
        book.setArguments(bundle);
        main.replaceFragment(book);
        // More than one row means the reservation's two players have been filled in.
        TestClub.waitUntil(() -> book.getView() != null && ((LinearLayout) book.getView().findViewById(R.id.linAddMembersName)).getChildCount() > 1);
        // The button reads Update Now because the bundle carries an existing reservation, and not
        // Book Now.
        assertEquals("Update Now", ((TextView) book.getView().findViewById(R.id.txtBookNow)).getText().toString());
        // Removes the second player's row, so only the member stays in the reservation.
        book.removeChild(1);
        TestClub.tap(book.getView().findViewById(R.id.txtBookNow));
        assertTrue(dialogSays("Your tee time reservation is updated: Lakeside, " + date(2) + " at 10:00 AM, tee 1"));
        assertEquals(1, server.getData().list("teeTimeReservations").get(1).getAsJsonObject().getAsJsonArray("players").size());
        // The count stays at 2, which shows that the update changed reservation 2 in place and did
        // not add a third one.
        assertEquals(2, server.getData().list("teeTimeReservations").size());
    }

    @Test
    public void editScreenBooksFromTheSameLayouts() throws Exception {
        TeeSheetInfoFragment sheet = openSheet(1);
        TimeSlotTeeTime slot = slot(sheet, "11:00 AM");
        // Inserts the slot's first tee again at the front, so the slot handed to the edit screen
        // lists that tee twice.
        slot.getTees().add(0, slot.getTees().get(0));
        Bundle bundle = new Bundle();
        BookTeeTimeDataHolder data = new BookTeeTimeDataHolder();
        data.setTimeSlotTeeTime(slot);
        data.setTeeTimeProperties(sheet.getTeeTimeProperties());
        data.setSheetRequestHeader(sheet.getSheetRequestHeader());
        data.setCourseViewTeeTime(sheet.getCourseViewTeeTime());
        // Stored under the same key and as the same Gson JSON that the sheet uses, so the edit
        // screen reads it exactly as it reads a tap from the sheet.
        bundle.putString(TeeSheetInfoFragment.KEY_TEE_TIME_SLOT, new Gson().toJson(data));
        BaseFragment edit = EditTeeTimeFragment.newInstance();
        edit.setArguments(bundle);
        main.replaceFragment(edit);
        TestClub.waitUntil(() -> edit.getView() != null && ((LinearLayout) edit.getView().findViewById(R.id.linAddMembersName)).getChildCount() == 4);
        TestClub.tap(edit.getView().findViewById(R.id.txtPlayer1));
        TestClub.tap(edit.getView().findViewById(R.id.txtBookNow));
        assertTrue(dialogSays("Your tee time is reserved: Lakeside, " + date(1) + " at 11:00 AM, tee 1"));
    }

    @Test
    public void aSlotAnotherMemberHoldsIsRefusedWithTheServersMessage() throws Exception {
        BookTeeTimeFragment book = openBooking(openSheet(1), "12:00 PM");
        // the member's hold runs out and another member takes the tee before Book Now
        server.getData().list("teeTimeLocks").get(0).getAsJsonObject().addProperty("until", 0);
        // Member 102 can lock the tee only because the first hold has run out.
        assertTrue(post("teetime/lock-for-reservation", request(102, date(1), "12:00 PM", new JsonArray())).get("valid").getAsBoolean());
        TestClub.tap(book.getView().findViewById(R.id.txtBookNow));
        assertTrue(dialogSays("This tee time is being booked by another member, please choose another one"));
        // Still only the reservation the server started with, so the refused Book Now stored
        // nothing.
        assertEquals(1, server.getData().list("teeTimeReservations").size());
    }

    @Test
    public void locksHoldATeeUntilReleasedOrRunOut() throws Exception {
        // Both bodies name the same tee, 08:00 AM three days on, and differ only in the member.
        JsonObject sam = request(102, date(3), "08:00 AM", new JsonArray());
        JsonObject alex = request(101, date(3), "08:00 AM", new JsonArray());
        assertTrue(post("teetime/lock-for-reservation", sam).get("valid").getAsBoolean());
        // While Sam holds the tee, Alex is refused both by the availability check and by continue.
        assertRefused("This tee time is being booked by another member, please choose another one", post("teetime/reservation-lock-available", alex));
        assertRefused("This tee time is being booked by another member, please choose another one", post("teetime/continue-reservation", alex));
        // the holder may go on; a second hold of the same member moves it
        assertTrue(post("teetime/continue-reservation", sam).get("response").getAsBoolean());
        // Sam locks 08:30 AM, and the next check shows that his 08:00 AM hold is gone, since one
        // member holds at most one tee.
        assertTrue(post("teetime/lock-for-reservation", request(102, date(3), "08:30 AM", new JsonArray())).get("valid").getAsBoolean());
        assertTrue(post("teetime/reservation-lock-available", alex).get("response").getAsBoolean());
        assertTrue(post("teetime/lock-for-reservation", alex).get("valid").getAsBoolean());
        // Alex releases his hold, so on the next line Sam can lock 08:00 AM again.
        post("teetime/unlock-for-reservation", alex);
        assertTrue(post("teetime/lock-for-reservation", sam).get("valid").getAsBoolean());
        // Setting until to 0 ages Sam's hold out, and 08:00 AM becomes available to Alex without
        // any unlock.
        server.getData().list("teeTimeLocks").get(0).getAsJsonObject().addProperty("until", 0);
        assertTrue(post("teetime/reservation-lock-available", alex).get("response").getAsBoolean());
    }

    @Test
    public void slotStatesAndPlayerCountsRuleReservations() throws Exception {
        String day = date(4);
        // One named member and two unnamed places (id 0) fill three of the tee's four places.
        JsonObject three = post("teetime/reserve", request(101, day, "09:30 AM", players(101, "Morgan, Alex", 0, "", 0, "")));
        assertTrue(three.toString(), three.get("valid").getAsBoolean());
        JsonObject sheet = post("teetime/get-course-view", criteria(1, day, 0)).getAsJsonObject("response");
        JsonObject tee = slotOf(sheet, "09:30 AM").getAsJsonArray("tees").get(0).getAsJsonObject();
        // One free place is left: 4 − 3 = 1.
        assertEquals(1, tee.get("noOfFreePlayerSlots").getAsInt());
        // Shows that the sheet marks the viewer's own reservation, because criteria asks as member
        // 101, who booked it.
        assertEquals(true, tee.getAsJsonArray("playerSlots").get(0).getAsJsonObject().getAsJsonObject("reservationTeeTime").get("viewerReservation").getAsBoolean());
        // Two players need two places, but only 1 is left, so the whole booking is refused.
        assertRefused("Only 1 places are left on this tee time", post("teetime/reserve", request(102, day, "09:30 AM", players(102, "Lee, Sam", 0, ""))));
        // The same member twice in one booking is refused, even at a free time.
        assertRefused("Lee, Sam is already selected in reservation", post("teetime/reserve", request(102, day, "10:30 AM", players(102, "Lee, Sam", 102, "Lee, Sam"))));
        // Alex is already booked at 09:30 AM, so another member cannot add him at that time again.
        assertRefused("Morgan, Alex already plays at 09:30 AM on this day", post("teetime/reserve", request(102, day, "09:30 AM", players(101, "Morgan, Alex"))));
        assertRefused("This tee time is given by lottery, please send a lottery request", post("teetime/reserve", request(101, date(6), "08:00 AM", players(101, "Morgan, Alex"))));
        // Nine days on lies past the dates open for booking.
        assertRefused("Tee times for " + date(9) + " are not open for booking", post("teetime/reserve", request(101, date(9), "08:00 AM", players(101, "Morgan, Alex"))));
        // the morning and available filters
        JsonArray afternoon = post("teetime/get-course-view", criteria(1, day, 2)).getAsJsonObject("response").getAsJsonArray("timeSlotsTeeTime");
        assertEquals("12:00 PM", afternoon.get(0).getAsJsonObject().get("time").getAsString());
        // Lee takes the last place at 09:30 AM: 1 − 1 = 0 free, which is why period 3 below no
        // longer lists that slot.
        post("teetime/reserve", request(102, day, "09:30 AM", players(102, "Lee, Sam")));
        JsonArray available = post("teetime/get-course-view", criteria(1, day, 3)).getAsJsonObject("response").getAsJsonArray("timeSlotsTeeTime");
        assertNull(slotOf(available, "09:30 AM"));
        // only the member who booked may cancel; cancelled from My reservations, the tee opens again
        assertRefused("Only the member who made this reservation can change it", post("teetime/cancel", request(101, day, "09:30 AM", new JsonArray(), 3)));
        main = TestClub.signInAsMember();
        final Response[] cancelled = new Response[1];
        new ConciergeManager(main).cancelReservation(new Gson().fromJson(server.getData().find("conciergeReservations", "reservationId", "2"),
                ConciergeReservation.class), r -> cancelled[0] = r);
        TestClub.waitUntil(() -> cancelled[0] != null);
        assertTrue(cancelled[0].isValid());
        tee = slotOf(post("teetime/get-course-view", criteria(1, day, 0)).getAsJsonObject("response"), "09:30 AM").getAsJsonArray("tees").get(0).getAsJsonObject();
        // Only Lee's one place remains taken: 4 − 1 = 3 free.
        assertEquals(3, tee.get("noOfFreePlayerSlots").getAsInt());
        assertNull(server.getData().find("conciergeReservations", "reservationId", "2"));
    }

    @Test
    public void lotteryRequestsNeedTheirAlternateTimesOnce() throws Exception {
        // The lottery endpoint takes the reservation object itself, not the wrapper with the
        // header.
        JsonObject request = request(101, date(6), "07:30 AM", players(101, "Morgan, Alex")).getAsJsonObject("reservationTeeTime");
        request.addProperty("lotteryId", 1);
        request.add("times", new JsonArray());
        // An empty times list is refused; at least 2 alternates are required.
        assertRefused("Please select at least 2 alternate times", post("teetime/request-lottery", request));
        request.add("times", times("07:00 AM", "09:30 AM"));
        // Each alternate must be one of the lottery's own times, and 09:30 AM is not.
        assertRefused("09:30 AM is not a time of this lottery", post("teetime/request-lottery", request));
        request.add("times", times("07:00 AM", "08:30 AM"));
        assertTrue(post("teetime/request-lottery", request).get("valid").getAsBoolean());
        // Sending the same accepted request again is refused, so each member gets one request per
        // lottery.
        assertRefused("You have already sent a request for this lottery", post("teetime/request-lottery", request));
        request.addProperty("time", "09:30 AM");
        // The requested time itself must also belong to the lottery.
        assertRefused("This tee time is not part of the lottery", post("teetime/request-lottery", request));
    }

    // ---- the app's screens

    /** Signs in, opens the tee sheet as the side menu does and picks the date that many days on. */
    private TeeSheetInfoFragment openSheet(int daysOn) throws Exception {
        main = TestClub.signInAsMember();
        TeeSheetInfoFragment sheet = (TeeSheetInfoFragment) TeeSheetInfoFragment.newInstance();
        main.replaceFragment(sheet);
        // Waits for today's sheet to load first, so the date touched next is the one being checked
        // and not the first load.
        TestClub.waitUntil(() -> sheet.getCourseViewTeeTime() != null && date(0).equals(sheet.getCourseViewTeeTime().getDate()));
        touchDate(sheet, daysOn);
        TestClub.waitUntil(() -> true);
        // The touched date is now the one the sheet shows.
        assertEquals(date(daysOn), sheet.getCourseViewTeeTime().getDate());
        return sheet;
    }

    /** Touches the strip's date that many days on once (scrolled to, if not in sight) and lets the strip come to rest. */
    private static void touchDate(TeeSheetInfoFragment sheet, int daysOn) {
        TestClub.tap(TestClub.row((RecyclerView) sheet.getView().findViewById(R.id.listViewDates), daysOn).findViewById(R.id.wrapper));
        // Advances the main looper by two seconds of virtual time, so the strip's scroll and the
        // sheet's update run before the caller checks them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the slot's free tee (its reserve button or its lottery cell) and waits for the booking screen. */
    private BookTeeTimeFragment openBooking(TeeSheetInfoFragment sheet, String time) throws Exception {
        RecyclerView rows = sheet.getView().findViewById(R.id.recycler_view);
        int position = sheet.getCourseSlots().indexOf(slot(sheet, time));
        View row = TestClub.row(rows, position);
        View reserve = row.findViewById(R.id.txtReserveNow);
        // A free tee shows either a reserve button or, on lottery dates, a lottery cell; when the
        // row has no reserve button, the lottery cell is tapped.
        TestClub.tap((reserve != null ? reserve : row.findViewById(R.id.relLottery)));
        TestClub.waitUntil(() -> main.getFragmentByTag(BookTeeTimeFragment.class.getSimpleName()) != null);
        BookTeeTimeFragment book = (BookTeeTimeFragment) main.getFragmentByTag(BookTeeTimeFragment.class.getSimpleName());
        // The screen counts as ready only once its player rows exist, which the tests tap next.
        TestClub.waitUntil(() -> book.getView() != null && ((LinearLayout) book.getView().findViewById(R.id.linAddMembersName)).getChildCount() > 0);
        return book;
    }

    /**
     * Returns the first loaded slot whose time text matches exactly, or null when the sheet has no
     * such slot.
     */
    private static TimeSlotTeeTime slot(TeeSheetInfoFragment sheet, String time) {
        for (TimeSlotTeeTime slot : sheet.getCourseSlots()) {
            if (slot.getTime().equals(time)) {
                return slot;
            }
        }
        return null;
    }

    private static TeeSlot tee(TeeSheetInfoFragment sheet, String time) {
        // Tests use the slot's first tee, the only one the requests here address (teeOff 1).
        return slot(sheet, time).getTees().get(0);
    }

    /** Waits for the app's message dialog and tells whether it shows the text. */
    private boolean dialogSays(String text) throws Exception {
        final String[] shown = new String[1];
        // Polls until the confirmation dialog shows text other than "Success", so the returned
        // text is the final outcome message.
        TestClub.waitUntil(() -> {
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GenericConfirmationDialog");
            shown[0] = dialog == null ? null : dialog.getArguments().getString("info");
            return shown[0] != null && !shown[0].equals("Success");
        });
        // A wrong message fails here with both texts, so the method returns true only when the
        // text matches, and callers wrap it in assertTrue.
        assertEquals(text, shown[0]);
        return true;
    }

    /**
     * Builds by hand the data the sheet would have sent: a slot with one empty tee of the given
     * number of places, the reservation's course and date, and the reservation itself.
     */
    private static Bundle holder(TeeTimeReservationRequest request, ReservationTeeTime reservation, TeeTimeProperties properties, int places) {
        TeeSlot tee = new TeeSlot();
        tee.setNoOfFreePlayerSlots(places);
        tee.setTeeOffLabel(reservation.getTeeOffLabel());
        tee.setPlayerSlots(new ArrayList<>());
        CourseViewTeeTime view = new CourseViewTeeTime();
        view.setCourse(reservation.getCourse());
        view.setDate(reservation.getReservationDate());
        TimeSlotTeeTime slot = new TimeSlotTeeTime();
        slot.setTime(reservation.getTime());
        slot.getTees().add(tee);
        BookTeeTimeDataHolder data = new BookTeeTimeDataHolder();
        data.setTimeSlotTeeTime(slot);
        data.setTeeTimeProperties(properties);
        data.setSheetRequestHeader(request.getSheetRequestHeader());
        data.setCourseViewTeeTime(view);
        data.setReservationTeeTime(reservation);
        Bundle bundle = new Bundle();
        bundle.putString(TeeSheetInfoFragment.KEY_TEE_TIME_SLOT, new Gson().toJson(data));
        return bundle;
    }

    // ---- another member's app, straight to the server

    private JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Answers with status 400 or above still carry a JSON body, so they are read from the
        // error stream, which lets assertRefused read their message.
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /**
     * Fails with the full answer shown if the server accepted the request, then compares its
     * refusal message.
     */
    private static void assertRefused(String message, JsonObject answer) {
        assertFalse(answer.toString(), answer.get("valid").getAsBoolean());
        assertEquals(message, answer.get("responseMessage").getAsString());
    }

    /**
     * The optional last argument is the reservationId to act on, and 0 when it is left out; course
     * 1, tee 1 and 18 holes are fixed for every request.
     */
    private static JsonObject request(int member, String date, String time, JsonArray players, int... reservationId) {
        JsonObject header = new JsonObject();
        header.addProperty("memberId", member);
        JsonObject reservation = new JsonObject();
        reservation.addProperty("reservationId", reservationId.length > 0 ? reservationId[0] : 0);
        reservation.addProperty("courseId", 1);
        reservation.addProperty("reservationDate", date);
        reservation.addProperty("time", time);
        reservation.addProperty("teeOff", 1);
        reservation.addProperty("holes", 18);
        reservation.add("players", players);
        JsonObject request = new JsonObject();
        request.add("sheetRequestHeader", header);
        request.add("reservationTeeTime", reservation);
        return request;
    }

    /** Players as id and tee sheet name pairs; id 0 is a place not yet named. */
    private static JsonArray players(Object... idsAndNames) {
        JsonArray players = new JsonArray();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            JsonObject player = new JsonObject();
            player.addProperty("referenceId", (Integer) idsAndNames[i]);
            player.addProperty("referenceType", (Integer) idsAndNames[i] == 0 ? 3 : 2);
            player.addProperty("displayName", (String) idsAndNames[i + 1]);
            players.add(player);
        }
        return players;
    }

    /**
     * Each time starts and ends at the same time text, and order counts from 1 in argument order.
     */
    private static JsonArray times(String... times) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < times.length; i++) {
            JsonObject time = new JsonObject();
            time.addProperty("startTime", times[i]);
            time.addProperty("endTime", times[i]);
            time.addProperty("order", i + 1);
            list.add(time);
        }
        return list;
    }

    private static JsonObject criteria(int course, String date, int period) {
        JsonObject header = new JsonObject();
        header.addProperty("memberId", 101);
        JsonObject criteria = new JsonObject();
        criteria.addProperty("courseId", course);
        criteria.addProperty("date", date);
        criteria.addProperty("timePeriod", period);
        criteria.add("sheetRequestHeader", header);
        return criteria;
    }

    /**
     * Looks in the sheet's timeSlotsTeeTime array and returns null when no slot has that time.
     */
    private static JsonObject slotOf(JsonObject sheet, String time) {
        return slotOf(sheet.getAsJsonArray("timeSlotsTeeTime"), time);
    }

    private static JsonObject slotOf(JsonArray slots, String time) {
        for (JsonElement e : slots) {
            if (e.getAsJsonObject().get("time").getAsString().equals(time)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Adds days to today's calendar date, so a count that passes the month's end rolls into the
     * next month, and formats it as MM/dd/yyyy in the US locale, which is the form the expected
     * messages use.
     */
    private static String date(int daysOn) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysOn);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime());
    }

    /** A touch on the second player's field puts the cursor in it first; once there, a touch opens the member search. */
    private void openSearchFromSecondPlayer(LinearLayout rows) throws Exception {
        // The text field is the first child of the row's underline group.
        View player = ((ViewGroup) rows.getChildAt(1).findViewById(R.id.relUnderLine)).getChildAt(0);
        TestClub.tap(player);
        // A second tap is made only when the first tap did not open the search, so the helper
        // works whether the field had the cursor or not.
        if (main.getFragmentByTag(TeeTimeMemberSearchFragment.class.getSimpleName()) == null) {
            TestClub.tap(player);
        }
        TestClub.waitUntil(() -> main.getFragmentByTag(TeeTimeMemberSearchFragment.class.getSimpleName()) != null);
    }

    /** Picks the member's past reservation (Morgan, Alex and Lee, Sam) from Select last players. */
    private void pickPastPlayers(BookTeeTimeFragment book) throws Exception {
        // Opens the same Select last players dialog as lastPlayersOfAPastReservationFillTheBooking
        // and taps its only row.
        TestClub.tap(book.getView().findViewById(R.id.txtSelectPlayerPop));
        TestClub.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("TeeTimeDialog") != null);
        DialogFragment last = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TeeTimeDialog");
        TestClub.tapRow((ListView) last.getView().findViewById(R.id.listPlayers), 0);
    }

    @Test
    public void aPastPlayerTakenOutOfHisRowIsNotBooked() throws Exception {
        BookTeeTimeFragment book = openBooking(openSheet(1), "01:00 PM");
        pickPastPlayers(book);
        LinearLayout rows = book.getView().findViewById(R.id.linAddMembersName);
        // Tapping the contact icon of the second row takes the past player out of that row, so
        // only the member is booked.
        TestClub.tap(rows.getChildAt(1).findViewById(R.id.imgAddContact));
        TestClub.tap(book.getView().findViewById(R.id.txtBookNow));
        assertTrue(dialogSays("Your tee time is reserved: Lakeside, " + date(1) + " at 01:00 PM, tee 1"));
        // The new reservation holds just the member, so the removed player was not sent.
        assertEquals(1, server.getData().list("teeTimeReservations").get(1).getAsJsonObject().getAsJsonArray("players").size());
    }

    @Test
    public void aPastPlayersNameFieldOpensTheMemberSearch() throws Exception {
        BookTeeTimeFragment book = openBooking(openSheet(1), "01:00 PM");
        pickPastPlayers(book);
        // Passes once the second player's name field opens the member search, even though that row
        // was filled from a past reservation.
        openSearchFromSecondPlayer((LinearLayout) book.getView().findViewById(R.id.linAddMembersName));
    }
}
