/*
 * Static helpers for Java callers. One checks a permission against the lifecycle manager's context
 * and throws IllegalStateException if that manager is not yet set. The other reads a string
 * through the fragment's safeGetString.
 */
package util

import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quanoria.android.apps.base.ui.lib.android.util.safeGetString
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl

object ContextUtils {
    /** Whether the app holds the permission now. */
    @JvmStatic
    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(checkNotNull(LifecycleManagerImpl.instance).context, permission) ==
            PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun getString(@StringRes id: Int, fragment: Fragment): String = fragment.safeGetString(id)
}
