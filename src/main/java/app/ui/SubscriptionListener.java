/*
 * Takes product data from the subscription manager and shows the first product's price on a
 * SubscriptionFragment. The update is posted to the fragment activity's UI thread, so the view is
 * only touched there. An empty product list or a detached fragment throws inside the runnable, and
 * the catch leaves priceView unchanged. Errors reported through onError are ignored.
 */
package app.ui;

import android.view.View;

import com.callevex.melonmods2.R;

import app.billing.SubscriptionManager;
import app.billing.SubscriptionProduct;

import java.util.List;

public final class SubscriptionListener implements SubscriptionManager.Callback {
    public final SubscriptionFragment subscriptionFragment;

    public SubscriptionListener(SubscriptionFragment fragment) {
        subscriptionFragment = fragment;
    }
    @Override
    public void onProducts(List<SubscriptionProduct> products) {
        subscriptionFragment.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    subscriptionFragment.priceView.setText(
                            subscriptionFragment.requireContext().getString(
                                    R.string.subs_price,
                                    products.get(0).price));
                    subscriptionFragment.priceView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onError(String message) {
    }
}
