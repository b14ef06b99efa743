/*
 * End-to-end Robolectric tests drive the activity reservation screens against a local ClubServer,
 * with a member already signed in. Each test opens a screen through MainActivity, acts on it with
 * the TestClub tap and wait helpers, and checks both the rendered views and the JSON lists the
 * server stores: activityReservations, conciergeReservations and activitySheetViews. The reserve
 * and durations helpers call ActivitiesManager directly, so the server's booking rules can be
 * checked without going through the UI. Both fields are assigned again before every test, and the
 * server is finished after it, so stored reservations don't carry over from one test to the next.
 */
package com.normevo.foxland.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.normevo.foxland.R;
import com.normevo.foxland.TestClub;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.activities.ActivitiesManager;
import com.normevo.foxland.dao.concierge.ConciergeManager;
import com.normevo.foxland.dao.activities.ActivitiesReservationRequest;
import com.normevo.foxland.dao.activities.ActivityReservation;
import com.normevo.foxland.dao.activities.ActivitySlot;
import com.normevo.foxland.dao.activities.PlayerActivity;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;
import com.normevo.foxland.dialogs.ClubActivityLocationsDialog;
import com.normevo.foxland.dialogs.GenericConfirmationDialog;
import com.normevo.foxland.fragments.activities.ActivitiesInfoFragment;
import com.normevo.foxland.model.concierge.ConciergeReservation;
import com.normevo.foxland.fragments.activities.ActivityMemberSearchFragment;
import com.normevo.foxland.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragment;
import com.normevo.foxland.fragments.activities.activitiesdecoupled.TrainerDetailsFragment;
import com.normevo.foxland.fragments.clubactivity.ClubActivityDetailFragment;
import com.normevo.foxland.fragments.clubactivity.ClubActivityFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import clubserver.ClubServer;

/**
 * The Robolectric runner supplies the Android framework and the main Looper that the helpers idle.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {

    /**
     * Holds the stored data that tests read through getData().list(name).
     */
    private ClubServer server;
    /**
     * Signed-in member activity whose fragment manager every screen lookup goes through.
     */
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        // The server is started before signing in, and signInAsMember returns the activity the
        // tests drive.
        server = TestClub.startServer();
        main = TestClub.signInAsMember();
    }

    @After
    public void stopServer() {
        // As an @After method, this runs even when the test fails, so a failed test still shuts
        // its server down.
        TestClub.finish(server);
    }

    @Test
    public void sheetShowsTheDaysSlotsAndMarksSlotsThatOthersReserve() throws Exception {
        ActivitiesInfoFragment sheet = openSheetForTomorrow();
        RecyclerView slots = sheet.getView().findViewById(R.id.recycler_view);
        assertEquals("Tennis", ((TextView) sheet.getView().findViewById(R.id.txtActivity)).getText().toString());
        assertEquals("Court 1", ((TextView) sheet.getView().findViewById(R.id.txtLocation)).getText().toString());
        // 14 rows are expected for Court 1 tomorrow, and the 12:00 PM row is titled with the block
        // that occupies it rather than with a member name.
        assertEquals(14, slots.getAdapter().getItemCount());
        assertEquals("Court maintenance", title(slots, "12:00 PM"));

        // Another member takes 03:00 PM; the sheet's poll marks that slot.
        Response answer = reserve(102, 11, tomorrow(), "03:00 PM", "04:00 PM", 102);
        // Passing the server's message as the assertion text means a rejected booking reports its
        // reason.
        assertTrue(answer.getResponseMessage(), answer.isValid());
        // The sheet refreshes by polling, so the test waits for 03:00 PM to turn "dirty". The
        // 04:00 PM slot stays "" because the 03:00 to 04:00 booking ends where that slot starts.
        TestClub.waitUntil(() -> "dirty".equals(slot(sheet, "03:00 PM").getAvailability()));
        assertEquals("", slot(sheet, "04:00 PM").getAvailability());
    }

    @Test
    public void memberReservesASlotWithAnotherMemberAndSeesItTaken() throws Exception {
        ActivitiesInfoFragment sheet = openSheetForTomorrow();
        RecyclerView slots = sheet.getView().findViewById(R.id.recycler_view);
        // Tapping the row's container, not its text, is what opens the details screen.
        TestClub.tap(row(slots, "10:00 AM").findViewById(R.id.linParentSingleTeeTime));

        View details = TestClub.shown(main.getSupportFragmentManager(), ActivitiesDetailsFragment.class).getView();
        TextView duration = details.findViewById(R.id.txtDurationValue);
        // The duration field filling in with "60 min" is the sign that the details screen has
        // finished loading.
        TestClub.waitUntil(() -> "60 min".equals(duration.getText().toString()));
        // Adds a player through the member search screen; the wait for exactly one result keeps
        // the row tap from landing on an empty list.
        TestClub.tap(details.findViewById(R.id.imgBtnAddGuests));
        RecyclerView found = TestClub.shown(main.getSupportFragmentManager(), ActivityMemberSearchFragment.class).getView().findViewById(R.id.recycler_view2);
        TestClub.waitUntil(() -> found.getAdapter().getItemCount() == 1);
        TestClub.tapRow(found, 0);
        // The toolbar's right button confirms the pick and returns to the details screen.
        TestClub.tap(main.findViewById(R.id.iconRightButton));

        View back = TestClub.shown(main.getSupportFragmentManager(), ActivitiesDetailsFragment.class).getView();
        LinearLayout players = back.findViewById(R.id.linGuestFields);
        // Row index 1 of the player fields holds the member picked in search.
        assertEquals("Sam Lee", ((TextView) players.getChildAt(1)).getText().toString());
        CheckBox agree = back.findViewById(R.id.checkBoxAgree);
        // The agree box only appears after loading, and it must be checked before confirming.
        TestClub.waitUntil(() -> agree.getVisibility() == View.VISIBLE);
        agree.setChecked(true);
        TestClub.tap(back.findViewById(R.id.btnConfirm));

        // The wait keeps re-reading size on this same array, so it relies on list returning the
        // array the server adds to.
        JsonArray reservations = server.getData().list("activityReservations");
        TestClub.waitUntil(() -> reservations.size() == 1);
        JsonObject reservation = reservations.get(0).getAsJsonObject();
        assertEquals("10:00 AM", reservation.get("reservationStartTime").getAsString());
        assertEquals("11:00 AM", reservation.get("reservationEndTime").getAsString());
        // Two players: the signed-in booker plus the added member.
        assertEquals(2, reservation.getAsJsonArray("players").size());
        JsonObject mine = server.getData().list("conciergeReservations").get(0).getAsJsonObject();
        // 101 is the signed-in member, so the concierge copy is filed under the booker.
        assertEquals(101, mine.get("memberId").getAsInt());
        assertEquals(210, mine.get("activityType").getAsInt());

        View confirmed = TestClub.shown(main.getSupportFragmentManager(), GenericConfirmationDialog.class).getView();
        assertEquals("Your reservation is confirmed", ((TextView) confirmed.findViewById(R.id.txtInfo)).getText().toString());
        TestClub.tap(confirmed.findViewById(R.id.btnOkay));
        ActivitiesInfoFragment again = TestClub.shown(main.getSupportFragmentManager(), ActivitiesInfoFragment.class);
        // After OK the sheet reloads, so the test waits until the 10:00 AM slot carries
        // reservation data before asking whether the member can edit it.
        TestClub.waitUntil(() -> slot(again, "10:00 AM") != null && slot(again, "10:00 AM").getReservationActivities() != null);
        assertTrue(slot(again, "10:00 AM").getReservationActivities().isEditable());
        RecyclerView shownSlots = again.getView().findViewById(R.id.recycler_view);
        TestClub.waitUntil(() -> "Alex Morgan".equals(title(shownSlots, "10:00 AM")));
        // txtPlayerInfo shows the player count, and the title shows the booker's name.
        assertEquals("2", ((TextView) row(shownSlots, "10:00 AM").findViewById(R.id.txtPlayerInfo)).getText().toString());
    }

    @Test
    public void trainerSheetBooksATrainersSlot() throws Exception {
        ActivitiesInfoFragment sheet = openSheetForTomorrow();
        // On the sheet, the toolbar's right button switches to the trainer view, after which
        // txtLocation shows the trainer's name.
        TestClub.tap(main.findViewById(R.id.iconRightButton));
        TestClub.waitUntil(() -> sheet.getActivityTrainerView() != null);
        assertEquals("Chris Young", ((TextView) sheet.getView().findViewById(R.id.txtLocation)).getText().toString());
        RecyclerView slots = sheet.getView().findViewById(R.id.recycler_view);
        // The trainer's schedule has 8 slots, loaded separately from the area slots.
        TestClub.waitUntil(() -> slots.getAdapter().getItemCount() == 8);
        TestClub.tap(row(slots, "02:00 PM").findViewById(R.id.linParentSingleTeeTime));

        View details = TestClub.shown(main.getSupportFragmentManager(), TrainerDetailsFragment.class).getView();
        TestClub.waitUntil(() -> "60 min".equals(((TextView) details.findViewById(R.id.txtDurationValue)).getText().toString()));
        ((CheckBox) details.findViewById(R.id.checkBoxAgree)).setChecked(true);
        TestClub.tap(details.findViewById(R.id.btnConfirm));
        JsonArray reservations = server.getData().list("activityReservations");
        TestClub.waitUntil(() -> reservations.size() == 1);
        JsonObject reservation = reservations.get(0).getAsJsonObject();
        // A trainer booking carries trainerId and no areaId. It ends at 03:00 PM, one 60-minute
        // step after 02:00 PM.
        assertEquals(21, reservation.get("trainerId").getAsInt());
        assertFalse(reservation.has("areaId"));
        assertEquals("03:00 PM", reservation.get("reservationEndTime").getAsString());
    }

    @Test
    public void clubActivityFiltersMembersByVenueAndShowsAMembersReservations() throws Exception {
        // Alex books, Sam plays: the list and Sam's details show it alike.
        assertTrue(reserve(101, 11, tomorrow(), "09:00 AM", "10:00 AM", 101, 102).isValid());
        // Both members appear because Sam is a player in Alex's booking, not only Alex as the
        // booker.
        main.replaceFragment(ClubActivityFragment.newInstance());
        View club = TestClub.shown(main.getSupportFragmentManager(), ClubActivityFragment.class).getView();
        ListView members = club.findViewById(R.id.listMenu);
        TestClub.waitUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);

        // The search line opens the filters; the venue picker lists all venues, each module's header, then its venues.
        TestClub.tap(club.findViewById(R.id.txtSearchQuery));
        TestClub.tap(club.findViewById(R.id.txtEventLocation));
        ListView venues = TestClub.shown(main.getSupportFragmentManager(), ClubActivityLocationsDialog.class).getView().findViewById(R.id.listPlayers);
        // The picker has 6 rows, and tapping index 5, the last row, narrows the list to one
        // venue's members.
        assertEquals(6, venues.getAdapter().getCount());
        TestClub.tapRow(venues, 5);
        TestClub.tap(club.findViewById(R.id.txtSearch));
        // The search is sent only on txtSearch, so the list shrinks from 2 to 1 after that tap.
        TestClub.waitUntil(() -> members.getAdapter().getCount() == 1);
        View row = TestClub.row(members, 0);
        assertEquals("Sam Lee", ((TextView) row.findViewById(R.id.txtMemberName)).getText().toString());
        assertEquals("Tennis Courts", ((TextView) row.findViewById(R.id.txtMemberLocation)).getText().toString());
        // A list row prefixes the reservation with "- ", while the detail screen shows the same
        // text without it.
        assertEquals("- Tennis - Court 1 on " + tomorrow() + " at 09:00 AM", ((TextView) row.findViewById(R.id.txtReservation1)).getText().toString());
        TestClub.tapRow(members, 0);

        View detail = TestClub.shown(main.getSupportFragmentManager(), ClubActivityDetailFragment.class).getView();
        assertEquals("Sam Lee", ((TextView) detail.findViewById(R.id.txtUserName)).getText().toString());
        ListView reservations = detail.findViewById(R.id.listReservations);
        TestClub.waitUntil(() -> reservations.getAdapter() != null && reservations.getAdapter().getCount() == 1);
        assertEquals("Tennis - Court 1 on " + tomorrow() + " at 09:00 AM",
                ((TextView) TestClub.row(reservations, 0).findViewById(R.id.txtReservationText)).getText().toString());
    }

    @Test
    public void reservationsKeepSlotsDurationsAndPlayerCountsUntilCancelled() throws Exception {
        String day = tomorrow();
        // From 10:00 AM, 60 and 120 minutes fit. From 11:00 AM, only 60 fits because the noon
        // block stops the slot from growing.
        assertEquals("[60, 120]", durations(11, day, "10:00 AM").toString());
        assertEquals("the block at noon ends the choice", "[60]", durations(11, day, "11:00 AM").toString());
        // The player list holds 101 twice, so three entries go past Court 2's limit of two.
        assertEquals("Court 2 takes up to two players",
                "A reservation takes 1 to 2 players", reserve(101, 12, day, "09:00 AM", "09:30 AM", 101, 102, 101).getResponseMessage());
        // 09:00 to 11:00 is 120 minutes, more than Court 2's 90-minute cap.
        assertEquals("The duration must be up to 90 minutes in steps of 30",
                reserve(101, 12, day, "09:00 AM", "11:00 AM", 101).getResponseMessage());
        // Noon is held by the maintenance block shown on the sheet.
        assertEquals("The slot at 12:00 PM is already taken", reserve(101, 11, day, "12:00 PM", "01:00 PM", 101).getResponseMessage());
        // Eight days ahead falls outside the seven-day booking window.
        assertEquals("Reservations open 7 days in advance", reserve(101, 12, inDays(8), "09:00 AM", "09:30 AM", 101).getResponseMessage());

        assertTrue(reserve(101, 11, day, "11:00 AM", "12:00 PM", 101).isValid());
        // With 11:00 booked, 10:00 can no longer stretch to 120, and 11:00 is already taken.
        assertEquals("[60]", durations(11, day, "10:00 AM").toString());
        assertEquals("[60]", durations(11, day, "11:00 AM").toString());
        // 10:00 to 12:00 overlaps the 11:00 booking, so the request is refused and the stored
        // count stays at one.
        Response taken = reserve(102, 11, day, "10:00 AM", "12:00 PM", 102);
        assertFalse(taken.isValid());
        assertEquals("The slot at 11:00 AM is already taken", taken.getResponseMessage());
        assertEquals(1, server.getData().list("activityReservations").size());

        // Cancelled from the member's reservations, the slots are free again.
        ConciergeReservation mine = new Gson().fromJson(server.getData().list("conciergeReservations").get(0), ConciergeReservation.class);
        Response[] cancelled = new Response[1];
        new ConciergeManager(main).cancelReservation(mine, response -> cancelled[0] = response);
        TestClub.waitUntil(() -> cancelled[0] != null);
        assertTrue(cancelled[0].getResponseMessage(), cancelled[0].isValid());
        // Cancelling through the concierge side removes both stored records and frees the
        // 120-minute choice again.
        assertEquals("[60, 120]", durations(11, day, "10:00 AM").toString());
        assertEquals(0, server.getData().list("activityReservations").size());
        assertEquals(0, server.getData().list("conciergeReservations").size());
    }

    /** Opens the sheet from its menu entry, waits for it, and moves it to tomorrow. */
    private ActivitiesInfoFragment openSheetForTomorrow() throws Exception {
        // Reaches the sheet by replacing the current fragment with a new instance.
        main.replaceFragment(ActivitiesInfoFragment.newInstance());
        ActivitiesInfoFragment sheet = TestClub.shown(main.getSupportFragmentManager(), ActivitiesInfoFragment.class);
        RecyclerView dates = sheet.getView().findViewById(R.id.listViewDates);
        // The date strip must hold more than one row before row 1 can be tapped.
        TestClub.waitUntil(() -> dates.getAdapter() != null && dates.getChildCount() > 1);
        // The Looper is idled for simulated time, the test then sleeps in real time, and the
        // Looper is idled again. This lets delayed UI work and posted background replies settle
        // before the date tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        TestClub.tap(dates.getChildAt(1).findViewById(R.id.wrapper));
        // The slot filter is set to txtAll after the date is picked.
        TestClub.tap(sheet.getView().findViewById(R.id.txtAll));
        JsonArray views = server.getData().list("activitySheetViews");
        // The latest sheet view the server logged must be for tomorrow and the 10:00 AM slot must
        // be present. Together these confirm the tap loaded the right day.
        TestClub.waitUntil(() -> views.size() > 0 && tomorrow().equals(views.get(views.size() - 1).getAsJsonObject().get("date").getAsString())
                && slot(sheet, "10:00 AM") != null);
        return sheet;
    }

    /**
     * Reads the sheet's data model, not its rows. It returns null while no area view exists or no
     * slot starts at the given time, and the waits treat that null as not yet loaded.
     */
    private static ActivitySlot slot(ActivitiesInfoFragment sheet, String time) {
        if (sheet.getActivityAreaView() != null) {
            for (ActivitySlot slot : sheet.getActivityAreaView().getActivitySlots()) {
                if (time.equals(slot.getStartTime())) {
                    return slot;
                }
            }
        }
        return null;
    }

    /**
     * Matches rows by their txtTimeFrom text, such as "10:00 AM", and fails the test when no row
     * matches.
     */
    private static View row(RecyclerView slots, String time) {
        for (int i = 0; i < slots.getAdapter().getItemCount(); i++) {
            View row = TestClub.row(slots, i);
            if (time.equals(((TextView) row.findViewById(R.id.txtTimeFrom)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row at " + time);
    }

    private static String title(RecyclerView slots, String time) {
        return ((TextView) row(slots, time).findViewById(R.id.txtTitle)).getText().toString();
    }

    /** A reservation made through the app's manager, as the sheet's details screen sends it. */
    private Response reserve(int booker, int areaId, String date, String start, String end, int... players) throws Exception {
        ActivityReservation reservation = new ActivityReservation();
        // Area 13 is sent with activity id 2 and every other area with 1.
        reservation.setActivityId(areaId == 13 ? 2 : 1);
        reservation.setAreaId(areaId);
        reservation.setReservationDate(date);
        reservation.setReservationStartTime(start);
        reservation.setReservationEndTime(end);
        ArrayList<PlayerActivity> list = new ArrayList<>();
        // Players are kept in the given order and duplicates are not removed, so a test can send a
        // list the server must reject.
        for (int id : players) {
            PlayerActivity player = new PlayerActivity();
            player.setReferenceId(id);
            list.add(player);
        }
        reservation.setPlayers(list);
        ActivitiesReservationRequest request = new ActivitiesReservationRequest();
        request.setReservationActivities(reservation);
        // The header carries the booker's id, which is separate from the player list.
        request.setSheetRequestHeader(new SheetRequestHeader(booker));
        // The one-element array lets the callback lambda store its reply, and the wait below polls
        // until that reply arrives.
        Response[] answer = new Response[1];
        new ActivitiesManager(main).reserveActivity(request, response -> answer[0] = response);
        TestClub.waitUntil(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * Sets only the area, date and start time, and returns the response payload untouched. Tests
     * compare its toString, for example "[60, 120]".
     */
    private Object durations(int areaId, String date, String start) throws Exception {
        ActivityReservation reservation = new ActivityReservation();
        reservation.setAreaId(areaId);
        reservation.setReservationDate(date);
        reservation.setReservationStartTime(start);
        ActivitiesReservationRequest request = new ActivitiesReservationRequest();
        request.setReservationActivities(reservation);
        Response[] answer = new Response[1];
        new ActivitiesManager(main).getSlotDurations(request, response -> answer[0] = response);
        TestClub.waitUntil(() -> answer[0] != null);
        // A failed lookup stops the test here with the server's message.
        assertTrue(answer[0].getResponseMessage(), answer[0].isValid());
        return answer[0].getResponse();
    }

    private static String tomorrow() {
        return inDays(1);
    }

    /**
     * Calendar.add moves across month and year ends, and formatting with MM/dd/yyyy and Locale.US
     * gives dates in the form the server's date fields and the screens' text use.
     */
    private static String inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime());
    }



}
