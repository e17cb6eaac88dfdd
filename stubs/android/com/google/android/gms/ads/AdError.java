/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: an error of the SDK.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Code and domain are dropped; the SDK's AdError keeps them.
     */
    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
