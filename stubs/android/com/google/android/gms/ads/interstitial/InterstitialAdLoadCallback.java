/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: the outcome of an
 * interstitial ad's load.
 */
package com.google.android.gms.ads.interstitial;

/**
 * Lacks the SDK's onAdFailedToLoad(LoadAdError).
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }
}
