/*
 * Manages two Play Billing subscription products whose ids come from string resources. Each
 * suspend call connects first, then turns the client's callbacks into coroutine results, and any
 * BillingResult other than OK becomes a BillingException. Purchases, whether queried or delivered
 * through onPurchasesUpdated, set entitlementState to true when any of them covers either product.
 * Every change then calls cancel on each registered Cancellable, and that call serves as the
 * change notice.
 */
package unnamed

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.quanoria.android.apps.f1calendarandremainder.R
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The premium subscription over Play Billing: the monthly and annual plans with their prices, the
 * user's purchases, and whether premium is on; its listeners are told of each change of the
 * purchases or of the ads' state.
 */
class PremiumManager(context: Context) : PurchasesUpdatedListener {
    @JvmField
    val entitlementState = MutableStateFlow(false)

    /**
     * Listeners are notified through their cancel call; notifyListeners iterates a copy, so a
     * listener may remove itself while being notified.
     */
    val listeners = mutableSetOf<Cancellable>()

    /** The premium features besides removing the ads. */
    var featuresFunc: (Context) -> FeatureList = { FeatureList(emptyList()) }

    private val monthly = context.getString(R.string.premiumMonthlyProduct)
    private val annual = context.getString(R.string.premiumAnnualProduct)
    /**
     * This manager is the client's purchase listener, so results from the purchase flow arrive in
     * onPurchasesUpdated.
     */
    private val client = BillingClient.newBuilder(context).setListener(this).build()

    fun hasActivePurchase() = entitlementState.value

    /** Tells each listener that premium or the ads' state changed. */
    fun notifyListeners() = listeners.toList().forEach { it.cancel() }

    /** The plans, each with its product and the user's purchase of it. */
    suspend fun purchases(): Result<PurchasePair> = runCatching {
        // A failed connection throws from check, and runCatching turns it into a failed Result.
        connect()
        // The callback's result and details are resumed as a pair and checked after the callback
        // returns.
        val products = suspendCancellableCoroutine { continuation ->
            val list = listOf(monthly, annual).map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
            }
            client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(list).build()) { result, details ->
                continuation.resume(result to details)
            }
        }.let { (result, details) -> result.check(); details }
        val purchases = queryPurchases()
        fun plan(id: String): PurchaseInfo {
            // A plan that is missing from the returned details fails the whole call with
            // BILLING_UNAVAILABLE.
            val product = products.firstOrNull { it.productId == id } ?: throw BillingException(BillingResponseCode.BILLING_UNAVAILABLE)
            // A purchase belongs to a plan when its product list contains that plan's id.
            val purchase = purchases.firstOrNull { id in it.products }
            return PurchaseInfo(if (purchase != null) PurchaseStatus.Purchased else PurchaseStatus.NotPurchased, PurchaseToken(product, purchase))
        }
        PurchasePair(plan(monthly), plan(annual))
    }

    /** Buys [token]'s plan in Play's purchase flow; [oldToken] is the plan it replaces. */
    fun upgradeSubscription(token: PurchaseToken, oldToken: PurchaseToken?) {
        // checkNotNull throws IllegalStateException when no current activity is available.
        val activity = checkNotNull(AdsApplication.instance?.currentActivity)
        val product = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(token.product)
            .setOfferToken(token.product.subscriptionOfferDetails!!.first().offerToken)
            .build()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product))
        // Given an old purchase, the flow replaces that subscription instead of adding a second
        // one.
        oldToken?.purchase?.let {
            params.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(it.purchaseToken).build()
            )
        }
        // The outcome arrives later through onPurchasesUpdated, not as a return value of this
        // call.
        client.launchBillingFlow(activity, params.build())
    }

    suspend fun restorePurchases() = synchronisePurchases()

    /** Reads the user's purchases from the store: premium is on while a plan is bought. */
    suspend fun synchronisePurchases() {
        // Errors are swallowed here: a failed connection or query leaves the entitlement and the
        // listeners untouched.
        runCatching { connect(); handlePurchases(queryPurchases()) }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // A failed or cancelled flow, or one without a list, still notifies the listeners but
        // keeps the current entitlement.
        if (result.responseCode == BillingResponseCode.OK && purchases != null) handlePurchases(purchases) else notifyListeners()
    }

    private fun handlePurchases(purchases: List<Purchase>) {
        // Any purchase that holds the monthly or annual id turns premium on, and an empty list
        // turns it off.
        entitlementState.value = purchases.any { purchase -> purchase.products.any { it == monthly || it == annual } }
        notifyListeners()
    }

    /**
     * Every call starts a new connection, and a setup result other than OK throws
     * BillingException.
     */
    private suspend fun connect() = suspendCancellableCoroutine { continuation ->
        client.startConnection { continuation.resume(it) }
    }.check()

    private suspend fun queryPurchases(): List<Purchase> = suspendCancellableCoroutine { continuation ->
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()) { result, purchases ->
            continuation.resume(result to purchases)
        }
    }.let { (result, purchases) -> result.check(); purchases }

    /**
     * This maps any non-OK response to a BillingException that carries the response code.
     */
    private fun BillingResult.check(): BillingResult =
        if (responseCode == BillingResponseCode.OK) this else throw BillingException(responseCode)

    companion object {
        // This is null until assigned.
        @JvmField
        var instance: PremiumManager? = null
    }
}
