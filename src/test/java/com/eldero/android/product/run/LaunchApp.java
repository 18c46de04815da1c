/*
 * Drives the app from its launcher inside Robolectric against StubServer and prints each screen it
 * reaches. It waits for the first requests, then advances the main looper clock, starts whatever
 * screen was started, and repeats until the main screen appears or nothing new starts. At the end
 * it prints the request log.
 */
package com.eldero.android.product.run;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Not a test of its own (surefire's name patterns skip it): RunApp runs it to start the app from its
 * launcher against the server stand-in, follow it screen by screen and print what each one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        StubServer server = AppScreen.server();
        System.out.println("SERVER " + server.url());
        AppScreen.grantPermissions();
        ActivityController<? extends Activity> screen = AppScreen.launch();
        // Two logged requests mark the launched screen's first calls as sent before it is printed.
        AppScreen.waitFor(() -> server.log.size() >= 2);
        AppScreen.print(screen.get());
        // the splash counts down four seconds, then opens the guide (first start) or the main screen
        for (int i = 0; i < 3; i++) {
            // Five seconds is longer than the four-second countdown, so its delayed step runs
            // here. Three rounds cover splash, guide and main.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = AppScreen.nextStarted();
            if (next == null) {
                break;
            }
            screen = AppScreen.start(next);
            AppScreen.waitFor(() -> false); // gives the screen's requests ten seconds to answer
            AppScreen.print(screen.get());
            if (next.getComponent().getClassName().endsWith("MainActivity")) {
                break;
            }
            screen.get().onBackPressed(); // the guide closes on back and goes on to the main screen
        }
        System.out.println("REQUESTS " + server.log);
    }
}
