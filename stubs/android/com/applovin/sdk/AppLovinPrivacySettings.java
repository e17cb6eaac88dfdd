/*
 * Stand-in for AppLovin's privacy settings, an ad network that can't be had here: it keeps the
 * do-not-sell choice it is given.
 */
package com.applovin.sdk;

public final class AppLovinPrivacySettings {
    private static boolean doNotSell;

    private AppLovinPrivacySettings() {
    }

    public static void setDoNotSell(boolean doNotSell) {
        AppLovinPrivacySettings.doNotSell = doNotSell;
    }
}
