/*
 * Shared base for the activity tests. startMain builds and sets up MainActivity and drains the
 * main looper. The helpers find views on pager pages by index, read grid contents and the dialog
 * tagged "Dialog", and tap opens a mod's detail page and waits for any download. resetProcess then
 * puts the static state back after each test.
 */
package com.callevex.melonmods2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.billing.SubscriptionManager;
import app.dialog.DownloadingDialog;
import app.model.ModItem;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts MainActivity as the app does; Robolectric keeps static state between tests, so it is reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public MainActivity main;

    @After
    public void resetProcess() {
        // Resets the catalogue, both init flags, both ad slots and the store's paying switch to
        // their starting values.
        ApplicationMods.mods.clear();
        ApplicationMods.initialized = false;
        ApplicationMods.adsInitStarted = false;
        ApplicationMods.rewardedAd = null;
        ApplicationMods.interstitialAd = null;
        SubscriptionManager.setStorePaysForTest(false);
    }

    public MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 s in all, idling the looper each time so
     * background work can post back. It returns quietly on timeout, so callers assert afterwards.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    /**
     * Joins each item's name with a trailing ';', e.g. "Red Car;Jetpack;", or returns "" for an
     * empty grid.
     */
    public static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.append(((ModItem) grid.getAdapter().getItem(i)).name).append(';');
        }
        return names.toString();
    }

    /**
     * Pages are indices into main.fragments; requireView throws if that page's view has not been
     * created yet.
     */
    public <T extends View> T view(int page, int id) {
        return main.fragments.get(page).requireView().findViewById(id);
    }

    public Fragment dialog() {
        return main.getSupportFragmentManager().findFragmentByTag("Dialog");
    }

    /** Opens a mod with that URL on its detail page, taps a button and waits for a download to end. */
    public Intent tap(String url, int button) throws InterruptedException {
        // An earlier dialog is dismissed first, so the wait below looks only at the dialog this
        // tap opens.
        if (dialog() != null) {
            ((DialogFragment) dialog()).dismiss();
            idle();
        }
        ApplicationMods.selectedMod = new ModItem();
        ApplicationMods.selectedMod.id = url;
        main.showModInfo();
        // Page 4 holds the detail page that showModInfo fills.
        click(4, button);
        // Done when no DownloadingDialog is up, for example because the locked dialog showed
        // instead, or when its spinner is hidden, which handOn does on failure.
        waitFor(() -> !(dialog() instanceof DownloadingDialog) || ((DownloadingDialog) dialog()).progressBar.getVisibility() == View.GONE);
        // Null when nothing was started, as after a failed download.
        return shadowOf(main).getNextStartedActivity();
    }

    public void click(int page, int id) {
        view(page, id).performClick();
        idle();
    }
}
