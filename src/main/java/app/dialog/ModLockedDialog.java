/*
 * Offers a non-subscriber two ways on. The positive button runs watchAd, which shows a loaded ad
 * and then asks MainActivity to open the URL dialog for the selected mod. The negative button
 * opens the subscription page. It relies on the host being a MainActivity and on ApplicationMods'
 * static ad slots and selectedMod being set when a button is tapped.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.FullScreenContentCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.callevex.melonmods2.ApplicationMods;
import com.callevex.melonmods2.MainActivity;
import com.callevex.melonmods2.R;

import rewarded.AdController;

/**
 * Shown instead of the download for a non-subscriber: an ad unlocks the download or share, or the
 * subscription page is opened.
 */
public class ModLockedDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast throws if the dialog is hosted by any other activity.
        final MainActivity activity = (MainActivity) requireActivity();
        return new AlertDialog.Builder(activity).setMessage(R.string.mod_locked)
                .setPositiveButton(R.string.watch_ad, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        watchAd(activity);
                    }
                })
                .setNegativeButton(R.string.subscribe, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showSubscription();
                    }
                }).create();
    }

    /**
     * The rewarded ad opens the mod once its reward is granted; without one, the interstitial opens
     * it once dismissed, and reloads as its own callback would.
     */
    public static void watchAd(final MainActivity activity) {
        // The rewarded slot is tried first. The mod opens only from onUserEarnedReward, so closing
        // the ad without a reward opens nothing.
        if (ApplicationMods.rewardedAd != null) {
            ApplicationMods.rewardedAd.show(activity, new AdController.RewardListener() {
                @Override
                public void onUserEarnedReward() {
                    // selectedMod is read when the reward arrives, not when the ad starts.
                    activity.openUrlDialog(ApplicationMods.selectedMod.id);
                }
            });
        } else if (ApplicationMods.interstitialAd != null) {
            // Opening waits for the ad to be dismissed, so the mod's dialog appears after the ad
            // has left the screen.
            ApplicationMods.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Reloading comes first, so the slot is being refilled before the download
                    // dialog opens.
                    ApplicationMods.loadInterstitialAd();
                    activity.openUrlDialog(ApplicationMods.selectedMod.id);
                }
            });
            ApplicationMods.interstitialAd.show(activity);
        } else {
            // With both slots empty, only a toast is shown; the dialog closes on the button press
            // with nothing opened.
            Toast.makeText(activity, R.string.no_ad, Toast.LENGTH_SHORT).show();
        }
    }
}
