/*
 * Stand-in for Google's User Messaging Platform, a consent service that can't be had here: what a
 * consent form tells when it closes.
 */
package com.google.android.ump;

/**
 * Lacks the SDK's show(Activity, listener).
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
