/*
 * Takes a signed-in member through the event screens and the calendar under Robolectric against a
 * fresh club server per test, and checks the server's event rules by calling EventManager
 * directly. Screen steps use helpers that wait for a fragment to sit on top of the content frame,
 * move the main looper past tap guards, press the top bar's right icon and answer the confirmation
 * dialog. Data calls share the answer field: each EventManager callback stores its Response there,
 * and await takes it out and clears it. Calls must therefore be made and awaited one at a time.
 * Reservations are built as JSON and parsed with Gson, in the shape the reservation screen sends.
 */
package com.normevo.foxland.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normevo.foxland.R;
import com.normevo.foxland.TestClub;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.calendar.Publishable;
import com.normevo.foxland.dao.events.EventManager;
import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.dialogs.GenericConfirmationDialog;
import com.normevo.foxland.fragments.calendar.CalendarFragment;
import com.normevo.foxland.fragments.events.EventDetailsFragment;
import com.normevo.foxland.fragments.events.EventMemberSearchFragment;
import com.normevo.foxland.fragments.events.EventQuestionnaireFragment;
import com.normevo.foxland.fragments.events.EventReservationSalesItemFragment;
import com.normevo.foxland.fragments.events.EventReservationScreen2Fragment;
import com.normevo.foxland.fragments.events.EventReservationsListFragment;
import com.normevo.foxland.fragments.events.EventWaiverFragment;
import com.normevo.foxland.fragments.events.UpComingEventsFragment;
import com.normevo.foxland.model.event.Event;
import com.normevo.foxland.model.event.EventAttendee;
import com.normevo.foxland.model.event.EventAttendeeWrapper;
import com.normevo.foxland.model.event.EventReservationListUI;
import com.normevo.foxland.model.event.EventSeatingCounts;
import com.normevo.foxland.viewbinders.MemberSearchBinder;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import clubserver.ClubServer;

/** Events and calendar, from the screens a signed-in member opens. */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

    private ClubServer server;
    private MainActivity main;
    /**
     * One slot shared by every data call: callbacks write it and await reads and clears it, so
     * only one EventManager call may be outstanding at a time.
     */
    private final Response[] answer = new Response[1];

    /**
     * Each test starts its own server and signs in as the member before anything else.
     */
    @Before
    public void startServer() throws Exception {
        server = TestClub.startServer();
        main = TestClub.signInAsMember();
    }

    @After
    public void stopServer() {
        TestClub.finish(server);
    }

    // ---- driving the screens

    private Fragment top() {
        // The fragment now in the activity's content frame, or null while none is there.
        return main.getSupportFragmentManager().findFragmentById(main.getContentFrameId());
    }

    /**
     * Waits until a fragment of that type is on top with a view, then idles the main looper so
     * work the screen posted while opening runs before the test reads it.
     */
    private <T extends Fragment> T onTop(Class<T> type) throws Exception {
        TestClub.waitUntil(() -> type.isInstance(top()) && top().getView() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(top());
    }

    /**
     * All added confirmation dialogs are checked and the last one found wins; null means no dialog
     * is showing.
     */
    private GenericConfirmationDialog dialog() {
        GenericConfirmationDialog shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GenericConfirmationDialog && f.isAdded()) {
                shown = (GenericConfirmationDialog) f;
            }
        }
        return shown;
    }

    /** Waits for the app's dialog, presses the button and tells what the dialog said. */
    private String answerDialog(int button) throws Exception {
        TestClub.waitUntil(() -> dialog() != null && dialog().getView() != null);
        GenericConfirmationDialog d = dialog();
        // The message is read from the dialog's info argument before the button is pressed; the
        // looper is then idled so the button's action runs.
        String info = d.getArguments().getString("info");
        TestClub.tap(d.getView().findViewById(button));
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    /** Lets the screens' double-tap guards (a second on the app's clock) pass the next tap. */
    private void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * later() comes first so a click right after another is not dropped by the screen's double-tap
     * guard; idling afterwards runs what the click posted.
     */
    private void click(Fragment f, int id) {
        later();
        TestClub.tap(f.getView().findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The right icon of the app's custom top bar confirms screens such as the member search and
     * the sale items, and brings back the reservation screen.
     */
    private void tick() {
        TestClub.tap(main.getCustomTopBar().findViewById(R.id.iconRightButton));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private UpComingEventsFragment upcomingEvents(int shown) throws Exception {
        main.replaceFragment(UpComingEventsFragment.newInstance());
        UpComingEventsFragment upcoming = onTop(UpComingEventsFragment.class);
        ListView list = upcoming.getView().findViewById(R.id.listUpComingEvents);
        // The count must equal shown exactly, so a test also fails if an event it does not expect
        // is listed.
        TestClub.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == shown);
        // the screen loads the list twice as it opens (view created, resumed): let both answer
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return upcoming;
    }

    private ListView eventList(UpComingEventsFragment upcoming) {
        return upcoming.getView().findViewById(R.id.listUpComingEvents);
    }

    private String eventName(ListView list, int row) {
        return ((Event) list.getAdapter().getItem(row)).getEventName();
    }

    /** Opens an event of the upcoming list and waits for its details and the club's rules. */
    private EventDetailsFragment details(UpComingEventsFragment upcoming, int row) throws Exception {
        later();
        TestClub.tapRow(eventList(upcoming), row);
        EventDetailsFragment details = onTop(EventDetailsFragment.class);
        // Event properties load after the details appear; until they are set, the screen's rules
        // are not known.
        TestClub.waitUntil(() -> details.getEventProperties() != null);
        return details;
    }

    /** Opens the reservation screen from the event's details, once it lists that many attendees. */
    private EventReservationScreen2Fragment reservation(EventDetailsFragment details, int attendees) throws Exception {
        click(details, R.id.txtLoadReservationDetails);
        EventReservationScreen2Fragment reserve = onTop(EventReservationScreen2Fragment.class);
        ListView guests = reserve.getView().findViewById(R.id.listMyGuests);
        // The reservation screen fills its attendee list asynchronously; attendees is the exact
        // count expected.
        TestClub.waitUntil(() -> guests.getAdapter().getCount() == attendees);
        return reserve;
    }

    // ---- the club server's data, through the app's own data layer

    private Response await() throws Exception {
        // Clearing the slot means the next await waits for a fresh answer instead of returning
        // this one again.
        TestClub.waitUntil(() -> answer[0] != null);
        Response response = answer[0];
        answer[0] = null;
        return response;
    }

    /**
     * A member attendee is only its id in JSON; a guest carries names and isGuest true.
     */
    private static String member(int memberId) {
        return "{\"memberId\":" + memberId + "}";
    }

    private static String guest(String first, String last) {
        return "{\"firstName\":\"" + first + "\",\"lastName\":\"" + last + "\",\"isGuest\":true}";
    }

    /** A reservation as the reservation screen sends it: the days by schedule id, the attendees. */
    private Response reserve(int memberId, int eventId, int seatingId, boolean published, String... attendees) throws Exception {
        String days = "";
        // Event 2 gets two schedule days and every other event one, with ids eventId * 100 + day:
        // event 2 sends 201 and 202, event 1 sends 101.
        for (int day = 1; day <= (eventId == 2 ? 2 : 1); day++) {
            days += (day > 1 ? "," : "") + "{\"scheduleId\":" + (eventId * 100 + day) + ",\"selected\":true}";
        }
        // The attendee strings are joined with commas into the JSON array, so no attendees gives
        // an empty array.
        EventReservation reservation = new Gson().fromJson("{\"eventId\":" + eventId + ",\"memberId\":" + memberId
                + ",\"isReservationPublic\":" + published + ",\"eventSeating\":{\"seatingId\":" + seatingId + "},\"eventSchedule\":[" + days
                + "],\"eventAttendees\":[" + String.join(",", attendees) + "]}", EventReservation.class);
        new EventManager(main).createReservation(reservation, r -> answer[0] = r);
        return await();
    }

    private JsonObject lastReservation() {
        // Needs at least one stored event reservation; the newest is the last entry.
        int size = server.getData().list("eventReservations").size();
        return server.getData().list("eventReservations").get(size - 1).getAsJsonObject();
    }

    private int available(int eventId, int seatingId) throws Exception {
        new EventManager(main).loadEventDetail(eventId, r -> answer[0] = r);
        Event event = (Event) await().getResponse();
        // Starts from Integer.MAX_VALUE and keeps the smallest count among entries for this
        // seating, so it returns MAX_VALUE when the seating is absent.
        int available = Integer.MAX_VALUE;
        for (EventSeatingCounts count : event.getEventDetail().getEventSeatingCounts()) {
            if (count.getSeatingId() == seatingId) {
                available = Math.min(available, count.getAvailable());
            }
        }
        return available;
    }

    private Response cancel(int reservationId) throws Exception {
        // The cancel request carries nothing but the reservation id.
        EventReservation reservation = new Gson().fromJson("{\"reservationId\":" + reservationId + "}", EventReservation.class);
        new EventManager(main).cancelReservation(reservation, r -> answer[0] = r);
        return await();
    }

    // ---- the jobs

    @Test
    public void upcomingEventsMarkTheMembersReservationsAndFilter() throws Exception {
        // Member 101 books event 2 alone, so that event's row (row 1) shows one reserved seat
        // while row 0 shows no count.
        assertTrue(reserve(101, 2, 22, false, member(101)).isValid());
        UpComingEventsFragment upcoming = upcomingEvents(3);
        ListView list = eventList(upcoming);
        assertTrue(list.getChildCount() > 0);
        assertEquals("Winter Wine Dinner", eventName(list, 0));
        assertEquals("Junior Golf Clinic", eventName(list, 1));
        assertEquals("New Year Brunch", eventName(list, 2));
        View golf = TestClub.row(list, 1);
        assertEquals("Reserved: 1", ((TextView) golf.findViewById(R.id.txtReservationCount)).getText().toString());
        assertEquals(View.GONE, TestClub.row(list, 0).findViewById(R.id.txtReservationCount).getVisibility());

        // Opening the search field, typing golf and searching narrows the list to one event. The
        // summary then shows the query followed by a comma and a space.
        click(upcoming, R.id.txtSearchQuery);
        ((EditText) upcoming.getView().findViewById(R.id.txtEventTitle)).setText("golf");
        click(upcoming, R.id.txtSearch);
        TestClub.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("Junior Golf Clinic", eventName(list, 0));
        assertEquals("golf, ", text(upcoming, R.id.txtSearchQuery));

        // Removing the filter brings all three events back.
        click(upcoming, R.id.txtSearchQuery);
        click(upcoming, R.id.btnRemoveFilter);
        TestClub.waitUntil(() -> list.getAdapter().getCount() == 3);
        click(upcoming, R.id.txtSearchQuery);
        click(upcoming, R.id.linEventType);
        // Tapping the picker selects Social, which leaves the two social events; imgCrossType then
        // clears the type and restores the list.
        TestClub.tap(upcoming.getView().findViewById(R.id.picker_generic));
        assertEquals("Social", text(upcoming, R.id.txtEventType));
        click(upcoming, R.id.txtSearch);
        TestClub.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("Winter Wine Dinner", eventName(list, 0));
        assertEquals("New Year Brunch", eventName(list, 1));
        assertEquals("Social, ", text(upcoming, R.id.txtSearchQuery));
        click(upcoming, R.id.txtSearchQuery);
        click(upcoming, R.id.imgCrossType);
        TestClub.waitUntil(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void eventDetailsShowScheduleSeatingAndPublishedReservations() throws Exception {
        // Member 102 makes two reservations on event 1, seating 11: a published one for two guests
        // and an unpublished one for a third.
        assertTrue(reserve(102, 1, 11, true, guest("Pat", "Doe"), guest("Kim", "Roe")).isValid());
        assertTrue(reserve(102, 1, 11, false, guest("Lou", "Fox")).isValid());
        EventDetailsFragment details = details(upcomingEvents(3), 0);
        assertEquals("Winter Wine Dinner", text(details, R.id.txtEventName));
        String day = LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("EEEE, MMM dd"));
        assertEquals(day + " at 07:00 PM-10:00 PM", text(details, R.id.txtFullTextView));
        // Seating 11 opens with 4 seats, as the other tests show; three guests leave 1.
        assertEquals("Available : 1", text(details, R.id.txtAvailable));

        click(details, R.id.txtViewReservations);
        EventReservationsListFragment published = onTop(EventReservationsListFragment.class);
        ListView rows = published.getView().findViewById(R.id.listResrvations);
        // The published list has three rows: member 102 and the two guests of the published
        // reservation. The unpublished guest is left out.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("Sam Lee", ((EventReservationListUI) rows.getAdapter().getItem(0)).getName());
        assertEquals("Pat Doe", ((EventReservationListUI) rows.getAdapter().getItem(1)).getName());
        assertEquals("Reserved", ((EventReservationListUI) rows.getAdapter().getItem(1)).getStatus());
    }

    /** Opens the member search from the reservation screen and picks member 102 beside the member. */
    private EventMemberSearchFragment searchAndPickSamLee(EventReservationScreen2Fragment reserve) throws Exception {
        click(reserve, R.id.imgBtnAddGuests);
        EventMemberSearchFragment search = onTop(EventMemberSearchFragment.class);
        RecyclerView found = search.getView().findViewById(R.id.recycler_view2);
        TestClub.waitUntil(() -> found.getAdapter().getItemCount() > 0);
        int row = 0;
        // Walks the found members until the one with id 102; the picked list then holds the member
        // and member 102.
        while (((MemberSearchBinder) found.getAdapter()).getMembers().get(row).getMemberId() != 102) {
            row++;
        }
        TestClub.tapRow(found, row);
        RecyclerView picked = search.getView().findViewById(R.id.recycler_view1);
        TestClub.waitUntil(() -> picked.getAdapter().getItemCount() == 2);
        return search;
    }

    @Test
    public void memberReservesWithAMemberAGuestSaleItemsAndAnswers() throws Exception {
        UpComingEventsFragment upcoming = upcomingEvents(3);
        EventDetailsFragment details = details(upcoming, 0);
        // On a fresh start, all 4 seats of seating 11 are free and the reservation screen lists
        // only the member.
        assertEquals("Available : 4", text(details, R.id.txtAvailable));
        EventReservationScreen2Fragment reserve = reservation(details, 1);

        EventMemberSearchFragment search = searchAndPickSamLee(reserve);
        RecyclerView picked = search.getView().findViewById(R.id.recycler_view1);
        ((EditText) search.getView().findViewById(R.id.edtTextGuestName)).setText("Pat Guest");
        ((EditText) search.getView().findViewById(R.id.edtTextGuestEmail)).setText("pat@example.com");
        TestClub.tap(search.getView().findViewById(R.id.btnAddGuest));
        TestClub.waitUntil(() -> picked.getAdapter().getItemCount() == 3);
        tick();
        reserve = onTop(EventReservationScreen2Fragment.class);
        ListView withSam = reserve.getView().findViewById(R.id.listMyGuests);
        TestClub.waitUntil(() -> withSam.getAdapter().getCount() == 3);
        assertEquals("Sam Lee", ((EventAttendee) withSam.getAdapter().getItem(1)).getDisplayName());
        // Three attendees price to $145.00 before any sale items are chosen.
        assertEquals("$145.00", text(reserve, R.id.txtCharges));

        later();
        TestClub.tapRow(withSam, 1);
        EventReservationSalesItemFragment items = onTop(EventReservationSalesItemFragment.class);
        // A quantity of 2 on member 102's first optional item totals $90.00 on that screen and
        // raises the reservation's charges from $145.00 to $175.00.
        LinearLayout optional = items.getView().findViewById(R.id.linParent);
        ((EditText) optional.getChildAt(0).findViewById(R.id.txtCount)).setText("2");
        assertEquals("$90.00", text(items, R.id.txtTotalChargesAmount));
        tick();
        reserve = onTop(EventReservationScreen2Fragment.class);
        assertEquals("$175.00", text(reserve, R.id.txtCharges));

        click(reserve, R.id.txtCreateBtn);
        EventQuestionnaireFragment questions = onTop(EventQuestionnaireFragment.class);
        // Answers go to children 1, 3 and 5 of linQuestions: typed text, the first radio option,
        // then the second option of the next group.
        LinearLayout asked = questions.getView().findViewById(R.id.linQuestions);
        ((EditText) asked.getChildAt(1)).setText("By the window");
        TestClub.tap(((RadioGroup) asked.getChildAt(3)).getChildAt(0));
        TestClub.tap(((RadioGroup) asked.getChildAt(5)).getChildAt(1));
        assertEquals("Sea bass", ((TextView) ((RadioGroup) asked.getChildAt(5)).getChildAt(1)).getText().toString());
        TestClub.tap(questions.getView().findViewById(R.id.btnSubmit));
        assertEquals("Success", answerDialog(R.id.btnOkay));

        // The stored reservation keeps attendee order: member, member 102, then the guest with the
        // typed email. Member 102's first optional item is saved as sale item 2 with quantity 2.
        JsonObject saved = lastReservation();
        assertEquals(101, saved.get("memberId").getAsInt());
        assertEquals("Reserved", saved.get("status").getAsString());
        assertEquals(3, saved.getAsJsonArray("eventAttendees").size());
        assertEquals("pat@example.com", saved.getAsJsonArray("eventAttendees").get(2).getAsJsonObject().get("email").getAsString());
        JsonObject sam = saved.getAsJsonArray("eventAttendees").get(1).getAsJsonObject();
        assertEquals(102, sam.get("memberId").getAsInt());
        assertEquals(2.0, sam.getAsJsonArray("eventSaleItems").get(2).getAsJsonObject().get("quantity").getAsDouble(), 0);
        assertEquals("22", sam.getAsJsonArray("questionAnswersList").get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("By the window", saved.getAsJsonArray("questionAnswersList").get(0).getAsJsonObject().get("answer").getAsString());
        // Three seats taken from 4 leave 1.
        assertEquals(1, available(1, 11));

        // Done goes back to the list, which marks the reservation
        UpComingEventsFragment back = onTop(UpComingEventsFragment.class);
        ListView list = eventList(back);
        // Waits for the list to reload and show row 0's count, which covers all three attendees.
        TestClub.waitUntil(() -> list.getAdapter().getCount() == 3 && TestClub.row(list, 0)
                .findViewById(R.id.txtReservationCount).getVisibility() == View.VISIBLE);
        assertEquals("Reserved: 3", ((TextView) TestClub.row(list, 0).findViewById(R.id.txtReservationCount)).getText().toString());
    }

    @Test
    public void waiverMustBeAcceptedWhereTheEventAsks() throws Exception {
        // Event 2 (row 1) runs two days, so its price is shown per day times two: $30.00 x 2 =
        // $60.00.
        EventDetailsFragment details = details(upcomingEvents(3), 1);
        assertEquals("2 Days selected", text(details, R.id.txtSchedule));
        EventReservationScreen2Fragment reserve = reservation(details, 1);
        assertEquals("$(30.00 x 2 days) = $60.00", text(reserve, R.id.txtCharges));

        click(reserve, R.id.txtCreateBtn);
        // Without the terms box ticked, the screen refuses and nothing is stored.
        assertEquals("Please select Terms & Conditions", answerDialog(R.id.btnOkay));
        assertEquals(0, server.getData().list("eventReservations").size());

        // txtLabelInfo opens the waiver, a single page here. Back returns to the reservation
        // screen, where ticking the box lets the create succeed.
        click(reserve, R.id.txtLabelInfo);
        EventWaiverFragment waiver = onTop(EventWaiverFragment.class);
        assertEquals("1 of 1", text(waiver, R.id.txtPageNumber));
        main.onBackPressed();
        reserve = onTop(EventReservationScreen2Fragment.class);
        ((CheckBox) reserve.getView().findViewById(R.id.checkBox)).setChecked(true);
        click(reserve, R.id.txtCreateBtn);
        assertEquals("Success", answerDialog(R.id.btnOkay));
        assertEquals("Reserved", lastReservation().get("status").getAsString());
        // Seating 21 has a single seat, so the member's reservation leaves 0.
        assertEquals(0, available(2, 21));
    }

    @Test
    public void memberOpensTheirReservationAndCancelsIt() throws Exception {
        // Opening an event the member already booked shows a notice first; the status counts both
        // attendees and the screen offers cancel.
        assertTrue(reserve(101, 1, 11, false, member(101), guest("Pat", "Doe")).isValid());
        EventDetailsFragment details = details(upcomingEvents(3), 0);
        assertEquals("You already have a reservation for this event.", answerDialog(R.id.btnOkay));
        assertEquals("Reserved : 2", text(details, R.id.txtLblStatus));
        EventReservationScreen2Fragment reserve = reservation(details, 2);
        assertEquals(View.VISIBLE, reserve.getView().findViewById(R.id.txtCancel).getVisibility());

        click(reserve, R.id.txtCancel);
        // Confirming cancels and returns to the upcoming list. Both seats are freed, so seating 11
        // is back at 4, and no concierge reservation of activity type 23 remains.
        assertEquals("Are you sure you want to cancel this reservation?", answerDialog(R.id.btnOkay));
        onTop(UpComingEventsFragment.class);
        assertEquals("Cancelled", lastReservation().get("status").getAsString());
        assertEquals(4, available(1, 11));
        for (JsonElement e : server.getData().list("conciergeReservations")) {
            assertFalse(e.getAsJsonObject().get("activityType").getAsInt() == 23);
        }
    }

    @Test
    public void calendarMarksEventDaysFiltersByTypeAndOpensAnItem() throws Exception {
        assertTrue(reserve(101, 2, 22, false, member(101)).isValid());
        // A concierge reservation for today is added straight into the server's list, so the
        // calendar shows a non-event item with its display message.
        JsonObject teeTime = new JsonObject();
        teeTime.addProperty("reservationId", 7);
        teeTime.addProperty("memberId", 101);
        teeTime.addProperty("activityType", 21);
        teeTime.addProperty("displayMessage", "Tee time on the North course");
        teeTime.addProperty("reservationDate", LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        teeTime.addProperty("startTime", "08:10 AM");
        server.getData().list("conciergeReservations").add(teeTime);

        main.replaceFragment(CalendarFragment.newInstance());
        CalendarFragment calendar = onTop(CalendarFragment.class);
        RecyclerView items = calendar.getView().findViewById(R.id.listRecyclerEvents);
        TestClub.waitUntil(() -> items.getAdapter().getItemCount() > 0);
        // Gives late answers time to arrive and run on the main looper before rows are read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<String> titles = titles(items);
        // Row 0 is today's date heading and row 1 the added item. The booked event carries the My
        // reservation prefix, and the brunch does not appear.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), titles.get(0));
        assertEquals("Tee time on the North course", titles.get(1));
        assertTrue(titles.contains("Winter Wine Dinner"));
        assertTrue(titles.contains("My reservation: Junior Golf Clinic"));
        assertFalse(titles.contains("New Year Brunch"));

        Set<String> expected = new TreeSet<>();
        // Only days in the current month can be marked, so any of offsets 0, 2, 3 and 4 that fall
        // in the next month are dropped. On the 30th of a 30-day month, only 30 is expected.
        for (int offset : new int[]{0, 2, 3, 4}) {
            LocalDate day = LocalDate.now().plusDays(offset);
            if (day.getMonth() == LocalDate.now().getMonth()) {
                expected.add(String.valueOf(day.getDayOfMonth()));
            }
        }
        assertEquals(expected, markedDays(calendar.getView()));

        // Unchecking the first type in the filter menu hides Winter Wine Dinner but keeps the
        // member's reservation.
        TestClub.tap(calendar.getView().findViewById(R.id.imgMenu));
        RecyclerView types = calendar.getView().findViewById(R.id.listRecyclerFilter);
        TestClub.tap(TestClub.row(types, 0).findViewById(R.id.checkBoxFilter));
        TestClub.waitUntil(() -> !titles(items).contains("Winter Wine Dinner") && titles(items).contains("My reservation: Junior Golf Clinic"));

        // The menu is closed, then the first My reservation row is found and opened; its details
        // show one reserved seat.
        TestClub.tap(calendar.getView().findViewById(R.id.imgMenu));
        int reservation = 0;
        while (!titles(items).get(reservation).startsWith("My reservation")) {
            reservation++;
        }
        TestClub.tap(TestClub.row(items, reservation).findViewById(R.id.linEvents));
        EventDetailsFragment details = onTop(EventDetailsFragment.class);
        TestClub.waitUntil(() -> details.getEventProperties() != null);
        assertEquals("Junior Golf Clinic", text(details, R.id.txtEventName));
        assertEquals("Reserved : 1", text(details, R.id.txtLblStatus));
    }

    private ArrayList<String> titles(RecyclerView items) {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            titles.add(calendarRow(items, i));
        }
        return titles;
    }

    private String calendarRow(RecyclerView items, int i) {
        // Each row is bound into a fresh view holder of view type 0, so its text can be read
        // whether or not the row is laid out on screen.
        RecyclerView.ViewHolder holder = items.getAdapter().createViewHolder(items, 0);
        items.getAdapter().bindViewHolder(holder, i);
        // Item rows tag linEvents with their Publishable and give its title; rows without a tag
        // are section headings and give their text.
        Publishable item = (Publishable) holder.itemView.findViewById(R.id.linEvents).getTag();
        return item == null ? ((TextView) holder.itemView.findViewById(R.id.txtSection)).getText().toString() : item.getTitle();
    }

    /** The days of the shown month that carry the calendar's dot. */
    private Set<String> markedDays(View root) {
        Set<String> days = new TreeSet<>();
        // Day cells are CheckedTextViews, and a day counts as marked when its Spanned text holds a
        // DotSpan. The walk recurses through every child view.
        if (root instanceof CheckedTextView && ((CheckedTextView) root).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((CheckedTextView) root).getText();
            if (text.getSpans(0, text.length(), DotSpan.class).length > 0) {
                days.add(text.toString());
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                days.addAll(markedDays(((ViewGroup) root).getChildAt(i)));
            }
        }
        return days;
    }

    // ---- the rules the jobs rest on

    @Test
    public void seatsAreCountedWaitListedAndFreedOnCancel() throws Exception {
        // Five attendees try for seating 11's 4 seats. The reservation is stored as Reserved with
        // the fifth attendee Waiting, and seats available drop to 0.
        Response party = reserve(101, 1, 11, false, member(101), guest("A", "One"), guest("B", "Two"), guest("C", "Three"), guest("D", "Four"));
        JsonObject saved = lastReservation();
        assertTrue(party.isValid());
        assertEquals("Reserved", saved.get("status").getAsString());
        assertEquals("Waiting", saved.getAsJsonArray("eventAttendees").get(4).getAsJsonObject().get("displayStatus").getAsString());
        assertEquals(0, available(1, 11));
        // Cancelling frees all 4 seats; a second cancel is refused with a message.
        assertTrue(cancel(saved.get("reservationId").getAsInt()).isValid());
        assertEquals(4, available(1, 11));
        Response twice = cancel(saved.get("reservationId").getAsInt());
        assertFalse(twice.isValid());
        assertEquals("This reservation is already cancelled", twice.getResponseMessage());

        // Seating 21 holds one seat. Two members are refused with the count left, one member fits,
        // and the next finds 0.
        Response tooMany = reserve(101, 2, 21, false, member(101), member(102));
        assertFalse(tooMany.isValid());
        assertEquals("Event capacity is full. Seats available: 1", tooMany.getResponseMessage());
        assertTrue(reserve(101, 2, 21, false, member(101)).isValid());
        assertEquals("Event capacity is full. Seats available: 0", reserve(102, 2, 21, false, member(102)).getResponseMessage());
        // Seating 22 is separate and takes member 102, who then cannot be added to another
        // reservation of the same event.
        assertTrue(reserve(102, 2, 22, false, member(102)).isValid());
        assertEquals("Sam Lee already has a reservation for this event", reserve(101, 2, 22, false, member(102)).getResponseMessage());
    }

    @Test
    public void attendeesAreValidatedAndReservationsGuarded() throws Exception {
        EventManager events = new EventManager(main);
        // A child guest is refused on event 2, which takes no guests (message type 2). On event 1
        // it is accepted (type 0), with sale item 1 selected and item 0 not.
        EventAttendee child = new Gson().fromJson("{\"firstName\":\"Mia\",\"lastName\":\"Doe\",\"isGuest\":true,\"isChild\":true}", EventAttendee.class);
        events.loadValidatedAttendee(2, "", "", child, r -> answer[0] = r);
        EventAttendeeWrapper refused = (EventAttendeeWrapper) await().getResponse();
        assertEquals(2, refused.getMessage().getMessageType());
        assertEquals("Guests are not allowed in this event", refused.getMessage().getMessages().get(0));
        events.loadValidatedAttendee(1, "", "", child, r -> answer[0] = r);
        EventAttendeeWrapper accepted = (EventAttendeeWrapper) await().getResponse();
        assertEquals(0, accepted.getMessage().getMessageType());
        assertTrue(accepted.getAttendee().getEventSaleItems().get(1).isSelected());
        assertFalse(accepted.getAttendee().getEventSaleItems().get(0).isSelected());

        assertTrue(reserve(101, 1, 11, false, member(101)).isValid());
        // Once member 101 holds a reservation, validating them again is refused. Passing that
        // reservation's creation date as the third argument lets them pass.
        String created = lastReservation().get("reservationCreationDate").getAsString();
        EventAttendee alex = new Gson().fromJson(member(101), EventAttendee.class);
        events.loadValidatedAttendee(1, "", "", alex, r -> answer[0] = r);
        assertEquals("Alex Morgan already has a reservation for this event",
                ((EventAttendeeWrapper) await().getResponse()).getMessage().getMessages().get(0));
        events.loadValidatedAttendee(1, "", created, alex, r -> answer[0] = r);
        assertEquals(0, ((EventAttendeeWrapper) await().getResponse()).getMessage().getMessageType());

        // Resending member 101's reservation id under member 102 is refused, and event 3 does not
        // take reservations today.
        EventReservation someoneElses = new Gson().fromJson("{\"reservationId\":" + lastReservation().get("reservationId").getAsInt()
                + ",\"eventId\":1,\"memberId\":102,\"eventSeating\":{\"seatingId\":11},\"eventSchedule\":[{\"scheduleId\":101,\"selected\":true}],\"eventAttendees\":["
                + member(102) + "]}", EventReservation.class);
        events.createReservation(someoneElses, r -> answer[0] = r);
        assertEquals("Only the member who made a reservation can change it", await().getResponseMessage());
        assertEquals("Reservations for New Year Brunch are not open today", reserve(101, 3, 31, false, member(101)).getResponseMessage());
    }

    @Test
    public void createButtonComesBackWhenTheExtraAttendeeIsRemoved() throws Exception {
        // Adding member 102 to event 2's reservation is refused with a dialog; the screen keeps
        // both attendees but hides create.
        EventDetailsFragment details = details(upcomingEvents(3), 1);
        EventReservationScreen2Fragment reserve = reservation(details, 1);

        EventMemberSearchFragment search = searchAndPickSamLee(reserve);
        RecyclerView picked = search.getView().findViewById(R.id.recycler_view1);
        tick();
        assertTrue(answerDialog(R.id.btnOkay).endsWith("Cannot reserve 2 guests."));
        EventReservationScreen2Fragment two = onTop(EventReservationScreen2Fragment.class);
        ListView both = two.getView().findViewById(R.id.listMyGuests);
        TestClub.waitUntil(() -> both.getAdapter().getCount() == 2);
        assertEquals(View.INVISIBLE, two.getView().findViewById(R.id.txtCreateBtn).getVisibility());

        later();
        // Deleting the added attendee brings the create button back.
        TestClub.tap(TestClub.row(both, 1).findViewById(R.id.imgDeleteGuest));
        TestClub.waitUntil(() -> both.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, two.getView().findViewById(R.id.txtCreateBtn).getVisibility());
    }

    @Test
    public void calendarEventWithoutReservationDoesNotCarryTheLastOneOpened() throws Exception {
        // The event opened from a My reservation row carries the member's one reservation.
        assertTrue(reserve(101, 2, 22, false, member(101)).isValid());
        main.replaceFragment(CalendarFragment.newInstance());
        CalendarFragment calendar = onTop(CalendarFragment.class);
        RecyclerView items = calendar.getView().findViewById(R.id.listRecyclerEvents);
        TestClub.waitUntil(() -> titles(items).contains("My reservation: Junior Golf Clinic"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        TestClub.tap(TestClub.row(items, titles(items).indexOf("My reservation: Junior Golf Clinic")).findViewById(R.id.linEvents));
        EventDetailsFragment clinic = onTop(EventDetailsFragment.class);
        TestClub.waitUntil(() -> clinic.getEventProperties() != null);
        assertEquals(1, clinic.getMemberEventReservations().size());

        // After going back, the side menu is opened and closed again before another event is
        // opened.
        main.onBackPressed();
        CalendarFragment again = onTop(CalendarFragment.class);
        RecyclerView list = again.getView().findViewById(R.id.listRecyclerEvents);
        TestClub.waitUntil(() -> titles(list).contains("Winter Wine Dinner"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        TestClub.tap(again.getView().findViewById(R.id.imgMenu));
        assertTrue(again.isShowingSideView());
        TestClub.tap(again.getView().findViewById(R.id.imgMenu));

        TestClub.tap(TestClub.row(list, titles(list).indexOf("Winter Wine Dinner")).findViewById(R.id.linEvents));
        EventDetailsFragment dinner = onTop(EventDetailsFragment.class);
        TestClub.waitUntil(() -> dinner.getEventProperties() != null);
        // An event without a reservation shows no member reservations: null, not the previous
        // event's list.
        assertEquals("Winter Wine Dinner", text(dinner, R.id.txtEventName));
        assertNull(dinner.getMemberEventReservations());
    }
}
