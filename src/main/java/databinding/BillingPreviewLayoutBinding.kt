/*
 * Inflates billing_preview_layout and finds its five views by id once, when the binding is built.
 * The private constructor leaves inflate as the only way to make one, and container and
 * attachToParent go straight to LayoutInflater.inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R

/** The billing preview's views (layout billing_preview_layout). */
class BillingPreviewLayoutBinding private constructor(val root: View) {
    @JvmField val previewImage: ImageView = root.findViewById(R.id.previewImage)
    @JvmField val titleText: TextView = root.findViewById(R.id.titleText)
    @JvmField val rootContainer: View = root.findViewById(R.id.rootContainer)
    @JvmField val featureList: RecyclerView = root.findViewById(R.id.featureList)
    @JvmField val buyButton: Button = root.findViewById(R.id.buyButton)

    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        /**
         * With attachToParent true, LayoutInflater returns the container rather than the inflated
         * layout, so root and every lookup start from the container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            BillingPreviewLayoutBinding(inflater.inflate(R.layout.billing_preview_layout, container, attachToParent))
    }
}
