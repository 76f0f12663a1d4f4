// Stand-in for the mobile ads SDK (not rebuilt here): calls, once, each listener queued
// while the SDK started.
package adsclient;

import initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class InitializationListenerBridge implements OnInitializationCompleteListener {
    public final MobileAdsSettingManager manager;

    public InitializationListenerBridge(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInitializationComplete() {
        ArrayList<OnInitializationCompleteListener> queued;
        synchronized (manager.lock) {
            queued = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        for (OnInitializationCompleteListener listener : queued) {
            listener.onInitializationComplete();
        }
    }
}
