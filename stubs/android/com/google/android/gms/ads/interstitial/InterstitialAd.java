/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: an interstitial ad. A load
 * completes at once; a shown ad is a blank dialog marked "Ad", dismissed at once.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAd {
    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    /**
     * Calls back before load returns; the SDK fetches the ad and calls back later.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AlertDialog ad = new AlertDialog.Builder(activity).setMessage("Ad").create();
        ad.setOnDismissListener(dialog -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        ad.show();
        ad.dismiss();
    }
}
