/*
 * Stand-in for Google Play Billing, a billing service that can't be had here. It knows the app's
 * products with their prices, holds no purchase, and a purchase flow ends unpaid (the user cancels).
 * Only a test's own call to markPurchased records a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    /** The products the store lists, with their prices. */
    private static final Map<String, String> PRICES = new LinkedHashMap<>();
    private static final List<Purchase> PURCHASES = new ArrayList<>();

    static {
        PRICES.put("premium_monthly", "€2.99");
        PRICES.put("premium_annual", "€19.99");
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** A test's call only: the store records a paid purchase of productId. */
    public static synchronized void markPurchased(Context context, String productId) {
        PURCHASES.add(new Purchase(context.getPackageName(), productId, "token-" + productId));
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup ends at once on the caller's thread, where Play Billing binds its service and
        // answers later on the main thread.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (String productId : params.productIds) {
            String price = PRICES.get(productId);
            if (price != null) {
                details.add(new ProductDetails(productId, price));
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        // The params are ignored and every recorded purchase is listed, where Play Billing lists
        // only purchases of the requested type.
        List<Purchase> purchases;
        synchronized (BillingClient.class) {
            purchases = new ArrayList<>(PURCHASES);
        }
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult cancelled = new BillingResult(BillingResponseCode.USER_CANCELED);
        activity.getWindow().getDecorView().post(() -> listener.onPurchasesUpdated(cancelled, null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Checks nothing, where Play Billing's build() throws unless pending purchases were
         * enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
