/*
 * Once a rewarded ad is dismissed, clears the shared field and starts loading the next one.
 */
package com.callevex.melonmods2;

import androidx.activity.result.FullScreenContentCallback;

public final class RewardedRetryCallback extends FullScreenContentCallback {
    @Override
    public final void onAdDismissedFullScreenContent() {
        ApplicationMods.rewardedAd = null;
        ApplicationMods.loadRewardedAd();
    }
}
