/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: why an ad did not load.
 */
package com.google.android.gms.ads;

/**
 * Not an AdError subclass here, unlike the SDK's LoadAdError.
 */
public final class LoadAdError {
    private final String message;

    LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
