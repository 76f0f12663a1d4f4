// Stand-in for the mobile ads SDK (not rebuilt here): its start-up state. Start-up marks
// it initialized and calls each queued listener once, through the bridge.
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import adsinternal.AdapterCreator;

import initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

/**
 * Start-up in this stub is synchronous and needs ensureSettingManager and
 * setInitializationListener called first.
 */
public class MobileAdsSettingManager {
    public static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    public final Object lock = new Object();
    public final Object settingLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public final Object requestConfiguration = new Object();
    public SettingService settingService;

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    public boolean getInitializationStatus() {
        return initialized;
    }

    public void ensureSettingManager(Context context) {
        if (settingService == null) {
            settingService = new SettingService();
        }
    }

    public void startInitialization(Context context) {
        synchronized (lock) {
            initializing = false;
            initialized = true;
        }
        settingService.initializationListener.onInitializationComplete();
    }

    public static class SettingService {
        public OnInitializationCompleteListener initializationListener;
        public AdapterCreator adapterCreator;

        public void setInitializationListener(OnInitializationCompleteListener listener) throws RemoteException {
            initializationListener = listener;
        }

        public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
            adapterCreator = creator;
        }
    }
}
