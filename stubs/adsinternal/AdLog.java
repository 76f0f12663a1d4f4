// Stand-in for the mobile ads SDK (not rebuilt here): the SDK's log.
package adsinternal;

import android.util.Log;

public class AdLog {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
