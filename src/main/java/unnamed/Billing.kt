package unnamed

import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.quanoria.android.apps.f1calendarandremainder.App
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The subscription screen's model: the plans' prices, the chosen plan, what the buy button shows,
 * and the active subscription; the screen's clicks answered with the model's own actions.
 */
interface Billing : Cancellable {
    val processing: MutableStateFlow<Boolean>
    val monthlySelected: MutableStateFlow<Boolean>
    val priceState: StateFlow<PriceState?>
    val buttonState: StateFlow<ButtonState?>
    val subscriptionState: StateFlow<Cancellable?>

    fun onRetry()
    fun hideLoading()
    fun showLoading()
    fun onManageSubscription()
    fun onRestorePurchase()
    fun onSyncPurchases()

    /** The active subscription's settings in Play, else loading the plans again. */
    fun onResolveClick() = subscriptionState.value?.cancel() ?: onRetry()

    fun onRestoreClick() = onRestorePurchase()

    fun onMonthlyPlanClick() {
        monthlySelected.value = true
    }

    fun onAnnualPlanClick() {
        monthlySelected.value = false
    }

    /** Buys the chosen plan, or manages it in Play when it is the one bought. */
    fun onPurchaseClick() {
        val plans = priceState.value?.purchases ?: return
        if ((if (monthlySelected.value) plans.monthly else plans.annual).status != PurchaseStatus.Purchased) showLoading()
        onManageSubscription()
    }
}

typealias BillingViewModel = SubscriptionViewModel

enum class PurchaseStatus { Purchased, NotPurchased }

enum class SubscriptionPeriod { Monthly, Annual }

/** A plan: its product in the store, and the user's purchase of it, if any. */
class PurchaseToken(val product: ProductDetails, val purchase: Purchase?)

class PurchaseInfo(val status: PurchaseStatus, val purchaseToken: PurchaseToken) {
    val price: String
        get() = purchaseToken.product.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first().formattedPrice
}

/** The monthly and the annual plan. */
class PurchasePair(val monthly: PurchaseInfo, val annual: PurchaseInfo) {
    fun hasActivePurchase() = monthly.status == PurchaseStatus.Purchased || annual.status == PurchaseStatus.Purchased
}

class PriceState(val purchases: PurchasePair) {
    val monthlyPrice: String get() = purchases.monthly.price
    val annualPrice: String get() = purchases.annual.price
}

/** The buy button: busy while a purchase runs, else the plans' prices. */
class ButtonState(val processing: Boolean, val price: PriceState)

/** A store call that failed with the store's response [code]. */
class BillingException(val code: Int) : Exception("Billing response $code")

/** The active subscription; cancelling it is done in Play's subscription settings. */
fun Cancellable(purchases: PurchasePair): Cancellable = Cancellable {
    val plan = if (purchases.annual.status == PurchaseStatus.Purchased) purchases.annual else purchases.monthly
    val url = "https://play.google.com/store/account/subscriptions?sku=${plan.purchaseToken.product.productId}&package=${App.instance.packageName}"
    App.instance.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
