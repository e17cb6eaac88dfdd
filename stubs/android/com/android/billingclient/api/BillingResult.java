/*
 * Stand-in for Google Play Billing, a billing service that can't be had here: the outcome of a
 * call.
 */
package com.android.billingclient.api;

/**
 * Carries no debug message, unlike Play Billing's result.
 */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
