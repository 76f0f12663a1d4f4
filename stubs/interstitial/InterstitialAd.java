// Stand-in for the mobile ads SDK (not rebuilt here): an interstitial, which loads
// for any ad unit id but an empty one, and is dismissed as soon as it is shown.
package interstitial;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest;
import ads.LoadAdError;

import androidx.activity.result.FullScreenContentCallback;

public class InterstitialAd {
    public FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        deliver(adUnitId, loadCallback, new InterstitialAd());
    }

    /**
     * This calls back before load returns; the real SDK reports later.
     */
    protected static void deliver(String adUnitId, InterstitialAdLoadCallback loadCallback, InterstitialAd ad) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            loadCallback.onAdFailedToLoad(new LoadAdError());
        } else {
            loadCallback.onAdLoaded(ad);
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
