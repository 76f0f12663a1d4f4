// Stand-in for the mobile ads SDK (not rebuilt here): the executors that may start the SDK.
package adsinternal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
    public static final Executor secondary = Executors.newSingleThreadExecutor();
}
