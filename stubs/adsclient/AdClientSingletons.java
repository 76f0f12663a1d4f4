// Stand-in for the mobile ads SDK (not rebuilt here): the SDK's shared flag store.
package adsclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdClientSingletons {
    public static final AdClientSingletons instance = new AdClientSingletons();

    public final Map<String, Boolean> flagStore = new ConcurrentHashMap<>();
}
