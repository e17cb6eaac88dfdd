/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: told when the SDK has
 * started.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
