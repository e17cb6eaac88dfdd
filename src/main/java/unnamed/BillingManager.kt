package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

/** The app's side of billing: whether premium is on, and how the billing screen is opened. */
class BillingManager(private val premiumManager: PremiumManager) {
    fun isPremium(): Boolean = premiumManager.entitlementState.value

    /** [listener] is told each time premium or the ads' state changes. */
    fun register(listener: Cancellable) = premiumManager.listeners.add(listener)

    /** The billing screens' arguments: what led the user there, and the flow, with the widget's preview for the widget. */
    fun createArguments(source: String): Bundle =
        bundleOf("sourceName" to source, "billingId" to if (source == WIDGET_SOURCE) WIDGET_PREVIEW else 0)

    companion object {
        const val WIDGET_SOURCE = "Widget"
        const val WIDGET_PREVIEW = 1
    }
}
