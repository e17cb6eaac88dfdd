/*
 * Stand-in for Google Play Billing, a billing service that can't be had here: the listed products.
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, List<ProductDetails> details);
}
