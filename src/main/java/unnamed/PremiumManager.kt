package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The premium subscription: whether the user is entitled to premium now. */
class PremiumManager {
    @JvmField
    val entitlementState = MutableStateFlow(false)

    companion object {
        @JvmField
        var instance: PremiumManager? = null
    }
}
