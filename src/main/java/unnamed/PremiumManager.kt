package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The premium subscription: whether the user is entitled to premium now, and who is told when that changes. */
class PremiumManager {
    @JvmField
    val entitlementState = MutableStateFlow(false)

    val listeners = mutableSetOf<Cancellable>()

    fun setEntitled(entitled: Boolean) {
        entitlementState.value = entitled
        notifyListeners()
    }

    /** Tells each listener that premium or the ads' state changed. */
    fun notifyListeners() = listeners.toList().forEach { it.cancel() }

    companion object {
        @JvmField
        var instance: PremiumManager? = null
    }
}
