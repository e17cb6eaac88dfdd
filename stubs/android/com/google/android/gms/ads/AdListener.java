/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: told how a banner's load
 * ended.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
