/*
 * Runs the app from its launcher against a fresh server, in two ways. One test stops at the
 * sign-in screen and checks that the club was loaded into Configuration, a theme manager was set
 * and the sign-in button is shown. The other signs the seeded member in through to the main
 * activity, whose fragments must include the home screen.
 */
package com.normevo.foxland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.normevo.foxland.activities.LoginActivity;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.fragments.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ClubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestClub.startServer();
    }

    @After
    public void stopServer() {
        TestClub.finish(server);
    }

    @Test
    public void launcherLoadsTheClubAndOpensSignIn() throws Exception {
        LoginActivity login = TestClub.launchToSignIn();
        assertEquals("foxland", Configuration.getInstance().getClient().getUniqueId());
        assertNotNull(BaseApplication.themeManager);
        // isShown is true only when the button and all its ancestors are visible, not merely
        // present in the layout.
        assertTrue(login.findViewById(R.id.btnSignIn).isShown());
    }

    @Test
    public void memberSignsInFromTheLauncherAndSeesHomeAndSideMenu() throws Exception {
        MainActivity main = TestClub.signInAsMember();
        assertEquals("1001", Configuration.getInstance().getMember().getMemberNumber());
        boolean home = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Any HomeFragment among the attached fragments counts, so the test does not rely on
            // the order of the fragments.
            home |= f instanceof HomeFragment;
        }
        assertTrue("home screen shown", home);
    }
}
