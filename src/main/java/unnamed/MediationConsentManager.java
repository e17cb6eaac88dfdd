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
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * @describe 同步管理各大组件的隐私授权
 */
public final class MediationConsentManager implements SuspendProvider, PreferenceChangeListener {
    public static final PreferenceKey purposeConsentsKey = new PreferenceKey("IABTCF_PurposeConsents");
    public static final PreferenceKey gdprAppliesKey = new PreferenceKey("IABTCF_gdprApplies");
    public static final PreferenceKey uspStringKey = new PreferenceKey("IABUSPrivacy_String");
    public final Context context;
    public final PreferenceStore preferences;

    /**
     * AppState.instance must be set first; a null instance ends in Checks.illegalState.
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
    public final void onPreferenceChanged(PreferenceStore store, String str) {
        // Only the three consent keys re-apply settings; other preference changes are ignored.
        if (Intrinsics.areEqual(str, purposeConsentsKey.name) || Intrinsics.areEqual(str, uspStringKey.name) || Intrinsics.areEqual(str, gdprAppliesKey.name)) {
            applyConsentSettings();
        }
    }

    public final List buildConsentData() {
        // GDPR pair first, then US, each mapping a label to a boolean.
        Pair pair = new Pair("MediationGDPRConsent", Boolean.valueOf(hasGdprConsent()));
        return CollectionsKt.listOf(new Pair[]{pair, new Pair("MediationUSConsent", Boolean.valueOf(hasUsPrivacyConsent()))});
    }

    @Override
    public final Object provide(Continuation continuation) {
        // Returns the list directly without suspending; the continuation is not used.
        return buildConsentData();
    }

    public final boolean hasGdprConsent() {
        PreferenceStore store = this.preferences;
        Integer num = (Integer) store.snapshot().get(gdprAppliesKey);
        // Consent is assumed unless GDPR applies; then the first purpose flag must be '1'.
        if (num == null || num.intValue() != 1) {
            return true;
        }
        // Whitespace is trimmed before reading the first character; for example "1011" gives true,
        // while "0111", empty or missing gives false.
        String str = (String) store.snapshot().get(purposeConsentsKey);
        if (str != null) {
            String strTrim = StringsKt.trim((CharSequence) str).toString();
            if (strTrim.length() > 0 && strTrim.charAt(0) == '1') {
                return true;
            }
        }
        return false;
    }

    public final boolean hasUsPrivacyConsent() {
        // Missing, blank or shorter-than-3 strings count as consent; "1YNN" has 'N' at index 2 and
        // passes, "1YYN" or "1YyN" fails.
        String str = (String) this.preferences.snapshot().get(uspStringKey);
        if (str != null) {
            String strTrim = StringsKt.trim((CharSequence) str).toString();
            if (strTrim != null) {
                if (StringsKt.isBlank(strTrim)) {
                    strTrim = null;
                }
                if (strTrim != null) {
                    // A 'Y' at index 2 of the US privacy string means the user opted out.
                    Character optOut = 2 < strTrim.length() ? Character.valueOf(strTrim.charAt(2)) : null;
                    return !(optOut != null && Character.toUpperCase(optOut.charValue()) == 'Y');
                }
            }
        }
        return true;
    }

    public final void applyConsentSettings() {
        try {
            boolean usPrivacyConsent = hasUsPrivacyConsent();
            boolean gdprConsent = hasGdprConsent();
            // Pangle gets 1 with US consent and 0 without it.
            PangleMediationAdapter.setPAConsent(usPrivacyConsent ? 1 : 0);
            // Without US consent AdSettings gets the "LDU" option; with it, an empty array.
            AdSettings.setDataProcessingOptions(usPrivacyConsent ? new String[0] : new String[]{"LDU"});
            AppLovinPrivacySettings.setDoNotSell(!usPrivacyConsent);
            JSONObject consentJson = new JSONObject();
            consentJson.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true);
            consentJson.put("gdpr", gdprConsent ? "1" : "0");
            JSONObject previousConsent = InMobiConsentState.consent;
            // InMobi is updated only once initialised; the JSON is stored in
            // InMobiConsentState.consent either way.
            if (InMobiSdk.isSDKInitialized()) {
                InMobiSdk.updateGDPRConsent(consentJson);
            }
            InMobiConsentState.consent = consentJson;
            VunglePrivacySettings.setCCPAStatus(usPrivacyConsent);
            String message = "Updated mediation consent = " + buildConsentData();
            AdLogger.instance.log("halo_ads__mediation_lib", message);
        } catch (Throwable throwable) {
            // Any failure, checked or not, reaches the caller unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
