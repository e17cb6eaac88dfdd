/*
 * Holds the app's billing config, null until App.onCreate sets it.
 */
package billing

/** The billing library's setup: the app's config, set at start. */
object BillingManager {
    @JvmField
    var config: BillingConfig? = null
}
