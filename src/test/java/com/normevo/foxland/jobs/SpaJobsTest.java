/*
 * Robolectric tests for booking spa appointments. Some drive the slot search and reservation
 * screens, and others call SpaManager and ConciergeManager directly and read the server's stored
 * reservations. reserve, slots and open go through the app's managers for member 101 on tomorrow's
 * date; call turns their callbacks into a blocking result. choose sets a NumberPicker and fires
 * its change listener by hand, so the screens react as they would to a user's scroll. Each test
 * starts its own server and signs in fresh.
 */
package com.normevo.foxland.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normevo.foxland.R;
import com.normevo.foxland.TestClub;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.concierge.ConciergeManager;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.dao.spa.SlotSearchCriteria;
import com.normevo.foxland.dao.spa.SpaManager;
import com.normevo.foxland.dao.spa.SpaReservation;
import com.normevo.foxland.dao.spa.SpaReservationModelRequest;
import com.normevo.foxland.dao.spa.SpaTimeSlot;
import com.normevo.foxland.fragments.reservations.MyReservationsFragment;
import com.normevo.foxland.fragments.spa.SpaDetailsFragment;
import com.normevo.foxland.fragments.spa.SpaReservationFragment;
import com.normevo.foxland.fragments.spa.SpaSlotSearchFragment;
import com.normevo.foxland.model.concierge.ConciergeReservation;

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
public class SpaJobsTest {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    /**
     * Computed once at class load in the MM/dd/yyyy form that the server stores in reservationDate
     * and shows in reservation text.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).format(DATE);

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
    public void memberChoosesTypeServiceProviderAndDateAndReservesAFreeSlot() throws Exception {
        View search = searchTomorrowAtTen(0);
        NumberPicker services = search.findViewById(R.id.picker_service);
        // The listener check matters as much as the values: choose calls the shadow's listener,
        // which must already be set.
        TestClub.waitUntil(() -> services.getDisplayedValues() != null && shadowOf(services).getOnValueChangeListener() != null);
        assertEquals(Arrays.asList("Deep Tissue Massage", "Swedish Massage"), Arrays.asList(services.getDisplayedValues()));
        choose(services, 1);
        NumberPicker providers = search.findViewById(R.id.picker_provider);
        TestClub.waitUntil(() -> providers.getDisplayedValues() != null && providers.getDisplayedValues().length == 3);
        // Provider index 1 books provider id 1; the assertions below read the name, service and
        // time that the reservation screen carries over.
        choose(providers, 1);
        ListView slots = search.findViewById(R.id.listSpaTimeSlots);
        TestClub.waitUntil(() -> slots.getAdapter() != null && slots.getAdapter().getCount() > 0);
        // 09:00 to 11:00 every quarter hour: two rows of four and one of one
        assertEquals(3, slots.getAdapter().getCount());
        // Row 1's first cell is the fifth quarter-hour slot: row 0 holds 09:00, 09:15, 09:30 and
        // 09:45, so this cell is 10:00.
        TextView tenOClock = TestClub.row(slots, 1).findViewById(R.id.spaSlot1);
        assertEquals("10:00 AM", tenOClock.getText().toString());
        TestClub.tap(tenOClock);

        View reservation = TestClub.shown(main.getSupportFragmentManager(), SpaReservationFragment.class).getView();
        assertEquals("Jordan", text(reservation, R.id.txtProvider));
        assertEquals("Swedish Massage", text(reservation, R.id.txtService));
        assertEquals("10:00 AM", text(reservation, R.id.txtTime));
        ((TextView) reservation.findViewById(R.id.edtComments)).setText("Light pressure");
        TestClub.tap(reservation.findViewById(R.id.btnConfirm));
        // The dialog appears once the server has answered, so the stored reservation can be read
        // right after this wait.
        TestClub.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("GenericConfirmationDialog") != null);
        JsonObject booked = server.getData().list("spaReservations").get(0).getAsJsonObject();
        assertEquals(101, booked.get("memberId").getAsInt());
        assertEquals(1, booked.get("providerId").getAsInt());
        assertEquals(TOMORROW, booked.get("reservationDate").getAsString());
        assertEquals("Light pressure", booked.get("comment").getAsString());
        DialogFragment done = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GenericConfirmationDialog");
        TestClub.tap(done.getDialog().findViewById(R.id.btnOkay));
        // back on the spa screen, searching afresh
        TestClub.shown(TestClub.shown(main.getSupportFragmentManager(), SpaDetailsFragment.class).getChildFragmentManager(), SpaSlotSearchFragment.class);
    }

    @Test
    public void holdingAreaTypeBooksAFreeProviderOfTheChosenGender() throws Exception {
        // Provider 1 is booked at ten first, so a female-only request for the facial type finds no
        // free provider.
        assertTrue(reserve(1, 1, 1, "10:00 AM").isValid());
        View search = searchTomorrowAtTen(1);
        ListView slots = search.findViewById(R.id.listSpaTimeSlots);
        TestClub.waitUntil(() -> slots.getAdapter() != null && slots.getAdapter().getCount() > 0);
        TextView tenOClock = TestClub.row(slots, 1).findViewById(R.id.spaSlot1);
        assertEquals("10:00 AM", tenOClock.getText().toString());
        TestClub.tap(tenOClock);

        View reservation = TestClub.shown(main.getSupportFragmentManager(), SpaReservationFragment.class).getView();
        assertEquals("Any", text(reservation, R.id.txtProvider));
        // For a type with no chosen provider the screen shows "Any" and makes the gender choice
        // visible.
        assertEquals(View.VISIBLE, reservation.findViewById(R.id.linTwoH4).getVisibility());
        TestClub.tap(reservation.findViewById(R.id.switchFemale));
        TestClub.tap(reservation.findViewById(R.id.btnConfirm));
        // Jordan, the only woman who gives facials, is booked at ten
        TestClub.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("GenericConfirmationDialog") != null);
        // Still one stored reservation: the female request was refused and only its dialog showed.
        assertEquals(1, server.getData().list("spaReservations").size());
        TestClub.tap(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GenericConfirmationDialog")).getDialog().findViewById(R.id.btnOkay));
        TestClub.tap(reservation.findViewById(R.id.switchMale));
        TestClub.tap(reservation.findViewById(R.id.btnConfirm));
        TestClub.waitUntil(() -> server.getData().list("spaReservations").size() == 2);
        // Switching to male books provider 2, the free provider who gives the service.
        assertEquals(2, server.getData().list("spaReservations").get(1).getAsJsonObject().get("providerId").getAsInt());
    }

    @Test
    public void myReservationsListsTheAppointmentAndOpensIt() throws Exception {
        assertTrue(reserve(1, 1, 2, "02:00 PM").isValid());
        main.replaceFragment(MyReservationsFragment.newInstance());
        ListView list = TestClub.shown(main.getSupportFragmentManager(), MyReservationsFragment.class).getView().findViewById(R.id.listMyReservations);
        // Two rows are expected: the spa booking is row 1, and its text joins service, provider,
        // date and time.
        TestClub.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Spa: Swedish Massage with Chris on " + TOMORROW + " at 02:00 PM",
                text(TestClub.row(list, 1), R.id.txtReservation));
        // Lets the main looper run a little over a second of posted work before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        TestClub.tapRow(list, 1);

        View reservation = TestClub.shown(main.getSupportFragmentManager(), SpaReservationFragment.class).getView();
        assertEquals("Chris", text(reservation, R.id.txtProvider));
        assertEquals("02:00 PM", text(reservation, R.id.txtTime));
        assertEquals("60 mints", text(reservation, R.id.txtDuration));
        // An existing reservation opens read-only, with its confirm button hidden.
        assertEquals(View.GONE, reservation.findViewById(R.id.btnConfirm).getVisibility());
    }

    @Test
    public void aBookedProvidersTimeIsNoLongerOfferedUntilCancelled() throws Exception {
        assertTrue(reserve(1, 1, 1, "10:00 AM").isValid());
        List<String> jordans = open(1, 1, 1);
        // With a 60-minute service booked at 10:00, provider 1 loses every start from 09:15 (which
        // would end at 10:15) to 10:45; 09:00 ends at 10:00 and 11:00 starts at the end, so both
        // stay open.
        assertTrue(jordans.contains("Jordan 09:00 AM") && jordans.contains("Jordan 11:00 AM"));
        assertFalse(jordans.contains("Jordan 09:15 AM") || jordans.contains("Jordan 10:00 AM") || jordans.contains("Jordan 10:45 AM"));
        // Provider 0 asks for any provider, so another provider's 10:00 slot is still listed.
        List<String> anyones = open(1, 1, 0);
        assertTrue(anyones.contains("Chris 10:00 AM") && !anyones.contains("Jordan 10:00 AM"));
        Response taken = reserve(1, 1, 1, "10:30 AM");
        assertEquals("Jordan is already booked at 10:30 AM, please choose another time", taken.getResponseMessage());

        // a holding-area type offers a time while any giver of the service is free
        assertTrue(reserve(1, 1, 2, "10:00 AM").isValid());
        // With both providers booked at 10:00, the holding-area facial has no one free then, so
        // only later times such as 11:00 are offered, under the provider name Any.
        List<String> facials = open(2, 3, 0);
        assertTrue(facials.contains("Any 11:00 AM") && !facials.contains("Any 10:00 AM"));
        assertEquals("No provider is free at 10:00 AM, please choose another time", reserve(2, 3, 0, "10:00 AM").getResponseMessage());

        // The first concierge record stands for the first spa booking; cancelling it deletes one
        // of the two stored reservations and frees provider 1 at 10:00 again.
        ConciergeReservation listed = new Gson().fromJson(server.getData().list("conciergeReservations").get(0), ConciergeReservation.class);
        assertTrue(call(m -> new ConciergeManager(main).cancelReservation(listed, m)).isValid());
        assertEquals(1, server.getData().list("spaReservations").size());
        assertTrue(open(1, 1, 1).contains("Jordan 10:00 AM"));
    }

    @Test
    public void appointmentsOutsideTheRulesAreRefused() throws Exception {
        // In order, the refusals cover a time off the quarter-hour grid, a time after hours, a
        // provider who lacks the service, an unknown service, and a date too far ahead to book.
        assertEquals("The spa has no appointment at 10:10 AM for Swedish Massage", reserve(1, 1, 1, "10:10 AM").getResponseMessage());
        assertEquals("The spa has no appointment at 06:30 PM for Swedish Massage", reserve(1, 1, 1, "06:30 PM").getResponseMessage());
        assertEquals("This provider does not give this service", reserve(1, 1, 3, "10:00 AM").getResponseMessage());
        assertEquals("Service not found", reserve(1, 4, 3, "10:00 AM").getResponseMessage());
        String late = LocalDate.now().plusDays(14).format(DATE);
        assertEquals("Spa appointments for " + late + " are not open for booking", reserve(1, 1, 1, "10:00 AM", late).getResponseMessage());
        // A date not open for booking also gets an empty slot list, and none of the refused
        // requests store anything.
        assertTrue(slots(1, 1, 1, late).isEmpty());
        assertEquals(0, server.getData().list("spaReservations").size());
    }

    /** Opens the spa from the menu's screen, picks tomorrow at 10:00 and then the spa type. */
    private View searchTomorrowAtTen(int type) throws Exception {
        main.replaceFragment(SpaDetailsFragment.newInstance());
        SpaDetailsFragment spa = TestClub.shown(main.getSupportFragmentManager(), SpaDetailsFragment.class);
        View search = TestClub.shown(spa.getChildFragmentManager(), SpaSlotSearchFragment.class).getView();
        // Date index 1 is the picker's day that matches TOMORROW, the date the first test expects
        // on the stored reservation.
        NumberPicker day = search.findViewById(R.id.picker_date);
        TestClub.waitUntil(() -> shadowOf(day).getOnValueChangeListener() != null);
        choose(day, 1);
        NumberPicker time = search.findViewById(R.id.picker_time);
        // The time is found by its displayed label, not a fixed index, so the picker's range can
        // change without breaking this.
        choose(time, Arrays.asList(time.getDisplayedValues()).indexOf("10:00 AM"));
        NumberPicker types = search.findViewById(R.id.picker_spa_types);
        TestClub.waitUntil(() -> types.getDisplayedValues() != null && shadowOf(types).getOnValueChangeListener() != null);
        assertEquals(Arrays.asList("Massage", "Facial"), Arrays.asList(types.getDisplayedValues()));
        choose(types, type);
        return search;
    }

    /** Books tomorrow through the app's spa manager for member 101 (provider 0: any). */
    private Response reserve(int typeId, int serviceId, int providerId, String time) throws Exception {
        return reserve(typeId, serviceId, providerId, time, TOMORROW);
    }

    private Response reserve(int typeId, int serviceId, int providerId, String time, String date) throws Exception {
        // Gson's default parsing is lenient, so the single-quoted JSON string is accepted; only
        // the fields the server checks are filled in.
        SpaReservation spa = new Gson().fromJson("{'spaType':{'spaActivityId':" + typeId + "},'provider':{'providerId':" + providerId
                + "},'serviceId':" + serviceId + ",'reservationDate':'" + date + "','reservationStartTime':'" + time + "'}", SpaReservation.class);
        SpaReservationModelRequest request = new SpaReservationModelRequest();
        request.setRequestHeader(new RequestHeader(101));
        request.setSpaReservation(spa);
        // The managers report through a callback, so call waits until it fires and returns the
        // Response, valid or not.
        return call(m -> new SpaManager(main).createSpaReservation(request, m));
    }

    /** Tomorrow's free slots of the service from 09:00 to 12:00, as "provider time". */
    private List<String> open(int typeId, int serviceId, int providerId) throws Exception {
        List<String> open = new ArrayList<>();
        for (Object slot : slots(typeId, serviceId, providerId, TOMORROW)) {
            open.add(((SpaTimeSlot) slot).getProviderName() + " " + ((SpaTimeSlot) slot).getStartTime());
        }
        return open;
    }

    /**
     * Always searches from 09:00 AM to 12:00 PM; a failed search fails the test here, so callers
     * get only the raw slot list.
     */
    private List<?> slots(int typeId, int serviceId, int providerId, String date) throws Exception {
        SlotSearchCriteria asked = new SlotSearchCriteria();
        asked.setMemberId(101);
        asked.setSpaActivityId(typeId);
        asked.setServiceId(serviceId);
        asked.setProviderId(providerId);
        asked.setScheduleDate(date);
        asked.setFromTime("09:00 AM");
        asked.setToTime("12:00 PM");
        Response found = call(m -> new SpaManager(main).getSpaTimeSlots(asked, m));
        assertTrue(found.isValid());
        return (List<?>) found.getResponse();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }


    /**
     * The callback may fire on a later looper turn, so waitUntil polls until the single slot is
     * filled; any response counts, so refusals come back to the caller to inspect.
     */
    private static Response call(Consumer<OnFetchData> request) throws Exception {
        final Response[] answer = new Response[1];
        request.accept(response -> answer[0] = response);
        TestClub.waitUntil(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * NumberPicker.setValue does not notify its change listener, so the listener is called by hand
     * with the old and new values, as a user's scroll would.
     */
    private static void choose(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void aSiteWithASingleSpaTypeGoesOnToItsServices() throws Exception {
        main.replaceFragment(SpaDetailsFragment.newInstance());
        SpaDetailsFragment spa = TestClub.shown(main.getSupportFragmentManager(), SpaDetailsFragment.class);
        View search = TestClub.shown(spa.getChildFragmentManager(), SpaSlotSearchFragment.class).getView();
        NumberPicker day = search.findViewById(R.id.picker_date);
        TestClub.waitUntil(() -> shadowOf(day).getOnValueChangeListener() != null);
        RecyclerView sites = search.findViewById(R.id.recyclerSpaSites);
        // Two sites are listed, and the second is chosen before the day, so the types that load
        // are that site's.
        TestClub.waitUntil(() -> sites.getAdapter() != null && sites.getAdapter().getItemCount() == 2);
        TextView lakeside = TestClub.row(sites, 1).findViewById(R.id.txtListitem);
        assertEquals("Lakeside Spa", lakeside.getText().toString());
        TestClub.tap(lakeside);
        choose(day, 1);
        NumberPicker types = search.findViewById(R.id.picker_spa_types);
        TestClub.waitUntil(() -> types.getDisplayedValues() != null && types.getDisplayedValues().length == 1);
        // With a single spa type the services load without a type being picked, since no choose
        // call is made on the types picker.
        assertEquals("Nails", types.getDisplayedValues()[0]);
        NumberPicker services = search.findViewById(R.id.picker_service);
        TestClub.waitUntil(() -> services.getDisplayedValues() != null && shadowOf(services).getOnValueChangeListener() != null);
        assertEquals(Arrays.asList("Manicure", "Pedicure"), Arrays.asList(services.getDisplayedValues()));
    }
}
