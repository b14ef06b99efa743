/*
 * Drives the member app against a simulated club server to check parking maps, arrival reports,
 * shuttle driving and beacon check-ins from end to end. Each test starts the server, grants fine
 * and coarse location, and signs in as a member. The test then either works the screens or calls
 * the callbacks of a service it starts through service(). Map checks read the map's private marker
 * list by reflection through field() and titles(). call() turns a callback-style request into a
 * blocking Response. Teardown destroys every service controller before it finishes the server.
 */
package com.normevo.foxland.jobs;

import static com.normevo.foxland.jobs.SettingsJobsTest.answer;
import static com.normevo.foxland.jobs.SettingsJobsTest.await;
import static com.normevo.foxland.jobs.SettingsJobsTest.find;
import static com.normevo.foxland.jobs.SettingsJobsTest.menu;
import static com.normevo.foxland.jobs.SettingsJobsTest.shown;
import static com.normevo.foxland.TestClub.tap;
import static com.normevo.foxland.jobs.SettingsJobsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.eddystone.Eddystone;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normevo.foxland.R;
import com.normevo.foxland.TestClub;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.dao.parking.Parking;
import com.normevo.foxland.dao.parking.ParkingLot;
import com.normevo.foxland.dao.shuttledriver.Shuttle;
import com.normevo.foxland.dao.shuttledriver.ShuttleDriverManager;
import com.normevo.foxland.dao.shuttledriver.ShuttleLocation;
import com.normevo.foxland.dao.shuttledriver.ShuttleLocationRequest;
import com.normevo.foxland.dao.shuttledriver.ShuttleRequest;
import com.normevo.foxland.fragments.HomeFragment;
import com.normevo.foxland.fragments.drivershuttle.DriverShuttleSettingsFragment;
import com.normevo.foxland.fragments.parking.ParkingInfoMapFragment;
import com.normevo.foxland.fragments.parking.ParkingLotDetailsFragment;
import com.normevo.foxland.fragments.user.MemberShipCardFragment;
import com.normevo.foxland.service.EddyStoneBeaconMonitorService;
import com.normevo.foxland.service.LocationUpdateService;
import com.normevo.foxland.utils.BasePreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import clubserver.ClubServer;

/** Parking, the location service, shuttles and beacons, with location access granted. */
@RunWith(RobolectricTestRunner.class)
public class ParkingJobsTest {

    private ClubServer server;
    private MainActivity main;
    /**
     * Holds every controller that service() creates, so stop() can destroy each one after the
     * test.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        server = TestClub.startServer();
        // The grant comes before sign-in, so the activity that sign-in creates already has
        // location access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        main = TestClub.signInAsMember();
    }

    @After
    public void stop() {
        // Services are destroyed before the server is finished.
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        TestClub.finish(server);
    }

    /** Runs the service that the main activity started, once it has started it. */
    private <T extends Service> T service(Class<T> type) throws Exception {
        // A one-element array lets the polling lambda keep the match, because a lambda can only
        // capture effectively final locals.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            // Takes queued start intents one at a time and stops at the first one that names the
            // wanted class. Intents for other services are consumed and dropped. If the queue
            // empties first, await polls again later.
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                found[0] = type.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        // Flags 0 and start id 1. The controller is recorded so teardown can destroy it.
        ServiceController<T> controller = Robolectric.buildService(type, found[0]).create().startCommand(0, 1);
        services.add(controller);
        return controller.get();
    }

    /**
     * Sets only latitude and longitude on a location with provider "test".
     */
    private static Location at(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so the field must be declared
        // there and not inherited.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong T only fails where the caller uses the value.
        return (T) field.get(owner);
    }

    /** The titles of the map's markers whose tag is of that type. */
    private static List<String> titles(GoogleMap map, Class<?> tag) throws Exception {
        List<String> titles = new ArrayList<>();
        for (Marker marker : ParkingJobsTest.<List<Marker>>field(map, "markers")) {
            // isInstance is false for a null tag, so untagged markers are skipped.
            if (tag.isInstance(marker.getTag())) {
                titles.add(marker.getTitle());
            }
        }
        return titles;
    }

    private JsonObject shuttle(int id) {
        // Tests edit the returned object with addProperty and expect the app to see those edits
        // after its next refresh.
        return server.getData().find("clubShuttles", "shuttleId", String.valueOf(id));
    }

    private static Response call(Consumer<OnFetchData> request) throws Exception {
        Response[] got = new Response[1];
        // The callback stores the first response. await then polls until it arrives.
        request.accept(response -> got[0] = response);
        await(() -> got[0] != null);
        return got[0];
    }

    // ---- parking

    @Test
    public void parkingMapShowsTheLotsAndShuttlesAndOpensALotsDetails() throws Exception {
        // the map shows the parkings that MainActivity keeps after sign-in
        await(() -> new BasePreferenceHelper(main).getParkings() != null);
        // Opens the parking map through the side menu, the way a member would.
        menu(main, "Parking");
        ParkingInfoMapFragment parking = shown(main, ParkingInfoMapFragment.class);
        // The map field is filled asynchronously, so the test waits before reading it.
        await(() -> field(parking, "mMap") != null);
        GoogleMap map = field(parking, "mMap");
        // Waits until one shuttle marker is drawn so the lot titles below are checked on a
        // complete map.
        await(() -> titles(map, ShuttleLocation.class).size() == 1);
        // At first only the Clubhouse site's lots are shown. The Pro Shop lot appears only after
        // the golf course site is picked below.
        assertEquals(Arrays.asList("North Lot", "South Lot"), titles(map, ParkingLot.class));
        assertEquals(Arrays.asList("Shuttle 2"), titles(map, ShuttleLocation.class));
        List<Parking> first = parking.getParkings();
        // Compares by reference: a refresh installs a new list object, so != detects the refresh
        // even when the content is the same.
        await(() -> parking.getParkings() != first); // the map's refresh, a second after it shows
        // Pausing and resuming must not stop the periodic refresh. The next wait proves it runs
        // again.
        TestClub.controller(main).pause().resume(); // the member leaves the app briefly
        List<Parking> back = parking.getParkings();
        await(() -> parking.getParkings() != back); // the refresh runs again

        // Shuttle 1 is taken and on its way; Shuttle 2's driver leaves it where it stands.
        JsonObject one = shuttle(1);
        // With these edits, the refreshed map is expected to show Shuttle 1 and to drop Shuttle
        // 2's marker.
        one.addProperty("status", "Reserved");
        one.addProperty("memberId", 101);
        one.addProperty("latitude", 30.2675);
        one.addProperty("longitude", -97.7433);
        shuttle(2).addProperty("status", "Available");
        List<Parking> second = parking.getParkings();
        // The right toolbar button forces a refresh. The wait needs both the new shuttle marker
        // and a new parking list.
        tap(main.findViewById(R.id.iconRightButton));
        await(() -> titles(map, ShuttleLocation.class).equals(Arrays.asList("Shuttle 1")) && parking.getParkings() != second);
        View sites = parking.getView().findViewById(R.id.recyclerParkingSites);
        // Picking a site swaps the lot markers. The final tap leaves the golf course site selected
        // for the info window below.
        tap(view(sites, "Golf Course Parking"));
        assertEquals(Arrays.asList("Pro Shop Lot"), titles(map, ParkingLot.class));
        tap(view(sites, "Clubhouse Parking"));
        assertEquals(Arrays.asList("North Lot", "South Lot"), titles(map, ParkingLot.class));
        tap(view(sites, "Golf Course Parking"));

        // Keeps the last marker titled Pro Shop Lot. If there is none, lot stays null.
        Marker lot = null;
        for (Marker marker : ParkingJobsTest.<List<Marker>>field(map, "markers")) {
            lot = "Pro Shop Lot".equals(marker.getTitle()) ? marker : lot;
        }
        // Uses the map's stored info window adapter and click listener directly, giving the view
        // and action that tapping the marker would give.
        View window = ParkingJobsTest.<GoogleMap.InfoWindowAdapter>field(map, "infoWindowAdapter").getInfoWindow(lot);
        // The info window and the details screen show the same lot figure in two formats: "10.0%
        // Remaining" here and "10%" below.
        assertEquals("10.0% Remaining", ((TextView) window.findViewById(R.id.txtParkingPercentages)).getText().toString());
        ParkingJobsTest.<GoogleMap.OnInfoWindowClickListener>field(map, "infoWindowClickListener").onInfoWindowClick(lot);
        ParkingLotDetailsFragment details = shown(main, ParkingLotDetailsFragment.class);
        assertEquals("Golf Course Parking", ((TextView) details.getView().findViewById(R.id.txtReservationDetails)).getText().toString());
        assertEquals("Pro Shop Lot", ((TextView) details.getView().findViewById(R.id.txtLocationValue)).getText().toString());
        assertEquals("10%", ((TextView) details.getView().findViewById(R.id.txtDate)).getText().toString());
    }

    @Test
    public void locationServiceTellsTheClubWhenTheMemberComesIntoAParking() throws Exception {
        // A single fix close to the club's first parking is enough to record an arrival for member
        // 101 in parking 1.
        LocationUpdateService tracker = service(LocationUpdateService.class);
        tracker.onLocationChanged(at(30.2676, -97.7431));
        await(() -> server.getData().list("parkingArrivals").size() == 1);
        JsonObject arrival = server.getData().list("parkingArrivals").get(0).getAsJsonObject();
        assertEquals(101, arrival.get("memberId").getAsInt());
        assertEquals(1, arrival.get("parkingId").getAsInt());
    }

    @Test
    public void arrivalIsToldOnceAndAgainOnlyAfterTheAverageLeavesAndComesBack() throws Exception {
        LocationUpdateService tracker = service(LocationUpdateService.class);
        // Two near fixes put the averaged position inside the parking, so the state becomes true.
        tracker.onLocationChanged(at(30.2676, -97.7431));
        tracker.onLocationChanged(at(30.2677, -97.7431));
        assertTrue(tracker.isLastParkingState());
        // The average latitude is (30.2676+30.2677+30.2800)/3 ≈ 30.2718, which puts it outside the
        // radius, so the state turns false.
        tracker.onLocationChanged(at(30.2800, -97.7431)); // about 1.4 km off: the average of three leaves the radius
        assertFalse(tracker.isLastParkingState());
        // After four near fixes, the last five average (30.2800+4×30.2676)/5 ≈ 30.2681, which is
        // still outside.
        for (int i = 0; i < 4; i++) {
            tracker.onLocationChanged(at(30.2676, -97.7431));
        }
        assertFalse(tracker.isLastParkingState()); // the far fix is still among the last five
        // The fifth near fix pushes the far one out of the window, so the average is back inside
        // and a second arrival is sent.
        tracker.onLocationChanged(at(30.2676, -97.7431));
        assertTrue(tracker.isLastParkingState());
        await(() -> server.getData().list("parkingArrivals").size() == 2);
        // After a pause, the count must still be two: the repeated in-radius fixes send no further
        // arrival while the state stays true.
        Thread.sleep(300);
        assertEquals(2, server.getData().list("parkingArrivals").size());
    }

    // ---- shuttles

    @Test
    public void driverTakesAShuttleSendsItsLocationAndLeavesIt() throws Exception {
        menu(main, "Shuttle");
        View list = shown(main, DriverShuttleSettingsFragment.class).getView();
        // Only proves that these labels are shown. The looked-up views are not used.
        for (String row : Arrays.asList("Available", "Shuttle 1", "Shuttle 3", "Reserved")) {
            view(list, row);
        }
        // Shuttle 2 belongs to another driver, so its switch is checked and locked.
        CompoundButton taken = (CompoundButton) view(list, "Shuttle 2");
        assertTrue(taken.isChecked());
        assertFalse(taken.isEnabled());
        tap(view(list, "Shuttle 1"));
        view(list, "Acquired");
        // Acquiring marks the server record as reserved for the signed-in member 101.
        assertEquals("Reserved", shuttle(1).get("status").getAsString());
        assertEquals(101, shuttle(1).get("memberId").getAsInt());

        // With a shuttle held, a location fix is sent as that shuttle's position. The wait covers
        // the asynchronous upload.
        service(LocationUpdateService.class).onLocationChanged(at(30.2690, -97.7450));
        await(() -> shuttle(1).has("latitude"));
        assertEquals(-97.7450, shuttle(1).get("longitude").getAsDouble(), 1e-9);

        // A second tap leaves the shuttle. The record becomes available again and the stored
        // shuttle preference is cleared.
        tap(view(list, "Shuttle 1"));
        await(() -> find(list, "Acquired") == null);
        assertEquals("Available", shuttle(1).get("status").getAsString());
        assertNull(new BasePreferenceHelper(main).getShuttle());
    }

    @Test
    public void takingAnotherShuttleLeavesTheFirstAndOnlyTheDriverMayUseOne() throws Exception {
        menu(main, "Shuttle");
        View list = shown(main, DriverShuttleSettingsFragment.class).getView();
        tap(view(list, "Shuttle 1"));
        view(list, "Acquired");
        // Taking Shuttle 3 while holding Shuttle 1 releases Shuttle 1 first.
        tap(view(list, "Shuttle 3"));
        await(() -> "Available".equals(shuttle(1).get("status").getAsString()));
        assertEquals(101, shuttle(3).get("memberId").getAsInt());

        // The manager is called directly, without the screen, to check the server's refusals for a
        // shuttle that member 101 does not drive.
        ShuttleDriverManager shuttles = new ShuttleDriverManager(main);
        ShuttleRequest request = new ShuttleRequest();
        request.setRequestHeader(new RequestHeader(101));
        request.setShuttle(new Gson().fromJson("{\"shuttleId\": 2}", Shuttle.class));
        assertEquals("Shuttle 2 is already taken by another driver", call(cb -> shuttles.acquireShuttle(request, cb)).getResponseMessage());
        assertEquals("You are not the driver of Shuttle 2", call(cb -> shuttles.leaveShuttle(request, cb)).getResponseMessage());
        ShuttleLocationRequest moved = new ShuttleLocationRequest();
        moved.setRequestHeader(new RequestHeader(101));
        moved.setShuttleLocation(new ShuttleLocation(request.getShuttle(), 30.0, -97.0));
        // The position update is rejected. The record keeps its driver 102 and its seeded latitude
        // 30.2669, not 30.0.
        assertFalse(call(cb -> shuttles.updateShuttleLocation(moved, cb)).isValid());
        assertEquals(102, shuttle(2).get("memberId").getAsInt());
        assertEquals(30.2669, shuttle(2).get("latitude").getAsDouble(), 1e-9);
    }

    // ---- beacons

    private List<String> notifications() {
        // Collects the title extra of every notification posted so far. The entry is null when a
        // notification has no title.
        List<String> titles = new ArrayList<>();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }

    @Test
    public void aBeaconMovesTheMemberToItsVenueAndOffersTheCheckInAndTheCardOpensAgainOnceClosed() throws Exception {
        // Starting the monitor service lets beaconSeen reach its listener.
        service(EddyStoneBeaconMonitorService.class);
        BeaconManager.beaconSeen(new Eddystone("edd1ebeac04e5defa017", "6a7b8c9d0e1f"));
        MemberShipCardFragment card = shown(main, MemberShipCardFragment.class);
        // The beacon places member 101 at venue 33 and posts a welcome notification.
        assertEquals(33, server.getData().find("clubMemberLocations", "memberId", "101").get("venueId").getAsInt());
        assertEquals(Arrays.asList("Welcome to Tennis Courts, Alex"), notifications());
        View checkIn = card.getView().findViewById(R.id.btnCheckIn);
        assertEquals(View.VISIBLE, checkIn.getVisibility());
        tap(checkIn);
        // answer() deals with the prompt that follows the check-in tap before the stored check-in
        // is read.
        answer(main);
        JsonObject done = server.getData().list("memberCheckIns").get(0).getAsJsonObject();
        assertEquals(33, done.get("venueId").getAsInt());
        // The check-in records the beacon the member was near.
        assertEquals("6a7b8c9d0e1f", done.get("beaconId").getAsString());

        // the check-in closed the card: the next beacon opens it again, and after Back so does the side menu
        shown(main, HomeFragment.class);
        // A different beacon opens the card again after the check-in closed it.
        BeaconManager.beaconSeen(new Eddystone("edd1ebeac04e5defa017", "0a1b2c3d4e5f"));
        shown(main, MemberShipCardFragment.class);
        // Back returns to home. The side menu entry must still open the card.
        main.onBackPressed();
        shown(main, HomeFragment.class);
        menu(main, "Membership Card");
        shown(main, MemberShipCardFragment.class);
    }

    @Test
    public void aBeaconIsToldOnceWhileNearItAndAnUnknownOneOffersNothing() throws Exception {
        service(EddyStoneBeaconMonitorService.class);
        // A beacon id that the server does not know posts nothing. The repeat of a known one must
        // not post twice.
        BeaconManager.beaconSeen(new Eddystone("edd1ebeac04e5defa017", "ffffffffffff"));
        BeaconManager.beaconSeen(new Eddystone("edd1ebeac04e5defa017", "6a7b8c9d0e1f"));
        BeaconManager.beaconSeen(new Eddystone("edd1ebeac04e5defa017", "6a7b8c9d0e1f"));
        await(() -> notifications().size() == 1);
        BeaconManager.beaconSeen(new Eddystone("edd1ebeac04e5defa017", "0a1b2c3d4e5f"));
        await(() -> notifications().size() == 2);
        // The pause and the extra await let any late server answer land before the final count.
        Thread.sleep(300);
        await(() -> true); // any answer still on its way
        assertEquals(2, notifications().size());
        assertTrue(notifications().containsAll(Arrays.asList("Welcome to Tennis Courts, Alex", "Welcome to Main Dining Room, Alex")));
        // The preference keeps the last beacon seen.
        assertEquals("0a1b2c3d4e5f", new BasePreferenceHelper(main).getBeaconId());
    }
}
