/*
 * Starts the club server, drives the launcher to the sign-in screen under Robolectric and taps
 * nothing. It runs with native graphics on a 411x891 dp screen, so the saved picture is what the
 * views really draw. It then saves a PNG of the window and prints the activity's class name and
 * every visible text or hint. The server is stopped in a finally block, so a failed launch or save
 * still frees it.
 */
package com.normevo.foxland;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevo.foxland.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import clubserver.ClubServer;

/**
 * The README's start: starts the club server stand-in, launches the launcher activity under
 * Robolectric and taps nothing; saves what the screen shows to target/start/screen.png and prints
 * the texts on it. Not a test of its own (its name keeps it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        ClubServer server = TestClub.startServer();
        try {
            LoginActivity screen = TestClub.launchToSignIn();
            save(screen, new File("target/start/screen.png"));
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /**
     * Draws the whole window, decor included, into an ARGB bitmap of the decor view's laid-out
     * size; a window not yet laid out has a size of 0, which createBitmap rejects with an
     * exception.
     */
    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target/start folder on the first run; the output stream below fails if the
        // folder is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the saved file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped together with all its
     * children. A text view prints its text, or its hint in brackets when the text is empty, and a
     * view with neither prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  [" + hint + "]");
            }
        }
        // A group's own text is checked before its children are visited, so texts print in tree
        // order from top to bottom of the hierarchy.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
