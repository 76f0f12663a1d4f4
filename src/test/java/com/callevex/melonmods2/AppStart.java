/*
 * Drives the real launch path under Robolectric. It builds SplashActivity, waits past its delay in
 * real time, and idles the main looper so the delayed start runs. It then builds MainActivity from
 * the intent the splash started. start prints the current page's class and visible texts, the bar
 * and banner state, and the catalogue size, and asserts nothing.
 */
package com.callevex.melonmods2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start in its host, Robolectric, as the phone would do it: the launcher SplashActivity,
 * its 1500 ms, then the MainActivity it asked for; prints what is on screen. Not a test: the
 * README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static ActivityController<SplashActivity> splash;

    public static MainActivity launch() throws InterruptedException {
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits in real time past the splash's 1500 ms, with margin; the idle that follows runs
        // whatever the splash posted to the main looper.
        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity is built from the exact intent the splash sent.
        Intent intent = shadowOf(splash.get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void start() throws InterruptedException {
        MainActivity main = launch();
        int page = main.pager.getCurrentItem();
        System.out.println("Page " + page + ": " + main.fragments.get(page).getClass().getSimpleName());
        print(main.fragments.get(page).getView());
        System.out.println("Bottom bar shown: " + main.bottomMenu.isShown() + "; banner shown: " + main.adView.isShown());
        System.out.println("Mods loaded from assets/mods.json: " + ApplicationMods.mods.size());
    }

    /**
     * Walks the view tree depth first and prints the text of each TextView. A view that is not
     * VISIBLE is skipped along with its whole subtree, so hidden and GONE parts print nothing.
     */
    public static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The instanceof test in the loop condition ends the loop at once for views that have no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
