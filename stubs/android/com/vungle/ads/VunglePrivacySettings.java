/*
 * Stand-in for Vungle's privacy settings, an ad network that can't be had here: it keeps the CCPA
 * status it is given.
 */
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static Boolean ccpaStatus;

    private VunglePrivacySettings() {
    }

    public static void setCCPAStatus(boolean optedIn) {
        ccpaStatus = optedIn;
    }
}
