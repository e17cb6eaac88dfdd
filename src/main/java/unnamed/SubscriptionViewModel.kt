/*
 * Drives a subscription screen by loading the monthly and annual purchase pair from the
 * PremiumManager singleton and deriving the price, button and active-subscription states from it.
 * purchaseDetails is the single source. priceState, buttonState and subscriptionState are mapped
 * from it with stateIn Eagerly in viewModelScope, so they hold null until a result arrives.
 * processPurchase sets purchaseDetails to null, fetches, stores the result and clears processing,
 * so every reload passes through null. The model registers itself as a PremiumManager listener on
 * creation and removes itself in onCleared.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.quanoria.android.apps.f1calendarandremainder.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class SubscriptionViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(), Billing {
    /**
     * Name of the screen that opened the flow, read from the saved state and appended to the
     * Purchase_ analytics event name.
     */
    val sourceName: MutableStateFlow<String>
    /**
     * Null before the first load and during each reload; otherwise it holds the success or failure
     * returned by PremiumManager.purchases(). Only processPurchase writes it.
     */
    private val purchaseDetails = MutableStateFlow<Result<PurchasePair>?>(null)
    override val processing: MutableStateFlow<Boolean>
    override val monthlySelected = MutableStateFlow(false)
    override val priceState: StateFlow<PriceState?>
    override val buttonState: StateFlow<ButtonState?>
    override val subscriptionState: StateFlow<Cancellable?>

    init {
        val name = savedStateHandle.get<String>("sourceName")
        checkNotNull(name) {
            "Update library to version which supports sourceName"
        }
        this.sourceName = MutableStateFlow(name)
        this.processing = MutableStateFlow(false)

        // Each failed result is reported through handleError and then maps to null, so to the UI a
        // failed load looks the same as having no prices.
        this.priceState = purchaseDetails.map { result ->
            result?.fold(
                onSuccess = { PriceState(it) },
                onFailure = {
                    handleError(it)
                    null
                }
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // Stays null until prices exist. After that, each change of processing emits a new
        // ButtonState with the same price.
        this.buttonState = combine(processing, priceState) { isProcessing, price ->
            price?.let { ButtonState(isProcessing, it) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // Only a successful pair with an active purchase yields a Cancellable. Loading, failure
        // and no active purchase all give null.
        this.subscriptionState = purchaseDetails.map { result ->
            result?.getOrNull()?.let {
                if (it.hasActivePurchase()) {
                    Cancellable(it)
                } else {
                    null
                }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // Pairs with the removal in onCleared, which takes this model back out of the manager's
        // listener collection.
        premiumManager().listeners.add(this)
        // The plans load as soon as the screen has its model.
        onRetry()
    }

    override fun cancel() {
        launch {
            processPurchase(this@SubscriptionViewModel)
        }
        // The thank-you message and the Purchase_<sourceName> event are sent only when the manager
        // reports an active purchase.
        if (premiumManager().hasActivePurchase()) {
            send(messageEvents, string(R.string.thankYouForYourOrder))
            val sourceName = sourceName.value
            AnalyticsEvents.tracker.logEvent("Purchase_$sourceName", emptyMap())
        }
    }

    override fun onCleared() {
        premiumManager().listeners.remove(this)
    }

    override fun onRetry() {
        launch {
            processPurchase(this@SubscriptionViewModel)
        }
    }

    override fun hideLoading() {
        processing.value = false
    }

    override fun showLoading() {
        processing.value = true
    }

    override fun onManageSubscription() {
        // Does nothing unless a successful pair is loaded. The selected plan is the monthly one
        // when monthlySelected is true, and the annual one otherwise.
        purchaseDetails.value?.getOrNull()?.let { details ->
            val info: PurchaseInfo = if (monthlySelected.value) {
                details.monthly
            } else {
                details.annual
            }
            when (info.status) {
                PurchaseStatus.Purchased -> {
                    val purchase: Purchase? = info.purchaseToken.purchase
                    purchase?.packageName?.let { packageName ->
                        val productId = info.purchaseToken.product.productId
                        // Opens the store's subscription page for the purchased product. No intent
                        // is sent if the purchase or its package name is null.
                        val url = "https://play.google.com/store/account/subscriptions?sku=$productId&package=$packageName"
                        val intent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(url)
                        }
                        send(intentEvents, intent)
                    }
                }
                else -> {
                    // The plan that is not selected; its purchase is replaced when it is active.
                    val other: PurchaseInfo = if (monthlySelected.value) {
                        details.annual
                    } else {
                        details.monthly
                    }
                    // Example: annual is selected and not purchased, while monthly is purchased,
                    // so upgradeSubscription gets the annual token and the monthly token. If the
                    // other plan is not purchased, the second argument is null.
                    val otherDetails: PurchaseInfo? = if (other.status == PurchaseStatus.Purchased) other else null
                    launch {
                        premiumManager().upgradeSubscription(info.purchaseToken, otherDetails?.purchaseToken)
                    }
                }
            }
        }
    }

    override fun onRestorePurchase() {
        launch {
            premiumManager().restorePurchases()
        }
    }

    override fun onSyncPurchases() {
        launch {
            premiumManager().synchronisePurchases()
        }
    }

    private fun handleError(error: Throwable) {
        // Only a BillingException with code BILLING_UNAVAILABLE shows the info message asking to
        // update the store app. Every other error, including other billing codes, shows the
        // load-failure toast.
        if (error !is BillingException || error.code != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            showToast(context().getString(R.string.failedToLoadProducts), error)
        } else {
            send(infoEvents, context().getString(R.string.updatePlayStoreInfo))
        }
    }

    companion object {
        // Reloads the purchases and records which subscription period is active.
        private suspend fun processPurchase(viewModel: SubscriptionViewModel): Result<PurchasePair> {
            // Clearing first puts every derived state back to null for the length of the reload.
            viewModel.purchaseDetails.value = null
            val result = premiumManager().purchases()
            if (result.isSuccess) {
                val pair = result.getOrThrow()
                // Annual takes precedence when both plans report Purchased.
                val subscriptionPeriod = when {
                    pair.annual.status == PurchaseStatus.Purchased -> SubscriptionPeriod.Annual
                    pair.monthly.status == PurchaseStatus.Purchased -> SubscriptionPeriod.Monthly
                    else -> null
                }

                val period = when (subscriptionPeriod) {
                    null -> null
                    SubscriptionPeriod.Annual -> "Annual"
                    SubscriptionPeriod.Monthly -> "Monthly"
                }

                // The property is set to null when neither plan is purchased. A failed result
                // skips this step and leaves the property as it was.
                AnalyticsEvents.tracker.setUserProperty(period, "SubscriptionPurchaseId")
            }

            viewModel.purchaseDetails.value = result
            // Loading is cleared on both success and failure.
            viewModel.hideLoading()
            return result
        }

        /**
         * Throws IllegalStateException when PremiumManager.instance is not set, so the manager
         * must exist before any caller here runs.
         */
        @JvmStatic
        fun premiumManager(): PremiumManager = checkNotNull(PremiumManager.instance)
    }
}
