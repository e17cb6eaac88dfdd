/*
 * Stand-in for the InMobi SDK, an ad network that can't be had here: it is started by nothing in
 * the app, so it never takes a consent update.
 */
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    private static JSONObject consent;

    private InMobiSdk() {
    }

    /**
     * Fixed at false, where InMobi reports true once initialisation is done.
     */
    public static boolean isSDKInitialized() {
        return false;
    }

    public static void updateGDPRConsent(JSONObject consent) {
        InMobiSdk.consent = consent;
    }
}
