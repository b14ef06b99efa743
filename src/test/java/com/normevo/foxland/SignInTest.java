/*
 * Calls the client and member managers directly, as the launch and sign-in screens do, against a
 * server started fresh for each test. Each manager call hands its Response to a callback, and the
 * callback stores it in a one-slot array. await runs the main looper until that slot fills, then
 * empties it. Every call must therefore be awaited before the next one is made, or a later answer
 * would overwrite an earlier one that was never read.
 */
package com.normevo.foxland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.client.ClientManager;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.GuestRegistration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clubserver.ClubServer;

/** The data layer of the start and sign-in, through the managers as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private ClubServer server;
    private Context context;
    /**
     * One slot shared by all callbacks; it must be null before each call, which await ensures by
     * clearing it after reading.
     */
    private final Response[] answer = new Response[1];

    @Before
    public void startServer() throws Exception {
        server = TestClub.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        TestClub.finish(server);
    }

    /**
     * The answers arrive on the main looper, so waitUntil must idle it for the callback to run at
     * all. Clearing the slot afterwards makes the next await wait for a new answer instead of
     * returning the old one.
     */
    private Response await() throws Exception {
        TestClub.waitUntil(() -> answer[0] != null);
        Response response = answer[0];
        answer[0] = null;
        return response;
    }

    /**
     * A member carrying only the two fields sign-in sends: its number and its password.
     */
    private Member member(String number, String password) {
        Member member = new Member();
        member.setMemberNumber(number);
        member.setPassword(password);
        return member;
    }

    @Test
    public void clubLoadsByItsUniqueId() throws Exception {
        // A known unique id loads a client whose root URL is the test server's own URL, which
        // shows the app is pointed at that server.
        new ClientManager(context).loadClientByUniqueId("foxland", r -> answer[0] = r);
        Client client = (Client) await().getResponse();
        assertEquals("Foxland Country Club", client.getClientName());
        assertEquals(server.getUrl(), client.getApplicationRootURL());

        // An unknown id still gets an answer, but it is invalid and carries the server's message.
        new ClientManager(context).loadClientByUniqueId("nowhere", r -> answer[0] = r);
        Response unknown = await();
        assertFalse(unknown.isValid());
        assertEquals("Client not found", unknown.getResponseMessage());
    }

    @Test
    public void memberSignsInWithTheRightPasswordAndIsRefusedWithAWrongOne() throws Exception {
        MemberManager members = new MemberManager(context);
        members.validateMember(member("1001", "fairway"), r -> answer[0] = r);
        Response ok = await();
        assertTrue(ok.isValid());
        assertEquals("Alex", ((Member) ok.getResponse()).getFirstName());

        // The same member number with a different password is refused with the server's message.
        members.validateMember(member("1001", "bunker"), r -> answer[0] = r);
        Response wrong = await();
        assertFalse(wrong.isValid());
        assertEquals("Invalid member number or password", wrong.getResponseMessage());
    }

    @Test
    public void signedUpMemberCanThenSignIn() throws Exception {
        MemberManager members = new MemberManager(context);
        Member newcomer = new Member();
        newcomer.setFirstName("Robin");
        newcomer.setLastName("Hale");
        newcomer.setEmail("robin.hale@example.com");
        newcomer.setPassword("sandtrap");
        GuestRegistration registration = new GuestRegistration();
        registration.setMember(newcomer);
        members.registerMember(registration, r -> answer[0] = r);
        // The server assigns the member number on registration. The test then signs in with that
        // number and the chosen password, which shows the password was stored.
        Member registered = (Member) await().getResponse();
        assertNotNull(registered.getMemberNumber());

        members.validateMember(member(registered.getMemberNumber(), "sandtrap"), r -> answer[0] = r);
        assertTrue(await().isValid());
    }

    @Test
    public void forgotPasswordNeedsAKnownMember() throws Exception {
        new ClientManager(context).loadClientByUniqueId("foxland", r -> answer[0] = r);
        // The loaded club is set as the current client in the shared Configuration before the
        // reset request is made.
        Configuration.getInstance().setClient((Client) await().getResponse());
        MemberManager members = new MemberManager(context);
        members.forgotPassword("1001", r -> answer[0] = r);
        Response sent = await();
        assertTrue(sent.isValid());
        // The answer's text names the member's email address, so the message is shown to have gone
        // to the seeded member.
        assertTrue(((String) sent.getResponse()).contains("alex.morgan@example.com"));

        // A member number the server does not know is refused.
        members.forgotPassword("9999", r -> answer[0] = r);
        assertFalse(await().isValid());
    }
}
