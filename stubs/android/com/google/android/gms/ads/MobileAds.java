/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: the SDK's start, which
 * completes at once with AdMob's own adapter ready.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> adapters = Map.of(MobileAds.class.getName(), new AdapterStatus(AdapterStatus.State.READY));
        // Calls back at once on the calling thread, where the SDK does so later.
        listener.onInitializationComplete(new InitializationStatus(adapters));
    }
}
