package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.quanoria.android.apps.f1calendarandremainder.R
import kotlinx.coroutines.flow.combine

/**
 * The subscription screen's views (layout billing_layout): the plans with their prices, the chosen
 * one marked, the buy button busy while a purchase runs, and the resolve button while subscribed.
 */
class BillingLayoutBinding private constructor(val root: View) {
    val resolveButton: Button = root.findViewById(R.id.resolveButton)
    val restoreButton: Button = root.findViewById(R.id.restoreButton)
    val monthlyContainer: View = root.findViewById(R.id.monthlyContainer)
    val annualContainer: View = root.findViewById(R.id.annualContainer)
    val purchaseButton: Button = root.findViewById(R.id.purchaseButton)
    val cancelHintTextView: TextView = root.findViewById(R.id.cancelHintTextView)
    val textViewLicenseUrl: TextView = root.findViewById(R.id.textViewLicenseUrl)
    private val monthlyPrice: TextView = root.findViewById(R.id.monthlyPrice)
    private val annualPrice: TextView = root.findViewById(R.id.annualPrice)

    var viewModel: SubscriptionViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(owner) {
            field = owner
            val model = viewModel ?: return
            owner?.whileStarted {
                combine(model.buttonState, model.monthlySelected, model.subscriptionState) { button, monthly, subscription ->
                    monthlyPrice.text = button?.price?.monthlyPrice
                    annualPrice.text = button?.price?.annualPrice
                    monthlyContainer.isSelected = monthly
                    annualContainer.isSelected = !monthly
                    purchaseButton.isEnabled = button != null && !button.processing
                    resolveButton.visibility = if (subscription != null) View.VISIBLE else View.GONE
                }.collect {}
            }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            BillingLayoutBinding(inflater.inflate(R.layout.billing_layout, container, attachToParent))
    }
}
