// Stand-in for the mobile ads SDK (not rebuilt here): the SDK's start-up flags, all off.
package adsinternal;

import android.content.Context;

import adsclient.AdClientSingletons;

public class AdFlags {
    public static final String backgroundInitFlag = "background_init";

    public static void initialize(Context context) {
        AdClientSingletons.instance.flagStore.putIfAbsent(backgroundInitFlag, false);
    }
}
