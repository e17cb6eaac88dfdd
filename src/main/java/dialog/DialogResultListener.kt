/*
 * Reads the DialogAction parcelled under baseDialogAction from a fragment result and passes it on.
 * A result without one passes NoAction, whatever the request key.
 */
package dialog

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import unnamed.DialogAction
import unnamed.NoAction

/** Reads the action that a BaseDialog sent with its result. */
class DialogResultListener(private val onAction: (DialogAction) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        onAction(BundleCompat.getParcelable(result, "baseDialogAction", DialogAction::class.java) ?: NoAction)
    }
}
