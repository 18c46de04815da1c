/*
 * Drives the app inside Robolectric for the tests: it keeps one stub server for the JVM, starts
 * activities through controllers, pops the intents the app started and idles the main looper so
 * posted work runs. waitFor polls a condition by idling and sleeping until a ten-second deadline,
 * and find and click locate and tap views by their exact shown text. Static guards in ClickUtil
 * and FileProvider outlive single tests, so forgetLastTap and forgetFileProviderRoots reset them
 * by reflection; start and click call forgetLastTap on every use. server() must run before
 * anything that sends requests, and main() calls it first.
 */
package com.eldero.android.product.run;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eldero.android.complat.utils.ClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Drives the app inside Robolectric against the server stand-in and prints what a person would see. */
public final class AppScreen {
    /**
     * Shared by every test in the JVM and set only once; synchronized access keeps two threads
     * from starting a second server.
     */
    private static StubServer server;

    private AppScreen() {}

    /** Starts the server stand-in once per JVM and points the app's host setting at it. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.startForApp();
        }
        return server;
    }

    /** The permissions a person grants when the app asks for them. */
    public static void grantPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Starts the launcher activity of the manifest. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch);
    }

    /** Builds, shows and idles the activity an intent names. */
    public static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // The class comes from the intent's component name; asSubclass throws ClassCastException
        // when that class is not an activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // A tap on the new screen could otherwise fall within 0.5 s of the last tap and be
        // dropped.
        forgetLastTap();
        // setup() takes the activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** The activity the app started last from anywhere, or null. */
    public static Intent nextStarted() {
        // Robolectric removes the intent it returns, so the next call returns another started
        // intent, or null once none are left.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper's due work, letting the server's answers arrive. */
    public static void idle() {
        // Runs only the tasks due now; later work, such as answers still on their way from the
        // server, needs further calls, which waitFor makes.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds or ten seconds pass; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, since answers come from real threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The condition is checked before the deadline, so it is always tested at least once,
            // even after a slow idle.
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The sleep gives background threads time to post their answers before the next idle.
            Thread.sleep(20);
        }
    }

    /**
     * Starts the main screen as the splash does and waits until the channel tabs of the server
     * stand-in's first.do are shown; the first tab's channel page is then showing.
     */
    public static ActivityController<? extends Activity> main() throws Exception {
        server();
        grantPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(
                "com.eldero.android.product.appproject.MainActivity"));
        ActivityController<? extends Activity> main = start(intent);
        // The return value is ignored: if the tabs never show, the controller is returned anyway
        // after ten seconds.
        waitFor(() -> find(main.get(), "更多") != null);
        return main;
    }

    /** The first shown view of the activity's window whose text equals the given text, or null. */
    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    public static TextView find(View view, String text) {
        // A hidden view and its whole subtree are skipped, so text on an unselected page or a
        // collapsed row never matches.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals needs the whole text to match; "李四" does not match a view reading "李四 你好".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched in order and depth first, so the first shown match in drawing
            // order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Forgets the app's last tap (ClickUtil drops a tap within 0.5 s of the last one): a test's taps
     * come with no time between them, and each test's clock starts anew while the guard keeps the
     * time of an earlier test's tap.
     */
    public static void forgetLastTap() {
        try {
            for (String name : new String[] {"lastClick", "lastDoubleClick"}) { // taps, and "press back again"
                Field last = ClickUtil.class.getDeclaredField(name);
                last.setAccessible(true);
                // Both fields are static, hence the null target; a time of 0 lies far enough back
                // for the 0.5 s guard to let the next tap through.
                last.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            // Fails the test loudly if ClickUtil no longer has these fields.
            throw new AssertionError(e);
        }
    }

    /** Forgets the storage roots FileProvider met first: an earlier test's temporary folders. */
    public static void forgetFileProviderRoots() {
        try {
            // sCache is FileProvider's static map of resolved roots; once it is cleared, the next
            // URI request rebuilds them from the current folders.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the shown text, or the nearest clickable view holding it (a row, a tab), then idles. */
    public static void click(Activity activity, String text) {
        forgetLastTap();
        View view = find(activity, text);
        if (view == null) {
            throw new AssertionError("no shown text \"" + text + "\" in " + activity.getClass().getSimpleName()
                    + ":\n" + texts(activity));
        }
        // Climbs from the text view towards the root until a view takes taps; if no ancestor does,
        // the topmost view is tapped.
        while (!view.isClickable() && view.getParent() instanceof View) {
            // Inside a list a row's tap goes to the list's item listener, so the row's position
            // and id are passed as a real tap would pass them.
            if (view.getParent() instanceof AdapterView) { // a list row: the list handles the tap
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** All shown texts of an activity's window, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        describe(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    /**
     * Prints the screen's texts to standard output, useful when a find fails.
     */
    public static void print(Activity activity) {
        System.out.println("SCREEN " + activity.getClass().getName());
        System.out.print(texts(activity));
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                for (int i = 0; i < depth; i++) out.append("  ");
                out.append(view.getClass().getSimpleName());
                // App resources use package id 0x7f, so only the app's own ids get a name here;
                // framework and generated ids are left out.
                if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
                    out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                }
                out.append(": \"").append(text).append("\"\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
