/*
 * Builds the settings screen from a preferences XML resource and routes taps on its entries to
 * support, sharing, purchase, privacy, language and calendar actions. onCreatePreferences fills
 * the version summary, makes this fragment the click listener for each handled entry, and sets
 * visibility for the remove-ads and privacy-options entries. onPreferenceClick matches the tapped
 * key against the same string resources and runs the action in a coroutine. updateRemoveAdsSummary
 * runs at creation and again from cancel, keeping the remove-ads entry in line with the current
 * ads state.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.settings

import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference

import com.quanoria.android.apps.f1calendarandremainder.R
import com.google.android.ump.ConsentInformation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlinx.coroutines.launch

import unnamed.AdPolicy
import unnamed.AdsApplication
import unnamed.AdsManager
import unnamed.AdvertViewer
import unnamed.Analytics
import unnamed.AnalyticsTracker
import unnamed.BasePreferenceFragment
import unnamed.BillingManager
import unnamed.Cancellable
import unnamed.ConsentManager
import unnamed.ContactHelper
import unnamed.LanguageManager
import unnamed.PremiumManager
import unnamed.RemovableAdPolicy
import unnamed.Routing
import unnamed.SettingsHelper
import unnamed.get

class SettingsFragment : BasePreferenceFragment(), Preference.OnPreferenceClickListener, Cancellable {
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var contactHelper: ContactHelper
    lateinit var lifecycleManager: AdsApplication
    lateinit var advertViewer: AdvertViewer
    lateinit var billing: BillingManager
    lateinit var settingsHelper: SettingsHelper
    lateinit var routing: Routing
    lateinit var languageManager: LanguageManager
    lateinit var remoteConfig: FirebaseRemoteConfig
    var pendingCount = 0

    /**
     * Asks advertViewer for a description using AdPolicy while AdsManager is not ready, or a
     * RemovableAdPolicy built from the configured remove-ads product and subscription once it is;
     * the entry may be absent from the XML, so both writes are null-safe.
     */
    fun updateRemoveAdsSummary() {
        val pref: Preference? = findPreference(get(R.string.settingsRemoveAds))
        val description = advertViewer.run {
            getRemoveDescription(
                if (!AdsManager.current().isReady()) AdPolicy
                else RemovableAdPolicy(
                    AdsManager.current().config.removeAdsProduct,
                    AdsManager.current().config.removeAdsSubscription
                )
            )
        }

        // Only shown while there is a description for removing the ads.
        pref?.isVisible = description != null
        pref?.summary = description
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.instance.trackScreen(this, "SettingsView")
        billing.register(this)
    }

    override fun onDestroy() {
        // PremiumManager.instance must be set by now, otherwise requireNotNull throws during
        // destruction.
        requireNotNull(PremiumManager.instance).listeners.remove(this)
        super.onDestroy()
    }

    /**
     * Recomputes the remove-ads entry whenever this Cancellable is cancelled, so its visibility
     * and summary follow the current ads state.
     */
    override fun cancel() {
        updateRemoveAdsSummary()
    }

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        key: String?,
    ) {
        // key is the preference root to show; the hierarchy must be loaded before any
        // findPreference call below, which returns null for keys it does not contain.
        setPreferencesFromResource(R.xml.preferences, key)

        findPreference<Preference?>(get(R.string.settingsVersion))?.apply {
            summary = "${lifecycleManager.versionName()} (${lifecycleManager.versionCode()})"
        }

        // Each handled key gets this fragment as listener; onPreferenceClick has to list the same
        // keys, or a tap on that entry does nothing.
        findPreference<Preference?>(get(R.string.settingsContactUs))
            ?.onPreferenceClickListener = this

        findPreference<Preference?>(get(R.string.settingsMoreApps))
            ?.onPreferenceClickListener = this

        findPreference<Preference?>(get(R.string.settingsShareApp))
            ?.onPreferenceClickListener = this

        findPreference<Preference?>(get(R.string.settingsRateUs))
            ?.onPreferenceClickListener = this

        findPreference<Preference?>(get(R.string.settingsSubscriptions))
            ?.onPreferenceClickListener = this

        findPreference<Preference?>(get(R.string.settingsPrivacyPolicy))
            ?.onPreferenceClickListener = this

        findPreference<Preference?>(get(R.string.settingsRemoveAds))
            ?.onPreferenceClickListener = this

        findPreference<Preference?>(get(R.string.settingsPrivacyOptions))
            ?.onPreferenceClickListener = this

        findPreference<Preference?>(get(R.string.settingsVersion))
            ?.onPreferenceClickListener = this

        findPreference<Preference?>(get(R.string.settingsAppLanguage))
            ?.onPreferenceClickListener = this

        findPreference<Preference?>(get(R.string.settingsDeviceCalendar))
            ?.onPreferenceClickListener = this

        // Sets the remove-ads entry's starting visibility and summary; cancel repeats this later.
        updateRemoveAdsSummary()
        findPreference<Preference?>(get(R.string.settingsPrivacyOptions))
            ?.let { pref ->
                // Shown only if privacy options are required.
                val isRequired = advertViewer.run {
                    // advertViewer.run only supplies a receiver scope here; the check itself reads
                    // the consent status from ConsentManager.
                    ConsentManager.getConsentInformation().privacyOptionsRequirementStatus ==
                        ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                }
                pref.isVisible = isRequired
            }

        findPreference<Preference?>(get(R.string.settingsAppLanguage))
            ?.let { pref ->
                val lang = languageManager.currentLocale()
                // Passing the current locale as the display locale names the language in itself,
                // for example German appears as Deutsch rather than in another language.
                pref.summary = lang.getDisplayLanguage(languageManager.currentLocale())
            }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Tied to the view's lifecycle scope, so an action still suspended when the view is
        // destroyed is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            // Branch conditions are resource strings compared in order; a key with no matching
            // branch falls through and nothing happens.
            when (preference.key) {
                get(R.string.settingsContactUs) -> {
                    contactHelper.gotoSupport()
                }

                get(R.string.settingsMoreApps) -> {
                    contactHelper.gotoDevPage()
                }

                get(R.string.settingsShareApp) -> {
                    contactHelper.shareApp()
                }

                get(R.string.settingsRateUs) -> {
                    contactHelper.rateApp()
                }

                get(R.string.settingsSubscriptions) -> {
                    contactHelper.openSubscription(null)
                }

                get(R.string.settingsPrivacyPolicy) -> {
                    contactHelper.openPrivacyPolicy()
                }

                get(R.string.settingsRemoveAds) -> {
                    advertViewer.askBuy(this@SettingsFragment)
                }

                get(R.string.settingsPrivacyOptions) -> {
                    advertViewer.renewPrivacy(this@SettingsFragment)
                }

                get(R.string.settingsVersion) -> {}
                get(R.string.settingsAppLanguage) -> {
                    routing.openLanguages(this@SettingsFragment)
                }

                get(R.string.settingsDeviceCalendar) -> {
                    routing.openDeviceCalendars(this@SettingsFragment)
                }
            }
        }
        // Returns true at once, before the launched action runs, marking each click handled,
        // including the version entry whose branch does nothing.
        return true
    }
}
