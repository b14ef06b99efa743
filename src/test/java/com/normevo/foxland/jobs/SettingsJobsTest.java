/*
 * Robolectric tests that drive the signed-in member app against a local ClubServer and check both
 * what the screens show and what the server stores. Every step that waits goes through await,
 * which advances the main looper 100 ms before each check, so queued UI work and server callbacks
 * get to run. The finder helpers (view, find, shown, answer, started, mail) locate views,
 * fragments, dialogs and started intents once they exist. menu and settings navigate the side
 * drawer. The static helpers are package-visible so the parking tests can reuse them. Each test
 * signs in itself, after any change it makes to the server's data.
 */
package com.normevo.foxland.jobs;

import static com.normevo.foxland.TestClub.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normevo.foxland.R;
import com.normevo.foxland.TestClub;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.dialogs.GenericConfirmationDialog;
import com.normevo.foxland.fragments.HomeFragment;
import com.normevo.foxland.fragments.ReportBugFragment;
import com.normevo.foxland.fragments.SuperModeVerboseLogFragment;
import com.normevo.foxland.fragments.compaign.CampaignCategoryFragment;
import com.normevo.foxland.fragments.settings.GeneralSettingsFragment;
import com.normevo.foxland.fragments.settings.NotificationSettingsFragment;
import com.normevo.foxland.fragments.settings.SettingsFragment;
import com.normevo.foxland.fragments.settings.SettingsNotificationsTutorialFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import clubserver.ClubServer;

/** Settings, campaigns, bug report and email, verbose log; parking, shuttle and beacons are in ParkingJobsTest. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private ClubServer server;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // Only the server starts here; tests such as the settings menu one change its
        // configuration first and then sign in, so the app reads the changed data.
        server = TestClub.startServer();
    }

    @After
    public void stop() {
        TestClub.finish(server);
    }

    // ---- helpers shared with ParkingJobsTest

    static void await(Callable<Boolean> condition) throws Exception {
        // Each poll idles the main looper for 100 ms of virtual time before calling the condition,
        // so posted runnables and delayed UI updates run between checks.
        TestClub.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** The view under root that shows the text, once it shows. */
    static View view(View root, String text) throws Exception {
        // A one-slot array lets the lambda hand back the view it found, since a lambda can only
        // capture effectively final locals.
        View[] found = new View[1];
        await(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /**
     * Depth-first, pre-order search that returns the first view in child order whose trimmed text
     * equals the argument exactly; the root itself is checked first, and null means no match
     * anywhere below it.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Both checks are needed: the content frame must hold a fragment of the given type, and that
     * fragment's view must already be created, because getView is null until then and callers read
     * views from it straight away.
     */
    static <T extends Fragment> T shown(MainActivity main, Class<T> type) throws Exception {
        await(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_frame))
                && main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView() != null);
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    /** Opens the side menu's item of that name: the top bar's menu button slides the drawer open first. */
    static void menu(MainActivity main, String name) throws Exception {
        // The adapter must hold more than two rows before the scan starts, which shows the menu
        // items have loaded rather than only a partial list.
        ListView menu = (ListView) main.findViewById(R.id.listMenu);
        await(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 2);
        tap(main.getCustomTopBar().findViewById(R.id.iconLeft));
        HomeJobsTest.slide(main);
        // The name must be on the menu, because this scan stops only at a matching row and has no
        // upper bound.
        int position = 0;
        while (!name.equals(((TextView) TestClub.row(menu, position).findViewById(R.id.txtMenuName)).getText().toString())) {
            position++;
        }
        TestClub.tapRow(menu, position);
        HomeJobsTest.slide(main); // and slides shut, its shade gone once drawn shut
    }

    /** The info dialog's message, once it shows; taps its OK. */
    static String answer(MainActivity main) throws Exception {
        // If several confirmation dialogs have views, the last one in the fragment manager's list
        // wins; its message is read before OK is tapped, because tapping dismisses it.
        GenericConfirmationDialog[] found = new GenericConfirmationDialog[1];
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof GenericConfirmationDialog && f.getView() != null) {
                    found[0] = (GenericConfirmationDialog) f;
                }
            }
            return found[0] != null;
        });
        String text = ((TextView) found[0].getView().findViewById(R.id.txtInfo)).getText().toString();
        tap(found[0].getView().findViewById(R.id.btnOkay));
        return text;
    }

    /** The activity intent of that action that the screen started, once started. */
    static Intent started(MainActivity main, String action) throws Exception {
        // Started intents are drained from the shadow's queue in order, and any whose action
        // differs is consumed and dropped; the loop stops at the first match, so intents started
        // after it stay queued for later calls.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(main).getNextStartedActivity()) != null) {
                found[0] = action.equals(next.getAction()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Intent mail(MainActivity main) throws Exception {
        // A chooser wraps the real mail intent in EXTRA_INTENT, so this unwraps the intent that
        // the bug report screens built.
        return started(main, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Returns the first record in the collection that belongs to member 101 and whose given field
     * equals id, or null when there is none; the tests use null to prove that a refused change
     * stored nothing.
     */
    private JsonObject stored(String collection, String field, int id) {
        for (JsonElement e : server.getData().list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("memberId").getAsInt() == 101 && o.get(field).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private Fragment settings(String row, Class<? extends Fragment> type) throws Exception {
        // Goes through the side menu to the settings list each time, so a test that pressed back
        // reopens the target screen and loads it again.
        menu(main, "Settings");
        tap(view(shown(main, SettingsFragment.class).getView(), row));
        return shown(main, type);
    }

    // ---- settings

    @Test
    public void settingsMenuListsTheConfiguredScreensAndOpensThem() throws Exception {
        // With the club flag off before sign-in, the settings list must leave out the Clubs row
        // while still listing the four other screens.
        server.getData().document("settingsConfiguration").getAsJsonObject().addProperty("club", false);
        main = TestClub.signInAsMember();
        menu(main, "Settings");
        SettingsFragment menu = shown(main, SettingsFragment.class);
        for (String row : Arrays.asList("Location Services", "Notifications", "Preferences", "Campaigns")) {
            view(menu.getView(), row);
        }
        assertNull(find(menu.getView(), "Clubs"));
        tap(view(menu.getView(), "Location Services"));
        // Location Services leaves the app for the system's location settings, so the test checks
        // the started intent instead of a fragment.
        started(main, Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        tap(view(menu.getView(), "Campaigns"));
        shown(main, CampaignCategoryFragment.class);
    }

    @Test
    public void preferencesShowTheSettingsTreeAndAToggleIsKept() throws Exception {
        main = TestClub.signInAsMember();
        View list = settings("Preferences", GeneralSettingsFragment.class).getView();
        view(list, "Reservations");
        view(list, "Privacy");
        assertTrue(((CompoundButton) view(list, "Email me my reservation confirmations")).isChecked());
        CompoundButton calendar = (CompoundButton) view(list, "Add my reservations to my calendar");
        assertFalse(calendar.isChecked());
        tap(calendar);
        // The record appears only after the server has stored the tap, with a value of 1 for the
        // now-checked calendar setting (id 4).
        await(() -> stored("memberSettingValues", "settingId", 4) != null);
        assertEquals(1, stored("memberSettingValues", "settingId", 4).get("settingValue").getAsInt());

        // Leaving and reopening the screen shows that the checked state is loaded back from the
        // server, not kept in the old view.
        main.onBackPressed();
        View again = settings("Preferences", GeneralSettingsFragment.class).getView();
        assertTrue(((CompoundButton) view(again, "Add my reservations to my calendar")).isChecked());
    }

    @Test
    public void notificationSettingsShowTheMembersChoicesAndSaveAToggle() throws Exception {
        main = TestClub.signInAsMember();
        View list = settings("Notifications", NotificationSettingsFragment.class).getView();
        assertTrue(((CompoundButton) view(list, "Tee Times")).isChecked());
        assertFalse(((CompoundButton) view(list, "Events")).isChecked());
        tap(view(list, "Club News"));
        // Club News maps to notification setting id 4; a stored status of true means the toggle
        // was switched on.
        await(() -> stored("memberNotificationSettings", "notificationSettingId", 4) != null);
        assertTrue(stored("memberNotificationSettings", "notificationSettingId", 4).get("status").getAsBoolean());
    }

    @Test
    public void tutorialOpensTheAppsPageInSystemSettings() throws Exception {
        main = TestClub.signInAsMember();
        // On the notifications screen the info text opens the tutorial, whose link must open this
        // app's details page in system settings, addressed by a package: URI.
        tap(settings("Notifications", NotificationSettingsFragment.class).getView().findViewById(R.id.txtInfo));
        SettingsNotificationsTutorialFragment tutorial = shown(main, SettingsNotificationsTutorialFragment.class);
        tap(tutorial.getView().findViewById(R.id.txtGoToDetails));
        assertEquals("package:com.normevo.foxland", started(main, Settings.ACTION_APPLICATION_DETAILS_SETTINGS).getDataString());
    }

    @Test
    public void aRefusedSettingShowsTheServersMessage() throws Exception {
        main = TestClub.signInAsMember();
        View list = settings("Preferences", GeneralSettingsFragment.class).getView();
        CompoundButton roster = (CompoundButton) view(list, "Show me in the member roster");
        // The server's settings entry is removed after the screen has loaded, so the switch is
        // still shown but the server refuses the change.
        server.getData().document("generalSettings").getAsJsonObject().getAsJsonArray("settings").remove(1);
        tap(roster);
        assertEquals("Setting not found", answer(main));
        // A refusal stores nothing, and the switch returns to its checked state instead of staying
        // flipped.
        assertNull(stored("memberSettingValues", "settingId", 6));
        assertTrue(((CompoundButton) view(list, "Show me in the member roster")).isChecked());

        main.onBackPressed();
        View notifications = settings("Notifications", NotificationSettingsFragment.class).getView();
        View news = view(notifications, "Club News");
        // The same check on the notifications screen: with the setting type removed from the
        // server, the error message shows and Club News stays off.
        server.getData().list("notificationSettingTypes").remove(3);
        tap(news);
        assertEquals("Notification setting not found", answer(main));
        assertNull(stored("memberNotificationSettings", "notificationSettingId", 4));
        assertFalse(((CompoundButton) view(notifications, "Club News")).isChecked());
    }

    // ---- campaigns

    @Test
    public void campaignsAreGroupedByCategoryAndASwitchSubscribesOrUnsubscribes() throws Exception {
        main = TestClub.signInAsMember();
        View root = settings("Campaigns", CampaignCategoryFragment.class).getView().findViewById(R.id.rootView);
        // The root holds six children in alternating pairs: a category header at each even index,
        // then that category's switch row, whose text is the member's email.
        await(() -> ((ViewGroup) root).getChildCount() == 6);
        String[] shown = new String[6];
        for (int i = 0; i < 6; i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            TextView text = i % 2 == 0 ? (TextView) child.findViewById(R.id.txtCampaignHeader) : (TextView) child.findViewById(R.id.switchGeneralSettings);
            shown[i] = text.getText().toString();
        }
        assertEquals(Arrays.asList("Golf", "alex.morgan@example.com", "Dining Offers", "alex.morgan@example.com",
                "Social Events", "alex.morgan@example.com"), Arrays.asList(shown));
        CompoundButton golf = (CompoundButton) ((ViewGroup) root).getChildAt(1).findViewById(R.id.switchGeneralSettings);
        CompoundButton dining = (CompoundButton) ((ViewGroup) root).getChildAt(3).findViewById(R.id.switchGeneralSettings);
        assertTrue(golf.isChecked());
        assertFalse(dining.isChecked());
        // The live server list is kept, so the waits below see it grow from one subscription to
        // two when dining is tapped, then shrink back to one when golf is tapped; the one left is
        // dining's, category 2.
        JsonArray subscriptions = server.getData().list("campaignSubscriptions");
        tap(dining);
        await(() -> subscriptions.size() == 2);
        tap(golf);
        await(() -> subscriptions.size() == 1);
        assertEquals(2, subscriptions.get(0).getAsJsonObject().get("campaignCategoryId").getAsInt());
    }

    // ---- bug report and email

    @Test
    public void bugReportIsMailedToTheClubsAdminWithTheTrace() throws Exception {
        main = TestClub.signInAsMember();
        main.replaceFragment(ReportBugFragment.newInstance());
        ReportBugFragment report = shown(main, ReportBugFragment.class);
        EditText subject = report.getView().findViewById(R.id.edtBugSubject);
        EditText description = report.getView().findViewById(R.id.edtBugDescription);
        subject.setText("Map is blank");
        // With no description, submitting only moves focus to the description field; the drain
        // that follows proves no chooser was started.
        tap(report.getView().findViewById(R.id.btnSubmit));
        assertTrue(description.hasFocus());
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, next.getAction());
        }

        description.setText("The parking map shows no lots");
        tap(report.getView().findViewById(R.id.btnSubmit));
        Intent mail = mail(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Arrays.asList("admin@foxland.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals("Map is blank", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the description and a newline, followed by club and member lines in
        // the form "Club Name : ..." and "Member Number : ...".
        assertTrue(text, text.startsWith("The parking map shows no lots\n"));
        assertTrue(text, text.contains("Club Name : Foxland Country Club") && text.contains("Member Number : 1001"));
        // After the mail is handed off, an info dialog confirms the request, and dismissing it
        // returns to the home screen.
        assertEquals("Your request has been submitted.", answer(main));
        shown(main, HomeFragment.class);
    }

    @Test
    public void reportABugFromTheMenuComposesAnEmailWithAScreenshot() throws Exception {
        // Storage permissions are granted before sign-in, since this path writes a screenshot file
        // to attach to the mail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        main = TestClub.signInAsMember();
        shown(main, HomeFragment.class);
        menu(main, "Report a Bug");
        Intent mail = mail(main);
        assertEquals(Arrays.asList("support@foxland.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        // Unlike the bug report form, the menu path sends to the support address with a subject
        // built from the member number and club name, and with no CC when none is configured.
        assertFalse(mail.hasExtra(Intent.EXTRA_CC));
        assertEquals("Bug Report : Member 1001 at Foxland Country Club", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri screenshot = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(screenshot.toString().endsWith("screenshot.png"));
        // the mail app reads it through the file provider, with the grant the chooser passes on
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The screenshot URI is also set as the intent's clip data, and the read grant applies to
        // URIs carried there.
        assertEquals(screenshot, mail.getClipData().getItemAt(0).getUri());
        // Opening the URI through the content resolver proves the attachment is readable, not just
        // named.
        try (InputStream in = main.getContentResolver().openInputStream(screenshot)) {
            assertEquals(0x89, in.read()); // a PNG
        }
    }

    @Test
    public void emailGoesToTheAdminWithoutAToListAndCopiesTheCcList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        JsonObject configuration = server.getData().document("settingsConfiguration").getAsJsonObject();
        // An empty TO list makes the mail fall back to the admin address, while the added CC entry
        // must come through as EXTRA_CC.
        configuration.add("emailTOList", new JsonArray());
        configuration.getAsJsonArray("emailCCList").add("manager@foxland.example");
        main = TestClub.signInAsMember();
        shown(main, HomeFragment.class);
        menu(main, "Report a Bug");
        Intent mail = mail(main);
        assertEquals(Arrays.asList("admin@foxland.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals(Arrays.asList("manager@foxland.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_CC)));
    }

    // ---- verbose log

    @Test
    public void verboseLogShowsTheLogAndPauses() throws Exception {
        main = TestClub.signInAsMember();
        main.replaceFragment(SuperModeVerboseLogFragment.newInstance());
        SuperModeVerboseLogFragment log = shown(main, SuperModeVerboseLogFragment.class);
        TextView data = log.getView().findViewById(R.id.txtData);
        // A trailing newline shows at least one full log line has been written before pausing.
        await(() -> data.getText().toString().endsWith("\n"));
        TextView pause = log.getView().findViewById(R.id.btnPause);
        // Each tap toggles the pause flag and the button label between Resume and Pause.
        tap(pause);
        assertEquals("Resume", pause.getText().toString());
        assertTrue(log.isPause());
        tap(pause);
        assertEquals("Pause", pause.getText().toString());
    }

    @Test
    public void backOnTheSettingsMenuListsEachScreenOnce() throws Exception {
        main = TestClub.signInAsMember();
        menu(main, "Settings");
        RecyclerView first = shown(main, SettingsFragment.class).getView().findViewById(R.id.listRecyclerSettings);
        await(() -> first.getAdapter() != null && first.getAdapter().getItemCount() > 0);
        // The row count from the first visit is the baseline; after going back, the list must show
        // the same number of rows, not the rows added again.
        int rows = first.getAdapter().getItemCount();
        tap(view(shown(main, SettingsFragment.class).getView(), "Preferences"));
        shown(main, GeneralSettingsFragment.class);
        main.onBackPressed();
        RecyclerView again = shown(main, SettingsFragment.class).getView().findViewById(R.id.listRecyclerSettings);
        await(() -> again.getAdapter() != null && again.getAdapter().getItemCount() > 0);
        assertEquals(rows, again.getAdapter().getItemCount());
    }
}
