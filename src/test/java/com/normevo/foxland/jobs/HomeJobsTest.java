/*
 * Robolectric tests drive the app's sign-in, club settings, home, side menu and notification
 * screens against a club server that is started fresh before each test and finished after it. Each
 * test may first change the server's data, then signs in or launches through TestClub, taps views,
 * and checks both what the screens show and what the server holds afterwards. Screens load in the
 * background and post delayed work, so the helpers combine real sleeps, main-looper idling and
 * TestClub.waitUntil conditions before anything is asserted. Helpers such as shown, started,
 * dialog and clubRow return their fragment, activity, dialog or row only once it exists.
 */
package com.normevo.foxland.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normevo.foxland.R;
import com.normevo.foxland.TestClub;
import com.normevo.foxland.activities.LoginActivity;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.activities.SplashActivity;
import com.normevo.foxland.activities.WebViewActivity;
import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.client.ClientManager;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dialogs.GenericConfirmationDialog;
import com.normevo.foxland.dialogs.ViewPdfDialog;
import com.normevo.foxland.fragments.HomeFragment;
import com.normevo.foxland.fragments.NotificationsFragment;
import com.normevo.foxland.fragments.SideMenuFragment;
import com.normevo.foxland.fragments.WPageNotificationDetailFragment;
import com.normevo.foxland.fragments.WebPageFragment;
import com.normevo.foxland.fragments.events.EventDetailsFragment;
import com.normevo.foxland.fragments.settings.ClubSettingsFragment;
import com.normevo.foxland.fragments.user.MemberShipCardFragment;
import com.normevo.foxland.utils.BasePreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import clubserver.ClubServer;

/** Club, sign-in, home, side menu, notifications and web pages, as a member uses them. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Reassigned by startServer before every test. Tests and notification() read and change its
     * data directly, and changes made before signing in shape what the app loads.
     */
    private ClubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestClub.startServer();
    }

    @After
    public void stopServer() throws Exception {
        // the screens' background waits (up to a second) end in this test, not in the next one
        Thread.sleep(1100);
        // After the sleep has outlasted the one-second delays, idling runs the main-thread
        // callbacks now due, while this test's server still answers them.
        shadowOf(Looper.getMainLooper()).idle();
        // Comes after the drain so the drained callbacks still reach a running server.
        TestClub.finish(server);
    }

    /** The member looks at the screen while it loads (its delayed loads wait up to a second). */
    private static void look() throws InterruptedException {
        // Eight rounds of 150 ms make 1200 ms of real time, just past the one-second delayed
        // loads. Idling after each sleep runs whatever background work has posted to the main
        // thread so far.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(150);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the screens' tap guard (a second between taps) pass. */
    private static void later() {
        // Advances only the main looper's clock without sleeping, so main-thread delays such as
        // the tap guard pass, but background threads get no extra time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The side menu's drawer slides as the screen is drawn: draws it until it has settled. */
    static void slide(MainActivity main) {
        View root = main.getWindow().getDecorView();
        // The bitmap has the decor view's size, so the window must already be laid out;
        // Bitmap.createBitmap throws when either size is zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Ten steps of 100 ms give one second of looper time, and each draw lets the drawer's
        // animation take its next frame.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.draw(canvas);
        }
    }

    /** The screen on top of the main activity's content, once it is of that type. */
    private static <T extends Fragment> T shown(final MainActivity main, final Class<T> type) throws Exception {
        // Fragment transactions commit later on the main thread, so the check repeats until
        // content_frame holds the wanted type.
        TestClub.waitUntil(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    /** Starts the activity of that type that the given one started (among others), once it has. */
    private static <T extends Activity> T started(final Activity from, final Class<T> type) throws Exception {
        // A one-element array lets the lambda store its result, because locals captured by a
        // lambda must be effectively final.
        final Intent[] found = new Intent[1];
        TestClub.waitUntil(() -> {
            Intent intent;
            // Each poll takes intents off the activity's started queue, so intents for other
            // classes are consumed and lost. found keeps its value across polls, and if several
            // intents match, the last one wins.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                // Intents without a component, such as the ACTION_VIEW one for a document viewer,
                // are skipped here.
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return TestClub.start(type, found[0]);
    }

    /** The confirmation dialog the activity shows, once it shows one. */
    private static GenericConfirmationDialog dialog(final FragmentActivity activity) throws Exception {
        final GenericConfirmationDialog[] found = new GenericConfirmationDialog[1];
        TestClub.waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Requiring a view skips dialog fragments whose view has not been created yet. If
                // several qualify, the last one in the manager's list is returned.
                if (f instanceof GenericConfirmationDialog && f.getView() != null) {
                    found[0] = (GenericConfirmationDialog) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(GenericConfirmationDialog d) {
        return ((TextView) d.getView().findViewById(R.id.txtInfo)).getText().toString();
    }

    /**
     * Idling after the tap runs the button's handler and anything it posts, such as the next
     * dialog or request, before the test goes on.
     */
    private static void ok(GenericConfirmationDialog d) {
        TestClub.tap(d.getView().findViewById(R.id.btnOkay));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Under Robolectric the WebView loads nothing; its shadow only records the last URL passed to
     * loadUrl.
     */
    private static String lastUrl(Fragment page) {
        return shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Opens the notifications from home and waits for the member's three. */
    private static ListView notifications(MainActivity main) throws Exception {
        // Home must be in place first, so the notifications screen is put over it and is not raced
        // by the screen that opens at sign-in.
        shown(main, HomeFragment.class);
        main.replaceFragment(NotificationsFragment.newInstance());
        ListView rows = (ListView) shown(main, NotificationsFragment.class).getView().findViewById(R.id.listAnnouncements);
        // The member has three notifications; the server also holds a fourth, which later tests
        // show survives the member's deletions.
        TestClub.waitUntil(() -> rows.getAdapter().getCount() == 3);
        return rows;
    }

    private JsonObject notification(int id) {
        // Returns null once the server has deleted that notification, which the deletion tests
        // wait for.
        return server.getData().find("memberNotifications", "id", String.valueOf(id));
    }

    /** The row of the club list that shows the club's name, once laid out. */
    private static View clubRow(final RecyclerView list, final String name) throws Exception {
        final View[] row = new View[1];
        TestClub.waitUntil(() -> {
            // Each poll moves the looper on by 50 ms so the RecyclerView can lay out or rebind its
            // rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Cleared on every poll so a row that has since been recycled for another club is not
            // returned. The name is trimmed before comparing.
            row[0] = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i), R.id.txtClientName).trim().equals(name)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void signInScreenShowsTheServersMessages() throws Exception {
        LoginActivity login = TestClub.launchToSignIn();
        // A wrong password gets the server's rejection shown in a dialog, which must be confirmed
        // before the next step.
        TestClub.signIn(login, "1001", "bunker");
        GenericConfirmationDialog wrong = dialog(login);
        assertEquals("Invalid member number or password", text(wrong));
        ok(wrong);

        ((EditText) login.findViewById(R.id.edtUserName)).setText("");
        TestClub.tap(login.findViewById(R.id.txtForgotPassword));
        GenericConfirmationDialog empty = dialog(login);
        assertEquals("Please Enter Member Number", text(empty));
        ok(empty);

        ((EditText) login.findViewById(R.id.edtUserName)).setText("1002");
        TestClub.tap(login.findViewById(R.id.txtForgotPassword));
        // With a number, a first dialog appears and is confirmed; only then does the dialog
        // carrying the server's reset reply come up.
        ok(dialog(login));
        assertEquals("A password reset email has been sent to sam.lee@example.com", text(dialog(login)));
    }

    @Test
    public void signUpFromTheScreenOpensHomeForTheNewMember() throws Exception {
        final LoginActivity login = TestClub.launchToSignIn();
        // The sign-up button shows only once the club's settings have arrived, so the test waits
        // before its first tap, which opens the form.
        TestClub.waitUntil(() -> login.findViewById(R.id.btnSignUp).isShown());
        TestClub.tap(login.findViewById(R.id.btnSignUp));
        ((EditText) login.findViewById(R.id.edtFirstName)).setText("Robin");
        ((EditText) login.findViewById(R.id.edtLastName)).setText("Hale");
        ((EditText) login.findViewById(R.id.edtEmailAddress)).setText("robin.hale@example.com");
        // The password is still empty: a toast is shown, and the check on the next lines confirms
        // that no member was created on the server.
        TestClub.tap(login.findViewById(R.id.btnSignUp));
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());
        assertNull(server.getData().find("members", "email", "robin.hale@example.com"));
        ((EditText) login.findViewById(R.id.edtPassword)).setText("sandtrap");
        TestClub.tap(login.findViewById(R.id.btnSignUp));
        // After the complete sign-up, home opens and Configuration holds the new member.
        TestClub.next(login, MainActivity.class);
        assertEquals("Robin", Configuration.getInstance().getMember().getFirstName());
        assertNotNull(server.getData().find("members", "email", "robin.hale@example.com"));
    }

    @Test
    public void signUpIsOfferedOnlyWhenTheClubAllowsIt() throws Exception {
        // The setting is changed before launch so that the app's settings fetch already sees it.
        server.getData().document("settingsConfiguration").getAsJsonObject().addProperty("mobileSignUp", false);
        final LoginActivity login = TestClub.launchToSignIn();
        // Waiting for the stored settings means the button is hidden because of the setting, not
        // merely because the settings have not loaded yet.
        TestClub.waitUntil(() -> new BasePreferenceHelper(login).getSettingsConfiguration() != null);
        assertFalse(login.findViewById(R.id.btnSignUp).isShown());
    }

    @Test
    public void guestLinkOpensItsPage() throws Exception {
        final LoginActivity login = TestClub.launchToSignIn();
        TestClub.waitUntil(() -> login.findViewById(R.id.btnLink2).isShown());
        assertEquals("Membership", text(login.getWindow().getDecorView(), R.id.btnLink2));
        TestClub.tap(login.findViewById(R.id.btnLink2));
        WebViewActivity page = TestClub.next(login, WebViewActivity.class);
        // In WebViewActivity the WebView is the first child of the content root.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.example.com/membership", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void clubSettingsListTheStoredClubsDeleteOneAndSwitchTheDefault() throws Exception {
        MainActivity main = TestClub.signInAsMember();
        Context context = RuntimeEnvironment.getApplication();
        ClientManager clients = new ClientManager(context);
        Client foxland = clients.getDefaultClient();
        final Client[] lakes = new Client[1];
        // The second club is loaded through a callback, so the test waits for the result.
        clients.loadClientByUniqueId("foxlakes", r -> lakes[0] = (Client) r.getResponse());
        TestClub.waitUntil(() -> lakes[0] != null);
        // Making each club the default in turn stores both of them and leaves Foxland as the
        // default.
        clients.setAsDefault(lakes[0]);
        clients.setAsDefault(foxland);

        main.replaceFragment(ClubSettingsFragment.newInstance());
        RecyclerView list = (RecyclerView) shown(main, ClubSettingsFragment.class).getView().findViewById(R.id.listRecyclerSettings);
        // The check mark is shown on the default club's row.
        assertEquals(View.VISIBLE, clubRow(list, "Foxland Country Club").findViewById(R.id.imgClick).getVisibility());
        // A swipe of -200 slides the row to reveal its delete button; after deleting, only one
        // stored club remains.
        TestClub.swipe(clubRow(list, "Fox Lakes Golf Club").findViewById(R.id.linParentB), -200);
        TestClub.tap(clubRow(list, "Fox Lakes Golf Club").findViewById(R.id.linParentDeleteB));
        assertEquals(1, clients.listClient().size());
        TestClub.waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // Sets the deleted club as default and then Foxland again, so both are stored and Foxland
        // is the default before the list is reopened.
        clients.setAsDefault(lakes[0]);
        clients.setAsDefault(foxland);
        main.replaceFragment(ClubSettingsFragment.newInstance());
        RecyclerView again = (RecyclerView) shown(main, ClubSettingsFragment.class).getView().findViewById(R.id.listRecyclerSettings);
        // The previous tap was less than a second ago, so the tap guard must pass first.
        later();
        // Tapping another club's row makes it the default, forgets the signed-in member and
        // restarts through the splash screen to sign-in for that club.
        TestClub.tap(clubRow(again, "Fox Lakes Golf Club").findViewById(R.id.linParentB));
        assertEquals("foxlakes", clients.getDefaultClient().getUniqueId());
        assertNull(Configuration.getInstance().getMember());
        TestClub.next(started(main, SplashActivity.class), LoginActivity.class);
        assertEquals("Fox Lakes Golf Club", Configuration.getInstance().getClient().getClientName());
    }

    @Test
    public void homeShowsWelcomeTilesBannersAndBadge() throws Exception {
        MainActivity main = TestClub.signInAsMember();
        final View home = shown(main, HomeFragment.class).getView();
        TestClub.waitUntil(() -> "Welcome to Foxland, Alex!".equals(text(home, R.id.txtWelcomeNote)));
        // The badge counts the member's unread notifications: two of the three.
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.txtNotification));
        final ViewPager pager = (ViewPager) home.findViewById(R.id.vpPagerEvents);
        TestClub.waitUntil(() -> pager.getAdapter().getCount() == 3);
        assertEquals("Tee Times", text(home, R.id.txtZero));
        assertEquals("Membership Card", text(home, R.id.txtThree));
        // Tile three opens the membership card, as its label says.
        TestClub.tap(home.findViewById(R.id.linThree));
        shown(main, MemberShipCardFragment.class);

        // A banner's event comes with the reservation window the events calls give: the Winter Wine Dinner takes reservations today.
        main.onBackPressed();
        ViewPager banners = (ViewPager) shown(main, HomeFragment.class).getView().findViewById(R.id.vpPagerEvents);
        TestClub.waitUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3);
        // Position 0 holds the Winter Wine Dinner banner, which the tap below opens.
        banners.setCurrentItem(0);
        TestClub.tap(banners);
        assertEquals("Winter Wine Dinner", shown(main, EventDetailsFragment.class).getEvent().getEventName());
        // Because the event is taking reservations, opening it shows no confirmation dialog.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("GenericConfirmationDialog"));
    }

    @Test
    public void withoutHomePropertiesHomeShowsTodaysReservationAndTheUnreadCount() throws Exception {
        // Without a welcome message, home shows instead the message of a reservation dated today.
        server.getData().document("homeProperties").getAsJsonObject().remove("welcomeMessage");
        JsonObject reservation = new JsonObject();
        reservation.addProperty("reservationId", 9001);
        reservation.addProperty("memberId", 101);
        // The date uses today's date in the MM/dd/yyyy form, so the reservation counts as today's
        // whatever day the test runs.
        reservation.addProperty("reservationDate", LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        reservation.addProperty("displayMessageForHomeScreen", "Tee time today at 10:00 AM");
        server.getData().list("conciergeReservations").add(reservation);
        // Status 2 is what opening a notification or reading them all sets in the other tests, so
        // only one unread notification is left and the badge reads 1.
        notification(2).addProperty("status", 2);

        MainActivity main = TestClub.signInAsMember();
        final View home = shown(main, HomeFragment.class).getView();
        TestClub.waitUntil(() -> "Tee time today at 10:00 AM".equals(text(home, R.id.txtWelcomeNote)));
        final View top = main.getWindow().getDecorView();
        TestClub.waitUntil(() -> "1".equals(text(top, R.id.txtNotification)));
    }

    @Test
    public void sideMenuItemsOpenTheirScreensAndSignOutForgetsTheMember() throws Exception {
        MainActivity main = TestClub.signInAsMember();
        shown(main, HomeFragment.class);
        final ListView menu = (ListView) main.findViewById(R.id.listMenu);
        // Two more rows than the server's menu items, for Settings and Logout; Logout is the last
        // row.
        final int items = server.getData().list("menuItems").size() + 2; // with Settings and Logout
        TestClub.waitUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == items);
        // Insertion order sets the order in which screens are visited, ending at Home. Each value
        // is the tag and top-fragment name expected; web-page items are expected under numeric
        // tags.
        Map<String, String> screens = new LinkedHashMap<>();
        screens.put("Membership Card", "MemberShipCardFragment");
        screens.put("Grab and Go", "113");
        screens.put("Club News", "130");
        screens.put("Home", "HomeFragment");
        for (Map.Entry<String, String> screen : screens.entrySet()) {
            int position = 0;
            while (!screen.getKey().equals(text(TestClub.row(menu, position), R.id.txtMenuName))) {
                position++;
            }
            // The left icon opens the drawer, and slide lets its animation settle before the
            // check.
            TestClub.tap(main.getCustomTopBar().findViewById(R.id.iconLeft));
            slide(main);
            assertTrue(main.getDrawerLayout().isDrawerOpen(GravityCompat.START));
            TestClub.tapRow(menu, position);
            // look lets the new screen's loads finish, and slide lets the drawer close before the
            // checks.
            look();
            slide(main);
            assertFalse(screen.getKey(), main.getDrawerLayout().isDrawerOpen(GravityCompat.START));
            // The menu's static current-screen name and the tag of the fragment in content_frame
            // must both match the expected value.
            assertEquals(screen.getKey(), screen.getValue(), SideMenuFragment.currentTopFragment);
            Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertEquals(screen.getKey(), screen.getValue(), top.getTag());
            if (top instanceof WebPageFragment) {
                assertEquals(server.getData().find("menuItems", "appMenuItemName", screen.getKey())
                        .getAsJsonObject("webPage").get("url").getAsString(), lastUrl(top));
            }
        }
        // Sign-in registers a device token for the member on the server; waiting for it lets the
        // test show below that signing out removes it.
        TestClub.waitUntil(() -> server.getData().find("members", "memberId", "101").has("deviceToken"));

        TestClub.tap(main.getCustomTopBar().findViewById(R.id.iconLeft));
        slide(main);
        TestClub.tapRow(menu, items - 1);
        assertEquals("Are you sure you want to logout?", text(dialog(main)));
        ok(dialog(main));
        started(main, LoginActivity.class);
        assertNull(Configuration.getInstance().getMember());
        // Signing out also removes the stored default member, not just the one held in
        // Configuration.
        assertNull(new MemberManager(main).getDefaultMember(1));
        assertFalse(server.getData().find("members", "memberId", "101").has("deviceToken"));
    }

    @Test
    public void notificationsListOpenReadAllDeleteAll() throws Exception {
        MainActivity main = TestClub.signInAsMember();
        shown(main, HomeFragment.class);
        // The badge shows only once the unread count has arrived.
        TestClub.waitUntil(() -> main.findViewById(R.id.txtNotification).isShown());
        TestClub.tap(main.findViewById(R.id.txtNotification));
        NotificationsFragment list = shown(main, NotificationsFragment.class);
        final ListView rows = (ListView) list.getView().findViewById(R.id.listAnnouncements);
        TestClub.waitUntil(() -> rows.getAdapter().getCount() == 3);
        // While notifications are unread, the title carries their count.
        assertEquals("Notifications (2)", text(main.getWindow().getDecorView(), R.id.txtTitle));

        // Opening row 0 loads its HTML body with a base URL and marks notification 1 as read on
        // the server.
        TestClub.tapRow(rows, 0);
        final WebView detail = (WebView) shown(main, WPageNotificationDetailFragment.class).getView().findViewById(R.id.webView);
        TestClub.waitUntil(() -> shadowOf(detail).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>The course is closed on Monday for aeration.</p>", shadowOf(detail).getLastLoadDataWithBaseURL().data);
        assertEquals(2, notification(1).get("status").getAsInt());
        main.onBackPressed();

        list = shown(main, NotificationsFragment.class);
        // Lets the list reload after returning before Read All is tapped.
        look();
        TestClub.tap(list.getView().findViewById(R.id.btnReadAll));
        TestClub.waitUntil(() -> notification(2).get("status").getAsInt() == 2);
        // With nothing unread, the title drops its count.
        TestClub.waitUntil(() -> "Notifications".equals(text(main.getWindow().getDecorView(), R.id.txtTitle)));

        TestClub.tap(list.getView().findViewById(R.id.btnDeleteAll));
        ok(dialog(main));
        // Delete All removes the member's three notifications but leaves the fourth, which is not
        // in this member's list.
        TestClub.waitUntil(() -> notification(1) == null && notification(2) == null && notification(3) == null);
        assertNotNull(notification(4));
        final ListView emptied = (ListView) list.getView().findViewById(R.id.listAnnouncements);
        TestClub.waitUntil(() -> emptied.getAdapter().getCount() == 0);
        assertFalse(list.getView().findViewById(R.id.btnDeleteAll).isShown());
    }

    @Test
    public void aNotificationOpensTheWebPageItNamesAndCheckedOrSingleOnesAreDeleted() throws Exception {
        MainActivity main = TestClub.signInAsMember();
        ListView rows = notifications(main);
        // Row 2 names a web page, which opens under the same tag and URL as the Club News menu
        // item.
        TestClub.tapRow(rows, 2);
        WebPageFragment page = shown(main, WebPageFragment.class);
        assertEquals("130", page.getTag());
        assertEquals("https://www.example.com/news", lastUrl(page));
        main.onBackPressed();

        NotificationsFragment list = shown(main, NotificationsFragment.class);
        final ListView again = (ListView) list.getView().findViewById(R.id.listAnnouncements);
        look();
        TestClub.waitUntil(() -> again.getAdapter().getCount() == 3);
        // The right top-bar button shows checkboxes; Delete All then removes only the checked
        // rows, here the second notification.
        TestClub.tap(main.findViewById(R.id.iconRightButton));
        View second = TestClub.row(again, 1);
        TestClub.tap(second.findViewById(R.id.checkBox));
        TestClub.tap(list.getView().findViewById(R.id.btnDeleteAll));
        TestClub.waitUntil(() -> notification(2) == null && again.getAdapter().getCount() == 2);
        assertNotNull(notification(1));
        assertNotNull(notification(3));

        // A row's cancel icon deletes that notification alone, after a confirmation that names its
        // title.
        TestClub.tap(TestClub.row(again, 0).findViewById(R.id.imgCancel));
        GenericConfirmationDialog sure = dialog(main);
        assertEquals("Are you sure, You want to delete Course closed Monday?", text(sure));
        ok(sure);
        TestClub.waitUntil(() -> notification(1) == null && again.getAdapter().getCount() == 1);
        assertEquals("Notifications", text(main.getWindow().getDecorView(), R.id.txtTitle));
    }

    @Test
    public void aNotificationsDocumentOpensInTheDevicesViewerAlsoFromARecreatedDialog() throws Exception {
        String document = "https://www.example.com/menu.pdf";
        // With a document URI, notification 2's row opens a ViewPdfDialog instead of a detail
        // screen.
        notification(2).addProperty("documentURI", document);
        MainActivity main = TestClub.signInAsMember();
        ListView rows = notifications(main);
        TestClub.tapRow(rows, 1);
        DialogFragment shownFirst = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ViewPdfDialog");
        // the system recreates the dialog from its class and arguments (a turn or a restore)
        DialogFragment dialog = (DialogFragment) Fragment.instantiate(main, ViewPdfDialog.class.getName(), shownFirst.getArguments());
        // Dismissing the first dialog leaves the recreated one as the only dialog under that tag.
        shownFirst.dismiss();
        dialog.show(main.getSupportFragmentManager(), "ViewPdfDialog");
        // Idling commits the show so that the dialog's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's view is the WebView itself, and it loads the document's URL.
        WebView page = (WebView) dialog.getView();
        assertEquals(document, shadowOf(page).getLastLoadedUrl());
        // the web view hands a PDF on as a download: the device's viewer for it opens
        shadowOf(page).getDownloadListener().onDownloadStart(document, "", "", "application/pdf", 0);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(document, viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());
    }
}
