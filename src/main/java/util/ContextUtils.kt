package util

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl

object ContextUtils {
    /** Whether the app holds the permission now. */
    @JvmStatic
    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(checkNotNull(LifecycleManagerImpl.instance).context, permission) ==
            PackageManager.PERMISSION_GRANTED
}
