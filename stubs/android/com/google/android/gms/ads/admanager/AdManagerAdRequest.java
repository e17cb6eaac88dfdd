/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: an Ad Manager request.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;

public final class AdManagerAdRequest extends AdRequest {
    /**
     * None can be made here, unlike the SDK's, built by AdManagerAdRequest.Builder.
     */
    private AdManagerAdRequest() {
        super(new HashMap<>());
    }
}
