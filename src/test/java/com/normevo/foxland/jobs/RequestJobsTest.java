/*
 * Checks member screens for concierge requests, buddy groups and the assistant chat against a
 * simulated club server and a chat agent that reads the same club data. Setup starts both,
 * publishes the agent's URL through the system property named by ApiAiFragment, signs in and
 * grants camera access. Teardown clears that property, stops the agent and finishes the server.
 * open() and shown() wait for a fragment to be resumed under the tag of its simple class name.
 * row() binds a fresh view holder and joins its visible texts. pickPicture() answers the app's
 * image chooser with a small PNG served through the content resolver.
 */
package com.normevo.foxland.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.normevo.foxland.R;
import com.normevo.foxland.TestClub;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.coredata.MemberBuddy;
import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.apiai.ApiAiChatFragment;
import com.normevo.foxland.fragments.apiai.ApiAiFragment;
import com.normevo.foxland.fragments.buddy.buddygroup.BuddyGroupInfoFragment;
import com.normevo.foxland.fragments.buddy.buddygroup.BuddyGroupsFragment;
import com.normevo.foxland.fragments.buddy.buddygroup.creategroup.CreateBuddyGroupFragment;
import com.normevo.foxland.fragments.myrequests.CreateNewRequestFragment;
import com.normevo.foxland.fragments.myrequests.MyRequestsFragment;
import com.normevo.foxland.fragments.user.BuddiesRosterFragment;
import com.normevo.foxland.fragments.user.MyProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.time.Duration;

import clubserver.ChatAgent;
import clubserver.ClubServer;

/** Requests, buddies and chat, from the signed-in member's screens. */
@RunWith(RobolectricTestRunner.class)
public class RequestJobsTest {

    private ClubServer server;
    private ChatAgent agent;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        server = TestClub.startServer();
        // The agent is built on the server's data, so its answers, such as the events list, match
        // what the club stores.
        agent = new ChatAgent(server.getData()).start(0);
        // The property is set before sign-in, so it exists before any chat screen is created.
        System.setProperty(ApiAiFragment.AGENT_URL_PROPERTY, agent.getUrl());
        main = TestClub.signInAsMember();
        // Camera access only has to be granted before pickPicture presses the camera button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        // Clearing the property keeps later tests in the same JVM from inheriting this agent's
        // URL.
        System.clearProperty(ApiAiFragment.AGENT_URL_PROPERTY);
        agent.stop();
        TestClub.finish(server);
    }

    @Test
    public void myRequestsListTheMembersRequests() throws Exception {
        open(MyRequestsFragment.newInstance());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.listRecyclerRequests);
        TestClub.waitUntil(() -> list.getAdapter() != null);
        // The server holds two requests, as aRequestNeedsAType shows, but the list shows only one.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Lost and Found: A blue umbrella left in the locker room | Status: In Progress", row(list, 0));
    }

    @Test
    public void newRequestWithTypeAreaTextAndPictureShowsInTheList() throws Exception {
        open(MyRequestsFragment.newInstance());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.listRecyclerRequests);
        TestClub.waitUntil(() -> list.getAdapter() != null);
        // The right toolbar button opens the create screen from the list.
        TestClub.tap(main.findViewById(R.id.iconRightButton));
        shown(CreateNewRequestFragment.class);
        NumberPicker types = (NumberPicker) main.findViewById(R.id.picker_request_type_picker);
        NumberPicker areas = (NumberPicker) main.findViewById(R.id.picker_request_area);
        // The pickers get their values only once the types and areas have loaded.
        TestClub.waitUntil(() -> types.getDisplayedValues() != null && areas.getDisplayedValues() != null);
        assertArrayEquals(new String[]{"Maintenance", "Housekeeping", "Lost and Found"}, types.getDisplayedValues());
        // Each tap opens a picker's section and then takes its current value. The stored request
        // shows that these are the first entries, Maintenance and Clubhouse.
        TestClub.tap(main.findViewById(R.id.linRequestType));
        TestClub.tap(types);
        TestClub.tap(main.findViewById(R.id.linRequestArea));
        TestClub.tap(areas);
        assertEquals("Clubhouse", ((TextView) main.findViewById(R.id.txtRequestAreaName)).getText().toString());
        ((EditText) main.findViewById(R.id.txtComments)).setText("The sauna light is out");
        TestClub.tap(main.findViewById(R.id.imgCaptureImage));
        pickPicture();
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgDelete).getVisibility());

        TestClub.tap(main.findViewById(R.id.btnConfirm));
        JsonArray stored = server.getData().list("conciergeRequests");
        // Two requests were stored before, so the new one is at index 2.
        TestClub.waitUntil(() -> stored.size() == 3);
        JsonObject request = stored.get(2).getAsJsonObject();
        assertEquals("Maintenance", request.getAsJsonObject("requestType").get("name").getAsString());
        assertEquals("Clubhouse", request.getAsJsonObject("requestArea").get("areaName").getAsString());
        assertEquals(101, request.get("memberId").getAsInt());
        assertEquals(1, request.getAsJsonArray("images").size());
        TestClub.waitUntil(() -> dialog("GenericConfirmationDialog") != null);
        // OK on the confirmation returns to the list, which is looked up again from the fragment
        // shown now.
        press("GenericConfirmationDialog", R.id.btnOkay);
        RecyclerView reloaded = (RecyclerView) shown(MyRequestsFragment.class).getView().findViewById(R.id.listRecyclerRequests);
        TestClub.waitUntil(() -> reloaded.getAdapter() != null && reloaded.getAdapter().getItemCount() == 2);
        // The new request comes first, with its picture count and the Open status.
        assertEquals("Maintenance: The sauna light is out (1 picture) | Status: Open", row(reloaded, 0));
    }

    @Test
    public void aRequestNeedsAType() throws Exception {
        open(CreateNewRequestFragment.newInstance());
        // Confirming without a type shows the error, and the stored count stays at the two seeded
        // requests.
        TestClub.tap(main.findViewById(R.id.btnConfirm));
        TestClub.waitUntil(() -> dialog("GenericConfirmationDialog") != null);
        assertEquals("Please add request type", ((TextView) dialog("GenericConfirmationDialog").getView().findViewById(R.id.txtInfo)).getText().toString());
        assertEquals(2, server.getData().list("conciergeRequests").size());
    }

    @Test
    public void buddyGroupsListGroupsAndBuddiesAndOpenAGroupsInfo() throws Exception {
        RecyclerView list = buddies();
        // Groups are listed before buddies.
        assertEquals("Saturday Foursome", row(list, 0));
        assertEquals("Sam Lee", row(list, 1));
        TestClub.tap(TestClub.row(list, 0).findViewById(R.id.imgInfo));
        assertEquals("Mute", ((TextView) main.findViewById(R.id.txtMute)).getText().toString());
        // mute, then unmute: the label offers the other action each time
        for (String label : new String[]{"Un Mute", "Mute"}) {
            TestClub.tap(main.findViewById(R.id.txtMute));
            TestClub.tap(TestClub.row(list, 0).findViewById(R.id.imgInfo));
            assertEquals(label, ((TextView) main.findViewById(R.id.txtMute)).getText().toString());
        }
        TestClub.tap(main.findViewById(R.id.txtContactInfo));
        BuddyGroupInfoFragment info = shown(BuddyGroupInfoFragment.class);
        assertEquals("2 Participants", ((TextView) info.getView().findViewById(R.id.txtParticipantsCount)).getText().toString());
        // Checked with contains because the label holds more than this phrase.
        assertTrue(((TextView) info.getView().findViewById(R.id.txtCreationDate)).getText().toString().contains("Created on 11/02/2026"));
        RecyclerView participants = (RecyclerView) info.getView().findViewById(R.id.recyclerViewBuddies);
        // The Admin badge is joined to the creator's name by row().
        assertEquals("Alex Morgan | Admin", row(participants, 0)); // only the group's creator
        assertEquals("Sam Lee", row(participants, 1));
    }

    @Test
    public void buddiesRosterOpensFromTheGroupsScreen() throws Exception {
        buddies();
        TestClub.tap(main.findViewById(R.id.iconRightButton));
        ListView roster = (ListView) shown(BuddiesRosterFragment.class).getView().findViewById(R.id.listMenu);
        TestClub.waitUntil(() -> roster.getAdapter() != null && roster.getAdapter().getCount() == 2);
        View sam = TestClub.row(roster, 0);
        assertEquals("Sam Lee", ((TextView) sam.findViewById(R.id.txtFamilyMemberName)).getText().toString());
        // a touch on the row's centre, away from the e-mail link, opens the member's profile
        TestClub.tap(sam);
        shown(MyProfileFragment.class);
    }

    @Test
    public void memberCreatesAGroupWithAPicture() throws Exception {
        buddies();
        TestClub.tap(main.findViewById(R.id.iconRightButton));
        View roster = shown(BuddiesRosterFragment.class).getView();
        ListView members = (ListView) roster.findViewById(R.id.listMenu);
        TestClub.waitUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        // Checks the first roster member, so the group holds that member and the creator.
        TestClub.tap(TestClub.row(members, 0).findViewById(R.id.checkBox));
        TestClub.tap(roster.findViewById(R.id.btnCreateGroup));
        CreateBuddyGroupFragment create = shown(CreateBuddyGroupFragment.class);
        ((EditText) main.findViewById(R.id.edtGroupName)).setText("Range Buddies");
        TestClub.tap(main.findViewById(R.id.imgGroup));
        pickPicture();
        // The right toolbar button on the create screen saves the group.
        TestClub.tap(main.findViewById(R.id.iconRightButton));
        JsonArray groups = server.getData().list("buddyGroups");
        TestClub.waitUntil(() -> groups.size() == 2);
        JsonObject group = groups.get(1).getAsJsonObject();
        assertEquals("Range Buddies", group.get("displayName").getAsString());
        // Participant ids are the creator 101 followed by the checked member 102.
        assertEquals("[101,102]", group.get("participantIds").toString());
        // The picture is stored as a file URI, and the file must not be empty.
        assertTrue(new File(URI.create(group.getAsJsonObject("pictureImage").get("imageInfo").getAsString())).length() > 0);
        // The stored creation date must equal the one the screen put on its group.
        assertEquals(create.getBuddyGroup().getCreatedDate(), group.get("createdDate").getAsString());
        // OK on the message goes back past the roster to the buddy list, each row once.
        TestClub.waitUntil(() -> dialog("GenericConfirmationDialog") != null);
        press("GenericConfirmationDialog", R.id.btnOkay);
        RecyclerView list = (RecyclerView) shown(BuddyGroupsFragment.class).getView().findViewById(R.id.recyclerViewBuddies);
        // Waits for at least three rows, then asserts exactly three, so a duplicated row fails the
        // test.
        TestClub.waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Range Buddies", row(list, 1));
    }

    @Test
    public void aGroupNeedsAName() throws Exception {
        createGroupWithSam();
        TestClub.tap(main.findViewById(R.id.iconRightButton));
        // Waits until loading ends. With no name entered, the server still holds only the seeded
        // group.
        TestClub.waitUntil(() -> !main.isLoading());
        assertEquals(1, server.getData().list("buddyGroups").size());
    }

    @Test
    public void aBuddysSharedEventIsOfferedOnceAndTheMembersQuestionIsAnswered() throws Exception {
        RecyclerView list = buddies();
        // The second row is a buddy, and tapping it opens the chat.
        TestClub.tap(TestClub.row(list, 1).findViewById(R.id.linParent));
        ApiAiChatFragment chat = shown(ApiAiChatFragment.class);
        // tick() always returns true and advances the looper on each poll, so the chat's polling
        // runs while the test waits.
        TestClub.waitUntil(() -> tick() && !chat.getChats().isEmpty());
        // The test watches this same array object until the member's id is added to it.
        JsonArray seenBy = server.getData().list("buddySharedEvents").get(0).getAsJsonObject().getAsJsonArray("seenBy");
        TestClub.waitUntil(() -> tick() && seenBy.size() == 1);
        assertEquals("Junior Golf Clinic", row(chat.getView().findViewById(R.id.recyclerChat), 0));
        assertEquals(101, seenBy.get(0).getAsInt());
        // After the event is marked seen, the chat still holds it only once.
        assertEquals(1, chat.getChats().size());

        ask(chat.getView(), "Which events are on?");
        // The question plus the agent's answer make three entries.
        TestClub.waitUntil(() -> chat.getChats().size() == 3);
        assertEquals("Which events are on?", row(chat.getView().findViewById(R.id.recyclerChat), 1));
        assertEquals("The club's events: Winter Wine Dinner, Junior Golf Clinic, New Year Brunch.",
                row(chat.getView().findViewById(R.id.recyclerChat), 2));
    }

    // ---- helpers

    private void open(BaseFragment fragment) throws Exception {
        // Replacing alone is not enough: the test waits until the new fragment is resumed.
        main.replaceFragment(fragment);
        shown(fragment.getClass());
    }

    private <T extends Fragment> T shown(Class<T> type) throws Exception {
        TestClub.waitUntil(() -> {
            // Relies on fragments being tagged with their simple class name.
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
            return f != null && f.isResumed();
        });
        return type.cast(main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    private RecyclerView buddies() throws Exception {
        open(BuddyGroupsFragment.newInstance());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerViewBuddies);
        TestClub.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    /** The create-group screen as the buddies roster opens it, with Sam Lee checked. */
    private CreateBuddyGroupFragment createGroupWithSam() throws Exception {
        // Builds the same argument the roster passes: a group whose only participant is the buddy,
        // with participantId equal to memberId, as JSON under "buddy_group".
        MemberBuddy sam = new Gson().fromJson(server.getData().find("members", "memberId", "102"), MemberBuddy.class);
        sam.setParticipantId(sam.getMemberId());
        BuddyGroup group = new BuddyGroup();
        group.setParticipants(new ArrayList<>(Collections.singletonList(sam)));
        Bundle arguments = new Bundle();
        arguments.putString("buddy_group", new Gson().toJson(group));
        BaseFragment create = CreateBuddyGroupFragment.newInstance();
        create.setArguments(arguments);
        open(create);
        return (CreateBuddyGroupFragment) create;
    }

    /** Picks a picture from the gallery through the app's camera dialog and the image chooser. */
    private void pickPicture() throws Exception {
        // The picker's camera button starts a get-content chooser, and the test answers it.
        TestClub.waitUntil(() -> dialog("PickerDialog") != null);
        press("PickerDialog", R.id.btnCamera);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 PNG gives the screen a real, non-empty image to decode and upload.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://gallery/picture/1");
        shadowOf(main.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // Idling lets the activity deliver the result to the waiting screen before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void ask(View chat, String question) {
        ((EditText) chat.findViewById(R.id.edtChat)).setText(question);
        TestClub.tap(chat.findViewById(R.id.imgSend));
    }

    /** Lets the chat's polling run: a tenth of a second of the main looper's time. */
    private static boolean tick() {
        // Advances the main looper by 100 ms of its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void press(String tag, int button) {
        // Falls back to the dialog window's decor view when the dialog fragment has no view of its
        // own.
        View root = dialog(tag).getView() != null ? dialog(tag).getView() : dialog(tag).getDialog().getWindow().getDecorView();
        TestClub.tap(root.findViewById(button));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a new holder on each call, so any position can be read, whether or not
        // it is on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The texts a row shows, joined with " | ". */
    private static String row(View list, int position) {
        StringBuilder texts = new StringBuilder();
        collect(holder((RecyclerView) list, position).itemView, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Keeps only visible, non-empty TextViews and does not look inside them. Groups are walked
        // depth first, so texts join in layout order, as in "Lost and Found: … | Status: In
        // Progress".
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.append(texts.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
