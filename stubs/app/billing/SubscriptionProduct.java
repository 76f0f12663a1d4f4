// Stand-in for the app store's subscription billing (not rebuilt here): a product on sale.
package app.billing;

public class SubscriptionProduct {
    public final String price;

    public SubscriptionProduct(String price) {
        this.price = price;
    }
}
