// Stand-in for the mobile ads SDK (not rebuilt here): which threads may start the SDK; none
// but the calling thread here.
package adsinternal;

import java.util.concurrent.atomic.AtomicBoolean;

public class InitFlags {
    public static final AtomicBoolean backgroundInit = new AtomicBoolean(false);
    public static final AtomicBoolean secondaryInit = new AtomicBoolean(false);
}
