/*
 * Drives the app's subscription flow in Robolectric through helpers from AppTestBase, with the
 * billing stub in place of a real store. The first test leaves the stub declining purchases, the
 * second switches it to paying before the activity starts, and the third checks that the legal
 * links fire browser intents. Each test starts the main activity and then clicks views by page
 * index and view id.
 */
package com.callevex.melonmods2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.billing.SubscriptionManager;
import app.billing.SubscriptionProduct;
import app.dialog.DownloadingDialog;
import app.dialog.ModLockedDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SubscriptionTest extends AppTestBase {
    @Test
    public void theOfferShowsThePriceAndTheUnpaidStoreLeavesDownloadsLocked() throws InterruptedException {
        startMain();
        // The stub's one product is priced "$4.99", so this text is that price with " per week"
        // appended.
        assertEquals("$4.99 per week", ((TextView) view(3, R.id.tv_subs_price)).getText().toString());
        final List<String> errors = new ArrayList<>();
        // The products are already loaded by now, so the stub calls onProducts at once; only
        // errors matter here.
        ApplicationMods.initializer.addListener(new SubscriptionManager.Callback() {
            @Override
            public void onProducts(List<SubscriptionProduct> products) {
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        });
        // The stub declines by calling onError once on each registered callback. That gives this
        // listener exactly one message and leaves the subscription inactive.
        click(3, R.id.tv_activate_subs);
        assertEquals(1, errors.size());
        assertFalse(ApplicationMods.initialized);
        tap("http://127.0.0.1:1/none.zip", R.id.tv_download);
        assertTrue(dialog() instanceof ModLockedDialog);
    }

    @Test
    public void aPaidSubscriptionUnlocksDownloadsAndHidesTheSettingsEntry() throws InterruptedException {
        // This must come before startMain, because start reports the stub's subscribed flag, which
        // this call also resets to false.
        SubscriptionManager.setStorePaysForTest(true);
        startMain();
        click(3, R.id.tv_activate_subs);
        assertTrue(ApplicationMods.initialized);
        tap("http://127.0.0.1:1/none.zip", R.id.tv_download);
        assertTrue(dialog() instanceof DownloadingDialog);

        // The stub's subscribed flag is static, so this second start reports the subscription as
        // already active.
        startMain();
        assertEquals(View.GONE, view(2, R.id.settings_subs_info).getVisibility());
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call checks only what its own
     * click started. If the click started nothing, the call returns null and getAction throws.
     */
    public void assertOpens(int page, int id, String url) {
        click(page, id);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void linksOpenInABrowserAndTheSettingsEntryOpensTheOffer() {
        startMain();
        assertOpens(3, R.id.tv_terms, "https://pages.example/app-legal/terms.html");
        assertOpens(3, R.id.tv_privacy, "https://pages.example/app-legal/privacy.html");
        main.showSettings();
        assertOpens(2, R.id.settings_terms, "https://pages.example/app-legal/terms.html");
        assertOpens(2, R.id.settings_privacy, "https://pages.example/app-legal/privacy.html");
        // Opening the offer from settings moves to page 3 and hides the bottom menu, and back
        // returns to page 2.
        click(2, R.id.settings_subs_info);
        assertEquals(3, main.pager.getCurrentItem());
        assertEquals(View.GONE, main.bottomMenu.getVisibility());
        main.onBackPressed();
        assertEquals(2, main.pager.getCurrentItem());
    }
}
