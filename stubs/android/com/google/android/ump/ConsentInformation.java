/*
 * Stand-in for Google's User Messaging Platform, a consent service that can't be had here: the
 * consent information. Privacy options are unknown until an update is requested; they are then
 * required where the device's region is in the European Economic Area or the United Kingdom.
 */
package com.google.android.ump;

import android.app.Activity;

import java.util.Locale;
import java.util.Set;

public final class ConsentInformation {
    private static final Set<String> REGIONS = Set.of("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI",
            "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE", "GB");

    public enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private PrivacyOptionsRequirementStatus status = PrivacyOptionsRequirementStatus.UNKNOWN;

    ConsentInformation() {
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return status;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // The locale's country decides and the parameters are ignored; the UMP SDK asks its
        // server, which also honours a debug geography set in the parameters.
        status = REGIONS.contains(Locale.getDefault().getCountry())
                ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
