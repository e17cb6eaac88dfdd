/*
 * Tests how premium status gates the app, using a fake BillingClient with markPurchased and an
 * app-open ad counter, AppOpenAd.shownAds. Choosing an older season without a purchase opens
 * BillingFragment and leaves the spinner on the current year. A restore after a marked purchase
 * makes PremiumManager report the purchase and lets the older season load. A widget launch opens
 * the billing preview without premium and the front screen with it, and a paid user starts without
 * an app-open ad. Purchases marked after the app started count only once synchronisePurchases has
 * run.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.appopen.AppOpenAd
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.billing.lib.android.ui.main.BillingFragment
import com.quanoria.android.apps.billing.lib.android.ui.preview.BillingPreviewFragment
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.front.FrontFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.PremiumManager

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    @get:Rule
    val app = AppRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)

    /**
     * The current destination: the primary navigation fragment of the container fragment's child
     * manager; both !! fail the test if nothing is there.
     */
    private fun MainActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment!!

    private fun MainActivity.chooseSeason(season: Int): Spinner {
        val spinner = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.yearSpinnerMenu).actionView as Spinner
        // Selects the entry whose text equals the season; first throws if that year is not
        // offered.
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == "$season" })
        // Settles so the selection's effects, such as navigation, finish before the spinner is
        // returned.
        app.settle()
        return spinner
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun anOlderSeasonOpensThePlansAndAPurchaseAttemptLeavesTheUserUnpaid() {
        val activity = app.startApp()
        val spinner = activity.chooseSeason(year - 1)

        // Without premium, the spinner falls back to the current year even though an older season
        // was chosen.
        assertEquals("$year", spinner.selectedItem.toString())
        val billing = activity.screen() as BillingFragment
        // Prices come from the fake billing client's product details.
        assertEquals("€2.99", billing.text(R.id.monthlyPrice))
        assertEquals("€19.99", billing.text(R.id.annualPrice))

        billing.requireView().findViewById<View>(R.id.purchaseButton).performClick()
        app.settle()
        // The purchase attempt must leave no active purchase, and the button must be usable again.
        assertFalse(PremiumManager.instance!!.hasActivePurchase())
        assertTrue(billing.requireView().findViewById<View>(R.id.purchaseButton).isEnabled)
    }

    @Test
    fun restoreFindsAPaidSubscriptionAndTheOlderSeasonThenLoads() {
        val activity = app.startApp()
        activity.chooseSeason(year - 1)
        // Marks the annual product as bought in the fake store before restore queries it.
        BillingClient.markPurchased(context, context.getString(R.string.premiumAnnualProduct))
        (activity.screen() as BillingFragment).requireView().findViewById<View>(R.id.restoreButton).performClick()
        app.settle()

        assertTrue(PremiumManager.instance!!.hasActivePurchase())
        assertEquals(context.getString(R.string.thankYouForYourOrder), ShadowToast.getTextOfLatestToast())
        // Back leaves the billing screen; choosing the older season again must now keep it
        // selected and show FrontFragment.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("${year - 1}", activity.chooseSeason(year - 1).selectedItem.toString())
        assertTrue(activity.screen() is FrontFragment)
    }

    @Test
    fun theWidgetOpensItsPreviewWithoutPremiumAndNothingWithIt() {
        // The counter is read before and after and compared as a difference, not as an absolute
        // number.
        val shown = AppOpenAd.shownAds
        val widget = Intent(context, MainActivity::class.java).putExtra("widget", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, widget).setup().get()
        app.settle()
        // Exactly one app-open ad is shown when this unpaid launch starts.
        assertEquals("the app-open ad at start", shown + 1, AppOpenAd.shownAds)
        val preview = activity.screen() as BillingPreviewFragment
        assertEquals(context.getString(R.string.getAccessTo) + ":", preview.text(R.id.titleText))
        preview.requireView().findViewById<View>(R.id.buyButton).performClick()
        app.settle()
        assertTrue(activity.screen() is BillingFragment)

        BillingClient.markPurchased(context, context.getString(R.string.premiumMonthlyProduct))
        // Synchronising makes PremiumManager see the purchase marked after the app started.
        runBlocking { PremiumManager.instance!!.synchronisePurchases() }
        val fromWidget = Intent(context, MainActivity::class.java).putExtra("widget", true)
        val paid = Robolectric.buildActivity(MainActivity::class.java, fromWidget).setup().get()
        app.settle()
        // With premium, the widget launch goes to FrontFragment instead of the preview.
        assertTrue(paid.screen() is FrontFragment)
    }

    @Test
    fun aPaidUserStartsWithoutAnAppOpenAd() {
        BillingClient.markPurchased(context, context.getString(R.string.premiumMonthlyProduct))
        // The app read the store's purchases as it was created, before this test's purchase.
        runBlocking { PremiumManager.instance!!.synchronisePurchases() }
        val shown = AppOpenAd.shownAds
        app.startApp()
        // An unchanged counter means no app-open ad was shown at start.
        assertEquals(shown, AppOpenAd.shownAds)
    }
}
