/*
 * Turns the IAB consent values kept in the app's default shared preferences into two booleans:
 * GDPR consent and US privacy consent. applyConsentSettings pushes both values to the Pangle, Meta
 * Audience Network, AppLovin, InMobi and Vungle SDKs and logs the result. onPreferenceChanged
 * reruns it whenever one of the three watched keys changes. provide and buildConsentData report
 * the same two booleans as named pairs. Each read takes a fresh preference snapshot, so results
 * follow the latest stored values.
 */
package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.quanoria.android.apps.f1calendarandremainder.App;
import com.facebook.ads.AdSettings;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.inmobi.sdk.InMobiSdk;
import com.vungle.ads.VunglePrivacySettings;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * @describe 同步管理各大组件的隐私授权
 */
public final class MediationConsentManager implements SuspendProvider, PreferenceChangeListener {
    /**
     * These three key names are the only ones onPreferenceChanged reacts to.
     */
    public static final PreferenceKey purposeConsentsKey = new PreferenceKey("IABTCF_PurposeConsents");
    public static final PreferenceKey gdprAppliesKey = new PreferenceKey("IABTCF_gdprApplies");
    public static final PreferenceKey uspStringKey = new PreferenceKey("IABUSPrivacy_String");
    public final Context context;
    public final PreferenceStore preferences;

    /**
     * Needs the App singleton to exist already, and throws IllegalStateException when it does not.
     */
    public MediationConsentManager() {
        App appState = App.Companion.getInstance();
        if (appState == null) {
            throw new IllegalStateException("Required value was null.");
        }
        Context context = appState.appContext();
        this.context = context;
        this.preferences = new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(context));
    }

    @Override
    public final void onPreferenceChanged(PreferenceStore store, String key) {
        // A change to any of the three keys recomputes and reapplies both consent values. Other
        // keys are ignored.
        if (purposeConsentsKey.name.equals(key) || uspStringKey.name.equals(key) || gdprAppliesKey.name.equals(key)) {
            applyConsentSettings();
        }
    }

    public final List buildConsentData() {
        // Returns the GDPR pair first and the US pair second, each holding the current boolean.
        return CollectionsKt.listOf(new Pair[]{new Pair("MediationGDPRConsent", hasGdprConsent()), new Pair("MediationUSConsent", hasUsPrivacyConsent())});
    }

    @Override
    public final Object provide(Continuation continuation) {
        return buildConsentData();
    }

    public final boolean hasGdprConsent() {
        Integer gdprApplies = (Integer) this.preferences.snapshot().get(gdprAppliesKey);
        // Consent is assumed unless GDPR applies; then the first purpose flag must be '1'.
        if (gdprApplies == null || gdprApplies != 1) {
            return true;
        }
        // Example: a stored value of " 1011 " trims to "1011" and grants consent. "0111", an empty
        // string or a missing value denies it.
        String purposeConsents = (String) this.preferences.snapshot().get(purposeConsentsKey);
        if (purposeConsents != null) {
            String trimmed = StringsKt.trim((CharSequence) purposeConsents).toString();
            if (trimmed.length() > 0 && trimmed.charAt(0) == '1') {
                return true;
            }
        }
        return false;
    }

    public final boolean hasUsPrivacyConsent() {
        String usPrivacy = (String) this.preferences.snapshot().get(uspStringKey);
        if (usPrivacy != null) {
            String trimmed = StringsKt.trim((CharSequence) usPrivacy).toString();
            // Example: "1YYN" has 'Y' at index 2 and yields false, and a lowercase 'y' counts too.
            // "1YNN", a string shorter than three characters, or a blank or missing value yields
            // true.
            if (!StringsKt.isBlank(trimmed)) {
                // A 'Y' at index 2 of the US privacy string means the user opted out.
                return !(2 < trimmed.length() && Character.toUpperCase(trimmed.charAt(2)) == 'Y');
            }
        }
        return true;
    }

    public final void applyConsentSettings() {
        try {
            boolean usPrivacyConsent = hasUsPrivacyConsent();
            boolean gdprConsent = hasGdprConsent();
            // The US value drives Pangle (1 or 0), Meta's LDU option (set only on opt-out),
            // AppLovin do-not-sell (inverted) and Vungle CCPA. The GDPR value only feeds InMobi's
            // JSON as "1" or "0".
            PangleMediationAdapter.setPAConsent(usPrivacyConsent ? 1 : 0);
            AdSettings.setDataProcessingOptions(usPrivacyConsent ? new String[0] : new String[]{"LDU"});
            AppLovinPrivacySettings.setDoNotSell(!usPrivacyConsent);
            JSONObject consentJson = new JSONObject();
            consentJson.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true);
            consentJson.put("gdpr", gdprConsent ? "1" : "0");
            // InMobi is updated right away only when it is initialized. The JSON is stored in
            // InMobiConsentState.consent either way.
            if (InMobiSdk.isSDKInitialized()) {
                InMobiSdk.updateGDPRConsent(consentJson);
            }
            InMobiConsentState.consent = consentJson;
            VunglePrivacySettings.setCCPAStatus(usPrivacyConsent);
            AdLogger.instance.log("halo_ads__mediation_lib", "Updated mediation consent = " + buildConsentData());
        } catch (Throwable throwable) {
            // Any failure, including a JSONException from put, propagates unchecked. sneakyThrow
            // never returns, so this throw only ends the method.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
