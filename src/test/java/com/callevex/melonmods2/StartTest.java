/*
 * Checks the launch: the splash starts nothing until its 1500 ms have passed in real time, then
 * starts MainActivity and finishes. By then the catalogue holds eight parsed mods. A second test
 * checks that MainActivity opens on the subscription page with the bottom bar hidden, and that the
 * close button appears only after a countdown.
 */
package com.callevex.melonmods2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {
    @Test
    public void splashOpensMainAfter1500msAndTheCatalogueIsLoaded() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        // Nothing has been started right after setup, which shows the delay is still pending.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        Thread.sleep(1600);
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // The first entry is checked field by field, including the zip URL held in its id.
        assertEquals(8, ApplicationMods.mods.size());
        assertEquals("Red Car", ApplicationMods.mods.get(0).name);
        assertEquals("A fast red sports car.", ApplicationMods.mods.get(0).description);
        assertEquals("file:///android_asset/mod1.png", ApplicationMods.mods.get(0).imageUrl);
        assertEquals("https://pages.example/mods/mod1.zip", ApplicationMods.mods.get(0).id);
    }

    @Test
    public void launchShowsTheSubscriptionPageUntilTheCountdownLetsItClose() {
        startMain();
        assertEquals(3, main.pager.getCurrentItem());
        assertEquals(View.GONE, main.bottomMenu.getVisibility());
        assertEquals(View.GONE, view(3, R.id.iv_close).getVisibility());

        // idleFor moves the looper's simulated clock forward 71 s, past the countdown, without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(71));
        assertEquals(View.VISIBLE, view(3, R.id.iv_close).getVisibility());
        assertEquals(View.GONE, view(3, R.id.progress).getVisibility());
        // Closing moves to the home page and shows the bottom bar again.
        click(3, R.id.iv_close);
        assertEquals(0, main.pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.bottomMenu.getVisibility());
    }
}
