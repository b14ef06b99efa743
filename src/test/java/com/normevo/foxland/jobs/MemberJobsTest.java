/*
 * Robolectric tests drive the member screens of MainActivity against a local ClubServer, then
 * check what the views show and what the server's data store holds afterwards. Before each test a
 * server is started and a MainActivity is taken from TestClub.signInAsMember; after each test the
 * server is finished. The helpers open a fragment in the content frame or find a shown dialog by
 * polling through await, which moves the main looper on by 100 ms per poll. The UI tests tap
 * views, fill text fields and drive NumberPickers, then read records back through member and
 * addresses. The last tests call MemberManager directly and collect each callback's Response
 * through ask to check the server's messages.
 */
package com.normevo.foxland.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.R;
import com.normevo.foxland.TestClub;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.MemberRequest;
import com.normevo.foxland.dao.member.model.MemberRosterQuery;
import com.normevo.foxland.dialogs.GenericConfirmationDialog;
import com.normevo.foxland.dialogs.GenericConfirmationDialogWithText;
import com.normevo.foxland.dialogs.PickerDialog;
import com.normevo.foxland.dialogs.ProfilePictureViewDialog;
import com.normevo.foxland.fragments.ViewImageFragment;
import com.normevo.foxland.fragments.user.FamilyProfileFragment;
import com.normevo.foxland.fragments.user.MemberCheckInFragment;
import com.normevo.foxland.fragments.user.MemberShipCardFragment;
import com.normevo.foxland.fragments.user.MembersRoastersFragment;
import com.normevo.foxland.fragments.user.MyProfileFragment;
import com.normevo.foxland.fragments.user.memberinterestsmvp.MemberInterestsFragment;
import com.normevo.foxland.model.Employer;
import com.normevo.foxland.model.Occupation;
import com.normevo.foxland.model.member.Address;
import com.normevo.foxland.model.member.MemberAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import clubserver.ClubServer;

/** Roster and search, my profile, the membership card and check-in, my interests. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    /**
     * The server started for the current test; tests read its records through server.getData(),
     * with find for one record and list for a whole collection.
     */
    private ClubServer server;
    /**
     * The signed-in activity; every fragment and dialog the tests look for is found through its
     * support fragment manager.
     */
    private MainActivity main;

    /**
     * Runs before every test, so each test gets a new server and a new activity; the server is
     * started before the sign-in call.
     */
    @Before
    public void startServer() throws Exception {
        server = TestClub.startServer();
        main = TestClub.signInAsMember();
    }

    /**
     * JUnit runs this after every test, failed ones included, so a failing test does not leave its
     * server running for the next one.
     */
    @After
    public void stopServer() {
        TestClub.finish(server);
    }

    /** Waits, letting time pass so that taps a second apart count as new taps. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Each poll first idles the main looper for 100 ms of simulated time, so posted work and
        // delayed callbacks run before the condition is checked; even a condition that is already
        // true costs one 100 ms step.
        TestClub.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }


    /**
     * With a screen, it is put into the content frame first; with null, it only waits for whatever
     * an earlier tap put there. The cast means any screen passed in must be a BaseFragment, or a
     * ClassCastException is thrown.
     */
    private <T extends Fragment> T open(Fragment screen, Class<T> type) throws Exception {
        if (screen != null) {
            main.replaceFragment((com.normevo.foxland.fragments.abstracts.BaseFragment) screen);
        }
        // The view must also exist, because every caller calls getView() on the result straight
        // away; a fragment that is in the frame but has no view yet would give a
        // NullPointerException.
        await(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_frame))
                && main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView() != null);
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    /**
     * Dialogs are not in the content frame, so this scans every fragment in the manager. A
     * one-element array holds the match because the lambda cannot assign a local variable. When
     * several fragments match, the last one in list order wins.
     */
    private <T extends Fragment> T dialog(Class<T> type) throws Exception {
        final Fragment[] found = new Fragment[1];
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A fragment with no view or no longer added, such as one not yet created or
                // already dismissed, is skipped.
                if (type.isInstance(f) && f.getView() != null && f.isAdded()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The message of the info dialog shown, once it shows; taps its OK. */
    private String answer() throws Exception {
        // The text is read before OK is tapped, while the dialog's view is still reachable.
        GenericConfirmationDialog d = dialog(GenericConfirmationDialog.class);
        String text = ((TextView) d.getView().findViewById(R.id.txtInfo)).getText().toString();
        TestClub.tap(d.getView().findViewById(R.id.btnOkay));
        return text;
    }

    /**
     * The view with that id must be a TextView; any other view type throws ClassCastException.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * The id is turned into a string for the lookup, so member(101) looks for memberId "101" in
     * the "members" collection.
     */
    private JsonObject member(int id) {
        return server.getData().find("members", "memberId", String.valueOf(id));
    }

    /**
     * Waiting until the name reads Alex Morgan means callers only read the other fields after the
     * profile's data has arrived.
     */
    private MyProfileFragment myProfile() throws Exception {
        MyProfileFragment profile = open(MyProfileFragment.newInstance(), MyProfileFragment.class);
        await(() -> text(profile, R.id.txtUserName).equals("Alex Morgan"));
        return profile;
    }

    /** Opens the profile's picker from the field and scrolls it to the value. */
    private static void pick(MyProfileFragment profile, View field, String value) {
        TestClub.tap(field);
        NumberPicker picker = profile.getView().findViewById(R.id.picker_generic);
        int index = Arrays.asList(picker.getDisplayedValues()).indexOf(value);
        assertTrue(value + " offered", index >= 0);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, index);
    }

    /**
     * The right icon of the custom top bar serves as the save action on the profile screens.
     */
    private void save() {
        TestClub.tap(main.getCustomTopBar().findViewById(R.id.iconRightButton));
    }

    /**
     * Search narrows the roster to one member, the picture opens full screen, and a row tap opens
     * that member's read-only profile.
     */
    @Test
    public void rosterSearchFindsAMemberAndOpensTheirProfile() throws Exception {
        MembersRoastersFragment roster = open(MembersRoastersFragment.newInstance(), MembersRoastersFragment.class);
        ListView list = roster.getView().findViewById(R.id.listMenu);
        // The roster starts with two rows; the later count of one proves the search filtered the
        // list.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        TextView search = roster.getView().findViewById(R.id.edtSearch);
        search.setText("lee");
        // The search runs on the keyboard's Done action, not on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> list.getAdapter().getCount() == 1);
        View row = TestClub.row(list, 0);
        assertEquals("Sam Lee", ((TextView) row.findViewById(R.id.txtFamilyMemberName)).getText().toString());
        // Sam keeps the home phone from the roster.
        assertEquals(View.GONE, row.findViewById(R.id.txtPhone).getVisibility());
        // Tapping the picture opens ViewImageFragment, which open(null, ...) then waits for.
        TestClub.tap(row.findViewById(R.id.profilePicture));
        ViewImageFragment picture = open(null, ViewImageFragment.class);
        assertEquals("Sam Lee", picture.getImageInfo().getTitle());
        main.onBackPressed();
        // After Back, the list is looked up again on the fragment now in the frame, not taken from
        // the earlier view.
        ListView back = open(null, MembersRoastersFragment.class).getView().findViewById(R.id.listMenu);
        // Back from the picture the whole roster shows again, by last name.
        await(() -> back.getAdapter() != null && back.getAdapter().getCount() == 2);

        // More than a second of simulated time passes so the row tap that follows counts as a new
        // tap and not as a repeat of the picture tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // a touch on the row's centre, away from the e-mail link
        TestClub.tap(TestClub.row(back, 0));
        MyProfileFragment profile = open(null, MyProfileFragment.class);
        await(() -> text(profile, R.id.txtUserNameRoaser).equals("Sam Lee"));
        // Sam is member 1002; his birthday shows month and day only.
        assertEquals("Member No. 1002", text(profile, R.id.txtMemberId));
        assertEquals("Nov 02", text(profile, R.id.txtDateOfBirth));
        // The edit button is hidden on another member's profile, not GONE, so the layout keeps its
        // space.
        assertEquals(View.INVISIBLE, profile.getView().findViewById(R.id.btnEditProfile).getVisibility());
    }

    @Test
    public void myProfileEditsAreSavedAndComeBackOnTheNextLoad() throws Exception {
        MyProfileFragment profile = myProfile();
        assertEquals("Member No. 1001", text(profile, R.id.txtMemberId));
        assertEquals("(555) 123-1001", text(profile, R.id.txtCellPhone));
        // The edit button turns the profile into its editable form, which holds the edt... fields
        // filled below.
        TestClub.tap(profile.getView().findViewById(R.id.btnEditProfile));
        ((TextView) profile.getView().findViewById(R.id.edtCellPhone)).setText("5559876543");
        ((TextView) profile.getView().findViewById(R.id.edtEmailAddress)).setText("alex@morgan.example");
        // The marital status is chosen through the generic picker, as the other pick fields are.
        pick(profile, profile.getView().findViewById(R.id.txtMeritalStatus), "Widowed");
        save();
        assertEquals("Changes Submitted for Approval Successfully!", answer());
        // The server keeps the phone as the raw digits typed, 5559876543, while the reloaded
        // profile shows it formatted as (555) 987-6543.
        assertEquals("5559876543", member(101).get("cellPhone").getAsString());
        assertEquals("alex@morgan.example", member(101).get("email").getAsString());

        // Opening the profile again makes it load from the server, so these checks prove the saved
        // values, not the edited views.
        MyProfileFragment again = myProfile();
        assertEquals("(555) 987-6543", text(again, R.id.txtCellPhone));
        assertEquals("Widowed", text(again, R.id.txtMeritalStatus));
        assertEquals("alex@morgan.example", text(again, R.id.txtEmailAddress));
    }

    /**
     * Covers the whole address flow on the Address tab: a rejected and an accepted zip code, then
     * edit and delete of the first address.
     */
    @Test
    public void addressesAreAddedEditedAndDeletedWithZipCodesChecked() throws Exception {
        MyProfileFragment profile = myProfile();
        View view = profile.getView();
        TestClub.tap(view.findViewById(R.id.txtAddressTab));
        // The tab's address list is a RecyclerView; its adapter is set once the addresses have
        // loaded.
        await(() -> ((android.support.v7.widget.RecyclerView) view.findViewById(R.id.listViewAddress)).getAdapter() != null);
        // Saving on the Address tab before any edit is expected to bring up the empty address
        // form.
        save();
        assertTrue(view.findViewById(R.id.edtAddress1).isShown());
        ((TextView) view.findViewById(R.id.edtAddress1)).setText("1 Lake Road");
        pick(profile, view.findViewById(R.id.edtAddressType), "Seasonal");
        pick(profile, view.findViewById(R.id.edtCountry), "United States");
        pick(profile, view.findViewById(R.id.edtState), "California");
        ((TextView) view.findViewById(R.id.edtCity)).setText("Palm Springs");
        ((TextView) view.findViewById(R.id.edtZipCode)).setText("9226");
        save();
        assertEquals("Invalid zip code format", answer());
        ((TextView) view.findViewById(R.id.edtZipCode)).setText("92262-1234");
        save();
        // The success message is dismissed so the next dialog lookup finds a new one.
        answer();
        await(() -> addresses(101).size() == 2);
        JsonObject added = addresses(101).get(1).getAsJsonObject();
        assertEquals("Seasonal", added.get("addressTypeName").getAsString());
        // The server stores the picked names as ids: Seasonal as address type 3 and California as
        // state 5.
        assertEquals(3, added.get("addressTypeId").getAsInt());
        assertEquals(5, added.get("stateId").getAsInt());

        // The first address is shown; edit its city, then delete it.
        TestClub.tap(view.findViewById(R.id.btnEditProfile));
        // The edit button on this tab fills the form with the member's first address.
        assertEquals("12 Fairway Drive", ((TextView) view.findViewById(R.id.edtAddress1)).getText().toString());
        ((TextView) view.findViewById(R.id.edtCity)).setText("Round Rock");
        save();
        answer();
        await(() -> addresses(101).get(0).getAsJsonObject().get("city").getAsString().equals("Round Rock"));
        TestClub.tap(view.findViewById(R.id.btnEditProfile));
        TestClub.tap(view.findViewById(R.id.imgDeleteAddress));
        answer();
        // After the delete only the address added earlier in this test is left.
        await(() -> addresses(101).size() == 1);
        assertEquals("1 Lake Road", addresses(101).get(0).getAsJsonObject().get("addressLine1").getAsString());
    }

    /**
     * Filters the server's "memberAddresses" list by numeric memberId and keeps the list's order,
     * so index 0 is the earlier address.
     */
    private JsonArray addresses(int memberId) {
        JsonArray found = new JsonArray();
        for (JsonElement e : server.getData().list("memberAddresses")) {
            if (e.getAsJsonObject().get("memberId").getAsInt() == memberId) {
                found.add(e);
            }
        }
        return found;
    }

    /**
     * Deleting a dependant needs edit mode and a confirmation, then the remaining dependant opens
     * the family profile.
     */
    @Test
    public void dependantsAreListedDeletedAndOpenTheFamilyProfile() throws Exception {
        MyProfileFragment profile = myProfile();
        TestClub.tap(profile.getView().findViewById(R.id.txtFamilyTab));
        ListView family = profile.getView().findViewById(R.id.listUserFamilyMember);
        await(() -> family.getAdapter() != null && family.getAdapter().getCount() == 2);
        // Edit mode shows the delete icon on each dependant row.
        TestClub.tap(profile.getView().findViewById(R.id.btnEditProfile));
        View riley = TestClub.row(family, 1);
        assertEquals("Riley Morgan", ((TextView) riley.findViewById(R.id.txtFamilyMemberName)).getText().toString());
        TestClub.tap(riley.findViewById(R.id.imgDeleteDependant));
        // The first OK confirms the delete; answer() then dismisses the result message that
        // follows.
        TestClub.tap(dialog(GenericConfirmationDialog.class).getView().findViewById(R.id.btnOkay));
        answer();
        await(() -> server.getData().list("memberDependants").size() == 1);
        // The list drops the row as well, with no reload needed.
        assertEquals(1, family.getAdapter().getCount());

        // A second and more of simulated time makes the row tap count as a new tap after the
        // earlier ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        TestClub.tap(TestClub.row(family, 0));
        FamilyProfileFragment jamie = open(null, FamilyProfileFragment.class);
        await(() -> text(jamie, R.id.txtUserName).equals("Jamie Morgan"));
        // A dependant's member number is the main member's number with a suffix, here 1001-1.
        assertEquals("Member No. 1001-1", text(jamie, R.id.txtMemberId));

        // Back on the profile, the Family tab lists the family again.
        main.onBackPressed();
        View again = open(null, MyProfileFragment.class).getView();
        // The Family tab is tapped again on the fragment found after Back before its list is read.
        TestClub.tap(again.findViewById(R.id.txtFamilyTab));
        ListView listed = again.findViewById(R.id.listUserFamilyMember);
        await(() -> listed.getAdapter() != null && listed.getAdapter().getCount() == 1);
        assertEquals("Jamie Morgan", ((TextView) TestClub.row(listed, 0).findViewById(R.id.txtFamilyMemberName)).getText().toString());
    }

    /**
     * New employer and occupation names are typed into a text dialog, shown on the profile, and
     * saved with the member.
     */
    @Test
    public void newEmployerAndOccupationAreAddedAndSavedOnTheProfile() throws Exception {
        MyProfileFragment profile = myProfile();
        View view = profile.getView();
        TestClub.tap(view.findViewById(R.id.btnEditProfile));
        // The add icons exist only in edit mode, so edit mode is turned on first.
        TestClub.tap(view.findViewById(R.id.imgAddNewEmployer));
        GenericConfirmationDialogWithText employer = dialog(GenericConfirmationDialogWithText.class);
        ((TextView) employer.getView().findViewById(R.id.txtComments)).setText("Fox Hollow Inc");
        TestClub.tap(employer.getView().findViewById(R.id.btnOkay));
        // The new employer's name shows on the profile once the add has completed.
        await(() -> text(profile, R.id.txtEmployerName).equals("Fox Hollow Inc"));
        TestClub.tap(view.findViewById(R.id.imgAddNewOccupation));
        GenericConfirmationDialogWithText occupation = dialog(GenericConfirmationDialogWithText.class);
        ((TextView) occupation.getView().findViewById(R.id.txtComments)).setText("Pilot");
        TestClub.tap(occupation.getView().findViewById(R.id.btnOkay));
        await(() -> text(profile, R.id.txtOccupation).equals("Pilot"));
        save();
        answer();
        JsonObject alex = member(101);
        assertEquals("Fox Hollow Inc", alex.get("employerName").getAsString());
        // The server gives the new employer id 3 and the new occupation id 4; the member record
        // keeps the occupation as its id.
        assertEquals(3, alex.get("employerId").getAsInt());
        assertEquals("Pilot", alex.get("occupationName").getAsString());
        assertEquals("4", alex.get("occupation").getAsString());
    }

    /**
     * A picture chosen through the image chooser is uploaded, stored as a file by the server, and
     * shown full screen and in a dialog.
     */
    @Test
    public void pictureIsChangedThroughTheImageChooserAndViewedFullScreen() throws Exception {
        MyProfileFragment profile = myProfile();
        View view = profile.getView();
        TestClub.tap(view.findViewById(R.id.btnEditProfile));
        // The camera permission is granted before the edit tap so the picker's camera button does
        // not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        TestClub.tap(view.findViewById(R.id.imgEdit));
        TestClub.tap(dialog(PickerDialog.class).getView().findViewById(R.id.btnCamera));
        // The camera button starts a GET_CONTENT chooser for a result; the test answers it itself.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        File png = new File(main.getCacheDir(), "chosen.png");
        // A 40 by 30 RGB image, all black, is written as a PNG with the desktop imaging classes,
        // which work under Robolectric on the JVM.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", png);
        // The chooser's result comes back as a file Uri, as if the user had picked the PNG.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        answer();
        await(() -> member(101).get("pictureImage") != null);
        String url = member(101).getAsJsonObject("pictureImage").get("imageInfo").getAsString();
        // The stored imageInfo is a file URI; a file with content there shows the upload was
        // written.
        assertTrue(new File(new java.net.URI(url)).length() > 0);

        MyProfileFragment again = myProfile();
        ImageView picture = again.getView().findViewById(R.id.profilePicture);
        await(() -> picture.getDrawable() != null); // the image loader reads the address the server sends
        TestClub.tap(picture);
        ViewImageFragment full = open(null, ViewImageFragment.class);
        // The full-screen viewer gets the same address the server stored, with the member's name
        // as its title.
        assertEquals(url, full.getImageInfo().getImageUrl());
        assertEquals("Alex Morgan", full.getImageInfo().getTitle());

        // The dialog form of the viewer is shown directly and checked by its title.
        main.showImageDialog("Alex Morgan", url);
        ProfilePictureViewDialog shown = dialog(ProfilePictureViewDialog.class);
        assertEquals("Alex Morgan", ((TextView) shown.getView().findViewById(R.id.txtTitle)).getText().toString());
    }

    /**
     * The interests screen lists four rows with switches; a switch change is saved and is still on
     * when the screen is opened again.
     */
    @Test
    public void myInterestsListTheClubsInterestsAndKeepAChange() throws Exception {
        LinearLayout rows = open(MemberInterestsFragment.newInstance(), MemberInterestsFragment.class).getView().findViewById(R.id.linInterests);
        await(() -> rows.getChildCount() == 4);
        // Row 1 is Tennis and starts off; row 2 starts on.
        CompoundButton tennis = rows.getChildAt(1).findViewById(R.id.switchNotifications);
        assertEquals("Tennis", tennis.getText().toString());
        assertFalse(tennis.isChecked());
        assertTrue(((CompoundButton) rows.getChildAt(2).findViewById(R.id.switchNotifications)).isChecked());
        TestClub.tap(tennis);
        // Gson prints the array without spaces, so once Tennis is on the stored ids read [1,2,3].
        await(() -> server.getData().find("memberInterests", "memberId", "101").get("interestIds").toString().equals("[1,2,3]"));

        // A new fragment instance reloads from the server, so the checked switch comes from the
        // saved change.
        LinearLayout again = open(MemberInterestsFragment.newInstance(), MemberInterestsFragment.class).getView().findViewById(R.id.linInterests);
        await(() -> again.getChildCount() == 4);
        assertTrue(((CompoundButton) again.getChildAt(1).findViewById(R.id.switchNotifications)).isChecked());
    }

    /**
     * Builds a card screen with KEY_FROM_BEACON set to false; two tests share it.
     */
    private static MemberShipCardFragment cardNotFromBeacon() {
        MemberShipCardFragment card = new MemberShipCardFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("KEY_FROM_BEACON", false);
        card.setArguments(args);
        return card;
    }

    /**
     * Each card's barcode image is decoded back to text to prove it holds that card's member
     * number.
     */
    @Test
    public void membershipCardShowsEachCardsBarcodeOfItsMemberNumber() throws Exception {
        MemberShipCardFragment card = cardNotFromBeacon();
        open(card, MemberShipCardFragment.class);
        ListView cards = card.getView().findViewById(R.id.listMemberCards);
        // Three cards are listed: the member and two dependants.
        await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3);
        assertEquals("Member No. 1001", text(card, R.id.txtLine2));
        assertEquals("Member since 2004", text(card, R.id.txtLine3));
        // Opened with KEY_FROM_BEACON false, the card is expected to hide its check-in button
        // completely.
        assertEquals(View.GONE, card.getView().findViewById(R.id.btnCheckIn).getVisibility());
        View row = TestClub.row(cards, 2);
        assertEquals("Riley Morgan", ((TextView) row.findViewById(R.id.txtFamilyMemberName)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgBarcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // The bitmap's ARGB pixels are copied row by row so ZXing can read their brightness; the
        // hybrid binarizer turns them black and white, and MultiFormatReader tries every format it
        // knows.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // Riley's card, row 2, encodes the dependant number 1001-2.
        assertEquals("1001-2", new MultiFormatReader().decode(binary).getText());
    }

    @Test
    public void checkInRecordsTheMemberAtTheirVenueOncePerDay() throws Exception {
        // commit writes the beacon id at once, before the check-in screen is opened.
        main.getSharedPreferences("foxland_preferences", Context.MODE_PRIVATE).edit().putString("beacon_id", "edd1ebeac04e5defa017").commit();
        MemberCheckInFragment checkIn = open(MemberCheckInFragment.newInstance(), MemberCheckInFragment.class);
        // The screen is ready once it shows the member number.
        await(() -> text(checkIn, R.id.txtLine2).equals("Member No. 1001"));
        TestClub.tap(checkIn.getView().findViewById(R.id.txtCheckIn));
        answer();
        JsonArray done = server.getData().list("memberCheckIns");
        assertEquals(1, done.size());
        // The check-in is recorded at venue 31 with the stored beacon id.
        assertEquals(31, done.get(0).getAsJsonObject().get("venueId").getAsInt());
        assertEquals("edd1ebeac04e5defa017", done.get(0).getAsJsonObject().get("beaconId").getAsString());
    }

    /**
     * The call receives a callback that stores its Response; an array holds it because a lambda
     * cannot assign a local variable. Polling with await works whether the callback runs at once
     * or later.
     */
    private Response ask(java.util.function.Consumer<OnFetchData> call) throws Exception {
        final Response[] got = new Response[1];
        call.accept(r -> got[0] = r);
        await(() -> got[0] != null);
        return got[0];
    }

    /**
     * Checks both that the response is not valid and that its message is exactly the one given.
     */
    private static void refused(String message, Response response) {
        assertFalse(response.isValid());
        assertEquals(message, response.getResponseMessage());
    }

    /**
     * Gson parses leniently here, so the single quotes and unquoted keys in the tests' JSON are
     * accepted.
     */
    private Address address(String json) {
        return new Gson().fromJson(json, Address.class);
    }

    /**
     * Calls the member API directly to check the server's rules on profile and address changes.
     */
    @Test
    public void profileAndAddressChangesAreCheckedByTheServer() throws Exception {
        MemberManager members = new MemberManager(main);
        Member sam = new Gson().fromJson(member(102), Member.class);
        sam.setCellPhone("5550000000");
        refused("You can only change your own or your dependants' profile",
                ask(cb -> members.saveMember(new MemberRequest(sam, new RequestHeader(101, 2)), cb)));
        // Jamie is a dependant of member 101 with memberId 1011, so 101 may change that profile.
        Member jamie = new Gson().fromJson(server.getData().find("memberDependants", "memberId", "1011"), Member.class);
        jamie.setDateOfBirth("1982-07-04");
        // A yyyy-MM-dd date is refused; the MM/dd/yyyy form below is accepted and stored exactly
        // as sent.
        refused("Date of birth must be MM/dd/yyyy", ask(cb -> members.saveMember(new MemberRequest(jamie, new RequestHeader(101, 2)), cb)));
        jamie.setDateOfBirth("07/05/1982");
        assertTrue(ask(cb -> members.saveMember(new MemberRequest(jamie, new RequestHeader(101, 2)), cb)).isValid());
        assertEquals("07/05/1982", server.getData().find("memberDependants", "memberId", "1011").get("dateOfBirth").getAsString());

        // The string stops at postalCode, so each call adds the quoted code and the closing brace;
        // canada + "'H2X 1Y4'}" gives a full address with postalCode 'H2X 1Y4'.
        String canada = "{addressLine1:'1 Rue Nord',addressTypeName:'Home',city:'Montreal',countryId:2,stateName:'Quebec',postalCode:";
        // The lower-case postal code is refused, while the same code in capitals passes the zip
        // check in the next two calls.
        refused("Invalid zip code format", ask(cb -> members.saveAddress(new MemberAddress(address(canada + "'h2x 1y4'}"), new RequestHeader(102, 2)), cb)));
        // Removing Quebec leaves stateName empty, so the state check fails.
        refused("State is mandatory", ask(cb -> members.saveAddress(new MemberAddress(address(canada.replace("Quebec", "") + "'H2X 1Y4'}"), new RequestHeader(102, 2)), cb)));
        // Boat is not an address type the server accepts, so the type counts as missing.
        refused("Address Type is mandatory", ask(cb -> members.saveAddress(new MemberAddress(address(canada.replace("Home", "Boat") + "'H2X 1Y4'}"), new RequestHeader(102, 2)), cb)));
        // Address 2 is member 102's only address at this point, so it can't be deleted.
        refused("The last address can't be deleted", ask(cb -> members.deleteAddress(new MemberAddress(address("{addressId:'2'}"), new RequestHeader(102, 2)), cb)));
        // As member 101, the same address id is not found.
        refused("Address not found", ask(cb -> members.deleteAddress(new MemberAddress(address("{addressId:'2'}"), new RequestHeader(101, 2)), cb)));
        // Outside the US and Canada neither state nor zip code is asked for.
        assertTrue(ask(cb -> members.saveAddress(new MemberAddress(address("{addressLine1:'2 High St',addressTypeName:'Business',city:'York',countryId:3}"),
                new RequestHeader(102, 2)), cb)).isValid());
        // After the address above is added, member 102 has two addresses, so address 2 can now be
        // deleted, leaving one.
        assertTrue(ask(cb -> members.deleteAddress(new MemberAddress(address("{addressId:'2'}"), new RequestHeader(102, 2)), cb)).isValid());
        assertEquals(1, addresses(102).size());
    }

    /**
     * Checks the roster paging, duplicate and blank lookups, the picture format check and the
     * once-per-day check-in rule.
     */
    @Test
    public void rosterPagesLookupsAndCheckInsFollowTheClubsRules() throws Exception {
        MemberManager members = new MemberManager(main);
        MemberRosterQuery query = new MemberRosterQuery();
        query.setQuery("100");
        query.setPageNumber(1);
        // The query "100" on page 1 returns Lee before Morgan, sorted by last name.
        ArrayList<Member> found = (ArrayList<Member>) ask(cb -> members.loadMemberRosterItems(query, cb)).getResponse();
        assertEquals(Arrays.asList("Lee", "Morgan"), Arrays.asList(found.get(0).getLastName(), found.get(1).getLastName()));
        query.setPageNumber(2);
        assertTrue(((ArrayList<Member>) ask(cb -> members.loadMemberRosterItems(query, cb)).getResponse()).isEmpty());
        query.setPageNumber(0);
        // Page 2 is past the results and comes back empty; page 0 is refused outright.
        refused("Page numbers start at 1", ask(cb -> members.loadMemberRosterItems(query, cb)));

        // The duplicate check ignores case: "morgan design" matches the existing Morgan Design.
        refused("Employer Morgan Design already exists", ask(cb -> members.addNewEmployer(new Employer(1, "morgan design"), cb)));
        // A name of only a space counts as missing.
        refused("Occupation name is mandatory", ask(cb -> members.addNewOccupation(new Occupation(0, " "), cb)));

        Member alex = new Gson().fromJson(member(101), Member.class);
        // Flag 0 is Base64.DEFAULT; the encoded bytes are plain text, not an image.
        alex.setPictureImageBase64DataURI(android.util.Base64.encodeToString("not a picture".getBytes(), 0));
        refused("The picture must be a PNG or JPEG image", ask(cb -> members.updateMemberImage(new MemberRequest(alex), cb)));

        assertTrue(ask(cb -> members.checkInByMemberLocation(102, "b1", cb)).isValid());
        // A second check-in on the same day at the same beacon is refused and names the venue.
        refused("You are already checked in at Tennis Courts today", ask(cb -> members.checkInByMemberLocation(102, "b1", cb)));
        // Member 1011 is not found at any venue with this beacon.
        refused("You are not at any of the club's venues", ask(cb -> members.checkInByMemberLocation(1011, "b1", cb)));
    }

    /**
     * Leaving the card screen while its requests are still running must not crash when their
     * answers come back.
     */
    @Test
    public void leavingTheMembershipCardBeforeItsSettingsArriveDoesNotCrash() throws Exception {
        MemberShipCardFragment card = cardNotFromBeacon();
        main.replaceFragment(card);
        // Pending transactions run at once so the card is attached and starts its requests before
        // Back removes it.
        main.getSupportFragmentManager().executePendingTransactions();
        main.onBackPressed();
        assertFalse(card.isAdded());
        // Waiting until no REST calls are in flight makes sure the late answers have arrived after
        // the card was removed.
        TestClub.waitUntil(() -> RestClient.callsInFlight() == 0);
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MemberShipCardFragment);
    }
}
