package args

import android.os.Bundle

/** The billing screens' arguments. */
object BillingArgs {
    /** Which billing flow the user is in; 0, the plain subscription screen, when not given. */
    @JvmStatic
    fun getBillingId(arguments: Bundle): Int = arguments.getInt("billingId")
}
