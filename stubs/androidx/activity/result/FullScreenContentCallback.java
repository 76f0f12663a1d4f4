// Stand-in for the mobile ads SDK (not rebuilt here): the callback of a full-screen ad.
package androidx.activity.result;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
