/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: the outcome of a rewarded
 * ad's load.
 */
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's onAdFailedToLoad(LoadAdError).
 */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }
}
