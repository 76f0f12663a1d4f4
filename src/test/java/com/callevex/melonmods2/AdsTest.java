/*
 * Checks, through a started MainActivity, that the banner shows and both ApplicationMods ad slots
 * hold an ad. It also checks that showing an ad refills its slot with a new object, and that load
 * failures hide the banner or leave the slots null.
 */
package com.callevex.melonmods2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;
import android.view.View;

import ads.LoadAdError;

import interstitial.InterstitialAd;

import org.junit.Test;

import rewarded.AdController;

public class AdsTest extends AppTestBase {
    @Test
    public void startShowsTheBannerAndKeepsOneAdOfEachKindLoaded() {
        startMain();
        assertEquals(View.VISIBLE, main.adView.getVisibility());
        InterstitialAd interstitial = ApplicationMods.interstitialAd;
        AdController rewarded = ApplicationMods.rewardedAd;
        assertNotNull(interstitial);
        assertNotNull(rewarded);

        interstitial.show(main);
        assertNotNull(ApplicationMods.interstitialAd);
        // assertNotSame proves the slot was reloaded after the show, not merely left holding the
        // ad that was shown.
        assertNotSame(interstitial, ApplicationMods.interstitialAd);
        rewarded.show(main, () -> { });
        assertNotNull(ApplicationMods.rewardedAd);
        assertNotSame(rewarded, ApplicationMods.rewardedAd);
    }

    @Test
    public void failedLoadsLeaveTheSlotsEmptyAndHideTheBanner() {
        startMain();
        // Calls the banner's listener directly to simulate a failed load.
        main.adView.adListener.onAdFailedToLoad(new LoadAdError());
        assertEquals(View.GONE, main.adView.getVisibility());

        // An ad unit id that the ads SDK refuses.
        final Resources resources = main.getResources();
        // Replacing the static instance sends the loaders' string lookups through this override,
        // so every string they read comes from it.
        ApplicationMods.instance = new ApplicationMods() {
            @Override
            public Resources getResources() {
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return "";
                    }
                };
            }
        };
        ApplicationMods.loadInterstitialAd();
        ApplicationMods.loadRewardedAd();
        // A null slot after a fresh load shows that a failed load empties the slot instead of
        // keeping the ad startMain had loaded.
        assertNull(ApplicationMods.interstitialAd);
        assertNull(ApplicationMods.rewardedAd);
    }
}
