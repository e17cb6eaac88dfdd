/*
 * Receives the result map of a multiple-permission request and, whatever it holds, tells the
 * handler to dispatch; the suppressed wildcard keeps the Java signature a plain Map<String,
 * Boolean>.
 */
package permissions

import androidx.activity.result.ActivityResultCallback
import com.quanoria.android.apps.base.ui.lib.android.permission.BaseFragmentPermissionHandler

/** Hands the system's answer on to the handler, which reads the grant state itself. */
class PermissionLauncherCallback(private val handler: BaseFragmentPermissionHandler) :
    ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        handler.dispatchResult()
    }
}
