/*
 * Checks a signed-in member's dining jobs under Robolectric against a club server started before
 * each test and finished after it, reading results both from the screens and from the server's
 * stored lists. Screen tests move through the dining fragments with TestClub helpers that wait,
 * tap and read rows. Rule tests call DiningManager and ConciergeManager directly, and call turns
 * each callback into a returned Response. Every reservation built here is for tomorrow, formatted
 * with DATE, and starts with the member as its owning detail. choose fires a picker's listener by
 * hand, since setting the value alone starts no search.
 */
package com.normevo.foxland.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.normevo.foxland.R;
import com.normevo.foxland.TestClub;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.concierge.ConciergeManager;
import com.normevo.foxland.dao.dining.DiningManager;
import com.normevo.foxland.dao.dining.model.DiningReservation;
import com.normevo.foxland.dao.dining.model.DiningReservationDetail;
import com.normevo.foxland.dao.dining.model.DiningSlot;
import com.normevo.foxland.dao.dining.model.UnreservedDiningSlotSearchCriteria;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.dining.AddRemainingGuestsFragment;
import com.normevo.foxland.fragments.dining.DiningFragment;
import com.normevo.foxland.fragments.reservations.MyReservationsFragment;
import com.normevo.foxland.model.concierge.ConciergeReservation;
import com.normevo.foxland.fragments.dining.DiningMemberSearchFragment;
import com.normevo.foxland.fragments.dining.DiningOldDesignFragment;
import com.normevo.foxland.fragments.reservations.ReservationDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class DiningJobsTest {

    /**
     * Dates are sent to the server and compared with its stored fields in this pattern: two-digit
     * month and day, then a four-digit year. reservation() and openSlots() always format tomorrow
     * with it.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private ClubServer server;
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = TestClub.startServer();
        main = TestClub.signInAsMember();
    }

    @After
    public void stopServer() {
        TestClub.finish(server);
    }

    @Test
    public void memberReservesAnOpenSlotWithAMemberAndAGuest() throws Exception {
        main.replaceFragment(DiningOldDesignFragment.newInstance());
        View dining = TestClub.shown(main.getSupportFragmentManager(), DiningOldDesignFragment.class).getView();
        ListView slots = dining.findViewById(R.id.listReservations);
        // Slots arrive asynchronously, so the adapter can be null or empty at first; both are
        // checked before any row is read.
        TestClub.waitUntil(() -> slots.getAdapter() != null && slots.getAdapter().getCount() > 0);
        // the slots show on screen: no picker holds their room until its field is tapped
        assertTrue(slots.getChildCount() > 0);
        NumberPicker persons = dining.findViewById(R.id.picker_persons);
        // choose fires the picker's listener by hand, which starts a new slot search for the
        // chosen party size. With the member and guest added below, the stored party size ends up
        // as 3.
        choose(persons, 2);
        // Waiting only for a non-empty adapter would pass at once on the list already shown. The
        // wait also demands three seconds past the choice, giving the new search time to replace
        // it.
        long searched = System.currentTimeMillis() + 3000;
        TestClub.waitUntil(() -> System.currentTimeMillis() > searched && slots.getAdapter().getCount() > 0);
        // Tapping the first row's request text opens ReservationDetailsFragment for that slot,
        // which the next line waits for.
        TestClub.tap(TestClub.row(slots, 0).findViewById(R.id.txtDiningRequest));

        View details = TestClub.shown(main.getSupportFragmentManager(), ReservationDetailsFragment.class).getView();
        TestClub.tap(details.findViewById(R.id.imgBtnAddGuests));
        View search = TestClub.shown(main.getSupportFragmentManager(), DiningMemberSearchFragment.class).getView();
        RecyclerView found = search.findViewById(R.id.recycler_view2);
        TestClub.waitUntil(() -> found.getAdapter().getItemCount() > 0);
        // The first member found is picked, then a guest typed by name is added. The party becomes
        // owner, member and guest before the top bar's right icon returns to the details.
        TestClub.tapRow(found, 0);
        ((EditText) search.findViewById(R.id.edtTextGuestName)).setText("Pat Guest");
        TestClub.tap(search.findViewById(R.id.btnAddGuest));
        TestClub.tap(main.findViewById(R.id.iconRightButton));

        View back = TestClub.shown(main.getSupportFragmentManager(), ReservationDetailsFragment.class).getView();
        TestClub.tap(back.findViewById(R.id.btnConfirm));
        // the member's reservations list it once the reservation is stored
        TestClub.waitUntil(() -> server.getData().list("conciergeReservations").size() == 1);
        // Three details match partySize 3: the signed-in member (id 101) as owner, the picked
        // member and the named guest.
        JsonObject reservation = server.getData().list("diningReservations").get(0).getAsJsonObject();
        assertEquals(101, reservation.get("memberId").getAsInt());
        assertEquals(3, reservation.get("partySize").getAsInt());
        assertEquals(3, reservation.getAsJsonArray("diningReservationDetails").size());
    }

    /** Opens the new design, chooses tomorrow (and a party of two if asked) and takes the first free time. */
    private View newDesignFirstSlot(boolean partyOfTwo) throws Exception {
        // Called with true, the reservation is for two. With false the persons picker is left
        // untouched, and newDesignBooksAPartyOfOne expects a party of one.
        main.replaceFragment(DiningFragment.newInstance());
        View dining = TestClub.shown(main.getSupportFragmentManager(), DiningFragment.class).getView();
        ListView slots = dining.findViewById(R.id.listReservations);
        NumberPicker day = dining.findViewById(R.id.picker_day);
        // choose calls the listener straight from the shadow, so it would throw on a null
        // listener; the wait lets the screen attach it first.
        TestClub.waitUntil(() -> shadowOf(day).getOnValueChangeListener() != null);
        // Day value 1 is tomorrow, the date the tests then read back from the stored reservation.
        choose(day, 1);
        if (partyOfTwo) {
            choose((NumberPicker) dining.findViewById(R.id.picker_persons), 1);
        }
        TestClub.waitUntil(() -> slots.getAdapter().getCount() > 0);
        // txtItem0 is the first time in the first row; the returned root view holds the guest and
        // booking controls.
        TestClub.tap(TestClub.row(slots, 0).findViewById(R.id.txtItem0));
        return dining;
    }

    @Test
    public void newDesignReservesTheChosenTimeWithAMember() throws Exception {
        View dining = newDesignFirstSlot(true);
        TestClub.tap(dining.findViewById(R.id.imgAddGuests));
        // The guest row sits two LinearLayouts below linGuests. Its child 0 is the name field used
        // here, and child 1 is the email field used in
        // newDesignBooksWithAGuestEmailTypedButNoMemberPicked.
        LinearLayout guest = (LinearLayout) ((LinearLayout) ((LinearLayout) dining.findViewById(R.id.linGuests)).getChildAt(0)).getChildAt(0);
        AutoCompleteTextView guestName = (AutoCompleteTextView) guest.getChildAt(0);
        guestName.setText("Sam");
        // The filter runs again on each poll because filtering finishes asynchronously; the wait
        // ends once the first suggestion is the expected full name.
        TestClub.waitUntil(() -> {
            // the suggestions filter the names as the member goes on typing
            ((ArrayAdapter<?>) guestName.getAdapter()).getFilter().filter("Sam");
            return guestName.getAdapter().getCount() > 0 && "Sam Lee".equals(guestName.getAdapter().getItem(0));
        });
        // Selecting suggestion 0 through its listener, with no parent or view, stands for a tap on
        // the drop-down row.
        guestName.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TestClub.tap(dining.findViewById(R.id.txtBookNow));

        TestClub.waitUntil(() -> server.getData().list("conciergeReservations").size() == 1);
        JsonObject reservation = server.getData().list("diningReservations").get(0).getAsJsonObject();
        assertEquals(LocalDate.now().plusDays(1).format(DATE), reservation.get("date").getAsString());
        assertEquals(2, reservation.get("partySize").getAsInt());
        // Detail 0 is the owner, so detail 1 is the member chosen from the suggestions, id 102.
        assertEquals(102, reservation.getAsJsonArray("diningReservationDetails").get(1).getAsJsonObject().get("memberId").getAsInt());
    }

    @Test
    public void remainingGuestsScreenGivesARowPerGuestAndAddsMore() throws Exception {
        BaseFragment guests = AddRemainingGuestsFragment.newInstance();
        Bundle arguments = new Bundle();
        // With 3 people the screen shows 2 rows, one per guest besides the member. Each tap on the
        // top bar's right icon adds one more, giving 3.
        arguments.putInt(DiningFragment.KEY_NO_OF_PEOPLE, 3);
        guests.setArguments(arguments);
        main.replaceFragment(guests);
        LinearLayout rows = TestClub.shown(main.getSupportFragmentManager(), AddRemainingGuestsFragment.class).getView().findViewById(R.id.linAddGuestsRoot);
        assertEquals(2, rows.getChildCount());
        TestClub.tap(main.findViewById(R.id.iconRightButton));
        assertEquals(3, rows.getChildCount());
    }

    @Test
    public void myReservationsListsTheReservationAndCancelsIt() throws Exception {
        // Books location 2 at 7:00 PM for two; the location's name appears in the row text checked
        // below.
        assertTrue(reserve(101, 2, "7:00 PM", 2).isValid());
        main.replaceFragment(MyReservationsFragment.newInstance());
        ListView list = TestClub.shown(main.getSupportFragmentManager(), MyReservationsFragment.class).getView().findViewById(R.id.listMyReservations);
        // The list shows two rows for this one reservation, with the reservation itself at row 1;
        // after cancelling, one row remains.
        TestClub.waitUntil(() -> list.getAdapter().getCount() == 2);
        View row = TestClub.row(list, 1);
        assertTrue(((TextView) row.findViewById(R.id.txtReservation)).getText().toString().startsWith("Dining at Terrace"));
        TestClub.tap(row.findViewById(R.id.imgCancelReservation));
        // Idling the main looper commits the dialog's fragment transaction so it can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GenericConfirmationDialog");
        TestClub.tap(confirm.getDialog().findViewById(R.id.btnOkay));
        TestClub.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(0, server.getData().list("diningReservations").size());
        assertEquals(0, server.getData().list("conciergeReservations").size());
        // The freed time is open again. The server answers with a zero-padded hour, 07:00 PM,
        // though requests are sent as 7:00 PM.
        assertEquals("07:00 PM", ((DiningSlot) openSlots(2, "7:00 PM").get(0)).getStartTime());
    }

    @Test
    public void reservationDetailsChangesTheGuestsAndSaves() throws Exception {
        // Books location 1 for three, with a named guest after the owner. Detail 1 is that guest,
        // so the email set here belongs to it.
        DiningReservation withGuest = reservation(101, 1, "7:00 PM", 3);
        withGuest.getDiningReservationDetails().add(guest("Pat Guest"));
        withGuest.getDiningReservationDetails().get(1).setEmail("pat@example.com");
        assertTrue(call(m -> new DiningManager(main).reserveDiningLocations(withGuest, m)).isValid());
        main.replaceFragment(MyReservationsFragment.newInstance());
        ListView list = TestClub.shown(main.getSupportFragmentManager(), MyReservationsFragment.class).getView().findViewById(R.id.listMyReservations);
        TestClub.waitUntil(() -> list.getAdapter().getCount() == 2);
        // Moves the looper clock on 1.1 s so a tap guard of about a second, as in the event tests,
        // does not swallow the row tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        TestClub.tapRow(list, 1);

        View details = TestClub.shown(main.getSupportFragmentManager(), ReservationDetailsFragment.class).getView();
        // One field row, for the stored named guest; the owner gets no row here.
        assertEquals(1, ((LinearLayout) details.findViewById(R.id.linGuestFields)).getChildCount());
        TestClub.tap(details.findViewById(R.id.imgBtnAddGuests));
        RecyclerView found = TestClub.shown(main.getSupportFragmentManager(), DiningMemberSearchFragment.class).getView().findViewById(R.id.recycler_view2);
        TestClub.waitUntil(() -> found.getAdapter().getItemCount() > 0);
        TestClub.tapRow(found, 0);
        TestClub.tap(main.findViewById(R.id.iconRightButton));
        TestClub.tap(TestClub.shown(main.getSupportFragmentManager(), ReservationDetailsFragment.class).getView().findViewById(R.id.btnConfirm));
        // The save keeps the existing order, owner then guest, and appends the picked member as
        // detail 2.
        TestClub.waitUntil(() -> guests().size() == 3);
        assertEquals(101, guests().get(0).getAsJsonObject().get("memberId").getAsInt());
        assertEquals("Pat Guest", guests().get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("Sam Lee", guests().get(2).getAsJsonObject().get("name").getAsString());
        // each guest row keeps its own email through the search and back
        assertEquals("pat@example.com", guests().get(1).getAsJsonObject().get("email").getAsString());
        assertEquals("sam.lee@example.com", guests().get(2).getAsJsonObject().get("email").getAsString());
    }

    /**
     * Reads the details of the first stored dining reservation afresh on each call, so checks
     * after waitUntil see the saved state.
     */
    private JsonArray guests() {
        return server.getData().list("diningReservations").get(0).getAsJsonObject().getAsJsonArray("diningReservationDetails");
    }

    @Test
    public void aReservedTableIsTakenWhileTheLocationsTablesLast() throws Exception {
        // One table at location 2 is booked at 7:00 PM for two. Searching from 6:00 PM keeps 6:00
        // and 8:00 but drops 6:15, 7:00 and 7:45. In this data, the booking takes away starts
        // within 45 minutes either side of 7:00.
        assertTrue(reserve(101, 2, "7:00 PM", 2).isValid());
        List<String> open = new ArrayList<>();
        for (Object slot : openSlots(2, "6:00 PM")) {
            open.add(((DiningSlot) slot).getStartTime());
        }
        assertTrue(open.contains("06:00 PM") && open.contains("08:00 PM"));
        assertFalse(open.contains("06:15 PM") || open.contains("07:00 PM") || open.contains("07:45 PM"));
        // With 8:00 PM also booked, a 7:30 PM start would meet both bookings. Neither the search
        // nor another member's reservation finds a table.
        assertTrue(reserve(101, 2, "8:00 PM", 2).isValid());
        UnreservedDiningSlotSearchCriteria late = new UnreservedDiningSlotSearchCriteria(2, 2, LocalDate.now().plusDays(1).format(DATE), "7:30 PM");
        assertTrue(call(m -> new DiningManager(main).loadUnreservedDiningSlot(late, m)).getResponseMessage().startsWith("No table is free at Terrace for a party of 2"));
        Response taken = reserve(102, 2, "7:30 PM", 2);
        assertFalse(taken.isValid());
        assertTrue(taken.getResponseMessage().startsWith("No table is free at Terrace"));

        // The Main Dining Room has two tables.
        assertTrue(reserve(101, 1, "7:00 PM", 2).isValid());
        // The second 7:00 PM booking takes the location's other table; the 7:30 PM request then
        // overlaps both and is refused.
        assertTrue(reserve(102, 1, "7:00 PM", 2).isValid());
        assertFalse(reserve(102, 1, "7:30 PM", 2).isValid());
    }

    @Test
    public void reservationsOutsideTheRulesAreRefused() throws Exception {
        // Each case is refused with its own message: a party of 5 is above the range, 7:10 PM and
        // 9:00 PM are not offered start times, and yesterday is past. Owner plus two guests make
        // three people, too many for a party of two.
        assertEquals("Terrace seats parties of 1 to 4", reserve(101, 2, "7:00 PM", 5).getResponseMessage());
        assertEquals("Terrace takes no reservations at 7:10 PM", reserve(101, 2, "7:10 PM", 2).getResponseMessage());
        assertEquals("Terrace takes no reservations at 9:00 PM", reserve(101, 2, "9:00 PM", 2).getResponseMessage());
        DiningReservation past = reservation(101, 2, "7:00 PM", 2);
        past.setDate(LocalDate.now().minusDays(1).format(DATE));
        assertEquals("That time has already passed", call(m -> new DiningManager(main).reserveDiningLocations(past, m)).getResponseMessage());
        DiningReservation crowded = reservation(101, 2, "7:00 PM", 2);
        crowded.getDiningReservationDetails().add(guest("Pat Guest"));
        crowded.getDiningReservationDetails().add(guest("Kim Guest"));
        assertEquals("A party of 2 has no room for 2 guests", call(m -> new DiningManager(main).reserveDiningLocations(crowded, m)).getResponseMessage());

        // Reservation id 1 is taken to be the one just made by member 101. Sent again under member
        // 102 it is treated as unknown, and member 102 cannot load it either.
        assertTrue(reserve(101, 2, "7:00 PM", 2).isValid());
        DiningReservation someoneElses = reservation(102, 2, "8:00 PM", 2);
        someoneElses.setReservationId(1);
        assertEquals("Reservation not found", call(m -> new DiningManager(main).reserveDiningLocations(someoneElses, m)).getResponseMessage());
        assertFalse(call(m -> new DiningManager(main).getDiningReservation(102, 1, m)).isValid());
    }

    @Test
    public void cancellingFollowsTheReservationsRules() throws Exception {
        assertTrue(reserve(101, 2, "7:00 PM", 2).isValid());
        // The listed copy of the new reservation is edited and converted with Gson into the object
        // the cancel call takes.
        JsonObject listed = server.getData().list("conciergeReservations").get(0).getAsJsonObject();
        listed.addProperty("cancelReasonMandatory", true);
        ConciergeReservation asked = new Gson().fromJson(listed, ConciergeReservation.class);
        // Without cancel text, the server asks for a reason while cancelReasonMandatory is set.
        assertEquals("Please give a reason for the cancellation", call(m -> new ConciergeManager(main).cancelReservation(asked, m)).getResponseMessage());
        // asked is not rebuilt after this change, yet the answer changes, so the editable check
        // follows listed.
        listed.addProperty("editableReservation", false);
        assertEquals("This reservation can no longer be cancelled", call(m -> new ConciergeManager(main).cancelReservation(asked, m)).getResponseMessage());
        listed.addProperty("editableReservation", true);
        asked.setCancelReservationText("Plans changed");
        // With editing allowed again and a reason given, the cancel succeeds. A second cancel of
        // the same reservation finds nothing, and the dining reservation behind it is gone too.
        assertTrue(call(m -> new ConciergeManager(main).cancelReservation(asked, m)).isValid());
        assertEquals("Reservation not found", call(m -> new ConciergeManager(main).cancelReservation(asked, m)).getResponseMessage());
        assertEquals(0, server.getData().list("diningReservations").size());
    }

    @Test
    public void myReservationsGroupsDependantsAndTodayHasOnlyTodays() throws Exception {
        // Four reservations are added: dependants 301 and 201 under primary member 101, one of the
        // member's own for tomorrow, and one of member 102 for today.
        JsonArray listed = server.getData().list("conciergeReservations");
        listed.add(listed("{'reservationId':7,'memberId':301,'primaryMemberId':101,'memberName':'Jo Morgan','dependentType':8,'activityType':29,'reservationDate':'" + LocalDate.now().format(DATE) + "'}"));
        listed.add(listed("{'reservationId':8,'memberId':201,'primaryMemberId':101,'memberName':'Kit Morgan','dependentType':7,'activityType':23,'reservationDate':'" + LocalDate.now().plusDays(3) + "'}"));
        listed.add(listed("{'reservationId':9,'memberId':101,'memberName':'Alex Morgan','dependentType':0,'activityType':21,'reservationDate':'" + LocalDate.now().plusDays(1).format(DATE) + "'}"));
        listed.add(listed("{'reservationId':5,'memberId':102,'memberName':'Sam Lee','dependentType':0,'activityType':21,'reservationDate':'" + LocalDate.now().format(DATE) + "'}"));
        main.replaceFragment(MyReservationsFragment.newInstance());
        ListView list = TestClub.shown(main.getSupportFragmentManager(), MyReservationsFragment.class).getView().findViewById(R.id.listMyReservations);
        // Six rows make three sections of two; each section's first row carries the section name,
        // read at rows 0, 2 and 4.
        TestClub.waitUntil(() -> list.getAdapter().getCount() == 6);
        List<String> headings = new ArrayList<>();
        for (int i = 0; i < 6; i += 2) {
            headings.add(((ConciergeReservation) list.getAdapter().getItem(i)).getSectionName());
        }
        // The member's own section leads, then member 201's, then member 301's; member 102's
        // reservation is not listed.
        assertEquals(Arrays.asList("Alex Morgan", "Kit Morgan", "Jo Morgan"), headings);

        // Of the two reservations dated today, only the dependant's (id 7) belongs to member 101,
        // so it is the one returned.
        Response today = call(m -> new ConciergeManager(main).loadTodaysMemberReservations(101, m));
        List<?> todays = (List<?>) today.getResponse();
        assertEquals(1, todays.size());
        assertEquals(7, ((ConciergeReservation) todays.get(0)).getReservationId());
    }

    /**
     * JsonParser.parseString reads leniently, which lets the tests write this JSON with single
     * quotes.
     */
    private static JsonObject listed(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** Reserves tomorrow at the location through the app's dining manager, the member first. */
    private Response reserve(int memberId, int locationId, String time, int party) throws Exception {
        // Builds with reservation() and waits for the manager's answer, which the caller checks
        // for success or for a message.
        DiningReservation reservation = reservation(memberId, locationId, time, party);
        return call(m -> new DiningManager(main).reserveDiningLocations(reservation, m));
    }

    /**
     * The details list is a new ArrayList so tests can add guests; the list from Arrays.asList
     * alone is fixed-size, and add would throw. The owner detail carries the same member id as the
     * reservation.
     */
    private static DiningReservation reservation(int memberId, int locationId, String time, int party) {
        DiningReservation reservation = new DiningReservation();
        reservation.setMemberId(memberId);
        reservation.setLocationId(locationId);
        reservation.setDate(LocalDate.now().plusDays(1).format(DATE));
        reservation.setStartTime(time);
        reservation.setPartySize(party);
        DiningReservationDetail owner = new DiningReservationDetail();
        owner.setMemberId(memberId);
        owner.setReservationOwner(true);
        reservation.setDiningReservationDetails(new ArrayList<>(Arrays.asList(owner)));
        return reservation;
    }

    /**
     * A guest detail has only a name: no member id, and it is not marked as owner.
     */
    private static DiningReservationDetail guest(String name) {
        DiningReservationDetail guest = new DiningReservationDetail();
        guest.setName(name);
        return guest;
    }

    /** Tomorrow's open slots of the location from the time on, for a party of 2. */
    private List<?> openSlots(int locationId, String time) throws Exception {
        // Party size is fixed at 2; the search fails the test at once if the server does not
        // answer with a valid list.
        UnreservedDiningSlotSearchCriteria asked = new UnreservedDiningSlotSearchCriteria(locationId, 2, LocalDate.now().plusDays(1).format(DATE), time);
        Response found = call(m -> new DiningManager(main).loadUnreservedDiningSlot(asked, m));
        assertTrue(found.isValid());
        return (List<?>) found.getResponse();
    }

    /**
     * The one-element array lets the callback lambda store the answer, since a captured local must
     * be effectively final; call returns once the callback has run.
     */
    private static Response call(Consumer<OnFetchData> request) throws Exception {
        final Response[] answer = new Response[1];
        request.accept(response -> answer[0] = response);
        TestClub.waitUntil(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * NumberPicker.setValue does not notify the value-change listener. The listener is called by
     * hand with the old and new values, as a user's scroll would.
     */
    private static void choose(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /**
     * Only an email is typed into the guest row's child 1 and no member is picked; booking still
     * stores one reservation with a party of two.
     */
    @Test
    public void newDesignBooksWithAGuestEmailTypedButNoMemberPicked() throws Exception {
        View dining = newDesignFirstSlot(true);
        TestClub.tap(dining.findViewById(R.id.imgAddGuests));
        LinearLayout guest = (LinearLayout) ((LinearLayout) ((LinearLayout) dining.findViewById(R.id.linGuests)).getChildAt(0)).getChildAt(0);
        ((EditText) guest.getChildAt(1)).setText("pat@example.com");
        TestClub.tap(dining.findViewById(R.id.txtBookNow));
        TestClub.waitUntil(() -> server.getData().list("diningReservations").size() == 1);
        assertEquals(2, server.getData().list("diningReservations").get(0).getAsJsonObject().get("partySize").getAsInt());
    }

    /**
     * Without a choice of persons, the booking stores a party of one for tomorrow.
     */
    @Test
    public void newDesignBooksAPartyOfOne() throws Exception {
        View dining = newDesignFirstSlot(false);
        TestClub.tap(dining.findViewById(R.id.txtBookNow));
        TestClub.waitUntil(() -> server.getData().list("diningReservations").size() == 1);
        JsonObject reservation = server.getData().list("diningReservations").get(0).getAsJsonObject();
        assertEquals(LocalDate.now().plusDays(1).format(DATE), reservation.get("date").getAsString());
        assertEquals(1, reservation.get("partySize").getAsInt());
    }
}
