/*
 * Builds its config from its arguments: the title and message keys written by getInstanceBundle,
 * and the platform's OK text. requireArguments throws IllegalStateException when no bundle was
 * set.
 */
package dialog

import androidx.core.os.bundleOf
import unnamed.BaseDialog
import unnamed.DialogConfig

/** A message dialog with a title, a description and OK. */
class SimpleDialog : BaseDialog() {
    override val config: DialogConfig
        get() = DialogConfig(
            title = requireArguments().getString("title"),
            message = requireArguments().getString("message"),
            positiveButton = getString(android.R.string.ok),
        )

    companion object {
        // Keys must match the ones config reads; a missing key there reads as null.
        fun getInstanceBundle(title: String, description: String) = bundleOf("title" to title, "message" to description)
    }
}
