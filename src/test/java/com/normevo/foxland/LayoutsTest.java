/*
 * Inflates each file under src/main/res/layout through its R.layout field. It uses the inflater of
 * a launched sign-in activity, so both the app's theme and the club's theme apply. A failure is
 * rethrown with the layout's name, which tells the maintainer which file broke.
 */
package com.normevo.foxland;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.normevo.foxland.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import clubserver.ClubServer;

/** Every layout of the app inflates through the real R under the app's theme and club theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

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
    public void everyLayoutInflates() throws Exception {
        LoginActivity activity = TestClub.launchToSignIn();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Reads the file names from the source tree, so the test must run from the module folder;
        // the count check fails fast on an empty or wrong folder instead of passing with nothing
        // inflated.
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files.length > 100);
        for (String file : files) {
            String name = file.replace(".xml", "");
            if (name.equals("activity_main")) {
                continue; // its top bar needs MainActivity: StartTest inflates it there
            }
            // Reflection maps each file name to its generated id; a file with no matching field
            // throws NoSuchFieldException and fails the test.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // Inflated with a throwaway FrameLayout as parent, so the root gets layout params
                // without being attached.
                assertNotNull(inflater.inflate(id, new FrameLayout(activity), false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}
