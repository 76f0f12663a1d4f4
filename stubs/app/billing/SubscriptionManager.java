// Stand-in for the app store's subscription billing (not rebuilt here). Its store offers one
// subscription and declines every purchase, unless a test's own call to setStorePaysForTest lets
// purchases through.
package app.billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fixed store: start always offers one "$4.99" product, activities are ignored, and subscription
 * state is static until setStorePaysForTest resets it.
 */
public class SubscriptionManager {
    public interface Listener {
        void onSubscriptionActive(boolean active);
    }

    public interface Callback {
        void onProducts(List<SubscriptionProduct> products);

        void onError(String message);
    }

    private static boolean storePays;
    private static boolean subscribed;

    public final Listener listener;
    public final ArrayList<Callback> callbacks = new ArrayList<>();
    public List<SubscriptionProduct> products;

    public SubscriptionManager(Activity activity, Listener listener) {
        this.listener = listener;
    }

    public static void setStorePaysForTest(boolean pays) {
        storePays = pays;
        subscribed = false;
    }

    public void start() {
        products = Collections.singletonList(new SubscriptionProduct("$4.99"));
        for (Callback callback : callbacks) {
            callback.onProducts(products);
        }
        listener.onSubscriptionActive(subscribed);
    }

    public void addListener(Callback callback) {
        callbacks.add(callback);
        if (products != null) {
            callback.onProducts(products);
        }
    }

    public void subscribe(Activity activity) {
        if (!storePays) {
            for (Callback callback : callbacks) {
                callback.onError("The payment was declined");
            }
            return;
        }
        subscribed = true;
        listener.onSubscriptionActive(true);
    }
}
