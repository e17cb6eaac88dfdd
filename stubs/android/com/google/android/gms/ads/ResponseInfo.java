/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: which mediation adapter
 * served an ad.
 */
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return null;
    }
}
