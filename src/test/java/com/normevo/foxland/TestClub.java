package com.normevo.foxland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import com.normevo.foxland.activities.LoginActivity;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.activities.SplashActivity;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.api.retrofit.RestClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import clubserver.ClubServer;

/**
 * Test support: the club server stand-in on a free port, and the app driven from its launcher as
 * a member would, waiting for the server's answers on the main looper.
 */
public final class TestClub {

    /** The activities the tests started, ended with the test so that their screens stop polling. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private TestClub() {
    }

    /** Ends the activities the test started (their screens stop their timers) and the server. */
    public static void finish(ClubServer server) {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = STARTED.get(i);
            if (!controller.get().isDestroyed()) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // an activity the app already closed: nothing left to end
                }
            }
        }
        STARTED.clear();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // the file provider keeps the folders it shares for the process, and each test has its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Builds, starts and shows the activity, to be ended by finish. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller.setup().get();
    }

    /** The controller of an activity that start built, to pause, resume or recreate it. */
    public static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : STARTED) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started by the test");
    }

    /** Starts the server stand-in from its seed data and points the app at it. */
    public static ClubServer startServer() throws Exception {
        ClubServer server = new ClubServer(ClubServer.DEFAULT_DATA_FILE).start(0);
        System.setProperty(Configuration.SERVER_URL_PROPERTY, server.getUrl());
        Configuration.instance = new Configuration();
        return server;
    }

    /**
     * Runs the main looper until the condition holds (the server's answers arrive on it) and every
     * call the app has sent is answered, so no late answer reaches a screen the test has left.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                while (RestClient.callsInFlight() > 0 && System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the given one started, once it has. */
    public static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return start(type, started[0]);
    }

    /** The launcher loads the club and opens sign-in. */
    public static LoginActivity launchToSignIn() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        LoginActivity login = next(splash, LoginActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Types the member number and password and taps Sign In. */
    public static void signIn(LoginActivity login, String memberNumber, String password) {
        ((EditText) login.findViewById(R.id.edtUserName)).setText(memberNumber);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        tap(login.findViewById(R.id.btnSignIn));
    }

    /** Signs the seeded member in from the launcher and returns the home screen's activity. */
    public static MainActivity signInAsMember() throws Exception {
        LoginActivity login = launchToSignIn();
        signIn(login, "1001", "fairway");
        return next(login, MainActivity.class);
    }

    /** The resumed screen of that type in the fragment manager, once its view shows. */
    public static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) throws Exception {
        final Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : manager.getFragments()) {
                if (type.isInstance(f) && f.isResumed() && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * A member's tap, a second after the last (the screens drop quicker ones): brings the view on
     * screen as a member would, scrolling the views that hold it, then touches its centre through
     * its window. Fails when the view is hidden, 0 px, off its window, or not the view the touch
     * reaches.
     */
    public static void tap(View view) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        float[] centre = centre(view);
        float x = centre[0];
        float y = centre[1];
        View root = view.getRootView();
        String name = name(view);
        long now = SystemClock.uptimeMillis();
        boolean taken = root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        View reached = taken ? root : null;
        for (Object target; reached instanceof ViewGroup
                && (target = ReflectionHelpers.getField(reached, "mFirstTouchTarget")) != null; ) {
            reached = ReflectionHelpers.getField(target, "child");
        }
        // a view that takes no taps itself passes them to what holds it: its row or its list
        assertTrue("the touch on " + name + " reaches " + name(reached), reached == view
                || reached != null && !view.isClickable() && (within(reached, view) || within(view, reached)
                && (reached.isClickable() || reached instanceof AbsListView || reached instanceof RecyclerView)));
        looper.idle();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        looper.idleFor(Duration.ofMillis(200));
    }

    /**
     * A member's swipe: a finger put on the shown view's centre and drawn dx px across (to the
     * left when negative) through its window, a second after the last tap.
     */
    public static void swipe(View view, float dx) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        float[] centre = centre(view);
        float x = centre[0];
        float y = centre[1];
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x + dx, y, 0));
        looper.idleFor(Duration.ofMillis(300));
    }

    /**
     * The view's centre in its window, a second after the last touch, once the view is on screen
     * (the views that hold it scrolled to it). Fails when it is hidden, 0 px or off its window.
     */
    private static float[] centre(View view) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(1100));
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        Rect visible = new Rect();
        // a view wholly in sight is touched where it is; one partly or not in sight is scrolled to first
        if (!view.getGlobalVisibleRect(visible) || visible.width() < view.getWidth() || visible.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            looper.idle();
        }
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(name + " is off its window at " + x + "," + y, view.getGlobalVisibleRect(visible)
                && visible.contains((int) x, (int) y) && x < root.getWidth() && y < root.getHeight());
        return new float[] {x, y};
    }

    /** Taps a row of the list as a member would. */
    public static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /** Taps a row of the list as a member would. */
    public static void tapRow(AbsListView list, int position) {
        tap(row(list, position));
    }

    /** The list's row at that position as it shows, the list scrolled to it first if it is not shown. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (list.getLayoutManager().findViewByPosition(position) == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The list's row at that position as it shows, the list scrolled to it first if it is not shown. */
    public static View row(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Whether the view is inside the group. */
    private static boolean within(View view, View group) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        if (view == null) {
            return "no view";
        }
        // an id the app sets itself (View.generateViewId, setId) names no resource
        String id = view.getId() > 0xFFFFFF ? view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }
}
