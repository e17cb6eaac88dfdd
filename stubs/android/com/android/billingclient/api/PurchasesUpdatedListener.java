/*
 * Stand-in for Google Play Billing, a billing service that can't be had here: told of the purchases a flow made.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
