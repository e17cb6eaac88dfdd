/*
 * Stand-in for Google Play Billing, a billing service that can't be had here: a paid purchase.
 */
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final String packageName;
    private final String productId;
    private final String purchaseToken;

    Purchase(String packageName, String productId, String purchaseToken) {
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getProducts() {
        // Always one product here; a Play Billing purchase may list several.
        return List.of(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
