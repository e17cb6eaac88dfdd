/*
 * Stand-in for Google Play Billing, a billing service that can't be had here: told when the connection is ready.
 */
package com.android.billingclient.api;

/**
 * Lacks onBillingServiceDisconnected, which Play Billing's listener also declares.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
}
