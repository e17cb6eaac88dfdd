package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

/** The app's side of billing: whether premium is on, and how the billing screen is opened. */
class BillingManager(private val premiumManager: PremiumManager) {
    fun isPremium(): Boolean = premiumManager.entitlementState.value

    /** [listener] is told each time premium or the ads' state changes. */
    fun register(listener: Cancellable) = premiumManager.listeners.add(listener)

    /** The billing screen's arguments: what led the user there. */
    fun createArguments(source: String): Bundle = bundleOf("source" to source)
}
