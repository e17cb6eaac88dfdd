/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: one mediation adapter's
 * part in an ad's response.
 */
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private AdapterResponseInfo() {
    }

    public String getAdapterClassName() {
        // Always null here; the SDK gives the adapter's class name.
        return null;
    }
}
