// Stand-in for the mobile ads SDK (not rebuilt here): a rewarded ad, which grants
// its reward and is dismissed as soon as it is shown.
package rewarded;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

public class AdController extends InterstitialAd {
    public interface RewardListener {
        void onUserEarnedReward();
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        deliver(adUnitId, loadCallback, new AdController());
    }

    public void show(Activity activity, RewardListener rewardListener) {
        rewardListener.onUserEarnedReward();
        show(activity);
    }
}
