// Stand-in for the mobile ads SDK (not rebuilt here): starts the SDK on the secondary executor.
package adsclient;

import android.content.Context;

import initialization.OnInitializationCompleteListener;

public class SecondaryInitTask extends BackgroundInitTask {
    public SecondaryInitTask(MobileAdsSettingManager manager, Context context, OnInitializationCompleteListener listener) {
        super(manager, context, listener);
    }
}
