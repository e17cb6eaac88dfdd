/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: a rewarded ad. A load
 * completes at once; a shown ad counts as watched to its end, so the user earns its reward.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Rewards inside show itself, where the SDK calls back after playback.
        listener.onUserEarnedReward(new RewardItem());
    }
}
