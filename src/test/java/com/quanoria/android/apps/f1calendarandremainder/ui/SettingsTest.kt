/*
 * Exercises the settings tab and what it opens: the row summaries, the device-calendar screen with
 * its session boxes and notification buttons, share, privacy policy, the feedback mail, more apps,
 * removing ads with rewarded ads, the consent privacy options, the older settings activity and a
 * rewarded feature unlock. Most tests open the app on the settings destination. After each
 * navigation click and settle, the test reads the screen on show again through screen. Started
 * intents are inspected through the shadow activity and dialogs through ShadowDialog. The default
 * locale is restored after each test because one test switches it.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationBarView
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.quanoria.android.apps.f1calendarandremainder.ui.settings.SettingsActivity
import com.quanoria.android.apps.recommendation.lib.android.more.AppInfo
import com.quanoria.android.apps.recommendation.lib.android.view.MainActivity as RecommendationActivity
import java.util.Locale
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.ads.lib.android.main.unlockFeatureIfNeeded
import com.quanoria.android.apps.f1calendarandremainder.App
import kotlinx.coroutines.launch
import unnamed.AdsManager
import unnamed.FeedbackSheet
import unnamed.InMobiConsentState
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.calendar.CalendarFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import com.quanoria.android.apps.f1calendarandremainder.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsPreferences

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val app = AppRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Captured when the test instance is built, before any test changes the default, so that
     * restoreLocale can put it back.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    /**
     * The navigation host sits in fragmentContainer, and the screen on show is its child manager's
     * primary navigation fragment. Both !! throw if navigation has not set them up.
     */
    private fun MainActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Looks up a preference by the key string behind a resource id, and throws when no row has
     * that key.
     */
    private fun SettingsFragment.row(key: Int): Preference = findPreference(getString(key))!!

    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        // startApp with a destination opens the app straight on settings, so the screen on show
        // can be cast to SettingsFragment.
        val activity = app.startApp(R.id.settingsFragment)
        return activity to activity.screen() as SettingsFragment
    }

    @Test
    fun theRowsShowTheVersionTheLanguageAndTheRemoveAdsOffer() {
        val (_, settings) = openSettings()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)

        // The version summary is versionName followed by longVersionCode in brackets, both read
        // from the package manager.
        assertEquals("${info.versionName} (${info.longVersionCode})", settings.row(R.string.settingsVersion).summary)
        assertEquals("English", settings.row(R.string.settingsAppLanguage).summary)
        assertEquals("Watch 3 ads to remove ads for 24 hours", settings.row(R.string.settingsRemoveAds).summary)
        // In this default setup the privacy options row must be hidden; the Germany test below
        // expects it to be visible.
        assertFalse(settings.row(R.string.settingsPrivacyOptions).isVisible)
    }

    @Test
    fun aSessionUntickedOnTheDeviceCalendarStaysUntickedAndLeavesTheCountdown() {
        val (activity, settings) = openSettings()
        // Opens the device-calendar screen, unticks qualifying there and goes back, then opens the
        // screen again to check that the choice was kept.
        settings.row(R.string.settingsDeviceCalendar).performClick()
        app.settle()
        (activity.screen() as CalendarFragment).view!!.findViewById<View>(R.id.qualifyingCheckBox).performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        app.settle()

        (activity.screen() as SettingsFragment).row(R.string.settingsDeviceCalendar).performClick()
        app.settle()
        val calendar = (activity.screen() as CalendarFragment).view!!
        assertFalse(calendar.findViewById<android.widget.CheckBox>(R.id.qualifyingCheckBox).isChecked)
        assertTrue(calendar.findViewById<android.widget.CheckBox>(R.id.raceCheckBox).isChecked)
        // The stored selection must match the boxes: qualifying is left out of selectedIds while
        // the race box stays ticked.
        assertFalse("qualifying" in SettingsPreferences(context).selectedIds())
    }

    @Test
    fun theNotificationButtonsFollowThePermission() {
        val (activity, settings) = openSettings()
        // The permission is denied before the calendar screen opens, so only the request button
        // may show.
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        settings.row(R.string.settingsDeviceCalendar).performClick()
        app.settle()
        val calendar = (activity.screen() as CalendarFragment).view!!
        // Lists which of the three buttons are visible, in a fixed order, so that each assertion
        // checks both which button shows and that the other two are hidden.
        val shown = { listOf(R.id.requestNotificationsPermissionButton, R.id.enableNotificationsButton, R.id.disableNotificationsButton).filter { calendar.findViewById<View>(it).visibility == View.VISIBLE } }
        assertEquals(listOf(R.id.requestNotificationsPermissionButton), shown())

        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        calendar.findViewById<View>(R.id.requestNotificationsPermissionButton).performClick()
        app.settle()
        // Once the permission is granted and request is tapped, only the disable button may be
        // visible.
        assertEquals(listOf(R.id.disableNotificationsButton), shown())
    }

    @Test
    fun shareOpensAChooserAndThePrivacyPolicyItsPage() {
        val (activity, settings) = openSettings()
        settings.row(R.string.settingsShareApp).performClick()
        app.settle()
        // nextStartedActivity removes and returns the oldest intent the activity started, so the
        // two reads get the share chooser first and the policy view second.
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text must end with the store details link for this package's id.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${context.packageName}"))

        settings.row(R.string.settingsPrivacyPolicy).performClick()
        app.settle()
        val policy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals(context.getString(R.string.privacyPolicyUrl), policy.dataString)
    }

    @Test
    fun contactUsOpensTheFeedbackSheetWhichWritesToSupportWithTheDeviceDetails() {
        val (activity, settings) = openSettings()
        settings.row(R.string.settingsContactUs).performClick()
        app.settle()
        // The sheet is added to the settings fragment's own child manager under the tag
        // "FeedbackSheet".
        val sheet = settings.childFragmentManager.findFragmentByTag("FeedbackSheet") as FeedbackSheet
        sheet.view!!.findViewById<View>(R.id.button).performClick()
        app.settle()

        // The mail intent comes wrapped in a chooser, so it is read from EXTRA_INTENT. Its body
        // must start with the first question numbered "1. " and carry the Android release, and the
        // sheet must be dismissed after sending.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf(context.getString(R.string.supportEmail)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body.startsWith("1. " + context.getString(R.string.questionFeature1)))
        assertTrue(body.contains("Android ${android.os.Build.VERSION.RELEASE}"))
        assertFalse(sheet.isAdded)
    }

    @Test
    fun moreAppsShowsTheRecommendedApps() {
        val (activity, settings) = openSettings()
        settings.row(R.string.settingsMoreApps).performClick()
        app.settle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(RecommendationActivity::class.java.name, opened.component!!.className)
        // Three recommended apps must be passed as a parcelable list under "appsInfo".
        assertEquals(3, opened.getParcelableArrayListExtra("appsInfo", AppInfo::class.java)!!.size)
    }

    @Test
    fun watchingTheRewardedAdsHidesTheAdsAndTheirBannerForTheStatedHours() {
        val (activity, settings) = openSettings()
        val banner = activity.findViewById<ViewGroup>(R.id.bannerContainer)
        // The banner holds one child before the offer is taken and none after.
        assertEquals(1, banner.childCount)
        settings.row(R.string.settingsRemoveAds).performClick()
        app.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()

        assertEquals("Ads are hidden for 24 hours", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(AdsManager.config.isAdsEnabled())
        assertEquals(0, banner.childCount)
        assertFalse(settings.row(R.string.settingsRemoveAds).isVisible)
    }

    @Test
    fun privacyOptionsShowTheConsentFormWhereConsentIsRequiredAndItsChoiceReachesTheAdNetworks() {
        // The test relies on a German default locale together with the consent info update below
        // to reach the case where consent is required; the privacy row must then be visible.
        Locale.setDefault(Locale.GERMANY)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserMessagingPlatform.getConsentInformation(context)
            .requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {}, {})
        activity.findViewById<NavigationBarView>(R.id.bottomNavBar).selectedItemId = R.id.settingsFragment
        app.settle()
        val settings = activity.screen() as SettingsFragment

        assertTrue(settings.row(R.string.settingsPrivacyOptions).isVisible)
        settings.row(R.string.settingsPrivacyOptions).performClick()
        app.settle()
        val form = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("Privacy options", shadowOf(form).title)

        // Declining in the form must reach the consent object held by InMobiConsentState as gdpr
        // "0".
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.settle()
        assertEquals("0", InMobiConsentState.consent!!.getString("gdpr"))
    }

    @Test
    fun theOlderSettingsActivityHostsTheSettingsWithItsBanner() {
        // The older SettingsActivity must put a SettingsFragment in its fragmentContainer and one
        // banner view in adContainer.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        app.settle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SettingsFragment)
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.adContainer).childCount)
    }

    @Test
    fun aFeatureUnlockedByARewardedAdIsRemembered() {
        val (activity, _) = openSettings()
        // advertViewer comes from the app's generated component. unlockFeatureIfNeeded suspends,
        // so it runs in the activity's lifecycleScope, and its answer lands in unlocked only after
        // settle.
        val viewer = (activity.application as App).generatedComponent().advertViewer
        var unlocked: Boolean? = null
        activity.lifecycleScope.launch { unlocked = viewer.unlockFeatureIfNeeded("calendar") }
        app.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        assertEquals(true, unlocked)

        // The number of shown dialogs is taken before the second call, which must answer true for
        // the same feature without showing another dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        // Resetting to null makes sure that the true checked below comes from the second call and
        // not the first.
        unlocked = null
        activity.lifecycleScope.launch { unlocked = viewer.unlockFeatureIfNeeded("calendar") }
        app.settle()
        assertEquals(true, unlocked)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }
}
