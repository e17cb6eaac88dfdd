/*
 * Stand-in for Google Mobile Ads' own adapter, an ad service that can't be had here: the key of
 * the extras given for AdMob in an ad request.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
