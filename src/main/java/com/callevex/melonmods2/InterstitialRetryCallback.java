/*
 * Starts loading the next interstitial as soon as the shown one is dismissed.
 */
package com.callevex.melonmods2;

import androidx.activity.result.FullScreenContentCallback;

public final class InterstitialRetryCallback extends FullScreenContentCallback {
    @Override
    public final void onAdDismissedFullScreenContent() {
        ApplicationMods.loadInterstitialAd();
    }
}
