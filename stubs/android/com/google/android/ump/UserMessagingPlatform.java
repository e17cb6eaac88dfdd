/*
 * Stand-in for Google's User Messaging Platform, a consent service that can't be had here. The
 * consent information belongs to the app; the privacy options form is a plain dialog, shown only
 * while privacy options are required, that writes the choice to the app's default preferences as
 * the IAB TCF keys.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    /**
     * The context is ignored here.
     */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).getPrivacyOptionsRequirementStatus()
                != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            listener.onConsentFormDismissed(new FormError(FormError.ErrorCode.INVALID_OPERATION, "Privacy options form is not required."));
            return;
        }
        // A plain dialog stands in for UMP's hosted consent form.
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Consent to personalised ads?")
                .setPositiveButton("Consent", (dialog, which) -> saveConsent(activity, "1111111111"))
                .setNegativeButton("Do not consent", (dialog, which) -> saveConsent(activity, "0000000000"))
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }

    /**
     * Writes only two IAB TCF keys, while UMP also stores others, such as the TC string.
     */
    private static void saveConsent(Context context, String purposeConsents) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_PurposeConsents", purposeConsents)
                .apply();
    }
}
