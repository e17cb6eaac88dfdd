/*
 * Stand-in for the Pangle mediation adapter of Google Mobile Ads, an ad network that can't be had
 * here: it keeps the consent it is given.
 */
package com.google.ads.mediation.pangle;

public final class PangleMediationAdapter {
    private static int consent = -1;

    private PangleMediationAdapter() {
    }

    public static void setPAConsent(int consent) {
        PangleMediationAdapter.consent = consent;
    }
}
