// Stand-in for the mobile ads SDK (not rebuilt here): starts the SDK on the executor that runs it.
package adsclient;

import android.content.Context;

import initialization.OnInitializationCompleteListener;

public class BackgroundInitTask implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;

    public BackgroundInitTask(MobileAdsSettingManager manager, Context context, OnInitializationCompleteListener listener) {
        this.manager = manager;
        // The listener is already queued with the manager, which calls it once started.
        this.context = context;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
