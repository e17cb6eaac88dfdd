/*
 * The companion object is itself an AdPolicy, so the bare name AdPolicy serves as the base policy
 * value.
 */
package unnamed

/** How the ads can be removed: [AdPolicy] itself while the ads are not set up, [RemovableAdPolicy] once they are. */
open class AdPolicy {
    companion object : AdPolicy()
}

/** The ads are removed by buying [product] or [subscription], or hidden for a while by watching rewarded ads. */
class RemovableAdPolicy(val product: String, val subscription: String) : AdPolicy()
